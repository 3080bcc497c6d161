/*
 * Robolectric UI tests for the app's short-video screens and its followed feed. Each test fills
 * the base class's server store with messages, products, operator videos or subscriptions through
 * the message, product, video and rss helpers. It then opens a real screen: the home tab's video
 * grid or followed page, the video list activity, the railway arrival list, or a message detail.
 * It waits with TestUtil.idleUntil until the expected views or toasts appear. The view helpers
 * walk the view tree by id, and rowOf climbs to the RecyclerView row so that clicks and adapter
 * checks hit the list item itself.
 */
package com.garvavan.woodpersons.ui.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.ui.main.activity.AlivcLittlePlayerActivity;
import com.garvavan.woodpersons.ui.main.fragment.FocusFragment;
import com.garvavan.woodpersons.ui.main.fragment.HomeFragment;
import com.garvavan.woodpersons.ui.main.fragment.HomeVideoFragment;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.railway.activity.RailwayArriveListActivity;
import com.garvavan.woodpersons.ui.video.activity.AliyunVideoListActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.ui.video.fragment.VideoListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The short-video lists and their VIP probe, a message's video full-screen, the followed feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest extends StandInServerTest {
    /**
     * The exact toast text the video list shows a user without VIP; tests compare it with the
     * latest toast.
     */
    private static final String NOT_VIP = "开通VIP会员后可查看视频详情";
    /**
     * The signed-in user's map from TestUtil.signIn; tests change isvip and expdate in it before
     * opening the player, and rss copies its userid into each subscription.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts signed in as this one user.
        user = TestUtil.signIn(server, "13800000021", "老孙");
    }

    @Test
    public void aVideoOfTheGridPlaysInTheListAndANonVipIsToldSo() throws Exception {
        // Message 1 at port 1 carries one video, so the grid has exactly the single cell that
        // openFromGrid waits for.
        message(1, "樟子松原木到货视频", 1);
        VideoListFragment player = openFromGrid();
        View page = player.getView();
        // The content and phone shown come from the message's content and contactphone fields set
        // in message().
        assertTrue(TestUtil.idleUntil(() -> "樟子松原木到货视频".equals(text(page, R.id.tv_video_content)), 10000));
        assertEquals("13800000099", text(page, R.id.tv_video_phone));
        // The VIP probe rejects this user, so the notice toast appears and the fragment's private
        // isVip stays false.
        assertTrue(TestUtil.idleUntil(() -> NOT_VIP.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(isVip(player));
    }

    @Test
    public void theProbeLetsAVipWatchWithoutTheNotice() throws Exception {
        // A VIP flag with an expiry 30 days ahead, written as an ISO date such as today plus 30
        // days.
        user.put("isvip", 1);
        user.put("expdate", LocalDate.now().plusDays(30).toString());
        message(1, "落叶松板材视频", 1);
        VideoListFragment player = openFromGrid();
        assertTrue(TestUtil.idleUntil(() -> isVip(player), 10000));
        // No toast was shown in this test at all, so the latest toast text is null.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trainPositionAndStoreListsShowOnlyTheirVideos() throws Exception {
        // Product a is on train X8001 at spot position 7. Product b is on X8002 at store position
        // 2. Product c is on X8001 and store 2 but at port 2. Product off is on X8001 but off
        // sale.
        Map<String, Object> a = product(1, 1, "61800001");
        a.put("train", "X8001");
        a.put("traindate", "2026-12-01");
        a.put("spotpositionid", 7);
        Map<String, Object> b = product(2, 1, "61800002");
        b.put("train", "X8002");
        b.put("traindate", "2026-12-01");
        b.put("store_position_id", 2);
        b.put("store_name", "满洲里二号货场");
        Map<String, Object> c = product(3, 2, "61800003");
        c.put("train", "X8001");
        c.put("traindate", "2026-12-01");
        c.put("store_position_id", 2);
        Map<String, Object> off = product(4, 1, "61800004");
        off.put("train", "X8001");
        off.put("traindate", "2026-12-01");
        off.put("statusid", 3); // taken off sale: its video goes with it
        // One operator video per product: picid 11 to 14 map to products 1 to 4.
        video(11, 1);
        video(12, 2);
        video(13, 3);
        video(14, 4);

        // A plain activity that only serves as the starting context for startAction.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Listed by train X8001 and its date: c is on the same train but at port 2, and off is off
        // sale, so only a's wagon remains.
        AliyunVideoListActivity.startAction(caller, 1, "X8001", "2026-12-01", 2);
        assertEquals(List.of("61800001"), shownWagons(TestUtil.launch(TestUtil.awaitStarted(AliyunVideoListActivity.class, 2000))));
        // Listed by spot position 7, which only product a carries.
        AliyunVideoListActivity.startAction(caller, 1, 7, 2);
        assertEquals(List.of("61800001"), shownWagons(TestUtil.launch(TestUtil.awaitStarted(AliyunVideoListActivity.class, 2000))));
        // Listed by store position 2: c also has it but sits at port 2, and the row text is b's
        // wagon, three spaces, then its store name.
        AliyunVideoListActivity.startAction(caller, 1, 2);
        assertEquals(List.of("61800002   满洲里二号货场"), shownWagons(TestUtil.launch(TestUtil.awaitStarted(AliyunVideoListActivity.class, 2000))));
    }

    @Test
    public void anArrivalRowPlaysAWagonsVideoOfEitherSourceAndItsListShowsIt() throws Exception {
        Map<String, Object> a = product(1, 1, "61800001");
        a.put("train", "X8001");
        video(11, 1); // an operator's video only
        // The first videos row is video 11, the only one added so far.
        server.store.table("videos").get(0).put("coverUrl", "https://media.example/op11.jpg");
        Map<String, Object> b = product(2, 1, "61800002");
        b.put("train", "X8002");
        Map<String, Object> own = new LinkedHashMap<>(); // the goods' own video only
        own.put("picid", 201);
        own.put("imgsign", 1);
        own.put("picfilename", "video/v2.mp4");
        own.put("thumbsname", "https://media.example/v2.jpg");
        ((List<Map<String, Object>>) b.get("picvideodata")).add(own);
        for (Map<String, Object> p : List.of(a, b)) {
            p.put("traindate", "2026-12-01");
        }

        RailwayArriveListActivity.setAction(Robolectric.buildActivity(Activity.class).setup().get(), 1, true);
        View root = TestUtil.launch(TestUtil.awaitStarted(RailwayArriveListActivity.class, 2000)).getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "第X8001列") && TestUtil.shows(root, "第X8002列"), 10000));
        // isShown is true only when the play icon and all its ancestors are visible, so a's
        // operator video must show as playable.
        assertTrue(TestUtil.rowOf(root, "第X8001列").findViewById(R.id.im_swiper_video_play).isShown());
        // Tapping b's video frame must open the player list for b's wagon, although b has no
        // operator video.
        TestUtil.click(TestUtil.rowOf(root, "第X8002列").findViewById(R.id.fl_arrive_video));
        assertEquals(List.of("61800002"), shownWagons(TestUtil.launch(TestUtil.awaitStarted(AliyunVideoListActivity.class, 2000))));
    }

    @Test
    public void thePlayerAsksForTheNextPageOnItsLastPages() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Zero-pads to eight digits: i = 3 gives 61800003 and i = 12 gives 61800012.
            Map<String, Object> p = product(i, 1, "618000" + (i < 10 ? "0" : "") + i);
            p.put("train", "X8001");
            p.put("traindate", "2026-12-01");
            // Each video's picid equals its productid.
            video(i, i);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AliyunVideoListActivity.startAction(caller, 1, "X8001", "2026-12-01", 2);
        AliyunVideoListActivity list = TestUtil.launch(TestUtil.awaitStarted(AliyunVideoListActivity.class, 2000));
        View root = TestUtil.find(list.getSupportFragmentManager(), VideoListFragment.class).getView();
        List<View> pages = new ArrayList<>();
        assertTrue(TestUtil.idleUntil(() -> views(root, R.id.tv_video_carnum, pages).size() > 0, 10000));
        // rowOf stops at the direct child of the RecyclerView, so that child's parent is the pager
        // itself.
        RecyclerView pager = (RecyclerView) rowOf(pages.get(0)).getParent();
        // The first page holds ten of the twelve videos.
        assertEquals(10, pager.getAdapter().getItemCount());
        // The list is ordered newest first: product 12 has the largest refreshtime, 1700000000012.
        assertEquals("61800012", ((TextView) pages.get(0)).getText().toString());

        // Position 8 lies among the last of the ten loaded pages (0 to 9), which the test expects
        // to trigger the next page request.
        pager.smoothScrollToPosition(8);
        assertTrue(TestUtil.idleUntil(() -> pager.getAdapter().getItemCount() == 12, 10000));
        pager.scrollToPosition(11);
        // After the second page arrives, the oldest product, 1, sits last at index 11.
        assertTrue(TestUtil.idleUntil(() -> "61800001".equals(text(pager.getLayoutManager().findViewByPosition(11), R.id.tv_video_carnum)), 10000));
    }

    @Test
    public void aMessageVideoOpensFullScreenFromItsDetail() throws Exception {
        // its media: a picture, the video v3 and another video v4
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> media = (List<Map<String, Object>>) message(3, "白松视频", 1).get("picvideodata");
        // A copy of the v3 entry keeps its other fields, while imgsign 2 and an absolute filename
        // turn it into a picture; the original entry is untouched.
        Map<String, Object> picture = new LinkedHashMap<>(media.get(0));
        picture.put("imgsign", 2);
        picture.put("picfilename", "https://media.example/msg/p3.jpg");
        // Inserting at the front gives the order picture, v3, v4.
        media.add(0, picture);
        // After the insert, index 1 is the original v3 entry.
        Map<String, Object> other = new LinkedHashMap<>(media.get(1));
        other.put("picfilename", "video/v4.mp4");
        media.add(other);
        Bundle b = new Bundle();
        // The message id and table type go to DetailFragment as its arguments through
        // LoadFragmentActivity.
        b.putInt("ARG_ID", 3);
        b.putString("ARG_TABLE_TYPE", "t_msgrelease");
        LoadFragmentActivity.lunchFragment(Robolectric.buildActivity(Activity.class).setup().get(), DetailFragment.class, b);
        LoadFragmentActivity detail = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        List<View> cells = new ArrayList<>();
        // Three cells, one per media entry.
        assertTrue(TestUtil.idleUntil(() -> views(detail.getWindow().getDecorView(), R.id.ll_pic_video, cells).size() == 3, 10000));
        // Cell 1 is v3's, the first video, and the click goes to its row.
        rowOf(cells.get(1)).performClick();
        Intent intent = TestUtil.awaitStarted(AlivcLittlePlayerActivity.class, 2000);
        assertNotNull(intent);
        AlivcLittlePlayerActivity player = TestUtil.launch(intent);
        // The player must not finish itself on start.
        assertFalse(player.isFinishing());
        VideoView view = player.findViewById(R.id.video_view);
        // The relative picfilename video/v3.mp4 is expected to reach the player as the full media
        // URL.
        assertEquals("https://media.example/video/v3.mp4", shadowOf(view).getVideoPath());
    }

    @Test
    public void theFollowedFeedListsTheGoodsOfMySubscriptionsOnly() throws Exception {
        // A spec subscription with portid given as the string "1", stuffid 1 and kindid 2. A
        // product at port 1 gets stuffid 1 and kindid 2 from product(), so product 1 matches it.
        Map<String, Object> spec = rss(2);
        spec.put("portid", "1");
        spec.put("stuffid", 1);
        spec.put("kindid", 2);
        // A subscription by host phone; product 2 carries the same contact phone.
        Map<String, Object> host = rss(1);
        host.put("hostphone", "13900000002");
        // An empty wagon number makes these goods of goodtype 2.
        product(1, 1, "").put("content", "樟子松板材，规格齐全");
        Map<String, Object> byHost = product(2, 2, "");
        byHost.put("content", "老客户的货");
        byHost.put("contactphone", "13900000002");
        // Port 2 with the default contact phone matches neither subscription.
        product(3, 2, "").put("content", "别家的货");
        Map<String, Object> down = product(4, 1, "");
        down.put("content", "已下架的板材");
        down.put("statusid", 3);

        FocusFragment focus = openFocus();
        List<String> shown = new ArrayList<>();
        assertTrue(TestUtil.idleUntil(() -> texts(focus.getView(), R.id.tv_home_content, shown).size() == 2, 10000));
        // Newest first: product 2's refreshtime, 1700000000002, is above product 1's.
        assertEquals(List.of("老客户的货", "樟子松板材，规格齐全"), shown);

        // a later page that fails (the server can't be reached) keeps the rows already shown
        try (ServerSocket closed = new ServerSocket(0)) {
            // The port was bound and then closed by the try-with-resources, so nothing listens at
            // the address now named by the woodpersons.server property and connections to it fail.
            System.setProperty("woodpersons.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        ((IRecyclerView) focus.getView().findViewById(R.id.msgFocusRcv)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The failed page is reported by a toast.
        assertTrue(TestUtil.idleUntil(() -> ShadowToast.shownToastCount() > 0, 10000));
        // The rows read afresh must equal the two shown before the failure.
        assertEquals(shown, texts(focus.getView(), R.id.tv_home_content, new ArrayList<>()));
    }

    @Test
    public void aWagonSubscriptionFollowsItsWagonOnlyWithinItsDates() throws Exception {
        Map<String, Object> wagon = rss(3);
        wagon.put("carnum", "61801234");
        // The subscription window runs from yesterday to 14 days ahead.
        wagon.put("startDate", LocalDate.now().minusDays(1).toString());
        wagon.put("endDate", LocalDate.now().plusDays(14).toString());
        product(1, 1, "61801234").put("content", "今天装的车");
        product(2, 1, "61800000").put("content", "别的车皮");
        Map<String, Object> before = product(3, 1, "61801234");
        before.put("content", "上个月装的车");
        // Thirty days in milliseconds is 2,592,000,000, above the int maximum of 2,147,483,647, so
        // the 30L keeps the product in long arithmetic.
        before.put("refreshtime", System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
        // Product 1's fixed default refreshtime from product() falls before yesterday, so it is
        // moved to now to put it inside the window.
        products(1).put("refreshtime", System.currentTimeMillis());

        FocusFragment focus = openFocus();
        List<String> shown = new ArrayList<>();
        assertTrue(TestUtil.idleUntil(() -> texts(focus.getView(), R.id.tv_home_content, shown).size() == 1, 10000));
        assertEquals(List.of("今天装的车"), shown);
    }

    /** The user swipes the home tab to the followed page, which loads its feed. */
    private FocusFragment openFocus() {
        // setup() creates, starts and resumes the activity; idling the main looper then runs the
        // work it posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((ViewPager) TestUtil.find(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.home_view_pager)).setCurrentItem(0);
        return TestUtil.find(main.getSupportFragmentManager(), FocusFragment.class);
    }

    private Map<String, Object> products(int productid) {
        // Rows sit in insertion order, so index productid - 1 finds a product only when products
        // were added with ids 1, 2, 3 and so on in turn.
        return server.store.table("products").get(productid - 1);
    }

    /** The user opens the home tab's video page and taps its first video; the player's list page. */
    private VideoListFragment openFromGrid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((ViewPager) TestUtil.find(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.home_view_pager)).setCurrentItem(2);
        HomeVideoFragment grid = TestUtil.find(main.getSupportFragmentManager(), HomeVideoFragment.class);
        List<View> items = new ArrayList<>();
        // Waits until the grid shows exactly one video cell.
        assertTrue(TestUtil.idleUntil(() -> views(grid.getView(), R.id.tv_video_content, items).size() == 1, 10000));
        rowOf(items.get(0)).performClick();
        AliyunVideoListActivity list = TestUtil.launch(TestUtil.awaitStarted(AliyunVideoListActivity.class, 2000));
        return TestUtil.find(list.getSupportFragmentManager(), VideoListFragment.class);
    }

    /** The wagon rows of the videos the player lists, once its list has loaded. */
    private static List<String> shownWagons(AliyunVideoListActivity list) throws InterruptedException {
        View root = TestUtil.find(list.getSupportFragmentManager(), VideoListFragment.class).getView();
        List<View> pages = new ArrayList<>();
        // Waits until at least one wagon view exists and the first one is bound with text, since
        // an empty first text means the list has not loaded yet.
        assertTrue(TestUtil.idleUntil(() -> views(root, R.id.tv_video_carnum, pages).size() > 0
                && ((TextView) pages.get(0)).getText().length() > 0, 10000));
        RecyclerView pager = (RecyclerView) rowOf(pages.get(0)).getParent();
        // Every adapter item must be laid out as a page, so the returned wagons cover the whole
        // list and not just the visible part.
        assertEquals(pager.getAdapter().getItemCount(), pages.size());
        List<String> wagons = new ArrayList<>();
        for (View v : pages) {
            wagons.add(((TextView) v).getText().toString());
        }
        return wagons;
    }

    private static boolean isVip(VideoListFragment f) {
        try {
            // Reads the fragment's private isVip flag by reflection; a renamed or missing field
            // fails the test with an AssertionError.
            Field vip = VideoListFragment.class.getDeclaredField("isVip");
            vip.setAccessible(true);
            return vip.getBoolean(f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An info message on shelf at 满洲里 with one video, as publishing stores it. */
    private Map<String, Object> message(int msgid, String content, int portid) {
        // The map is added to the store as is and returned, so a caller's later edits, such as
        // adding media, change the stored row.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgid", msgid);
        m.put("userid", 99);
        m.put("table_type", "t_msgrelease");
        m.put("statusid", 1);
        m.put("portid", portid);
        m.put("portname", "满洲里");
        m.put("content", content);
        m.put("contacter", "老周");
        m.put("contactphone", "13800000099");
        // The msgid suffix keeps the value distinct per message: msgid 3 gives a value ending in
        // .003.
        m.put("refreshinfo", "2026-12-01 08:00:00.00" + msgid);
        m.put("refreshtimeinfo", "2026-12-01 08:00");
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("picid", msgid);
        video.put("imgsign", 1);
        // A relative video path: msgid 3 gives video/v3.mp4.
        video.put("picfilename", "video/v" + msgid + ".mp4");
        video.put("thumbsname", "https://media.example/msg/v" + msgid + ".jpg");
        List<Map<String, Object>> media = new ArrayList<>();
        media.add(video);
        m.put("picvideodata", media);
        server.store.table("messages").add(m);
        return m;
    }

    /** Goods on sale at a port, with one board spec, as publishing stores them. */
    private Map<String, Object> product(int productid, int portid, String carnum) {
        Map<String, Object> spec = new LinkedHashMap<>();
        // The spec id is productid times 100 plus 1: product 3 gets 301.
        spec.put("productspecid", productid * 100 + 1);
        spec.put("kindid", 2);
        spec.put("kindname", "板材");
        // Port 1 gets stuff 1; any other port gets stuff 3.
        spec.put("stuffid", portid == 1 ? 1 : 3);
        spec.put("stuffname", portid == 1 ? "樟子松" : "白松");
        spec.put("productlength", "4");
        spec.put("lenname", "4米");
        spec.put("thinckness", "30");
        spec.put("wide", "200");
        spec.put("spec", "30*200");
        List<Map<String, Object>> specs = new ArrayList<>();
        specs.add(spec);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("productid", productid);
        p.put("userid", 99);
        // Goods with a wagon number are goodtype 1, and those without are goodtype 2.
        p.put("goodtype", carnum.isEmpty() ? 2 : 1);
        p.put("statusid", 1);
        p.put("portid", portid);
        p.put("portname", portid == 1 ? "满洲里" : "二连浩特");
        p.put("dumpposition", "");
        p.put("contact", "老周");
        p.put("contactphone", "13800000099");
        p.put("phone_back", "");
        p.put("content", "");
        p.put("carnum", carnum);
        p.put("cdkey", "cd" + productid);
        p.put("store_position_id", 0);
        p.put("store_name", "");
        // The refreshtime grows with productid, so in newest-first lists a higher id comes first.
        p.put("refreshtime", 1700000000000L + productid);
        p.put("refreshtimeinfo", "2026-12-01 08:0" + productid);
        p.put("spec", specs);
        p.put("picvideodata", new ArrayList<>());
        server.store.table("products").add(p);
        return p;
    }

    /** An operator's video of a product. */
    private void video(int picid, int productid) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("picid", picid);
        v.put("productid", productid);
        // The operator video's path is relative, like a message's picfilename.
        v.put("videoId", "video/op" + picid + ".mp4");
        server.store.table("videos").add(v);
    }

    private Map<String, Object> rss(int type) {
        Map<String, Object> sub = new LinkedHashMap<>();
        // Ids run 1, 2, 3 in the order the subscriptions are added.
        sub.put("pid", server.store.table("rss").size() + 1);
        sub.put("userid", user.get("userid"));
        sub.put("rssType", type);
        server.store.table("rss").add(sub);
        return sub;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of only those views with the id that are shown; the list is cleared first
     * so a repeated wait starts fresh.
     */
    private static List<String> texts(View root, int id, List<String> into) {
        into.clear();
        for (View v : collect(root, id, new ArrayList<>())) {
            if (v.isShown()) {
                into.add(((TextView) v).getText().toString());
            }
        }
        return into;
    }

    /** The views with that id under root (cleared first, so a wait may ask again). */
    private static List<View> views(View root, int id, List<View> into) {
        into.clear();
        return collect(root, id, into);
    }

    /**
     * Depth-first and parent before children, so matches come in view-tree order; a null root
     * returns the list unchanged.
     */
    private static List<View> collect(View v, int id, List<View> into) {
        if (v == null) {
            return into;
        }
        if (v.getId() == id) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
        return into;
    }

    /** The list row that holds the view. */
    private static View rowOf(View v) {
        // The view must sit inside a RecyclerView; otherwise the climb reaches the window root,
        // whose parent is not a View, and the cast fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
