/*
 * Exercises the user's common specs and the subscriptions screen under Robolectric against the
 * server inherited from StandInServerTest. Each test signs in a user, may publish products through
 * the app's MultipartHttpManager, and opens a screen from MainActivity. It then fills forms, taps
 * buttons and reads the rows that result. Activities started for a result are driven by hand: the
 * test launches the started intent, waits for that activity to finish, and passes its result code
 * and intent back through ShadowActivity.receiveResult. One recursive collect walks a view tree by
 * id, gathering either the visible texts or the attached views; texts and rowView are built on it.
 */
package com.garvavan.woodpersons.ui.subscribe;

import static com.garvavan.woodpersons.TestUtil.click;
import static com.garvavan.woodpersons.TestUtil.clickTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.ui.city.CityCsActivity;
import com.garvavan.woodpersons.ui.main.fragment.FocusFragment;
import com.garvavan.woodpersons.ui.publish.activity.MySpecActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.search.activity.SelectSubActivity;
import com.garvavan.woodpersons.ui.subscribe.activity.SubItemActivity;
import com.garvavan.woodpersons.ui.subscribe.fragment.SubCarnumFragment;
import com.garvavan.woodpersons.ui.subscribe.fragment.SubHostFragment;
import com.garvavan.woodpersons.ui.subscribe.fragment.SubSpecFragment;
import com.garvavan.woodpersons.ui.user.activity.AddMySpecActivity;
import com.garvavan.woodpersons.ui.user.fragment.MeFragment;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** My common specs, subscriptions (specs, hosts, wagon numbers) and their goods, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SpecJobsTest extends StandInServerTest {
    /**
     * Signs in phone 13800000009, the same phone that publishLog puts in each product's
     * contactphone.
     */
    @Before
    public void setUp() throws Exception {
        TestUtil.signIn(server, "13800000009", "老赵");
    }

    @Test
    public void aSpecAddedShowsInMySpecsAndCanBeEditedAndDeleted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Tab 4 must be the one holding MeFragment, which the next line looks up.
        clickTab(main, 4);
        click(TestUtil.find(main.getSupportFragmentManager(), MeFragment.class).getView().findViewById(R.id.rl_user_myspec));
        MySpecActivity mySpecs = TestUtil.launch(TestUtil.awaitStarted(MySpecActivity.class, 2000));
        shadowOf(getMainLooper()).idle();
        click(mySpecs.findViewById(R.id.btn_myspec_commit));
        // Under Robolectric the add form does not start by itself, so its intent is taken from the
        // shadow; the same intent later carries the form's result back.
        ShadowActivity.IntentForResult toAdd = shadowOf(mySpecs).getNextStartedActivityForResult();
        AddMySpecActivity add = TestUtil.launch(toAdd.intent);
        pick(add, R.id.layout_publish_kinid, 1); // 板材
        pick(add, R.id.layout_publish_stuff, 0); // 樟子松
        ((LinearHorizontalWithEditView) add.findViewById(R.id.et_publish_add_lenth)).setText("4");
        ((EditText) add.findViewById(R.id.et_publish_add_width)).setText("150");
        ((LinearHorizontalWithEditView) add.findViewById(R.id.et_publish_add_height)).setText("50");
        click(add.findViewById(R.id.btn_add_spec));
        // The form finishes after saving; its result code and intent are then replayed into
        // MySpecActivity so that the list reloads.
        assertTrue(TestUtil.idleUntil(add::isFinishing, 5000));
        shadowOf(mySpecs).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        // The row text joins the stuff, the length with 米, the kind, and height*width, so height
        // 50 and width 150 give 50*150.
        assertTrue(TestUtil.idleUntil(() -> texts(mySpecs, R.id.tv_spec_text).contains("樟子松 4米 板材 50*150"), 5000));
        // A second text in the row shows the length alone.
        assertTrue(texts(mySpecs, R.id.tv_simple_text).contains("4米"));

        // editing: the form opens with the stored spec, natural width replaces the width
        click(rowView(mySpecs, R.id.iv_spec_edit));
        // The edit form is also started for a result and is driven the same way as the add form.
        ShadowActivity.IntentForResult toEdit = shadowOf(mySpecs).getNextStartedActivityForResult();
        AddMySpecActivity edit = TestUtil.launch(toEdit.intent);
        EditText width = edit.findViewById(R.id.et_publish_add_width);
        assertTrue(TestUtil.idleUntil(() -> "150".equals(width.getText().toString()), 5000));
        click(edit.findViewById(R.id.tv_publish_add_nomal_width));
        click(edit.findViewById(R.id.btn_add_spec));
        assertTrue(TestUtil.idleUntil(edit::isFinishing, 5000));
        shadowOf(mySpecs).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The list must hold just the one spec, now ending in 50*自然宽, so the edit changed the row
        // rather than adding a new one.
        assertTrue(TestUtil.idleUntil(() -> texts(mySpecs, R.id.tv_spec_text).equals(List.of("樟子松 4米 板材 50*自然宽")), 5000));

        // rowView requires exactly one clear button; after the delete, no spec text rows may
        // remain.
        click(rowView(mySpecs, R.id.iv_spec_clear));
        assertTrue(TestUtil.idleUntil(() -> texts(mySpecs, R.id.tv_spec_text).isEmpty(), 5000));
    }

    /**
     * Adding wagon number 61234567 with no dates chosen lists it until 15 days from today and
     * hides the entry form; deleting it brings the form back.
     */
    @Test
    public void aWagonSubscriptionIsListedWithItsDatesInForce() throws Exception {
        SubCarnumFragment carnums = openTab(SubCarnumFragment.class, R.string.sub_carnum_remark);
        View v = carnums.getView();
        ((LinearHorizontalWithEditView) v.findViewById(R.id.ll_sub_carnum)).setText("61234567");
        click(v.findViewById(R.id.btn_sub_add));

        LocalDate today = LocalDate.now();
        assertTrue(TestUtil.idleUntil(() -> texts(v, R.id.tv_sub_item).size() == 1, 5000));
        // The row text is the number after three ideographic spaces, a newline, then
        // today.plusDays(15) in ISO form.
        assertEquals("　　　61234567\n" + today.plusDays(15), texts(v, R.id.tv_sub_item).get(0));
        assertEquals("订阅中", texts(v, R.id.tv_sub_overdate).get(0));
        // The entry form hides once a subscription exists.
        assertEquals(View.GONE, v.findViewById(R.id.ll_sub_carnum).getVisibility());

        // cancelling it empties the list, and the entry form shows again
        click(rowView(v, R.id.btn_sub_delete));
        assertTrue(TestUtil.idleUntil(() -> v.findViewById(R.id.ll_sub_carnum).getVisibility() == View.VISIBLE, 5000));
        assertTrue(texts(v, R.id.tv_sub_item).isEmpty());
    }

    /**
     * Two more users supply the host phones; each listed row is the host's name, two spaces and
     * the phone, and editing through LoadFragmentActivity switches the row to the second host.
     */
    @Test
    public void aHostSubscriptionIsListedWithTheHostsNameEditedAndCancelled() throws Exception {
        server.store.addUser("13800000010", "o10", "u10", "老钱", "");
        server.store.addUser("13800000011", "o11", "u11", "老孙", "");
        SubHostFragment hosts = openTab(SubHostFragment.class, R.string.sub_host_remark);
        View v = hosts.getView();
        ((EditText) v.findViewById(R.id.et_sub_phone)).setText("13800000010");
        click(v.findViewById(R.id.btn_sub_add));
        assertTrue(TestUtil.idleUntil(() -> texts(v, R.id.tv_sub_item).equals(List.of("老钱  13800000010")), 5000));

        // the edit page opens with the subscription's phone; another host's phone replaces it
        click(rowView(v, R.id.btn_sub_edit));
        Intent toEdit = TestUtil.awaitStarted(LoadFragmentActivity.class, 2000);
        FragmentActivity edit = TestUtil.launch(toEdit);
        // The edit page hosts its own SubHostFragment, so its phone field is found through that
        // activity's fragment manager.
        EditText phone = TestUtil.find(edit.getSupportFragmentManager(), SubHostFragment.class).getView().findViewById(R.id.et_sub_phone);
        assertTrue(TestUtil.idleUntil(() -> "13800000010".equals(phone.getText().toString()), 5000));
        phone.setText("13800000011");
        click(edit.findViewById(R.id.btn_sub_add));
        assertTrue(TestUtil.idleUntil(edit::isFinishing, 5000));
        // The edit page was started from the hosts fragment's activity, so its result is replayed
        // there with the same intent.
        shadowOf(hosts.requireActivity()).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(TestUtil.idleUntil(() -> texts(v, R.id.tv_sub_item).equals(List.of("老孙  13800000011")), 5000));

        // cancelling it empties the list, and the phone form shows again
        click(rowView(v, R.id.btn_sub_delete));
        // For hosts, the form that reappears is ll_host_sub_phone.
        assertTrue(TestUtil.idleUntil(() -> v.findViewById(R.id.ll_host_sub_phone).getVisibility() == View.VISIBLE, 5000));
        assertTrue(texts(v, R.id.tv_sub_item).isEmpty());
    }

    /**
     * The dates are written into the date fields directly, from ten days ago to yesterday, so the
     * subscription is already expired. Renewing through the confirm dialog must show 订阅中 and a new
     * end 15 days from today, and must hide the renew button.
     */
    @Test
    public void anExpiredWagonSubscriptionShowsExpiredAndRenewingStartsANewPeriod() throws Exception {
        SubCarnumFragment carnums = openTab(SubCarnumFragment.class, R.string.sub_carnum_remark);
        View v = carnums.getView();
        LocalDate today = LocalDate.now();
        ((LinearHorizontalWithEditView) v.findViewById(R.id.ll_sub_carnum)).setText("61234567");
        // dates as the pickers set them: a period that ended yesterday
        ((TextView) v.findViewById(R.id.et_sub_carnum_startdate)).setText(today.minusDays(10).toString());
        ((TextView) v.findViewById(R.id.et_sub_carnum_enddate)).setText(today.minusDays(1).toString());
        click(v.findViewById(R.id.btn_sub_add));
        assertTrue(TestUtil.idleUntil(() -> texts(v, R.id.tv_sub_overdate).contains("已过期"), 5000));
        View renew = rowView(v, R.id.btn_sub_rss);
        assertEquals(View.VISIBLE, renew.getVisibility());

        click(renew);
        // Takes the confirm dialog to be the first child fragment of the carnums fragment.
        DialogFragment confirm = (DialogFragment) carnums.getChildFragmentManager().getFragments().get(0);
        click(confirm.getView().findViewById(R.id.tv_dialog_sure));
        assertTrue(TestUtil.idleUntil(() -> texts(v, R.id.tv_sub_overdate).contains("订阅中"), 5000));
        assertEquals("　　　61234567\n" + today.plusDays(15), texts(v, R.id.tv_sub_item).get(0));
        // rowView still requires the renew button to be attached, only gone.
        assertEquals(View.GONE, rowView(v, R.id.btn_sub_rss).getVisibility());
    }

    /**
     * The two logs differ only in diameter; a subscription for port 1, 落叶松 logs, length from 6 and
     * diameter from 20 to 30 must match the 24 cm log and not the 40 cm one.
     */
    @Test
    public void aSpecSubscriptionListsTheGoodsThatMatchItsRule() throws Exception {
        // two 6 m larch logs on sale at 满洲里, of 24 cm and of 40 cm
        publishLog(24);
        publishLog(40);
        SubSpecFragment specs = openTab(SubSpecFragment.class, R.string.sub_spec_remark);
        View v = specs.getView();
        FragmentActivity screen = specs.requireActivity();
        click(v.findViewById(R.id.layout_select_port));
        // Replays the city picker's reply: a list with portid 1, the port that publishLog uses.
        shadowOf(screen).receiveResult(TestUtil.awaitStarted(CityCsActivity.class, 2000), Activity.RESULT_OK,
                new Intent().putExtra("CityBeanList", "[{\"portid\":1,\"cityname\":\"满洲里\"}]"));
        pickLarchLogs(specs);
        ((EditText) v.findViewById(R.id.et_sub_length_min)).setText("6");
        ((EditText) v.findViewById(R.id.et_sub_diamter_min)).setText("20");
        ((EditText) v.findViewById(R.id.et_sub_diamter_max)).setText("30");
        click(v.findViewById(R.id.btn_sub_add));
        assertTrue(TestUtil.idleUntil(() -> texts(v, R.id.tv_sub_item).size() == 1, 5000));

        // the subscription's goods are the 24 cm logs only
        SubItemActivity goods = openGoods(v);
        assertTrue(TestUtil.idleUntil(() -> texts(goods, R.id.tv_home_content).size() == 1, 5000));
        // The content text 24径现货 identifies the 24 cm product, as publishLog builds it.
        assertEquals(List.of("24径现货"), texts(goods, R.id.tv_home_content));
    }

    /**
     * With no port chosen, the form shows 全国 and the subscription still lists the port 1 log; only
     * the minimum length and the minimum diameter are set.
     */
    @Test
    public void aNewUsersSpecSubscriptionIsForTheWholeCountryAndListsAnyPortsGoods() throws Exception {
        publishLog(24);
        SubSpecFragment specs = openTab(SubSpecFragment.class, R.string.sub_spec_remark);
        View v = specs.getView();
        assertTrue(TestUtil.shows(v, "全国"));
        pickLarchLogs(specs);
        ((EditText) v.findViewById(R.id.et_sub_length_min)).setText("6");
        ((EditText) v.findViewById(R.id.et_sub_diamter_min)).setText("20");
        click(v.findViewById(R.id.btn_sub_add));
        assertTrue(TestUtil.idleUntil(() -> texts(v, R.id.tv_sub_item).size() == 1, 5000));
        SubItemActivity goods = openGoods(v);
        assertTrue(TestUtil.idleUntil(() -> texts(goods, R.id.tv_home_content).equals(List.of("24径现货")), 5000));
    }

    /** Picks 落叶松 logs in the spec subscription's form, as the stuff picker hands them back. */
    private static void pickLarchLogs(SubSpecFragment specs) throws Exception {
        View v = specs.getView();
        click(v.findViewById(R.id.layout_select_stuff));
        // Replies as the stuff picker would, with from 1 and stuff id 2.
        shadowOf(specs.requireActivity()).receiveResult(TestUtil.awaitStarted(SelectSubActivity.class, 2000), Activity.RESULT_OK,
                new Intent().putExtra("from", 1).putExtra("selectdata", "[{\"id\":2,\"display_name\":\"落叶松\"}]"));
        v.findViewById(R.id.radio_kind).performClick(); // the radio group listens, not the button
        shadowOf(getMainLooper()).idle();
    }

    /** The goods of the one subscription listed, as a tap on its row opens them. */
    private static SubItemActivity openGoods(View v) throws Exception {
        // rowView requires exactly one item text; the loop then climbs to the view directly under
        // the RecyclerView, which is the row that takes the tap.
        View row = rowView(v, R.id.tv_sub_item);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        return TestUtil.launch(TestUtil.awaitStarted(SubItemActivity.class, 2000));
    }

    /** A log product published as the goods screen sends it, as the signed-in user. */
    private static void publishLog(int diameter) throws InterruptedException {
        // The content is the diameter followed by 径现货, so 24 gives 24径现货, the text the goods rows
        // are checked against.
        String product = "{\"portid\":1,\"contact\":\"老张\",\"contactphone\":\"13800000009\",\"content\":\"" + diameter + "径现货\"}";
        // The spec is a single add of a kindid 1, stuffid 2, 6 m log with the given diameter and
        // timberid 1.
        String spec = "[{\"type\":\"add\",\"data\":[{\"kindid\":1,\"stuffid\":2,\"productlength\":\"6\",\"diameterlen\":\""
                + diameter + "\",\"timberid\":1}]}]";
        // TestUtil.await waits for the reply, which must report success through isResult.
        assertTrue(TestUtil.await(MultipartHttpManager.addPublishTrainData(product, spec, "{}", "[]", new HashMap<>(), 2)).isResult());
    }

    /** The subscriptions screen as the home page's focus tab opens it, on one of its tabs, with its empty list answered. */
    private <T extends Fragment> T openTab(Class<T> tab, int emptyRemark) throws Exception {
        // Each call builds a new MainActivity, so any state comes from the server rather than from
        // earlier screens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        FocusFragment focus = TestUtil.find(main.getSupportFragmentManager(), FocusFragment.class);
        click(focus.getView().findViewById(R.id.tv_home_focus_manage));
        FragmentActivity screen = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        shadowOf(getMainLooper()).idle();
        T fragment = TestUtil.find(screen.getSupportFragmentManager(), tab);
        String remark = screen.getString(emptyRemark);
        TextView top = fragment.getView().findViewById(R.id.tv_sub_top);
        // The tab's top text must equal the empty-list remark, which shows that the list request
        // has answered before the test fills the form.
        assertTrue(TestUtil.idleUntil(() -> remark.contentEquals(top.getText()), 5000));
        return fragment;
    }

    /** Opens a picker and taps its row at that position, once the picker's choices have come from the server. */
    private static void pick(FragmentActivity activity, int pickerId, int position) throws InterruptedException {
        // Makes up to 20 tries: it opens the picker, and if the list has too few rows it dismisses
        // the picker, idles 200 ms and tries again, so about four seconds with no rows ends in an
        // AssertionError.
        for (int tries = 0; tries < 20; tries++) {
            click(activity.findViewById(pickerId));
            ListDialogFragment dialog = TestUtil.find(activity.getSupportFragmentManager(), ListDialogFragment.class);
            assertNotNull(dialog);
            RecyclerView list = dialog.getDialog().findViewById(R.id.rcy_dialog_list);
            // Needs position + 1 rows, so position 1 needs at least 2 children.
            if (list.getChildCount() > position) {
                list.getChildAt(position).performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
            dialog.dismiss();
            TestUtil.idleUntil(() -> false, 200);
        }
        throw new AssertionError("the picker stayed empty");
    }

    private static List<String> texts(Activity activity, int id) {
        return texts(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the shown views with that id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Passing null for views makes collect gather texts only.
        collect(root, id, out, null);
        return out;
    }

    private static View rowView(Activity activity, int id) {
        return rowView(activity.getWindow().getDecorView(), id);
    }

    private static View rowView(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, null, views);
        // Exactly one attached view with the id must exist, hidden or not; zero or several fail
        // the test.
        assertEquals(1, views.size());
        return views.get(0);
    }

    private static void collect(View v, int id, List<String> texts, List<View> views) {
        // Only attached views count. A text is also taken only when the view itself is VISIBLE,
        // while views are taken whatever their visibility. A matched view must be a TextView when
        // texts is non-null.
        if (v.getId() == id && v.isAttachedToWindow()) {
            if (texts != null && v.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) v).getText().toString());
            }
            if (views != null) {
                views.add(v);
            }
        }
        // Recurses into the children in order, so the results follow layout order, depth first.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, texts, views);
            }
        }
    }
}
