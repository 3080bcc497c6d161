/*
 * Tests the railway arrival, plan and my-products screens end to end against the server from
 * StandInServerTest. Data is seeded by posting forms to the app's endpoints with the user's token,
 * and the stored rows are then edited in server.store to record operator uploads or to age a
 * wagon. Each test opens a screen through that screen's static start helper called on main. It
 * then launches the intent the app fired and polls the decor view until the expected texts appear.
 * The view helpers walk the tree: collect finds views by id, shownIn returns the first visible
 * match, texts lists texts in tree order, and column finds a plan cell.
 */
package com.garvavan.woodpersons.ui.railway;

import static com.garvavan.woodpersons.TestUtil.click;
import static com.garvavan.woodpersons.TestUtil.clickTab;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.stubserver.StubServer;
import com.garvavan.woodpersons.ui.main.fragment.HomeMainFragment;
import com.garvavan.woodpersons.ui.publish.fragment.PublishTypeFragment;
import com.garvavan.woodpersons.ui.publishx.activity.ArrivePlanActivity;
import com.garvavan.woodpersons.ui.publishx.activity.ArrivePlanDetailActivity;
import com.garvavan.woodpersons.ui.publishx.activity.ShowArrivePlanActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.railway.activity.RailwayArriveListActivity;
import com.garvavan.woodpersons.ui.railway.activity.RailwayCarnumListActivity;
import com.garvavan.woodpersons.ui.railway.activity.RailwayListActivity;
import com.garvavan.woodpersons.ui.user.activity.TrainArriveActivity;
import com.garvavan.woodpersons.ui.user.fragment.MeFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Arrival lists (from the home feed too), plan statistics, entering a plan, a wagon's track, my railway
 * products.
 */
@RunWith(RobolectricTestRunner.class)
public class RailJobsTest extends StandInServerTest {
    /**
     * A log spec; the screens show it as 落叶松, 6米, 原木 and 24φ.
     */
    private static final String LOG = "{\"kindid\":1,\"stuffid\":2,\"productlength\":\"6\",\"diameterlen\":\"24\",\"timberid\":1}";
    /**
     * A board spec, counted under 板材 in the arrival rows.
     */
    private static final String BOARD = "{\"kindid\":2,\"stuffid\":1,\"productlength\":\"4\",\"thinckness\":\"30\",\"wide\":\"200\"}";
    private Map<String, Object> user;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        user = TestUtil.signIn(server, "13800000021", "老李");
        // Built once per test after sign-in; the static start helpers use it as the launching
        // context.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aTrainsArrivalRowOpensItsWagons() throws Exception {
        // Set on the user's server record; the statistics test shows that some of these screens
        // refuse non-VIP users.
        user.put("isvip", 1);
        // The first wagon gets train 3 with spot position 0. The second wagon has no operator
        // record and therefore no train.
        operatorRecords(publishRail("61801234", LOG), "3", 0);
        publishRail("61809999", LOG);

        RailwayArriveListActivity.setAction(main, 1, true);
        Activity list = TestUtil.launch(TestUtil.awaitStarted(RailwayArriveListActivity.class, 2000));
        View root = list.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "第3列"), 10000));
        // Train 3 holds one log wagon and no board wagon, which gives "板材0车 原木1车".
        assertTrue(TestUtil.shows(root, "板材0车\u3000原木1车"));
        // A wagon without a train would render as "第列", with an empty train number, so this text
        // must not appear.
        assertFalse("a wagon no train was recorded for is in no train", TestUtil.shows(root, "第列"));

        TestUtil.rowOf(root, "第3列").performClick();
        Activity wagons = TestUtil.launch(TestUtil.awaitStarted(RailwayCarnumListActivity.class, 2000));
        View w = wagons.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(w, "61801234"), 10000));
        // The title joins the port name, the train number and the list name.
        assertEquals("满洲里第3列到货列表", ((TextView) wagons.findViewById(R.id.tv_title)).getText().toString());
        // "0021" is the tail of the signed-in user's phone number.
        assertTrue(TestUtil.shows(w, "落叶松") && TestUtil.shows(w, "6米") && TestUtil.shows(w, "0021"));
        // The wagon without a train is left out of train 3's wagon list.
        assertFalse(TestUtil.shows(w, "61809999"));
    }

    @Test
    public void aPortsHomeFeedOpensItsTrainArrivalsFromItsCard() throws Exception {
        operatorRecords(publishRail("61801234", LOG), "3", 0);
        // the first card is the port's trains
        View card = firstCard(1, "满洲里", R.drawable.ic_swiper_lie);
        // Advances main-looper time by 1.1 s before the tap; the same pause comes before several
        // other taps in this class.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        card.performClick();
        // The card opens the arrival list for port 1 via the PORT_ID extra.
        assertEquals(1, TestUtil.awaitStarted(RailwayArriveListActivity.class, 2000).getIntExtra("PORT_ID", 0));
    }

    @Test
    public void aPort352UsersStoreCardOpensItsStoreTotals() throws Exception {
        // Releases a board product at store position 4 for port 352. The assertions below expect
        // it to be counted in the 太仓港东区库 row.
        post("Product/releaseProduct", "productData=" + URLEncoder.encode("{\"portid\":352,\"contact\":\"老李\",\"contactphone\":\"13800000021\"}", "UTF-8")
                + "&productSpecData=" + URLEncoder.encode("[{\"type\":\"add\",\"data\":[" + BOARD + "]}]", "UTF-8")
                + "&storeData=" + URLEncoder.encode("{\"store_position_id\":4}", "UTF-8"));
        TestUtil.click(firstCard(352, "太仓市", R.drawable.ic_swiper_store));
        View root = TestUtil.launch(TestUtil.awaitStarted(RailwayArriveListActivity.class, 2000)).getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "太仓港西区库"), 10000));
        assertTrue(TestUtil.shows(TestUtil.rowOf(root, "太仓港东区库"), "板材1车\u3000原木0车"));
    }

    /** The first card over the home feed of a user whose city is that port, once it shows that picture. */
    private View firstCard(int portid, String city, int picture) throws InterruptedException {
        // The city must be saved before the activity is built, so the home feed loads that port's
        // cards.
        LoginManager.saveUserCurrentCity(new CityBean(portid, city));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = TestUtil.find(home.getSupportFragmentManager(), HomeMainFragment.class).getView();
        List<View> cards = new ArrayList<>();
        assertTrue(TestUtil.idleUntil(() -> {
            // The list is cleared on each poll so that cards found by earlier polls are not
            // counted twice.
            cards.clear();
            TestUtil.collect(feed, R.id.item_root, cards);
            return !cards.isEmpty();
        }, 10000));
        ImageView shown = cards.get(0).findViewById(R.id.im_home_swiper_pic);
        // Checks the resource that the card's picture was created from, which tells the card kinds
        // apart.
        assertEquals(picture, shadowOf(shown.getDrawable()).getCreatedFromResId());
        return cards.get(0);
    }

    @Test
    public void aPositionWithSubPositionsLeadsToItsWagonsNewestFirst() throws Exception {
        user.put("isvip", 1);
        // Both wagons share spot position 111 but are on different trains.
        operatorRecords(publishRail("61801234", LOG), "3", 111);
        Map<String, Object> old = operatorRecords(publishRail("61805678", BOARD), "2", 111);
        // Sets the refresh time two days back (2 × 24 × 3600 × 1000 ms), which puts this wagon
        // below the 24-hour line.
        old.put("refreshtime", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        old.put("refreshtimeinfo", "2026-01-01 08:00");

        // This entry lists positions rather than trains for port 1.
        RailwayArriveListActivity.setPosAction(main, 1, true);
        Activity list = TestUtil.launch(TestUtil.awaitStarted(RailwayArriveListActivity.class, 2000));
        View root = list.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "满洲里南站"), 10000));
        // The position counts one board wagon and one log wagon.
        assertTrue(TestUtil.shows(TestUtil.rowOf(root, "满洲里南站"), "板材1车\u3000原木1车"));
        assertTrue("a position with no wagons is listed too", TestUtil.shows(root, "满洲里北货场"));

        TestUtil.rowOf(root, "满洲里南站").performClick();
        Activity sub = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        View s = sub.getWindow().getDecorView();
        // Opening a position lists its sub-positions.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(s, "38道") && TestUtil.shows(s, "32道"), 10000));
        TestUtil.rowOf(s, "38道").performClick();
        Activity wagons = TestUtil.launch(TestUtil.awaitStarted(RailwayCarnumListActivity.class, 2000));
        View w = wagons.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(w, "61805678"), 10000));
        List<String> order = new ArrayList<>();
        texts(w, order);
        // indexOf gives -1 when a text is absent. Requiring fresh >= 0 and fresh < line also
        // proves that the separator line is present.
        int fresh = order.indexOf("61801234");
        int line = order.indexOf("以下为24小时以前的数据");
        assertTrue("newest first, older ones below the 24-hour line: " + order,
                fresh >= 0 && fresh < line && line < order.indexOf("61805678"));
    }

    @Test
    public void aPlanAndTheLastDaysWagonsShowInItsStatisticsAndOpenTheWagons() throws Exception {
        user.put("isvip", 1);
        ((List<String>) user.get("rights")).add("SENDMZLDHJH");
        // Two plan rows of 50 and 30 wagons, which gives the title "计划：2列80车" with a stock of 120;
        // row 2 has an empty board count.
        post("ArrivePlans/addArrivePlan", "portid=1&plantime=" + today() + "&plantwo=5&stockcount=120&detaildata="
                + URLEncoder.encode("[{\"plannum\":\"1\",\"totalcount\":\"50\",\"boardcount\":\"12\"},"
                + "{\"plannum\":\"2\",\"totalcount\":\"30\",\"boardcount\":\"\"}]", "UTF-8"));
        publishRail("61801234", LOG);
        publishRail("61802345", LOG);
        // This third wagon is aged past 24 hours, so only two wagons are counted in "2车".
        Map<String, Object> old = publishRail("61803456", LOG);
        old.put("refreshtime", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);

        ShowArrivePlanActivity.setAction(main, 1);
        ShowArrivePlanActivity plan = TestUtil.launch(TestUtil.awaitStarted(ShowArrivePlanActivity.class, 2000));
        View root = plan.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "2车") && TestUtil.shows(root, "第2列"), 10000));
        String title = ((TextView) plan.findViewById(R.id.tv_arrive_plan_showtitle)).getText().toString();
        assertTrue(title, title.startsWith("计划：2列80车\u3000库存：120"));
        // Row 1 shows 38 log wagons: 50 in total minus 12 boards.
        assertTrue(TestUtil.shows(TestUtil.rowOf(root, "第1列"), "38"));
        assertTrue(TestUtil.shows(root, "落叶松"));

        // The detail link sits inside the row for the last day's wagons.
        TestUtil.rowOf(root, "2车").findViewById(R.id.item_arrive_show_detail).performClick();
        ArrivePlanDetailActivity detail = TestUtil.launch(TestUtil.awaitStarted(ArrivePlanDetailActivity.class, 2000));
        View d = detail.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(d, "61801234") && TestUtil.shows(d, "61802345"), 10000));
        // The two-day-old wagon is filtered out of the detail list.
        assertFalse("older than 24 hours", TestUtil.shows(d, "61803456"));
        // The spec line sums the two fresh wagons of the same spec.
        assertEquals("落叶松  原木  6米  共2车", ((TextView) detail.findViewById(R.id.tv_arrive_detail_spec)).getText().toString());
    }

    @Test
    public void theStatisticsAreForVipsOnly() throws Exception {
        // The user's isvip was never set, so the statistics screen only shows a toast.
        publishRail("61801234", LOG);
        ShowArrivePlanActivity.setAction(main, 1);
        ShowArrivePlanActivity plan = TestUtil.launch(TestUtil.awaitStarted(ShowArrivePlanActivity.class, 2000));
        assertTrue(TestUtil.idleUntil(() -> "开通会员后可查看".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(TestUtil.shows(plan.getWindow().getDecorView(), "落叶松"));
    }

    @Test
    public void anOperatorEntersTheDaysPlanFromThePublishTab() throws Exception {
        ((List<String>) user.get("rights")).add("SENDMZLDHJH");
        ArrivePlanActivity enter = openPlanFromPublishTab();
        View root = enter.getWindow().getDecorView();
        // The entry screen's title carries today's date in yyyy-MM-dd format.
        assertEquals("到货计划" + today(), ((TextView) enter.findViewById(R.id.tv_arrive_detail_plantime)).getText().toString());

        // Tapping the cell for column 2 adds a row for train 2 to the form.
        column(root, "2").performClick();
        shadowOf(getMainLooper()).idle();
        View first = TestUtil.rowOf(root, "第2列");
        ((EditText) first.findViewById(R.id.et_item_detail_total)).setText("50");
        ((EditText) first.findViewById(R.id.et_item_detail_plates)).setText("12");
        // The log count is computed on screen as 50 − 12 = 38.
        assertEquals("38", ((TextView) first.findViewById(R.id.item_detail_log)).getText().toString());
        ((EditText) enter.findViewById(R.id.et_item_detail_stockcount)).setText("120");
        click(enter.findViewById(R.id.btn_item_plan_okreport));

        assertTrue(TestUtil.idleUntil(enter::isFinishing, 10000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.store.table("arrivePlans").get(0);
        assertEquals(today(), stored.get("plandate"));
        assertEquals("120", stored.get("stockcount"));
        // The stored row keeps only train 2, with the computed log count of 38.
        assertEquals("[{plannum=2, totalcount=50, boardcount=12, logcount=38}]",
                stored.get("details").toString());

        // Reopening the entry for the same port and day loads the saved plan back for editing.
        ArrivePlanActivity.setAction(main, 1);
        ArrivePlanActivity again = TestUtil.launch(TestUtil.awaitStarted(ArrivePlanActivity.class, 2000));
        View r = again.getWindow().getDecorView();
        assertTrue("the day's plan comes back to be corrected", TestUtil.idleUntil(() -> TestUtil.shows(r, "第2列"), 10000));
        assertEquals("50", ((TextView) TestUtil.rowOf(r, "第2列").findViewById(R.id.et_item_detail_total)).getText().toString());
        assertEquals("120", ((TextView) again.findViewById(R.id.et_item_detail_stockcount)).getText().toString());
    }

    @Test
    public void aPlanIsRefusedWithoutThePortsRightOrWithMoreBoardsThanWagons() throws Exception {
        ((List<String>) user.get("rights")).add("SENDMZLDHJH");
        // The plan right granted here does not cover port 2, so the submit is refused with a
        // toast.
        ArrivePlanActivity.setAction(main, 2);
        ArrivePlanActivity other = TestUtil.launch(TestUtil.awaitStarted(ArrivePlanActivity.class, 2000));
        View o = other.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> column(o, "1") != null, 10000));
        click(other.findViewById(R.id.btn_item_plan_okreport));
        assertTrue(TestUtil.idleUntil(() -> "没有发布该口岸到货计划的权限".equals(ShadowToast.getTextOfLatestToast()), 10000));

        ArrivePlanActivity enter = openPlanFromPublishTab();
        View root = enter.getWindow().getDecorView();
        column(root, "1").performClick();
        shadowOf(getMainLooper()).idle();
        View first = TestUtil.rowOf(root, "第1列");
        ((EditText) first.findViewById(R.id.et_item_detail_total)).setText("10");
        ((EditText) first.findViewById(R.id.et_item_detail_plates)).setText("12");
        click(enter.findViewById(R.id.btn_item_plan_okreport));
        assertTrue(TestUtil.idleUntil(() -> "第1列车数有误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(enter.isFinishing());
        assertTrue(server.store.table("arrivePlans").isEmpty());
    }

    @Test
    public void aWagonsTrackListsWhereItsManifestsPutItNewestFirst() throws Exception {
        // The same wagon number is published twice. The first report gets an old time and no
        // operator record; the second gets train 3 at position 111.
        Map<String, Object> first = publishRail("61801234", LOG);
        first.put("refreshtimeinfo", "2026-01-01 08:00");
        operatorRecords(publishRail("61801234", BOARD), "3", 111);

        // Opens the track by the first product's id; both manifests of this wagon are listed.
        RailwayListActivity.startAction(main, (Integer) first.get("productid"), "61801234", "老李", "13800000021");
        RailwayListActivity track = TestUtil.launch(TestUtil.awaitStarted(RailwayListActivity.class, 2000));
        View root = track.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "满洲里 38道"), 10000));
        List<String> order = new ArrayList<>();
        texts(root, order);
        // The newer report, placed at a sub-position, is listed before the bare port entry.
        assertTrue(order.toString(), order.indexOf("满洲里 38道") < order.indexOf("满洲里"));
        assertTrue(TestUtil.shows(root, "2026-01-01 08:00"));
        // No "distance to the end" text is shown, because the wagon is already at the port.
        assertFalse("at the port: no distance left", TestUtil.shows(root, "距终点"));
    }

    @Test
    public void myRailwayProductWaitsForSaleUntilIPushItToMarket() throws Exception {
        Map<String, Object> p = publishRail("61801234", LOG);
        TrainArriveActivity mine = openMyRailwayProducts();
        View root = mine.getWindow().getDecorView();
        // The row shows the wagon number followed by the spec fields, separated by ideographic
        // spaces.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "车皮号：61801234  落叶松\u30006米\u3000原木\u300024φ\u3000一等材"), 10000));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        shownIn(root, R.id.tv_home_market).performClick();
        shadowOf(getMainLooper()).idle();
        // The confirm dialog may be attached to the activity or to one of its fragments, so both
        // levels are searched and confirmed.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof LinCustomDialogFragment) {
                    c.getView().findViewById(R.id.tv_dialog_sure).performClick();
                }
            }
            if (f instanceof LinCustomDialogFragment) {
                f.getView().findViewById(R.id.tv_dialog_sure).performClick();
            }
        }
        assertTrue(TestUtil.idleUntil(() -> "推入市场成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The push to market sets marketsign on the server row.
        assertEquals(1, p.get("marketsign"));
        assertTrue("it leaves the waiting tab", TestUtil.idleUntil(() -> shownIn(root, R.id.tv_home_market) == null, 10000));
    }

    @Test
    public void aTakenDownProductWaitsInTheWarehouseTabAndGoesBackOnSale() throws Exception {
        Map<String, Object> p = publishRail("61801234", LOG);
        // A product that was pushed to market and then has status 3 is not on the waiting tab.
        p.put("marketsign", 1);
        p.put("statusid", 3);
        TrainArriveActivity mine = openMyRailwayProducts();
        View root = mine.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "暂无数据"), 10000));
        assertFalse("not waiting for sale", TestUtil.shows(root, "61801234"));

        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertTrue(TestUtil.idleUntil(() -> shownIn(root, R.id.tv_home_upup) != null, 10000));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        shownIn(root, R.id.tv_home_upup).performClick();
        assertTrue(TestUtil.idleUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(TestUtil.idleUntil(() -> shownIn(root, R.id.tv_home_upup) == null, 10000));

        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue("pushed to market before, it is on sale again", TestUtil.idleUntil(() -> shownIn(root, R.id.tv_home_updown) != null, 10000));
    }

    /** The user opens 铁路到货 in the user centre. */
    private TrainArriveActivity openMyRailwayProducts() throws Exception {
        // Tab 4 holds MeFragment, whose 铁路到货 entry opens TrainArriveActivity.
        clickTab(main, 4);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                f.getView().findViewById(R.id.rl_trainarrive).performClick();
            }
        }
        return TestUtil.launch(TestUtil.awaitStarted(TrainArriveActivity.class, 2000));
    }

    /** The operator taps the Manzhouli plan entry (menu 51, shown for the right) on the publish tab. */
    private ArrivePlanActivity openPlanFromPublishTab() throws Exception {
        clickTab(main, 2);
        View root = main.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PublishTypeFragment && f.getView() != null) {
                    // the operator scrolls down to the entries that their rights add
                    RecyclerView list = f.getView().findViewById(R.id.irc);
                    // Scrolls to the last item, because the entries added by the user's rights lie
                    // past the first screen and only laid-out rows can be found.
                    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                }
            }
            shadowOf(getMainLooper()).idle();
            // rowOf returns null until the entry's row has been laid out.
            return TestUtil.rowOf(root, "录入满洲里的到货计划") != null;
        }, 10000));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        TestUtil.rowOf(root, "录入满洲里的到货计划").findViewById(R.id.btn_publish_title).performClick();
        ArrivePlanActivity enter = TestUtil.launch(TestUtil.awaitStarted(ArrivePlanActivity.class, 2000));
        View screen = enter.getWindow().getDecorView();
        // A cell for column 5 means the plan grid has finished loading.
        assertTrue(TestUtil.idleUntil(() -> column(screen, "5") != null, 10000));
        return enter;
    }

    /** Publishes a rail manifest of the user's through the server, as the publish screen sends it. */
    private Map<String, Object> publishRail(String carnum, String spec) throws Exception {
        // The form carries the port, the spec and the wagon number, the same three parts the
        // publish screen sends.
        post("Product/releaseTrainProduct", "productData=" + URLEncoder.encode("{\"portid\":1,\"contact\":\"老李\",\"contactphone\":\"13800000021\"}", "UTF-8")
                + "&productSpecData=" + URLEncoder.encode("[{\"type\":\"add\",\"data\":[" + spec + "]}]", "UTF-8")
                + "&trainData=" + URLEncoder.encode("{\"carnum\":\"" + carnum + "\"}", "UTF-8"));
        List<Map<String, Object>> products = server.store.table("products");
        // Returns the last row of products, which assumes that the post appended exactly one row.
        return products.get(products.size() - 1);
    }

    /** What an operator's upload of the wagon (train, traindate, spotpositionid) records on it. */
    private static Map<String, Object> operatorRecords(Map<String, Object> p, String train, int spotpositionid) {
        // Writes the fields an operator's upload records, with today's date, directly onto the
        // stored row.
        p.put("train", train);
        p.put("traindate", today());
        p.put("spotpositionid", spotpositionid);
        return p;
    }

    private void post(String path, String form) throws Exception {
        // The URL is the server's base address, the app prefix and the endpoint path; the user's
        // token is sent as the first form field.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + StubServer.APP_PREFIX + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("token=" + user.get("token") + "&" + form).getBytes(StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The assertion's message is the server's reply, so a refusal shows why it failed.
        assertTrue(answer, answer.contains("\"result\":true"));
    }

    private static String today() {
        // Uses the default time zone and the same yyyy-MM-dd form that the plans store.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The plan screen's cell of a column. */
    private static View column(View root, String id) {
        List<View> cells = new ArrayList<>();
        // Each ll_item_root cell is matched by its item_detail_colums text; a cell without that
        // text view would throw.
        collect(root, R.id.ll_item_root, cells);
        for (View c : cells) {
            if (id.equals(((TextView) c.findViewById(R.id.item_detail_colums)).getText().toString())) {
                return c;
            }
        }
        return null;
    }

    /** The first view with that id that is on screen, or null. */
    private static View shownIn(View root, int id) {
        List<View> all = new ArrayList<>();
        // isShown requires the view and all its ancestors to be visible and attached.
        collect(root, id, all);
        for (View v : all) {
            if (v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static void collect(View v, int id, List<View> into) {
        // A pre-order walk: a parent is added before its children.
        if (v.getId() == id) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }

    /** The texts on screen, top to bottom. */
    private static void texts(View v, List<String> into) {
        // Collected in view-tree order, which is top to bottom only where the layout follows that
        // order.
        if (v instanceof TextView && v.isShown()) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }
}
