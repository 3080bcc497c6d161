/*
 * Drives the app's railway screens under Robolectric against a local server whose store the tests
 * both seed and read. Each query test types a wagon or container number, chooses whether to spend
 * points, taps pay, and then checks the server's wagonQueries table, the user's stored score and
 * the screens the app opens next. One MainActivity is kept in main: openTrainTab builds it on
 * first use and switches the inner pager, so trainPage or openTrainTab must run before
 * shownFragment. query waits out a 1100 ms double-tap window before each pay tap, and dialog and
 * confirm look for the repeat-query prompt among a fragment's child fragments.
 */
package com.garvavan.woodpersons.ui.train;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garvavan.woodpersons.TestUtil.click;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.push.ThirdPushPopupActivity;
import com.garvavan.woodpersons.ui.user.activity.UserScoreActivity;
import com.garvavan.woodpersons.stubserver.StubServer;
import com.garvavan.woodpersons.ui.train.fragment.TrainBoxFragment;
import com.garvavan.woodpersons.ui.train.fragment.TrainCarnumFragment;
import com.garvavan.woodpersons.ui.train.fragment.TrainWebOneFragment;
import com.garvavan.woodpersons.ui.train.fragment.TrainWebTwoFragment;
import com.garvavan.woodpersons.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Paid wagon and container queries, their detail, the 95306 pages and the records for managers. */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest extends StandInServerTest {
    @Test
    public void aWagonQueryPaidWithPointsIsListedAndOpensItsDetail() throws Exception {
        // The user starts with 120 points and ends with 70 after one query, so this query costs 50
        // points.
        Map<String, Object> user = signIn("13800000011", 120);
        View page = trainPage(TrainCarnumFragment.class, 0);

        query(page, "60123456", true);
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(page, "车号:60123456 正在努力查询..."), 10000));
        assertEquals("the price in points is spent", 70, user.get("score"));
        assertEquals(1, queries().size());
        // wagon_sign 1 marks a wagon query; the container test below expects 2 for a container.
        assertEquals(1, queries().get(0).get("wagon_sign"));

        TestUtil.rowOf(page, "车号:60123456").performClick();
        // awaitStarted returns the intent that the row click started, and launch builds that
        // activity so its views can be read.
        TrainDetailActivity detail = TestUtil.launch(TestUtil.awaitStarted(TrainDetailActivity.class, 2000));
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(detail.getWindow().getDecorView(), "正在查询中"), 10000));
        assertTrue(TestUtil.shows(detail.getWindow().getDecorView(), "60123456"));
        // For the user's own query the owner row stays hidden; the manager test expects the same
        // row to be visible.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_wagon_user).getVisibility());

        UserScoreActivity points = Robolectric.buildActivity(UserScoreActivity.class).setup().get();
        // The points screen lists the spend under a record named after the wagon number.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(points.getWindow().getDecorView(), "车皮查询60123456"), 10000));
    }

    @Test
    public void aQueryForAWagonTheServerKnowsIsAnsweredAndItsNoticeOpensTheAnswer() throws Exception {
        signIn("13800000017", 50);
        // Publishing an arrival with carnum 61801234 gives the server a wagon it can answer for,
        // and isResult must be true before the query is made.
        assertTrue(TestUtil.await(MultipartHttpManager.addPublishTrainData(
                "{\"portid\":1,\"contact\":\"老李\",\"contactphone\":\"13800000017\",\"dumpposition\":\"东货场\"}",
                "[{\"type\":\"add\",\"data\":[{\"kindid\":1,\"stuffid\":2,\"productlength\":\"6\",\"diameterlen\":\"24\"}]}]",
                "{\"carnum\":\"61801234\"}", "[]", new HashMap<>(), 1)).isResult());
        query(trainPage(TrainCarnumFragment.class, 0), "61801234", true);
        // The success toast is the sign that the paid query was stored.
        assertTrue(TestUtil.idleUntil(() -> "支付成功！位置查询中".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // setAction starts the notice centre from the main activity, and awaitStarted picks up the
        // intent it sent.
        ThirdPushPopupActivity.setAction(main);
        View centre = TestUtil.launch(TestUtil.awaitStarted(ThirdPushPopupActivity.class, 2000)).getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(centre, "61801234"), 10000));
        click(TestUtil.rowOf(centre, "61801234"));
        View answer = TestUtil.launch(TestUtil.awaitStarted(TrainDetailActivity.class, 2000)).getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(answer, "查询成功"), 10000));
        // The answer carries the dumpposition 东货场 that was published with the arrival.
        assertTrue(TestUtil.shows(answer, "满洲里 东货场"));
    }

    @Test
    public void aWagonNumberThatIsNotEightDigitsIsRefusedAndThePointsKept() throws Exception {
        Map<String, Object> user = signIn("13800000018", 100);
        // "6123" has four digits, so the screen refuses it before any pay request: the score stays
        // at 100 and nothing is stored.
        query(trainPage(TrainCarnumFragment.class, 0), "6123", true);
        assertTrue(TestUtil.idleUntil(() -> "请输入正确的8位车皮号".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(100, user.get("score"));
        assertTrue(queries().isEmpty());
    }

    @Test
    public void aContainerQueryIsListedOnTheContainerTab() throws Exception {
        signIn("13800000012", 50);
        // Inner tab 1 holds the container fragment; tab 0 is the wagon page and tabs 2 and 3 are
        // the web pages.
        View box = trainPage(TrainBoxFragment.class, 1);

        query(box, "TGHU1234567", true);
        // The wait needs both the stored row and the list entry, because either one may arrive
        // first.
        assertTrue(TestUtil.idleUntil(() -> queries().size() == 1 && TestUtil.shows(box, "集装箱号:TGHU1234567"), 10000));
        assertEquals(2, queries().get(0).get("wagon_sign"));
    }

    @Test
    public void aRepeatQueryTodayIsConfirmedFirst() throws Exception {
        Map<String, Object> user = signIn("13800000013", 100);
        View page = trainPage(TrainCarnumFragment.class, 0);
        query(page, "60123456", true);
        // the screen clears the number once the paid query's answer is in: the next one is typed after that
        assertTrue(TestUtil.idleUntil(() -> "支付成功！位置查询中".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, queries().size());
        // The fragment is taken after the first query so that confirm can look for the prompt
        // among its children.
        TrainCarnumFragment fragment = shownFragment(TrainCarnumFragment.class);

        query(page, "60123456", true);
        // A second query for the same number on the same day raises the confirmation prompt
        // instead of paying at once.
        assertTrue(TestUtil.idleUntil(() -> confirm(fragment) != null, 10000));
        confirm(fragment).findViewById(R.id.tv_dialog_cancle).performClick();
        assertTrue(TestUtil.idleUntil(() -> confirm(fragment) == null, 5000));
        assertEquals("cancelling pays nothing", 1, queries().size());
        // The first query took 100 down to 50, and cancelling the prompt leaves it at 50.
        assertEquals(50, user.get("score"));

        query(page, "60123456", true);
        assertTrue(TestUtil.idleUntil(() -> confirm(fragment) != null, 10000));
        confirm(fragment).findViewById(R.id.tv_dialog_sure).performClick();
        EditText number = page.findViewById(R.id.et_input_text);
        // Confirming stores the second query and clears the input; the score goes from 50 to 0.
        assertTrue(TestUtil.idleUntil(() -> queries().size() == 2 && number.getText().length() == 0, 10000));
        assertEquals(0, user.get("score"));
    }

    /** The shown dialog that asks whether to query a wagon queried today again, or null. */
    private static View confirm(Fragment f) {
        // dialog returns the first visible child view, and this check narrows it to the prompt by
        // its text, so any other dialog gives null.
        View d = dialog(f);
        return d != null && TestUtil.shows(d, "今日已查询过此车号") ? d : null;
    }

    @Test
    public void withTooFewPointsTheRestIsOwedByWeChatAndACancelledPayStoresNothing() throws Exception {
        Map<String, Object> user = signIn("13800000014", 20);
        View page = trainPage(TrainCarnumFragment.class, 0);
        // The page offers all 20 points as a 2.0 deduction, which is less than the price, so the
        // rest has to be paid by WeChat.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(page, "使用20积分抵扣2.0元"), 10000));

        query(page, "60123456", true);
        // When points don't cover the price, the pay request leaves the app through
        // WXPayEntryActivity; a null intent would mean no request was made.
        Intent pay = TestUtil.awaitStarted(WXPayEntryActivity.class, 10000);
        assertNotNull("the pay request goes to WeChat", pay);
        TestUtil.launch(pay);
        // Half a second lets the launched pay screen report its cancelled result before anything
        // is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(queries().isEmpty());
        assertEquals("points are kept", 20, user.get("score"));
        assertFalse(TestUtil.shows(page, "车号:60123456"));
    }

    @Test
    public void aManagerSeesEveryUsersQueriesOfTheDatesAndTheirOwner() throws Exception {
        // A second user with 50 points makes the query that the manager will later see.
        Map<String, Object> other = server.store.addUser("13800000015", "o5", "u5", "老赵", "");
        other.put("score", 50);
        // Signing in gives this user a token that storeQueryOf sends.
        server.store.signIn(other);
        Map<String, Object> manager = signIn("13800000016", 0);
        TrainManageActivity plain = Robolectric.buildActivity(TrainManageActivity.class).setup().get();
        // The manager has no WAGONSQUERY right yet, so the screen shows a toast and no count.
        assertTrue(TestUtil.idleUntil(() -> "没有查看查询记录的权限".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse("no records without the right", TestUtil.shows(plain.getWindow().getDecorView(), "查询的车皮数"));

        // Storing the query over HTTP dates it now, which the date-range searches below depend on.
        storeQueryOf(other, "60123456");
        ((List<String>) manager.get("manage")).add("WAGONSQUERY");
        TrainManageActivity manage = Robolectric.buildActivity(TrainManageActivity.class).setup().get();
        View root = manage.getWindow().getDecorView();
        // The default date range includes today, so the one stored query is counted.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "查询的车皮数为：1次。"), 10000));

        ((TextView) manage.findViewById(R.id.tv_scale_start_date)).setText("2000-01-01");
        ((TextView) manage.findViewById(R.id.tv_scale_end_date)).setText("2000-01-02");
        manage.findViewById(R.id.tv_scale_to_search).performClick();
        // A range inside 2000 holds no queries, so the count falls to 0.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "查询的车皮数为：0次。"), 10000));
        ((TextView) manage.findViewById(R.id.tv_scale_end_date)).setText("2999-01-01");
        // Waiting 1100 ms gets past the search button's double-tap window before the second click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        manage.findViewById(R.id.tv_scale_to_search).performClick();
        // An end date in 2999 brings today's query back into the list.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "车号:60123456"), 10000));

        TestUtil.rowOf(root, "车号:60123456").performClick();
        TrainDetailActivity detail = TestUtil.launch(TestUtil.awaitStarted(TrainDetailActivity.class, 2000));
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(detail.getWindow().getDecorView(), "货主：老赵"), 10000));
        // Opened from the manager's records, the detail shows the owner row with the other user's
        // name.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_wagon_user).getVisibility());
    }

    /** The other user's paid query, through the server as their app would ask it. */
    private void storeQueryOf(Map<String, Object> user, String wagons) throws Exception {
        // Posts the same form fields as the app: the token, the wagon number, 50 points and
        // wagon_sign 1.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                server.url() + StubServer.APP_PREFIX + "QueryWagons/QueryWagons").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("token=" + user.get("token") + "&wagons=" + wagons + "&score=50&wagon_sign=1")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Reading the response makes the request finish before the stored count is checked.
        c.getInputStream().close();
        assertEquals(1, queries().size());
    }

    /**
     * Signs in under the nickname 老李 and writes the points straight into the stored user map,
     * which later assertions read back.
     */
    private Map<String, Object> signIn(String phone, int score) {
        Map<String, Object> user = TestUtil.signIn(server, phone, "老李");
        user.put("score", score);
        return user;
    }

    /**
     * Set by openTrainTab and kept for the whole test, so the railway fragments and the notice
     * centre share one main screen.
     */
    private MainActivity main;

    @Test
    public void theCargoTrackingAndFreightTabsOpenTheir95306Pages() throws Exception {
        openTrainTab(2);
        WebView tracking = shownFragment(TrainWebOneFragment.class).getView().findViewById(R.id.wb_train);
        // Only the end of the path is checked, so the page's host is not fixed by the test.
        assertTrue(TestUtil.idleUntil(() -> String.valueOf(shadowOf(tracking).getLastLoadedUrl()).endsWith("/hwzzPage.action"), 5000));
        openTrainTab(3);
        WebView freight = shownFragment(TrainWebTwoFragment.class).getView().findViewById(R.id.wb_train);
        assertTrue(TestUtil.idleUntil(() -> String.valueOf(shadowOf(freight).getLastLoadedUrl()).endsWith("/yfssPage.action"), 5000));
    }

    /** The main screen's railway tab, on the given inner tab, once its price has loaded. */
    private <T extends Fragment> View trainPage(Class<T> cls, int innerTab) throws Exception {
        openTrainTab(innerTab);
        View page = shownFragment(cls).getView();
        // The points-deduction text appears once the price has come from the server, so any query
        // made after this has a price.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(page, "积分抵扣"), 10000));
        return page;
    }

    private void openTrainTab(int innerTab) {
        // Only the first call builds the activity and taps the railway tab; later calls only move
        // the inner pager.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(getMainLooper()).idle();
            // The tab bar's first child is its row of buttons, and child 1 of that row is the
            // railway tab.
            ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
            row.getChildAt(1).performClick();
            shadowOf(getMainLooper()).idle();
        }
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.train_view_pager)).setCurrentItem(innerTab);
        shadowOf(getMainLooper()).idle();
    }

    private <T extends Fragment> T shownFragment(Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // The fragment has to be resumed, not just attached, to count as shown.
                if (cls.isInstance(c) && c.isResumed()) {
                    return cls.cast(c);
                }
            }
        }
        // Fails the test here rather than returning null to the caller.
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** Types the number, uses the points or not, and taps pay (after the double-tap window). */
    private static void query(View page, String wagons, boolean usePoints) {
        ((EditText) page.findViewById(R.id.et_input_text)).setText(wagons);
        // The row is clicked only when the checkbox differs from usePoints, so calling query again
        // keeps the same choice.
        if (((android.widget.CheckBox) page.findViewById(R.id.cb_train_score)).isChecked() != usePoints) {
            page.findViewById(R.id.ll_train_score_check).performClick();
        }
        // 1100 ms passes the double-tap window, so a pay tap soon after the previous one is not
        // ignored.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.findViewById(R.id.btn_pay).performClick();
        // Runs posted work so the pay request is under way before the caller starts waiting.
        shadowOf(getMainLooper()).idle();
    }

    private static View dialog(Fragment f) {
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            // A child counts only if it has a view and is visible, so a dismissed dialog is
            // skipped.
            if (c.getView() != null && c.isVisible()) {
                return c.getView();
            }
        }
        return null;
    }

    /** The server's stored wagon and container queries. */
    private List<Map<String, Object>> queries() {
        // Read fresh on every call, so sizes reflect the server's latest writes.
        return server.store.table("wagonQueries");
    }
}
