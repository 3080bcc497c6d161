package com.garvavan.woodpersons.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.ui.user.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The message centre and one message's detail that a push notification opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest extends StandInServerTest {
    /**
     * The signed-in user's map, used for its userid when planting notices and for its token when
     * switching back.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        // Each test starts with the same user signed in on this device.
        user = TestUtil.signIn(server, "13800000081", "老周");
    }

    @Test
    public void twoUnreadNoticesAreMarkedOnTheHomePageListedTappedAndAllMarkedRead() throws Exception {
        // older has id 1 and newer has id 2, and the list shows newest first, so newer is row 0
        // and older is row 1.
        Map<String, Object> older = notice(user.get("userid"), 1, "t_train", "1", "到港");
        Map<String, Object> newer = notice(user.get("userid"), 2, "t_vipuser", "", "VIP开通");
        // This notice belongs to user 99, not the signed-in user, so the centre must still list
        // only two rows.
        notice(99, 3, "t_vipuser", "", "别人的消息");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View unread = home.get().findViewById(R.id.v_home_message_unread);
        // The home page's unread marker must appear because the user has unread notices.
        assertTrue(TestUtil.idleUntil(unread::isShown, 10000));
        TestUtil.click(home.get().findViewById(R.id.fl_home_message));
        ThirdPushPopupActivity centre = TestUtil.launch(TestUtil.awaitStarted(ThirdPushPopupActivity.class, 2000));

        assertTrue(TestUtil.idleUntil(() -> rows(centre).size() == 2, 10000));
        List<View> rows = rows(centre);
        assertEquals("VIP开通", keyword(rows.get(0)));
        assertEquals("到港", keyword(rows.get(1)));
        // Both dots show because both rows were planted with read_sign 0.
        assertEquals(View.VISIBLE, dot(rows.get(0)));
        assertEquals(View.VISIBLE, dot(rows.get(1)));

        // Tapping the t_vipuser row opens UserInfoActivity and marks only that notice read; older
        // stays at 0.
        rows.get(0).performClick();
        assertNotNull(TestUtil.awaitStarted(UserInfoActivity.class, 2000));
        assertTrue(TestUtil.idleUntil(() -> Integer.valueOf(1).equals(newer.get("read_sign")), 10000));
        assertEquals(View.INVISIBLE, dot(rows(centre).get(0)));
        assertEquals(0, older.get("read_sign"));

        // Lets 1.1 s of main-looper time pass between the row tap and the next tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        // This control marks every notice read, so older's read_sign turns to 1 and its dot hides
        // too.
        centre.findViewById(R.id.tv_changed_unread).performClick();
        assertTrue(TestUtil.idleUntil(() -> Integer.valueOf(1).equals(older.get("read_sign")), 10000));
        assertTrue(TestUtil.idleUntil(() -> dot(rows(centre).get(1)) == View.INVISIBLE, 2000));
        // Pausing and resuming the home page makes it fetch the unread state again, and the marker
        // then hides.
        home.pause().resume(); // back on the home page
        assertTrue(TestUtil.idleUntil(() -> !unread.isShown(), 10000));
    }

    @Test
    public void theListComesInPagesOfTenNewestFirst() throws Exception {
        // Twelve notices with ids 1 to 12, so id 12 is the newest and shows first.
        for (int id = 1; id <= 12; id++) {
            notice(user.get("userid"), id, "t_vipuser", "", "消息" + id);
        }
        ThirdPushPopupActivity centre = openFromNotification();
        androidx.recyclerview.widget.RecyclerView list = recycler(centre.findViewById(R.id.irc_message));
        // The first page holds ten items.
        assertTrue(TestUtil.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
        assertEquals("消息12", keyword(rows(centre).get(0)));

        // Scrolling far past the end makes the list load its next page; a total of 12 shows the
        // page brought the two remaining notices with no repeats.
        list.scrollBy(0, 100000);
        // the second page holds only the two older than the last shown, once each
        assertTrue(TestUtil.idleUntil(() -> list.getAdapter().getItemCount() == 12, 10000));
    }

    @Test
    public void leavingACentreThatANotificationOpenedLandsInTheApp() throws Exception {
        ThirdPushPopupActivity centre = openFromNotification();
        // Going back from a centre that a notification opened starts MainActivity and finishes the
        // centre.
        centre.onBackPressed();
        assertNotNull(TestUtil.awaitStarted(MainActivity.class, 1000));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void aNotificationOfOneNoticeShowsItsDetailAndMarksItRead() throws Exception {
        Map<String, Object> n = notice(user.get("userid"), 5, "t_vipuser", "", "VIP开通");
        Bundle extras = new Bundle();
        // mainid "5" matches the planted notice's id, so the detail shows that notice's keyword
        // and marks it read.
        extras.putString("mainid", "5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPushPopupCsActivity.class)
                .putExtra(AndroidPopupActivity.EXTRA_TITLE, "消息")
                .putExtra(AndroidPopupActivity.EXTRA_EXTRAS, extras);
        ThirdPushPopupCsActivity detail = Robolectric.buildActivity(ThirdPushPopupCsActivity.class, intent).setup().get();

        TextView value = detail.findViewById(R.id.tv_keyword1value);
        assertTrue(TestUtil.idleUntil(() -> "VIP开通".contentEquals(value.getText()), 10000));
        assertTrue(TestUtil.idleUntil(() -> Integer.valueOf(1).equals(n.get("read_sign")), 10000));
    }

    @Test
    public void goodsOfAFollowedHostAreNoticedAndTheNoticeOpensThem() throws Exception {
        // The first user follows the host by phone through the rss API; ServerResponseFunc turns
        // the server reply into a result that must report success.
        assertTrue(TestUtil.await(HttpManager.getInstance().getRssApi().addHostRss((String) user.get("token"), "13800000082")
                .map(new ServerResponseFunc<>())).isResult());
        // Signing the host in switches this device's session, so the following publish is made as
        // the host.
        TestUtil.signIn(server, "13800000082", "老吴"); // the host publishes on this device
        assertTrue(TestUtil.await(MultipartHttpManager.addPublishTrainData("{\"portid\":1,\"contact\":\"老吴\",\"contactphone\":\"13800000082\",\"content\":\"现货\"}",
                "[{\"type\":\"add\",\"data\":[{\"kindid\":1,\"stuffid\":2,\"productlength\":\"6\",\"diameterlen\":\"24\"}]}]",
                "{}", "[]", new HashMap<>(), 2)).isResult());
        // Puts the first user's token back on the device; only the token is restored here, not the
        // user id.
        SPUtils.setSharedStringData("USER_TOKEN", (String) user.get("token"));

        ThirdPushPopupActivity centre = openFromNotification();
        assertTrue(TestUtil.idleUntil(() -> rows(centre).size() == 1, 10000));
        // The server builds the notice's keyword from the published port, stuff, kind and
        // diameter.
        assertEquals("满洲里 落叶松原木 24φ", keyword(rows(centre).get(0)));
        rows(centre).get(0).performClick();
        // Tapping the goods notice opens LoadFragmentActivity, which must show the host's phone.
        LoadFragmentActivity detail = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(detail.getWindow().getDecorView(), "13800000082"), 10000));
    }

    /** A notice that the server made for the user when something they follow happened. */
    private Map<String, Object> notice(Object userid, int msgid, String keyName, String keyValue, String keyword) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", msgid);
        n.put("userid", userid);
        n.put("typename", "系统通知");
        n.put("template_type", "SYSTEMPLATE_NOTIFY");
        n.put("new_key_name", keyName);
        n.put("new_key_value", keyValue);
        n.put("timetosend", "2026-12-17 06:00");
        n.put("firstvalue", "您好");
        n.put("firstcolor", "#333333");
        n.put("key1_title", "内容");
        n.put("keyword1value", keyword);
        n.put("keyword1color", "#333333");
        n.put("remarkvalue", "详情请查看");
        n.put("remarkcolor", "#666666");
        n.put("read_sign", 0);
        server.store.table("notices").add(n);
        return n;
    }

    private static ThirdPushPopupActivity openFromNotification() {
        Bundle extras = new Bundle();
        // Every centre in these tests is opened by a notification with mainid "0", a title and a
        // summary.
        extras.putString("mainid", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPushPopupActivity.class)
                .putExtra(AndroidPopupActivity.EXTRA_TITLE, "消息")
                .putExtra(AndroidPopupActivity.EXTRA_SUMMARY, "您有新消息")
                .putExtra(AndroidPopupActivity.EXTRA_EXTRAS, extras);
        return Robolectric.buildActivity(ThirdPushPopupActivity.class, intent).setup().get();
    }

    /**
     * Gathers every item root under the list and sorts them by vertical position, so index 0 is
     * the top row.
     */
    private static List<View> rows(ThirdPushPopupActivity centre) {
        List<View> out = new ArrayList<>();
        collect(centre.findViewById(R.id.irc_message), out);
        out.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        return out;
    }

    /**
     * Depth-first search that returns v itself if it is a RecyclerView, else the first one among
     * its descendants, or null if there is none.
     */
    private static androidx.recyclerview.widget.RecyclerView recycler(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /**
     * Stops at an item root without searching inside it, so nested views with the same id are not
     * counted twice.
     */
    private static void collect(View v, List<View> out) {
        if (v.getId() == R.id.ll_item_root) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String keyword(View row) {
        return ((TextView) row.findViewById(R.id.tv_keyword1value)).getText().toString();
    }

    /**
     * Visibility of a row's read-status image; the tests expect VISIBLE for unread and INVISIBLE
     * once read.
     */
    private static int dot(View row) {
        return row.findViewById(R.id.im_message_read_status).getVisibility();
    }
}
