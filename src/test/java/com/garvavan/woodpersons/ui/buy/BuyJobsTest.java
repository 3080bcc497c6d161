package com.garvavan.woodpersons.ui.buy;

import static com.garvavan.woodpersons.TestUtil.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Publishing a buy request, my buy requests, others' buy requests. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest extends StandInServerTest {
    @Test
    public void aPublishedBuyRequestIsListedUntilItIsTakenOff() throws Exception {
        // The buyer's map carries port 1, 满洲里, which the listing later shows as its port name.
        Map<String, Object> buyer = signInBuyer();
        publishLog(R.id.et_publish_buy_content, "长期收购");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        WoodBuyMyActivity mine = open(WoodBuyMyActivity.class);
        List<View> takeOff = new ArrayList<>();
        // takeOff is passed in so that the one visible take-off button stays captured for the tap
        // further down.
        assertTrue(TestUtil.idleUntil(() -> shown(mine, R.id.tv_home_updown, takeOff).size() == 1, 10000));
        // The listed text joins 求购, the stuff and kind, the length, the diameter range and the
        // content typed in.
        assertEquals("求购 落叶松原木 6米 24-30φ 长期收购",
                ((TextView) shown(mine, R.id.tv_home_content, new ArrayList<>()).get(0)).getText().toString());
        assertEquals("满洲里", ((TextView) shown(mine, R.id.tv_home_porname, new ArrayList<>()).get(0)).getText().toString());

        // A second user must see the request in the list of others' requests.
        Map<String, Object> other = TestUtil.signIn(server, "13800000008", "老王");
        WoodBuyActivity others = open(WoodBuyActivity.class);
        assertTrue(TestUtil.idleUntil(() -> shown(others, R.id.tv_home_content, new ArrayList<>()).size() == 1, 10000));

        // The device switches back to the buyer before taking the request off.
        use(buyer);
        // Lets 1.1 s of main-looper time pass before the take-off tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        takeOff.get(0).performClick();
        assertTrue(TestUtil.idleUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Once taken off, the request leaves the first tab of the user's list.
        assertTrue(TestUtil.idleUntil(() -> shown(mine, R.id.tv_home_updown, new ArrayList<>()).isEmpty(), 10000));
        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(TestUtil.idleUntil(() -> shown(mine, R.id.tv_home_upup, new ArrayList<>()).size() == 1, 10000));

        use(other);
        WoodBuyActivity later = open(WoodBuyActivity.class);
        // Waits the full 500 ms, since the condition is never true, then checks that the taken-off
        // request did not come back for the other user.
        TestUtil.idleUntil(() -> false, 500);
        assertTrue(shown(later, R.id.tv_home_content, new ArrayList<>()).isEmpty());
    }

    @Test
    public void editingARequestFillsTheFormWithItAndSavesTheChange() throws Exception {
        signInBuyer();
        // Publishes with price 800 as the extra field, so the edit test has a value to find in the
        // form.
        publishLog(R.id.layout_publish_buy_price, "800");

        WoodBuyMyActivity mine = open(WoodBuyMyActivity.class);
        List<View> edit = new ArrayList<>();
        assertTrue(TestUtil.idleUntil(() -> shown(mine, R.id.tv_home_edit, edit).size() == 1, 10000));
        click(edit.get(0));
        WoodBuyOperActivity editor = TestUtil.launch(TestUtil.awaitStarted(WoodBuyOperActivity.class, 2000));
        LinearHorizontalWithEditView price = editor.findViewById(R.id.layout_publish_buy_price);
        // The editor refills its fields from the saved request: price 800, length 6, maximum
        // diameter 30.
        assertTrue(TestUtil.idleUntil(() -> "800".equals(price.getText()), 10000));
        assertEquals("6", ((LinearHorizontalWithEditView) editor.findViewById(R.id.layout_select_lenth)).getText());
        assertEquals("30", ((EditText) editor.findViewById(R.id.et_sub_diamter_max)).getText().toString());
        price.setText("850");
        click(editor.findViewById(R.id.btn_publish_buy_commit));
        sure(editor);
        assertTrue(TestUtil.idleUntil(editor::isFinishing, 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit updates the stored row in place: its price becomes 850, its stuff stays 落叶松,
        // and the table still holds one row.
        Map<String, Object> saved = server.store.table("buys").get(0);
        assertEquals("850", saved.get("price"));
        assertEquals("落叶松", saved.get("stuffname"));
        assertEquals(1, server.store.table("buys").size());
    }

    /** A user of the port 满洲里, signed in on this device. */
    private Map<String, Object> signInBuyer() {
        Map<String, Object> buyer = TestUtil.signIn(server, "13800000007", "老李");
        buyer.put("portid", 1);
        buyer.put("portname", "满洲里");
        return buyer;
    }

    /** The user publishes a log request from the publish menu, with one more field filled in. */
    private static void publishLog(int field, String value) throws Exception {
        // setAddAction starts the editor from a fresh host activity, as a publish menu would.
        WoodBuyOperActivity.setAddAction(host());
        WoodBuyOperActivity oper = TestUtil.launch(TestUtil.awaitStarted(WoodBuyOperActivity.class, 2000));
        LinearHorizontalWithEditView phone = oper.findViewById(R.id.layout_publish_buy_phone);
        // Waits until the phone field is prefilled with the user's phone, so the form has loaded
        // before it is filled in.
        assertTrue(TestUtil.idleUntil(() -> "13800000007".equals(phone.getText()), 10000));
        chooseLog(oper);
        View v = oper.findViewById(field);
        // The field is either a plain EditText or a LinearHorizontalWithEditView; any other view
        // type throws ClassCastException.
        if (v instanceof EditText) {
            ((EditText) v).setText(value);
        } else {
            ((LinearHorizontalWithEditView) v).setText(value);
        }
        click(oper.findViewById(R.id.btn_publish_buy_commit));
        sure(oper);
        // The editor finishing is taken as the sign that the publish completed.
        assertTrue(TestUtil.idleUntil(oper::isFinishing, 10000));
    }

    private static <T extends Activity> T open(Class<T> cls) throws Exception {
        Activity host = host();
        host.startActivity(new Intent(host, cls));
        // Waits up to 2 s for the screen to be started, then launches it.
        return TestUtil.launch(TestUtil.awaitStarted(cls, 2000));
    }

    /** This device switches to another signed-in user. */
    private static void use(Map<String, Object> user) {
        // Writes the user's token and user id into shared preferences. The id is cast to Integer,
        // so an id stored as another type throws.
        SPUtils.setSharedStringData("USER_TOKEN", (String) user.get("token"));
        SPUtils.setSharedIntData("USER_USER_ID", (Integer) user.get("userid"));
    }

    /** The screen that a menu entry is tapped on. */
    private static Activity host() {
        // A new, fully set up plain Activity on each call.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Picks 落叶松 原木 6米 24-30 as the spec pickers hand them back. */
    private static void chooseLog(WoodBuyOperActivity oper) {
        // from 1 marks the stuff picker's answer and from 6 marks the kind picker's answer; each
        // answer holds the chosen id and name as JSON.
        pick(oper, R.id.layout_select_stuff, 1, "[{\"id\":2,\"display_name\":\"落叶松\"}]");
        pick(oper, R.id.layout_select_kind, 6, "[{\"id\":1,\"display_name\":\"原木\"}]");
        ((LinearHorizontalWithEditView) oper.findViewById(R.id.layout_select_lenth)).setText("6");
        ((EditText) oper.findViewById(R.id.et_sub_diamter_min)).setText("24");
        ((EditText) oper.findViewById(R.id.et_sub_diamter_max)).setText("30");
    }

    private static void pick(WoodBuyOperActivity oper, int row, int from, String selected) {
        // The row tap must start an activity for result; if it starts none, started is null and
        // the next line throws.
        click(oper.findViewById(row));
        ShadowActivity.IntentForResult started = shadowOf(oper).getNextStartedActivityForResult();
        // Answers that request with RESULT_OK and the picker's extras, then idles the main looper
        // so the editor handles the result.
        shadowOf(oper).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("from", from).putExtra("selectdata", selected));
        shadowOf(getMainLooper()).idle();
    }

    private static void sure(androidx.fragment.app.FragmentActivity a) {
        // Taps the sure button of every LinCustomDialogFragment on screen; with none on screen it
        // only idles the looper.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof LinCustomDialogFragment) {
                f.getView().findViewById(R.id.tv_dialog_sure).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The views with that id that are on screen. */
    private static List<View> shown(Activity a, int id, List<View> into) {
        // The given list is cleared and refilled, so a caller keeps the views found on the last
        // poll. Views that are not shown, including those under a hidden parent, are dropped.
        into.clear();
        TestUtil.collect(a.getWindow().getDecorView(), id, into);
        into.removeIf(v -> !v.isShown());
        return into;
    }

}
