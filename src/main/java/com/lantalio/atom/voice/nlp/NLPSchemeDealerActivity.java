/*
 * Routes an incoming deep-link URI to a page based on its last path segment and query parameters.
 * onCreate parses the URI, then tries handleQunaraphoneScheme for the city, country,
 * gongluedetail, topdetail and routeMap paths. If no path matches there, it falls back to deal for
 * the searchPage, search, sightlist and sightlistmap paths. Both methods finish this activity once
 * they have dispatched. onActivityResult passes an OK result back to the caller and then finishes.
 */
package com.lantalio.atom.voice.nlp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lantalio.atom.voice.R;
import com.lantalio.atom.voice.gonglue.activity.BkMainActivity;
import com.lantalio.atom.voice.gonglue.activity.SaBMapPoiActivity;
import com.lantalio.atom.voice.gonglue.model.PlanItemBean;
import com.lantalio.atom.voice.gonglue.model.extra.SaRouteMapExtra;
import com.lantalio.atom.voice.model.SearchOperationParam;
import com.lantalio.atom.voice.utils.VoiceUtils;
import com.lantalio.atomenv.GlobalEnv;
import com.lantalio.patch.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import qunar.sdk.location.LocationFacade;
import qunar.sdk.location.QLocation;

public class NLPSchemeDealerActivity extends BaseActivity {

    /**
     * 无定位缓存时使用的默认纬度
     */
    public static final double DEFAULT_LAT = 39.913782;

    /**
     * 无定位缓存时使用的默认经度
     */
    public static final double DEFAULT_LNG = 116.404018;

    /**
     * 检索相关的scheme
     */
    public static final String SCHEME_SEARCH = "search";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Routing happens only when the intent carries a data URI; without one, the activity shows
        // its layout and stays open.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atom_voice_scheme);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            HashMap<String, String> params = VoiceUtils.getUriParams(uri);
            String path = uri.getLastPathSegment();
            // handleQunaraphoneScheme finishes the activity itself when it returns true, so a
            // matched path never reaches deal.
            boolean result = handleQunaraphoneScheme(path, params);
            if (!result) {
                deal(path, params);
            }

        }
    }

    /**
     * searchPage, search and any unrecognised path all reach the finish() at the end. sightlist
     * finishes and returns on its own, and sightlistmap can return before finishing.
     */
    private void deal(String path, Map<String, String> params) {
        
        if ("searchPage".equalsIgnoreCase(path)) {
            // 无需处理，直接结束
        } else if (SCHEME_SEARCH.equalsIgnoreCase(path)) {
            String sSearchParam = params.get("param");
            SearchOperationParam sop = null;
            if(!TextUtils.isEmpty(sSearchParam)) {
                sop = JSON.parseObject(sSearchParam, SearchOperationParam.class);
            }
            // All fields are forwarded only when param parsed to an object with a non-empty
            // searchQuery; otherwise the suggest page opens with no preset query.
            if(sop != null && !TextUtils.isEmpty(sop.searchQuery)) {
                String searchQuery = sop.searchQuery;
                int position = sop.position;
                int jumpTo = sop.action;
                String requestId = sop.requestId;
                String voiceCommonParam = sop.commonParam;
                String suggestionBucket = sop.suggestionBucket;
                String schemeUrl = sop.schemeUrl;
                String aiBucketJson = sop.bucketJson;
                String voiceImageUrl = sop.voiceImageUrl;
                String source = sop.source;
                String busiType = sop.busiType;
                String reservedField = sop.reservedField;
                NLPSearchSuggestActivity.startSuggestActivity(this, searchQuery, position, jumpTo, voiceCommonParam, requestId, suggestionBucket, schemeUrl, aiBucketJson, voiceImageUrl, source, busiType, reservedField);
            } else {
                NLPSearchSuggestActivity.startSuggestActivity(this);
            }
            // The original intent is set as an OK result before the finish() at the end of this
            // method.
            setResult(Activity.RESULT_OK, getIntent());
        } else if("sightlist".equalsIgnoreCase(path)) {
            // When mode is h5, query, type, title and cat go to the result activity. For any other
            // or missing mode, the whole incoming URI is handed to the SightListPage init view.
            if(params.containsKey("mode") && "h5".equalsIgnoreCase(params.get("mode"))) {
                String addr = params.get("query");
                String mode = params.get("type");
                String title = params.get("title");
                String cat = params.get("cat");
                NLPSightListResultActivity.startActivity(this, addr, mode, title, cat);
            } else {
                Bundle b = new Bundle();
                b.putString("qInitView", "SightListPage");
                Bundle param = new Bundle();
                // getData() is non-null here because deal is only called from onCreate after its
                // uri != null check.
                param.putString("url", getIntent().getData().toString());
                param.putString("commonParams", NLPApplication.getCParams());
                param.putString("serviceUrl", GlobalEnv.getInstance().getHotDogUrl());
                b.putBundle("param", param);
                VoiceUtils.openInitView(this, b);
            }
            finish();
            return;
        } else if("sightlistmap".equalsIgnoreCase(path)) {
            // Extras take precedence, and query values are copied in only when both the title and
            // sightList extras are absent. Even then, both query keys must be present.
            Bundle b = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            if(b.getString("title") == null && b.getString("sightList") == null) {
                if (!params.containsKey("title") || !params.containsKey("sightList")) {
                    // This return skips the final finish(), so the activity stays open.
                    return;
                }
                b.putString("title", params.get("title"));
                b.putString("sightList", params.get("sightList"));
            }
            
            startFragment(NLPSightListMapFragment.class, b);
            // Passing 0 for both animations turns off the transition animation for the fragment
            // page.
            overridePendingTransition(0, 0);
        }
        
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is forwarded with its data; any other result code finishes without
        // setting a result.
        if(resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    /**
     * 处理 scheme，匹配成功时打开对应页面并结束当前页面
     * 
     * @param path scheme 路径的最后一段
     * @param params scheme 参数
     * @return 是否已处理
     */
    private boolean handleQunaraphoneScheme(String path, Map<String, String> params) {
        // Only the gongluedetail branch uses this shared intent and its common extras; the other
        // branches build their own Bundle or call a start helper.
        boolean result = false;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (params.containsKey("id")) {
            // Integer.valueOf throws NumberFormatException for a non-numeric id, and this runs
            // before any path check.
            intent.putExtra("id", Integer.valueOf(params.get("id")));
        }
        // 处理参数
        if (params.containsKey("keyword")) {
            intent.putExtra("keyword", params.get("keyword"));
        }
        if (params.containsKey("name")) {
            intent.putExtra("name", params.get("name"));
        }
        if (params.containsKey("from")) {
            intent.putExtra("from", params.get("from"));
            // The same from value is stored under three keys.
            intent.putExtra("EXTRA_API_FROM", params.get("from"));
            intent.putExtra("EXTRA_FROM", params.get("from"));
        }
        if (params.containsKey("app_ex_track")) {
            // The value is prefixed with its key, so app_ex_track=abc becomes the cat extra
            // "app_ex_track=abc".
            intent.putExtra("cat", "app_ex_track=" + params.get("app_ex_track"));
        }
        if (params.containsKey("EXTRA_ID")) {
            intent.putExtra("EXTRA_ID", Integer.valueOf(params.get("EXTRA_ID")));
        }

        // city and country both need an id. The name goes under cityName for city but under city
        // for country.
        if ("city".equals(path) && params.containsKey("id")) {
            Bundle b = new Bundle();
            b.putString("qInitView", "GuidanceCity");
            Bundle param = new Bundle();
            param.putInt("cityId", Integer.parseInt(params.get("id")));
            param.putString("cityName", params.get("name"));
            param.putString("serviceUrl", GlobalEnv.getInstance().getHotDogUrl());
            b.putBundle("param", param);
            VoiceUtils.openInitView(this, b);
            result = true;
        } else if ("country".equals(path) && params.containsKey("id")) {
            Bundle b = new Bundle();
            b.putString("qInitView", "GuidanceCountry");
            Bundle param = new Bundle();
            param.putInt("cityId", Integer.parseInt(params.get("id")));
            param.putString("city", params.get("name"));
            param.putString("serviceUrl", GlobalEnv.getInstance().getHotDogUrl());
            b.putBundle("param", param);
            VoiceUtils.openInitView(this, b);
            result = true;
        } else if ("gongluedetail".equals(path)) {
            // Fields come from the launching intent's extras, not the query. Numeric fields are
            // read as doubles and cast, so 12.0 becomes 12, and missing keys give 0, null or
            // false.
            Bundle extra = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            PlanItemBean planItem = new PlanItemBean();
            planItem.id = (int) extra.getDouble("id");
            planItem.cityName = extra.getString("cityName");
            planItem.userName = extra.getString("userName");
            planItem.title = extra.getString("title");
            planItem.imageUrl = extra.getString("imageUrl");
            planItem.destCities = extra.getString("destCities");
            planItem.routeDays = (int) extra.getDouble("routeDays");
            planItem.startTime = (long) extra.getDouble("startTime");
            planItem.isSticky = extra.getBoolean("isSticky");
            planItem.eliteType = (int) extra.getDouble("eliteType");
            planItem.bookType = (int) extra.getDouble("bookType");
            intent.setClass(this, BkMainActivity.class);
            intent.putExtra("planitem", planItem);
            qStartActivity(intent);
            result = true;
        } else if ("topdetail".equals(path) && params.containsKey("id") && Integer.valueOf(params.get("id")) > 0) {
            PlanItemBean planItem = new PlanItemBean();
            planItem.id = Integer.valueOf(params.get("id"));
            planItem.bookType = 3;
            BkMainActivity.start(this, planItem);
            result = true;
        } else if("routeMap".equals(path) && params.containsKey("toLat") && params.containsKey("toLng")
                && params.containsKey("toName") && params.containsKey("cityName") && params.containsKey("poiType")) {
            // The route starts at the newest cached location, or at DEFAULT_LAT/DEFAULT_LNG when
            // no location is cached.
            QLocation location = LocationFacade.getNewestCacheLocation();
            boolean isLocationOK = location != null;
            double lat = isLocationOK ? location.getLatitude() : DEFAULT_LAT;
            double lng = isLocationOK ? location.getLongitude() : DEFAULT_LNG;
            SaRouteMapExtra extra = new SaRouteMapExtra();
            extra.isAutoRoute = false;
            extra.fromLat = lat;
            extra.fromLng = lng;
            extra.toLat = Double.valueOf(params.get("toLat"));
            extra.toLng = Double.valueOf(params.get("toLng"));
            extra.toName = params.get("toName");
            extra.cityName = params.get("cityName");
            extra.poiType = Integer.valueOf(params.get("poiType"));
            SaBMapPoiActivity.start(this, extra);
            
            result = true;
        }
        // Finishing only on a match keeps the activity alive for deal when nothing matched.
        if (result) {
            finish();
        }
        return result;
    }
}
