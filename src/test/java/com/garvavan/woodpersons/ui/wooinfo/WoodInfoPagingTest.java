package com.garvavan.woodpersons.ui.wooinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.stubserver.StubServer;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The news list pages through its IRecyclerView: the first refresh loads a page, scrolls that
 * stop at the end append the next pages until an empty page ends the list, a page that fails can
 * be asked for again, and pulling the top down starts over from the first page.
 */
@RunWith(RobolectricTestRunner.class)
public class WoodInfoPagingTest {
    private static final int NEWS = 23;
    private static final int PAGE = 10;
    private final StubServer server = new StubServer();
    private final AtomicInteger requests = new AtomicInteger();
    private volatile boolean failNext;
    private IRecyclerView irc;

    @Before
    public void setUp() throws Exception {
        // News ids NEWS..1, newest first; a page holds the PAGE news below the cursor (0: the top).
        server.app("News/getNewsList", r -> {
            requests.incrementAndGet();
            if (failNext) {
                failNext = false;
                throw new StubServer.Fail(500, "网络繁忙");
            }
            int cursor = r.getInt("newsid", 0);
            List<Map<String, Object>> data = new ArrayList<>();
            int last = cursor;
            for (int id = cursor == 0 ? NEWS : cursor - 1; id >= 1 && data.size() < PAGE; id--) {
                Map<String, Object> news = new LinkedHashMap<>();
                news.put("newsid", id);
                news.put("news_title", "资讯" + id);
                data.add(news);
                last = id;
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("newsid", last);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", data);
            result.put("page", page);
            return StubServer.ok(result);
        });
        System.setProperty("woodpersons.server", server.start());
    }

    @After
    public void tearDown() {
        System.clearProperty("woodpersons.server");
        server.stop();
    }

    @Test
    public void refreshThenLoadMoreUntilTheEndAndPullToStartOver() {
        // Opened as the home feed opens the news list.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("RAILWAY_SPOTPOSNAME", "木材资讯");
        LoadFragmentActivity.lunchFragment(caller, WoodInfoListFragment.class, bundle);
        LoadFragmentActivity activity = Robolectric.buildActivity(LoadFragmentActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idle();
        irc = ((WoodInfoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentPanel)).irc;
        waitFor(() -> items() == PAGE);

        scrollToEnd();
        waitFor(() -> items() == 2 * PAGE);

        failNext = true;
        scrollToEnd();
        waitFor(() -> footerShows(R.id.irecycler_footer_error));
        assertEquals(2 * PAGE, items());
        scrollToEnd();
        waitFor(() -> items() == NEWS);

        scrollToEnd();
        waitFor(() -> footerShows(R.id.irecycler_footer_the_end));
        int asked = requests.get();
        scrollToEnd();
        assertTrue(footerShows(R.id.irecycler_footer_the_end));
        assertEquals(asked, requests.get());

        irc.scrollToPosition(0);
        idle();
        drag(100, 600);
        waitFor(() -> requests.get() == asked + 1 && items() == PAGE);
        scrollToEnd();
        waitFor(() -> items() == 2 * PAGE);
    }

    /** The news rows: the list's rows less the refresh header, the header and the footer. */
    private int items() {
        return irc.getAdapter().getItemCount() - 3;
    }

    /** The footer, brought on screen, shows this view. */
    private boolean footerShows(int id) {
        irc.scrollToPosition(irc.getAdapter().getItemCount() - 1);
        idle();
        View view = irc.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests run and their answers reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Flicks the list up until its last row shows or a page is asked for. */
    private void scrollToEnd() {
        LinearLayoutManager lm = (LinearLayoutManager) irc.getLayoutManager();
        int asked = requests.get();
        for (int i = 0; i < 30; i++) {
            drag(400, 50);
            if (requests.get() != asked || lm.findLastVisibleItemPosition() >= irc.getAdapter().getItemCount() - 2) {
                return;
            }
        }
    }

    /** A finger moving over the list from one height to another, then lifting. */
    private void drag(float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        irc.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.MILLISECONDS);
            irc.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        irc.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }
}
