/*
 * Checks the log and plate calculator screens offline, with no server: the rows typed in, the
 * volume and price each row shows, and the running totals. One test follows a draft from the log
 * calculator to the sheet screen, prices a row there, and hands the sheet's result back to the
 * calculator by hand through receiveResult. Others cover a delete after merging and unmerging, a
 * plate row with its packs, fields kept across pause and resume, and an oversized count that is
 * refused. Main-looper idles follow each tap that opens a dialog or delivers a result, so views
 * are laid out before they are read.
 */
package com.garvavan.woodpersons.ui.calculator;

import static com.garvavan.woodpersons.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.ui.calculator.activity.LogCalculatorActivity;
import com.garvavan.woodpersons.ui.calculator.activity.LogShowOperatorActivity;
import com.garvavan.woodpersons.ui.calculator.activity.PlatesCalculatorActivity;
import com.garvavan.woodpersons.widget.WidgetBaseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Rows typed into the calculators, the volume and price each row and the sheet show. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    /**
     * Writes into the edit text that the WidgetBaseItem wraps, since that is where the calculator
     * reads its fields.
     */
    private static void type(Activity activity, int id, String text) {
        ((WidgetBaseItem) activity.findViewById(id)).getedit().setText(text);
    }

    private static String row(Activity activity, int listId, int position, int textId) {
        // findViewHolderForAdapterPosition only returns rows that are laid out, so the row must
        // already be on screen.
        RecyclerView list = activity.findViewById(listId);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId))
                .getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logRowsAddUpAndGoToTheSheet() throws Exception {
        // A fresh calculator with no stored draft, so the list starts empty.
        LogCalculatorActivity activity = Robolectric.buildActivity(LogCalculatorActivity.class).setup().get();
        // 3 logs of 4 m at 20 cm: 0.160 m³ each; priced at 500 a m³
        type(activity, R.id.tv_length, "4");
        type(activity, R.id.tv_diameter, "20");
        type(activity, R.id.tv_amount, "3");
        type(activity, R.id.tv_unitprice, "500");
        click(activity.findViewById(R.id.btn_add));
        // 2 logs of 2 m at 4 cm: 0.0041 m³ each, no price
        type(activity, R.id.tv_length, "2");
        type(activity, R.id.tv_diameter, "4");
        type(activity, R.id.tv_amount, "2");
        // An empty unit price adds the row with no price, so its text leaves out the price and the
        // amount.
        type(activity, R.id.tv_unitprice, "");
        click(activity.findViewById(R.id.btn_add));

        // 0.16 m³ × 3 = 0.48 m³, and 0.48 × 500 = 240.
        assertEquals("长4.0m　径20cm　3根　单价500元　材积0.48m³　金额240元",
                row(activity, R.id.rcy_log_datas, 0, R.id.item_log_count));
        // 0.0041 m³ × 2 is shown as 0.0082 m³.
        assertEquals("长2.0m　径4cm　2根　材积0.0082m³", row(activity, R.id.rcy_log_datas, 1, R.id.item_log_count));
        // 3 + 2 = 5 logs, 0.48 + 0.0082 = 0.4882 m³, and only the priced row adds to the total,
        // 240.
        assertEquals("共5根　材积0.4882m³　总价240元", text(activity, R.id.tv_log_total));

        // the sheet screen reads the same draft: totals and the average diameter (3×20 + 2×4) / 5
        click(activity.findViewById(R.id.bt_commit_wood_logs));
        // The intent is kept so the sheet's result can later be passed back against it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogShowOperatorActivity.class.getName(), next.getComponent().getClassName());
        Activity sheet = Robolectric.buildActivity(LogShowOperatorActivity.class, next).setup().get();
        assertEquals("5", text(sheet, R.id.tv_log_totalrefnum));
        assertEquals("0.4882", text(sheet, R.id.tv_log_totalvolume));
        assertEquals("240", text(sheet, R.id.tv_log_totalprice));
        // (3 × 20 + 2 × 4) / 5 = 68 / 5 = 13.6 cm.
        assertEquals("13.6", text(sheet, R.id.tv_log_averDiameter));

        // tapping the unpriced row's unit price and entering 1005 adds its 0.0082 m³ × 1005 to the total, in yuan and fen
        RecyclerView rows = sheet.findViewById(R.id.rcy_log_table_guige);
        // Tapping the unpriced row opens a dialog fragment for its unit price, which is the first
        // fragment in the manager after the idle.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_logs_show_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) sheet).getSupportFragmentManager().getFragments().get(0);
        ((TextView) dialog.getView().findViewById(R.id.et_dialog_input)).setText("1005");
        dialog.getView().findViewById(R.id.tv_dialog_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 0.0082 × 1005 = 8.241, shown as 8.24, and 240 + 8.24 = 248.24.
        assertEquals("248.24", text(sheet, R.id.tv_log_totalprice));
        assertEquals("8.24", row(sheet, R.id.rcy_log_table_guige, 1, R.id.tv_log_table_price));

        // back on the calculator the row has its new price, and deleting it takes it off the list
        sheet.onBackPressed();
        shadowOf(activity).receiveResult(next, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("长2.0m　径4cm　2根　单价1005元　材积0.0082m³　金额8.24元", row(activity, R.id.rcy_log_datas, 1, R.id.item_log_count));
        // deleteLogRow taps the row's text and confirms the dialog.
        deleteLogRow(activity, 1);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcy_log_datas)).getAdapter().getItemCount());
        // With the 2-log row gone, the totals drop back to the first row alone: 3 logs, 0.48 m³
        // and 240.
        assertEquals("共3根　材积0.48m³　总价240元", text(activity, R.id.tv_log_total));
    }

    /**
     * A tap on the row's text opens the delete dialog; the idle lets it show before awaitDialog
     * looks for it.
     */
    private static void deleteLogRow(LogCalculatorActivity activity, int position) throws Exception {
        ((RecyclerView) activity.findViewById(R.id.rcy_log_datas)).findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.item_log_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(TestUtil.awaitDialog(activity).getDialog().findViewById(R.id.tv_dialog_sure));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRowDeletedAfterMergingAndUnmergingLeavesTheList() throws Exception {
        LogCalculatorActivity activity = Robolectric.buildActivity(LogCalculatorActivity.class).setup().get();
        // Rows one and three are the same 4 m at 20 cm at 500, so merging folds them into one row.
        for (String[] log : new String[][] {{"4", "20", "3", "500"}, {"6", "30", "2", "800"}, {"4", "20", "1", "500"}}) {
            type(activity, R.id.tv_length, log[0]);
            type(activity, R.id.tv_diameter, log[1]);
            type(activity, R.id.tv_amount, log[2]);
            type(activity, R.id.tv_unitprice, log[3]);
            click(activity.findViewById(R.id.btn_add));
        }
        click(activity.findViewById(R.id.btn_sum));
        // A second tap on the sum button undoes the merge, and the three separate rows come back.
        click(activity.findViewById(R.id.btn_sum));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rcy_log_datas)).getAdapter().getItemCount());

        // Position 1 is the 6 m, 30 cm row, so 4 logs of 4 m at 20 cm remain: 0.48 + 0.16 = 0.64
        // m³ and 240 + 80 = 320.
        deleteLogRow(activity, 1);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rcy_log_datas)).getAdapter().getItemCount());
        assertEquals("共4根　材积0.64m³　总价320元", text(activity, R.id.tv_log_total));
    }

    @Test
    public void plateRowShowsPacksVolumeAndPrice() {
        // Plate volume: 2 m × 0.1 m × 0.02 m = 0.004 m³ a board, × 10 boards × 5 packs = 0.2 m³.
        PlatesCalculatorActivity activity = Robolectric.buildActivity(PlatesCalculatorActivity.class).setup().get();
        // 5 packs of 10 boards, 2 m × 100 mm × 20 mm: 0.2 m³, priced at 450 a m³
        type(activity, R.id.tv_plates_length, "2");
        type(activity, R.id.tv_plates_thinck, "20");
        type(activity, R.id.tv_plates_wide, "100");
        type(activity, R.id.tv_plates_duinum, "10");
        type(activity, R.id.tv_plates_duicount, "5");
        type(activity, R.id.tv_plates_unitprice, "450");
        click(activity.findViewById(R.id.btn_plates_add));

        assertEquals("长2.0m　厚20mm　宽100mm　每包10块　5包　单价450元　材积0.2m³　金额90元",
                row(activity, R.id.rcy_plates_datas, 0, R.id.item_plates_count));
        // 10 boards × 5 packs = 50 boards, and 0.2 m³ × 450 = 90.
        assertEquals("共50块　5包　材积0.2m³　总价90元", text(activity, R.id.tv_plates_total1));
    }

    @Test
    public void typedValuesOutlastLeavingTheScreenAndAnOversizedCountIsRefused() {
        ActivityController<PlatesCalculatorActivity> plates = Robolectric.buildActivity(PlatesCalculatorActivity.class).setup();
        type(plates.get(), R.id.tv_plates_length, "2");
        // A pause and resume stands in for leaving and coming back; the typed length must still be
        // there.
        plates.pause().resume();
        assertEquals("2", ((WidgetBaseItem) plates.get().findViewById(R.id.tv_plates_length)).getContentText());
        type(plates.get(), R.id.tv_plates_thinck, "20");
        type(plates.get(), R.id.tv_plates_wide, "100");
        type(plates.get(), R.id.tv_plates_duinum, "10");
        // Eleven digits go beyond the largest Java int, 2,147,483,647.
        type(plates.get(), R.id.tv_plates_duicount, "99999999999");
        click(plates.get().findViewById(R.id.btn_plates_add));
        assertEquals("输入的数值过大", ShadowToast.getTextOfLatestToast());
        // The refused row is not added, so the list stays empty.
        assertEquals(0, ((RecyclerView) plates.get().findViewById(R.id.rcy_plates_datas)).getAdapter().getItemCount());

        ActivityController<LogCalculatorActivity> logs = Robolectric.buildActivity(LogCalculatorActivity.class).setup();
        type(logs.get(), R.id.tv_length, "4");
        logs.pause().resume();
        assertEquals("4", ((WidgetBaseItem) logs.get().findViewById(R.id.tv_length)).getContentText());
        type(logs.get(), R.id.tv_diameter, "20");
        type(logs.get(), R.id.tv_amount, "99999999999");
        click(logs.get().findViewById(R.id.btn_add));
        // The log calculator refuses the oversized count as well, and its list stays empty too;
        // only the list is checked here, not the toast.
        assertEquals(0, ((RecyclerView) logs.get().findViewById(R.id.rcy_log_datas)).getAdapter().getItemCount());
    }
}
