/*
 * Pins how NLPSchemeDealerActivity turns a scheme URI, plus any extras a caller attached, into the
 * next page. Each test builds the VIEW intent Android would deliver and runs the dealer through
 * setup. It then reads the first started intent from the shadow and checks the target class, the
 * copied extras and whether the dealer finished. State shared across tests is the hotdog.url
 * property and the LocationFacade cache, which is emptied after each test.
 */
package com.lantalio.atom.voice.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lantalio.atom.voice.gonglue.activity.BkMainActivity;
import com.lantalio.atom.voice.gonglue.activity.SaBMapPoiActivity;
import com.lantalio.atom.voice.gonglue.model.PlanItemBean;
import com.lantalio.atom.voice.gonglue.model.extra.SaRouteMapExtra;
import com.lantalio.patch.FragmentPageActivity;
import com.lantalio.patch.ReactNativePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import qunar.sdk.location.LocationFacade;
import qunar.sdk.location.QLocation;

@RunWith(RobolectricTestRunner.class)
public class NLPSchemeDealerActivityTest {

    /**
     * Holds the dealer from the latest open(), so tests can check finishing and result codes after
     * reading the started intent.
     */
    private NLPSchemeDealerActivity dealer;

    @After
    public void emptyLocationCache() {
        // Runs after every test; the route map test caches a location, and its default-position
        // case needs an empty cache when the test starts.
        LocationFacade.cacheLocation(null);
    }

    /** Starts the dealer as Android does for a VIEW of uri, and returns the page it opened. */
    private Intent open(String uri, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri), RuntimeEnvironment.getApplication(),
                NLPSchemeDealerActivity.class);
        // Extras are attached only when given, so null stands for a plain link that has no extras
        // bundle.
        if (extras != null) {
            intent.putExtras(extras);
        }
        dealer = Robolectric.buildActivity(NLPSchemeDealerActivity.class, intent).setup().get();
        return shadowOf(dealer).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> page, Intent started) {
        assertEquals(page.getName(), started.getComponent().getClassName());
    }

    @Test
    public void cityAndCountryOpenTheReactNativeGuidance() {
        // Set before opening so the dealer's serviceUrl can be checked against it, and cleared in
        // finally so a failing assertion cannot leave it set for other tests.
        System.setProperty("hotdog.url", "http://localhost:9999");
        try {
            Intent city = open("lantalio://voice/city?id=12&name=Beijing", null);
            assertOpens(ReactNativePageActivity.class, city);
            assertEquals("GuidanceCity", city.getStringExtra("qInitView"));
            Bundle param = city.getBundleExtra("param");
            // The id query value "12" is expected as the int cityId, with the name as cityName,
            // inside a nested param bundle.
            assertEquals(12, param.getInt("cityId"));
            assertEquals("Beijing", param.getString("cityName"));
            assertEquals("http://localhost:9999", param.getString("serviceUrl"));
            // After handing off, the dealer is expected to finish itself.
            assertTrue(dealer.isFinishing());

            Intent country = open("lantalio://voice/country?id=3&name=China", null);
            assertEquals("GuidanceCountry", country.getStringExtra("qInitView"));
            assertEquals(3, country.getBundleExtra("param").getInt("cityId"));
            // For a country the name goes under "city" rather than "cityName", while the id still
            // goes under cityId.
            assertEquals("China", country.getBundleExtra("param").getString("city"));
        } finally {
            System.clearProperty("hotdog.url");
        }
    }

    @Test
    public void guideDetailBuildsThePlanItemFromTheCallersExtras() {
        Bundle extras = new Bundle();
        // Every number here is a double. The dealer is expected to narrow each one to the bean's
        // int or long field, e.g. 3.0 to routeDays 3 and 12.0 to id 12.
        extras.putDouble("id", 12.0);
        extras.putString("title", "Three days in Beijing");
        extras.putDouble("routeDays", 3.0);
        extras.putDouble("startTime", 1767225600000.0);
        extras.putBoolean("isSticky", true);
        extras.putDouble("bookType", 2.0);
        // The URI carries only from and app_ex_track; all plan item fields come from the extras.
        Intent page = open("lantalio://voice/gongluedetail?from=home&app_ex_track=t1", extras);
        assertOpens(BkMainActivity.class, page);
        // FLAG_ACTIVITY_CLEAR_TOP is expected, so activities above an existing guide page are
        // cleared instead of another page being stacked on top.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        PlanItemBean item = (PlanItemBean) page.getSerializableExtra("planitem");
        assertEquals(12, item.id);
        assertEquals("Three days in Beijing", item.title);
        assertEquals(3, item.routeDays);
        // The large millisecond value must survive narrowing from double to long exactly; doubles
        // hold whole numbers exactly up to 2^53, far above it.
        assertEquals(1767225600000L, item.startTime);
        assertTrue(item.isSticky);
        assertEquals(2, item.bookType);
        assertEquals("home", page.getStringExtra("from"));
        assertEquals("home", page.getStringExtra("EXTRA_API_FROM"));
        assertEquals("home", page.getStringExtra("EXTRA_FROM"));
        // cat receives the app_ex_track pair as raw name=value text, not just its value.
        assertEquals("app_ex_track=t1", page.getStringExtra("cat"));
    }

    @Test
    public void topDetailOpensTheGuideAsBookType3() {
        // topdetail needs only an id; the plan item it builds is expected to carry book type 3.
        Intent page = open("lantalio://voice/topdetail?id=7", null);
        assertOpens(BkMainActivity.class, page);
        PlanItemBean item = (PlanItemBean) page.getSerializableExtra("planitem");
        assertEquals(7, item.id);
        assertEquals(3, item.bookType);
    }

    @Test
    public void routeMapStartsFromTheCachedLocationElseTheDefault() {
        // The URI gives only the destination; the start comes from the location cache.
        String uri = "lantalio://voice/routeMap?toLat=31.2&toLng=121.5&toName=Bund&cityName=Shanghai&poiType=2";
        SaRouteMapExtra extra = (SaRouteMapExtra) open(uri, null).getSerializableExtra(SaBMapPoiActivity.EXTRA);
        // With the cache empty, the start falls back to the dealer's DEFAULT_LAT and DEFAULT_LNG,
        // compared exactly.
        assertEquals(NLPSchemeDealerActivity.DEFAULT_LAT, extra.fromLat, 0);
        assertEquals(NLPSchemeDealerActivity.DEFAULT_LNG, extra.fromLng, 0);

        // Once a location is cached, the same URI starts from it: 30.0, 120.0.
        LocationFacade.cacheLocation(new QLocation(30.0, 120.0));
        Intent page = open(uri, null);
        assertOpens(SaBMapPoiActivity.class, page);
        extra = (SaRouteMapExtra) page.getSerializableExtra(SaBMapPoiActivity.EXTRA);
        assertEquals(30.0, extra.fromLat, 0);
        assertEquals(120.0, extra.fromLng, 0);
        assertEquals(31.2, extra.toLat, 0);
        assertEquals(121.5, extra.toLng, 0);
        assertEquals("Bund", extra.toName);
        assertEquals("Shanghai", extra.cityName);
        assertEquals(2, extra.poiType);
        assertFalse(extra.isAutoRoute);
    }

    @Test
    public void searchOpensTheSuggestPageWithTheOperationsValues() {
        // The operation values travel as one JSON object in the param query value. Several keys
        // are renamed on the way: action to jumpTo, commonParam to voiceCommonParam and bucketJson
        // to aiBucketJson.
        String param = "{\"searchQuery\":\"hotels\",\"position\":2,\"action\":1,\"requestId\":\"r1\","
                + "\"commonParam\":\"c\",\"suggestionBucket\":\"sb\",\"bucketJson\":\"bj\",\"schemeUrl\":\"s://x\","
                + "\"voiceImageUrl\":\"v.png\",\"source\":\"voice\",\"busiType\":\"hotel\",\"reservedField\":\"rf\"}";
        Intent page = open("lantalio://voice/search?param=" + Uri.encode(param), null);
        assertOpens(NLPSearchSuggestActivity.class, page);
        assertEquals("hotels", page.getStringExtra("searchQuery"));
        assertEquals(2, page.getIntExtra("position", -1));
        assertEquals(1, page.getIntExtra("jumpTo", -1));
        assertEquals("c", page.getStringExtra("voiceCommonParam"));
        assertEquals("r1", page.getStringExtra("requestId"));
        assertEquals("sb", page.getStringExtra("suggestionBucket"));
        assertEquals("bj", page.getStringExtra("aiBucketJson"));
        assertEquals("s://x", page.getStringExtra("schemeUrl"));
        assertEquals("v.png", page.getStringExtra("voiceImageUrl"));
        assertEquals("voice", page.getStringExtra("source"));
        assertEquals("hotel", page.getStringExtra("busiType"));
        assertEquals("rf", page.getStringExtra("reservedField"));
        // The dealer is expected to set RESULT_OK as its own result after starting the suggest
        // page.
        assertEquals(Activity.RESULT_OK, shadowOf(dealer).getResultCode());

        // With no param, or with an empty JSON object, the no-extras entry is used, so the page
        // gets no extras bundle at all.
        for (String plain : new String[] {"lantalio://voice/search", "lantalio://voice/search?param=%7B%7D"}) {
            page = open(plain, null);
            assertOpens(NLPSearchSuggestActivity.class, page);
            assertNull(page.getExtras());
            assertEquals(Activity.RESULT_OK, shadowOf(dealer).getResultCode());
        }

        // A path that only begins like search opens nothing, yet the dealer still finishes.
        assertNull(open("lantalio://voice/searchPage", null));
        assertTrue(dealer.isFinishing());
    }

    @Test
    public void sightListOpensTheH5PageOrTheReactNativeList() {
        // mode=h5 selects NLPSightListResultActivity; the type value is passed on as its mode and
        // the query as addr.
        Intent page = open("lantalio://voice/sightlist?mode=h5&query=Beijing&type=hot&title=Sights&cat=c1", null);
        assertOpens(NLPSightListResultActivity.class, page);
        assertEquals("Beijing", page.getStringExtra("addr"));
        assertEquals("hot", page.getStringExtra("mode"));
        assertEquals("Sights", page.getStringExtra("title"));
        assertEquals("c1", page.getStringExtra("cat"));

        // Without mode=h5 the same path opens the React Native list, which is handed the whole
        // URI.
        String uri = "lantalio://voice/sightlist?query=Beijing";
        page = open(uri, null);
        assertOpens(ReactNativePageActivity.class, page);
        assertEquals("SightListPage", page.getStringExtra("qInitView"));
        Bundle param = page.getBundleExtra("param");
        assertEquals(uri, param.getString("url"));
        // commonParams is expected to be NLPApplication's JSON, checked through its pkg key.
        assertTrue(param.getString("commonParams").contains("\"pkg\":\"com.lantalio.atom.voice\""));
        // With hotdog.url unset here, serviceUrl is expected to be a local default on port 8090.
        assertEquals("http://localhost:8090", param.getString("serviceUrl"));
        assertTrue(dealer.isFinishing());
    }

    @Test
    public void sightListMapTakesTheCallersExtrasElseTheUriElseStays() {
        Bundle extras = new Bundle();
        extras.putString("title", "From caller");
        // Caller extras take precedence over the URI: title comes from them, and sightList, which
        // the extras lack, is then not read from the URI either.
        Intent page = open("lantalio://voice/sightlistmap?title=From+uri&sightList=%5B1%5D", extras);
        assertOpens(FragmentPageActivity.class, page);
        Bundle args = page.getBundleExtra("args");
        assertEquals(NLPSightListMapFragment.class.getName(), page.getStringExtra("fragment"));
        assertEquals("From caller", args.getString("title"));
        assertNull(args.getString("sightList"));

        // With title removed, the extras bundle still exists but lacks title, so both values now
        // come from the URI; %5B1%5D decodes to [1].
        extras.remove("title");
        args = open("lantalio://voice/sightlistmap?title=From+uri&sightList=%5B1%5D", extras).getBundleExtra("args");
        assertEquals("From uri", args.getString("title"));
        assertEquals("[1]", args.getString("sightList"));
        // A plain link hands no extras at all.
        args = open("lantalio://voice/sightlistmap?title=From+uri&sightList=%5B1%5D", null).getBundleExtra("args");
        assertEquals("From uri", args.getString("title"));

        // A URI without sightList opens nothing and, unlike search, leaves the dealer open.
        assertNull(open("lantalio://voice/sightlistmap?title=From+uri", extras));
        assertFalse(dealer.isFinishing());
    }

    @Test
    public void aResultIsPassedOnOnlyWhenOkAndTheDealerFinishes() {
        // The same result intent is offered once with a cancel and once with OK; only the OK
        // result passes it on.
        Intent data = new Intent().putExtra("picked", "x");
        for (int resultCode : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            // A VIEW intent with no URI leaves the dealer open until a result arrives.
            dealer = Robolectric.buildActivity(NLPSchemeDealerActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
            assertFalse(dealer.isFinishing());
            // Called directly, as the system would call it when a page the dealer started returns
            // a result.
            dealer.onActivityResult(1, resultCode, data);
            ShadowActivity shadow = shadowOf(dealer);
            assertEquals(resultCode, shadow.getResultCode());
            // A cancelled result is passed on with its code but without the data intent, and
            // either way the dealer then finishes.
            assertEquals(resultCode == Activity.RESULT_OK ? data : null, shadow.getResultIntent());
            assertTrue(dealer.isFinishing());
        }
    }
}
