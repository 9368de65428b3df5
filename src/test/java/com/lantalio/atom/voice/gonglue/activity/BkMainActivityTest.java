/*
 * Checks the guide page against a local HTTP service. Before each test the service is started on
 * port 0 with stubs/guides, and the port it bound is put into the hotdog.url system property. Each
 * test opens BkMainActivity with a plan item id, waits for the list to be bound, then reads rows
 * or scrolls. Every scroll is followed by 50 ms of main looper time so that layout and scroll
 * callbacks settle before the assertions.
 */
package com.lantalio.atom.voice.gonglue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalio.atom.voice.R;
import com.lantalio.atom.voice.gonglue.model.PlanItemBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.GuideServer;

@RunWith(RobolectricTestRunner.class)
public class BkMainActivityTest {

    private HttpServer server;
    private BkMainActivity page;
    private ListView list;
    private View hoverBar;

    @Before
    public void startGuideService() throws Exception {
        server = GuideServer.start(0, "stubs/guides");
        System.setProperty("hotdog.url", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopGuideService() {
        // Cleared before stopping, because system properties are JVM-wide and would otherwise
        // reach later test classes.
        System.clearProperty("hotdog.url");
        server.stop(0);
    }

    /** Opens the guide page as the dealer does, and waits up to two seconds for the guide. */
    private void open(int id) throws InterruptedException {
        PlanItemBean planItem = new PlanItemBean();
        planItem.id = id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BkMainActivity.class).putExtra("planitem", planItem);
        page = Robolectric.buildActivity(BkMainActivity.class, intent).setup().get();
        list = (ListView) page.findViewById(R.id.bkList);
        hoverBar = page.findViewById(R.id.bkHoverContainer);
        // An adapter on the list is taken as the sign that the guide was bound. Each round sleeps
        // to give the background fetch time, then idles the main looper so the posted bind can
        // run.
        for (int i = 0; i < 40 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        // One more idle lets the layout queued by the new adapter run, so that child rows exist
        // for the assertions.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void scrollBy(int dy) {
        list.scrollListBy(dy);
        idle();
    }

    private static String text(View parent, int id) {
        View view = parent.findViewById(id);
        // A view that is not VISIBLE reads as null, so a gone header can be checked with
        // assertNull.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    private int topMargin() {
        return ((RelativeLayout.LayoutParams) hoverBar.getLayoutParams()).topMargin;
    }

    @Test
    public void showsTheGuideFromTheServiceUnderItsHeader() throws Exception {
        open(1);
        View header = list.getChildAt(0);
        assertEquals("Li Wei", text(header, R.id.bkUser));
        assertEquals("2026-01-01", text(header, R.id.bkStart));
        assertEquals("3 days", text(header, R.id.bkRouteDay));
        assertEquals(View.VISIBLE, header.findViewById(R.id.bkDivider).getVisibility());
        assertEquals(10 + 2, list.getCount());
        assertEquals("Forbidden City", text(list.getChildAt(1), R.id.headerContainer));
        assertEquals("Lunch near the east gate: noodles and dumplings.", text(list.getChildAt(2), R.id.bodyContainer));
        // The second element is expected to have no poi, so its header view is gone.
        assertNull(text(list.getChildAt(2), R.id.headerContainer));
    }

    @Test
    public void theHoverBarShowsOnceTheTopRowsHeaderIsOffAndIsPushedUpByTheNextRow() throws Exception {
        open(1);
        // the first row's top 10 px above the list's: its header still shows
        scrollBy(list.getChildAt(1).getTop() + 10);
        assertEquals(View.GONE, hoverBar.getVisibility());

        scrollBy(40);
        assertEquals(View.VISIBLE, hoverBar.getVisibility());
        assertEquals("Forbidden City", text(hoverBar, R.id.headerContainer));
        // Margin 0 is the bar's resting place while the next row is still well below it.
        assertEquals(0, topMargin());

        int barHeight = hoverBar.getHeight();
        // the next row, which has no header, 20 px below the list's top
        scrollBy(list.getChildAt(1).getTop() - 20);
        // Worked numbers: with that row 20 px below the top and a bar, say, 40 px tall, the margin
        // is 20 - 40 = -20, so the bar's bottom meets the row's top.
        assertEquals(20 - barHeight, topMargin());
        assertEquals("Forbidden City", text(hoverBar, R.id.headerContainer));
    }

    @Test
    public void noHoverBarForAnotherBookType() throws Exception {
        open(2);
        for (int i = 0; i < 6; i++) {
            scrollBy(50);
        }
        // Shows the list really scrolled past two rows, so the gone bar is not just the result of
        // too little scrolling.
        assertEquals(2, list.getFirstVisiblePosition());
        assertEquals(View.GONE, hoverBar.getVisibility());
    }

    @Test
    public void anUnknownGuideLeavesThePageWithoutAList() throws Exception {
        open(99);
        // Id 99 is expected to have no stub, so the failed load leaves no adapter and no overview.
        assertNull(list.getAdapter());
        assertNull(page.overview);
    }
}
