/*
 * Drives the calculator screens end to end against the HTTP server that the StandInServerTest base
 * provides, signing a user in before each test. Most tests start from draftSheet, which fills the
 * log calculator and opens the sheet screen, and from submit, which picks a stuff, confirms, and
 * opens the record list. Robolectric does not pass results between activities launched one by one,
 * so each child's result code and intent are handed back to the parent by hand through
 * receiveResult before the parent's list is checked. The record-list test writes its sheets
 * straight through the app's API instead, so it can set dates and hosts that the screens would not
 * let it choose.
 */
package com.garvavan.woodpersons.ui.calculator;

import static com.garvavan.woodpersons.TestUtil.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.app.MyAppConfig;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.http.api.WoodComputerApi;
import com.garvavan.woodpersons.ui.calculator.activity.CalcultorHostActivity;
import com.garvavan.woodpersons.ui.calculator.activity.CalcultorHostEditActivity;
import com.garvavan.woodpersons.ui.calculator.activity.LogCalculatorActivity;
import com.garvavan.woodpersons.ui.calculator.activity.LogCalcultorEditActivity;
import com.garvavan.woodpersons.ui.calculator.activity.LogShowOperatorActivity;
import com.garvavan.woodpersons.ui.calculator.activity.ScaleBookCommonActivity;
import com.garvavan.woodpersons.ui.calculator.activity.ScaleBookRecordActivity;
import com.garvavan.woodpersons.ui.calculator.activity.ShowLogDetailActivity;
import com.garvavan.woodpersons.ui.calculator.fragment.CalculatorFragment;
import com.garvavan.woodpersons.widget.WidgetBaseItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;

/**
 * Against the stand-in server, through the calculator screens: a log sheet saved, listed,
 * shown, edited and deleted; its hosts added once, deleted, edited and picked; the list's date and host filters; the
 * scale book.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobsTest extends StandInServerTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test so that every screen and API call below has a signed-in user and a
        // stored token.
        TestUtil.signIn(server, "13800000005", "老赵");
    }

    @Test
    public void savedLogSheetIsListedShownAndDeleted() throws Exception {
        // The draft holds 3 logs of 4 m at 20 cm, priced at 500 a m³: 0.16 m³ each, so 0.48 m³ and
        // 240 in all.
        LogShowOperatorActivity sheet = draftSheet();
        ((TextView) sheet.findViewById(R.id.et_calculator_carnum)).setText("蒙E12345");
        // submit confirms the sheet, and the record list it opens is the screen the saved sheet
        // should appear in.
        ScaleBookRecordActivity records = submit(sheet);

        // saved, the record list opens and shows it
        assertTrue(TestUtil.idleUntil(() -> records.findViewById(R.id.tv_item_scale_content) != null, 5000));
        // The format's arguments follow the sheet's log count, pack count and volume, here 3, 1
        // and "0.48".
        assertEquals(String.format(records.getString(R.string.item_scale_log_content), 3, 1, "0.48"),
                text(records, R.id.tv_item_scale_content));

        // its detail shows the sheet's totals, stuff and measurer
        click(row(records.findViewById(R.id.tv_item_scale_content)));
        // The detail loads from the server, so the checks below first wait for the count to
        // arrive.
        ShowLogDetailActivity detail = TestUtil.launch(TestUtil.awaitStarted(ShowLogDetailActivity.class, 5000));
        assertTrue(TestUtil.idleUntil(() -> text(detail, R.id.tv_log_totalrefnum).equals("3"), 5000));
        assertEquals("0.48", text(detail, R.id.tv_log_totalvolume));
        assertEquals("240", text(detail, R.id.tv_log_totalprice));
        // The average diameter is 20 because all three logs are 20 cm.
        assertEquals("20", text(detail, R.id.tv_log_averDiameter));
        assertEquals("落叶松", text(detail, R.id.tv_calculator_show_stuff));
        assertEquals("蒙E12345", text(detail, R.id.tv_calculator_show_carnum));
        assertEquals("老赵", text(detail, R.id.tv_calculator_show_operator_name));

        // deleting it removes it from the list, and from the server: a new list shows none
        click(detail.findViewById(R.id.im_scale_clear));
        // Deleting needs the confirm dialog's sure button; the detail finishes only after the
        // server has answered.
        click(TestUtil.awaitDialog(detail).getDialog().findViewById(R.id.tv_dialog_sure));
        assertTrue(TestUtil.idleUntil(detail::isFinishing, 5000));
        // The detail's result goes back to the list, which drops the row on that result and not on
        // its own.
        shadowOf(records).receiveResult(shadowOf(records).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertNull(records.findViewById(R.id.tv_item_scale_content));
        // A freshly built list asks the server again, so an empty tip here shows the sheet is gone
        // from the server and not only from the screen.
        ScaleBookRecordActivity again = Robolectric.buildActivity(ScaleBookRecordActivity.class).setup().get();
        String empty = again.getString(R.string.loading_tip_empty);
        assertTrue(TestUtil.idleUntil(() -> empty.equals(text(again, R.id.tv_loading_tip)), 5000));
        assertNull(again.findViewById(R.id.tv_item_scale_content));
    }

    @Test
    public void hostsAreAddedOnceDeletedEditedAndPickedForTheSheetThatIsListedWithIt() throws Exception {
        LogShowOperatorActivity sheet = draftSheet();
        // The host row on the sheet opens the host list for a result; the intent is kept so the
        // picked host can be handed back at the end.
        click(sheet.findViewById(R.id.ll_calculator_host));
        Intent toHosts = TestUtil.awaitStarted(CalcultorHostActivity.class, 5000);
        CalcultorHostActivity hosts = TestUtil.launch(toHosts);
        // The decor view is the root searched by count and collect, so rows anywhere in the window
        // are counted.
        View list = hosts.getWindow().getDecorView();

        // a new host, then the same name and phone again: the server keeps one; with another phone it is a second host
        returned(hosts, saveHost(hosts.findViewById(R.id.btn_calculator_add_host), "张三", "13900000000"));
        CalcultorHostEditActivity again = saveHost(hosts.findViewById(R.id.btn_calculator_add_host), "张三", "13900000000");
        // The same name and phone a second time is refused with a toast, and the form stays open
        // so the phone can be changed in place.
        assertTrue(TestUtil.idleUntil(() -> "该货主已存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(again.isFinishing());
        ((TextView) again.findViewById(R.id.et_calculator_host_phone)).setText("13900000001");
        click(again.findViewById(R.id.btn_host_add));
        returned(hosts, again);
        // With a second phone the server keeps a second host, so the list holds two rows.
        assertTrue(TestUtil.idleUntil(() -> count(list, R.id.tv_calculator_item_hostname) == 2, 5000));

        // the second is deleted once confirmed, the first renamed
        ArrayList<View> deletes = new ArrayList<>();
        // collect gathers the delete icons in view order, so index 1 is the second host's.
        TestUtil.collect(list, R.id.iv_host_clear, deletes);
        click(deletes.get(1));
        click(TestUtil.awaitDialog(hosts).getDialog().findViewById(R.id.tv_dialog_sure));
        assertTrue(TestUtil.idleUntil(() -> count(list, R.id.tv_calculator_item_hostname) == 1, 5000));
        // list.findViewById returns the first edit icon, which after the delete belongs to the one
        // remaining host.
        returned(hosts, saveHost(list.findViewById(R.id.iv_host_edit), "李四", "13900000000"));
        assertTrue(TestUtil.idleUntil(() -> "李四".equals(text(hosts, R.id.tv_calculator_item_hostname)), 5000));

        // picking it fills the sheet's host, and the saved sheet is listed under it
        click(row(hosts.findViewById(R.id.tv_calculator_item_hostname)));
        // Tapping a host row finishes the list with that host as its result.
        assertTrue(hosts.isFinishing());
        shadowOf(sheet).receiveResult(toHosts, shadowOf(hosts).getResultCode(), shadowOf(hosts).getResultIntent());
        // The sheet shows the host's name and phone joined by two ideographic spaces (U+3000).
        assertEquals("李四\u3000\u300013900000000", text(sheet, R.id.tv_calculator_host));
        ScaleBookRecordActivity records = submit(sheet);
        // The saved sheet's row carries the picked host's name once the list has loaded.
        assertTrue(TestUtil.idleUntil(() -> records.findViewById(R.id.tv_item_scale_host) != null, 5000));
        assertEquals("李四", text(records, R.id.tv_item_scale_host));
    }

    /** Taps what opens the host form, types the name and phone and saves. */
    private static CalcultorHostEditActivity saveHost(View opener, String name, String phone) throws Exception {
        click(opener);
        CalcultorHostEditActivity form = TestUtil.launch(TestUtil.awaitStarted(CalcultorHostEditActivity.class, 5000));
        ((TextView) form.findViewById(R.id.et_calculator_host_name)).setText(name);
        ((TextView) form.findViewById(R.id.et_calculator_host_phone)).setText(phone);
        click(form.findViewById(R.id.btn_host_add));
        return form;
    }

    /** Hands the host form's result, once it has closed, to the host list. */
    private static void returned(CalcultorHostActivity hosts, CalcultorHostEditActivity form) throws InterruptedException {
        // The form's result exists only once it has finished, so this waits for that before
        // passing the result on.
        assertTrue(TestUtil.idleUntil(form::isFinishing, 5000));
        shadowOf(hosts).receiveResult(shadowOf(hosts).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void editedSheetKeepsItsNewStuffAndCarOnTheServer() throws Exception {
        // A sheet is saved first, so the edit below changes a record that the server already
        // holds.
        ScaleBookRecordActivity records = submit(draftSheet());
        assertTrue(TestUtil.idleUntil(() -> records.findViewById(R.id.tv_item_scale_content) != null, 5000));
        click(row(records.findViewById(R.id.tv_item_scale_content)));
        // The detail's intent is kept so the same sheet can be opened again later and read afresh.
        Intent toDetail = TestUtil.awaitStarted(ShowLogDetailActivity.class, 5000);
        ShowLogDetailActivity detail = TestUtil.launch(toDetail);
        // Waiting for the stuff's name means the detail has loaded before its edit button is
        // tapped.
        assertTrue(TestUtil.idleUntil(() -> text(detail, R.id.tv_calculator_show_stuff).equals("落叶松"), 5000));

        click(detail.findViewById(R.id.im_scale_edit));
        LogCalcultorEditActivity edit = TestUtil.launch(TestUtil.awaitStarted(LogCalcultorEditActivity.class, 5000));
        ((TextView) edit.findViewById(R.id.et_calculator_carnum)).setText("蒙E54321");
        // Position 0 in the stuff picker is the other stuff, so the saved stuff must change.
        pickStuff(edit, 0); // 樟子松
        click(edit.findViewById(R.id.btn_calculator_commit));
        click(TestUtil.awaitDialog(edit).getDialog().findViewById(R.id.tv_dialog_sure));
        assertTrue(TestUtil.idleUntil(edit::isFinishing, 5000));

        // the sheet read again from the server
        ShowLogDetailActivity again = TestUtil.launch(toDetail);
        assertTrue(TestUtil.idleUntil(() -> text(again, R.id.tv_calculator_show_stuff).equals("樟子松"), 5000));
        assertEquals("蒙E54321", text(again, R.id.tv_calculator_show_carnum));
        // The log count is left untouched by the edit and must still be 3.
        assertEquals("3", text(again, R.id.tv_log_totalrefnum));
    }

    @Test
    public void recordListKeepsToTheDatesAndTheHostPicked() throws Exception {
        // the user's host, and three sheets saved through the app's API: two today, one 40 days ago
        WoodComputerApi api = HttpManager.getWoodComputerApi();
        // The token is the one stored in shared preferences at sign-in, and every API call below
        // needs it.
        String token = SPUtils.getSharedStringData("USER_TOKEN");
        // toBlocking().first() waits for the call to finish, so the host id is known before any
        // sheet refers to it.
        int hostid = api.addScaleHost(token, "张三", "13900000000").toBlocking().first().data.getPk();
        String today = LocalDate.now().toString();
        // One row of a single 4 m log at 20 cm, 0.16 m³, shared by all three sheets; only each
        // sheet's own fields differ.
        String rows = "[{\"kindid\":1,\"stuffid\":1,\"len\":4,\"diameterlen\":20,\"num\":1,\"packagenum\":1,"
                + "\"capacity\":0.16,\"single_price\":0,\"total_price\":0}]";
        // Sheet one is today with the host, sheet two today without a host, and sheet three
        // carries the host but is dated 40 days back.
        String[] sheets = {
                "{\"kindid\":1,\"num\":1,\"packagenum\":1,\"capacity\":\"0.16\",\"totalprice\":\"0\",\"calcdate\":\"" + today + "\",\"hostid\":" + hostid + "}",
                "{\"kindid\":1,\"num\":2,\"packagenum\":1,\"capacity\":\"0.32\",\"totalprice\":\"0\",\"calcdate\":\"" + today + "\"}",
                "{\"kindid\":1,\"num\":3,\"packagenum\":1,\"capacity\":\"0.48\",\"totalprice\":\"0\",\"calcdate\":\""
                        + LocalDate.now().minusDays(40) + "\",\"hostid\":" + hostid + "}"};
        // Each save is checked, so a refused sheet fails here and not as a miscount in the list
        // later.
        for (String sheet : sheets) {
            assertTrue(api.saveMeasureRecord(token, sheet, rows).toBlocking().first().data.isResult());
        }

        // the calculator page's records entry opens them: the last 15 days, the two of today
        click(calculator().findViewById(R.id.ll_calculator_record));
        ScaleBookRecordActivity records = TestUtil.launch(TestUtil.awaitStarted(ScaleBookRecordActivity.class, 5000));
        View top = records.getWindow().getDecorView();
        // The list opens on the last 15 days, so only the two sheets dated today show; the one
        // from 40 days back is left out.
        assertTrue(TestUtil.idleUntil(() -> count(top, R.id.tv_item_scale_content) == 2, 5000));

        // 张三's only
        // the host list loads apart from the sheets: until it has come the picker only says there is none
        assertTrue(TestUtil.idleUntil(() -> {
            click(records.findViewById(R.id.tv_scale_host_data));
            return ShadowDialog.getLatestDialog() != null;
        }, 8000));
        // Item 1 picks the host created above; the search below then keeps only that host's sheets
        // within the dates.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        click(records.findViewById(R.id.tv_scale_to_search));
        // Of the three sheets, only the first is both today and with this host, so one row stays,
        // with 1 log, 1 pack and 0.16 m³.
        assertTrue(TestUtil.idleUntil(() -> count(top, R.id.tv_item_scale_content) == 1, 5000));
        assertEquals("张三", text(records, R.id.tv_item_scale_host));
        assertEquals(String.format(records.getString(R.string.item_scale_log_content), 1, 1, "0.16"),
                text(records, R.id.tv_item_scale_content));
    }

    @Test
    public void sixMetreScaleBookListsTheVolumeOfEachDiameter() throws Exception {
        View calculator = calculator();
        // Opened from the home tab, the calculator page must hide its back button.
        assertFalse("the home page's calculator has no ◀ to close the app with", calculator.findViewById(R.id.tv_back).isShown());
        click(calculator.findViewById(R.id.ll_calculator_six));
        ScaleBookCommonActivity book = TestUtil.launch(TestUtil.awaitStarted(ScaleBookCommonActivity.class, 5000));
        // Waiting for a volume cell means the scale book's rows have been laid out before cubage
        // searches them.
        assertTrue(TestUtil.idleUntil(() -> book.findViewById(R.id.tv_scale_cubage) != null, 5000));
        // 4 cm: 0.7854 × 6 × (4 + 0.45 × 6 + 0.2)² / 10000; 20 cm: the formula from 14 cm on
        assertEquals("0.0224", cubage(book, "4"));
        assertEquals("0.264", cubage(book, "20"));
    }

    /** The calculator page, as the home page's calculator tab shows it once tapped. */
    private static View calculator() throws InterruptedException {
        // setup() takes the main activity to resumed, so its tabs can be tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.home_tabs)).getTabAt(MyAppConfig.HOME_CALCULATOR_MSG).view.performClick();
        // The fragment is added only after the tab is tapped, so this waits up to 3 s for it to
        // appear in the fragment manager.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.find(main.getSupportFragmentManager(), CalculatorFragment.class) != null, 3000));
        return TestUtil.find(main.getSupportFragmentManager(), CalculatorFragment.class).getView();
    }

    /** The sheet as the log calculator hands it on: 3 logs of 4 m at 20 cm, 500 a m³. */
    private static LogShowOperatorActivity draftSheet() throws Exception {
        // The draft moves from the calculator to the sheet screen through the intent started by
        // the commit button, which awaitStarted catches.
        LogCalculatorActivity calc = Robolectric.buildActivity(LogCalculatorActivity.class).setup().get();
        type(calc, R.id.tv_length, "4");
        type(calc, R.id.tv_diameter, "20");
        type(calc, R.id.tv_amount, "3");
        type(calc, R.id.tv_unitprice, "500");
        // btn_add turns the typed values into one list row; the commit button then sends the whole
        // list on.
        click(calc.findViewById(R.id.btn_add));
        click(calc.findViewById(R.id.bt_commit_wood_logs));
        return TestUtil.launch(TestUtil.awaitStarted(LogShowOperatorActivity.class, 5000));
    }

    /** Picks the second stuff that the server offers (落叶松), confirms the sheet, and opens the record list it leads to. */
    private static ScaleBookRecordActivity submit(LogShowOperatorActivity sheet) throws Exception {
        // Position 1 is the stuff whose name is checked next, so a change in the server's stuff
        // order fails here first.
        pickStuff(sheet, 1);
        assertEquals("落叶松", text(sheet, R.id.tv_calculator_stuff));
        click(sheet.findViewById(R.id.btn_calculator_commit));
        // Confirming in the dialog saves the sheet, and the app then starts the record list.
        click(TestUtil.awaitDialog(sheet).getDialog().findViewById(R.id.tv_dialog_sure));
        return TestUtil.launch(TestUtil.awaitStarted(ScaleBookRecordActivity.class, 5000));
    }

    /** Taps the stuff row at that position in the sheet's picker. The stuffs come with the base info; until it has
     *  arrived the picker only says the list is empty. */
    private static void pickStuff(FragmentActivity sheet, int position) throws InterruptedException {
        // Until the base info has arrived, a tap only says the list is empty, so the row is tapped
        // again each pass until a dialog fragment is added.
        assertTrue(TestUtil.idleUntil(() -> {
            click(sheet.findViewById(R.id.ll_calculator_stuff));
            return !sheet.getSupportFragmentManager().getFragments().isEmpty();
        }, 8000));
        RecyclerView stuffs = TestUtil.awaitDialog(sheet).getDialog().findViewById(R.id.rcy_dialog_list);
        // The picker's RecyclerView lays out its rows after the dialog shows, so this waits up to
        // 3 s for the holder at that position.
        TestUtil.idleUntil(() -> stuffs.findViewHolderForAdapterPosition(position) != null, 3000);
        click(stuffs.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Each calculator field is a WidgetBaseItem wrapping an edit text, and the text goes into that
     * inner edit.
     */
    private static void type(Activity activity, int id, String text) {
        ((WidgetBaseItem) activity.findViewById(id)).getedit().setText(text);
    }

    private static String text(Activity activity, int id) {
        // Casts the view to TextView, so the id must name a text view or a subclass of one.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The volume that the scale book shows beside a diameter. */
    private static String cubage(Activity book, String diameter) {
        ArrayList<View> cells = new ArrayList<>();
        // Matching by text finds every view that contains the text, so "4" also finds cells such
        // as "14" or "24"; the loop keeps only a diameter cell with exactly that text.
        book.getWindow().getDecorView().findViewsWithText(cells, diameter, View.FIND_VIEWS_WITH_TEXT);
        for (View cell : cells) {
            if (cell.getId() == R.id.tv_scale_diameterlen && ((TextView) cell).getText().toString().equals(diameter)) {
                // The volume is read from the same row as the matched diameter cell.
                return ((TextView) row(cell).findViewById(R.id.tv_scale_cubage)).getText().toString();
            }
        }
        // null means that no diameter cell shows that exact value.
        return null;
    }

    private static int count(View v, int id) {
        // The root itself is counted, then the whole subtree depth first, so the result is every
        // view with that id under v, whether shown or not.
        int n = v.getId() == id ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), id);
            }
        }
        return n;
    }

    /** The list row that holds the view. */
    private static View row(View v) {
        ViewParent p = v.getParent();
        // Climbs until the next parent up is a RecyclerView, so the view returned is the item
        // view; v must sit inside a RecyclerView's item.
        while (!(p.getParent() instanceof RecyclerView)) {
            p = p.getParent();
        }
        return (View) p;
    }

}
