/*
 * Drives the management screens and the operators' train-file upload under Robolectric, and checks
 * both what the screens show and the rows the server's store keeps in its imports and
 * missingTrains tables. Each test first signs users in through operator or manager, which put
 * rights into the user map's rights or manage list and return that map, so a test can change
 * rights or the work port between screens. menu reaches the management menu from MainActivity's
 * user tab, open taps one of its titled rows and launches the screen it starts, and upload or
 * uploaded push a file built by xlsx through ExcelUploadActivity. Screens load asynchronously, so
 * every check either polls with TestUtil.idleUntil or follows a wait that already did.
 */
package com.garvavan.woodpersons.ui.manage;

import static com.garvavan.woodpersons.TestUtil.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.bean.AgentBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.ui.fileupload.activity.ExcelUploadActivity;
import com.garvavan.woodpersons.ui.manage.aliagent.AliOcrModel;
import com.garvavan.woodpersons.ui.manage.aliagent.AliOcrRecordActivity;
import com.garvavan.woodpersons.ui.manage.aliagent.AliOcrRecordDetailActivity;
import com.garvavan.woodpersons.ui.manage.imgHttp.ImpOcrModel;
import com.garvavan.woodpersons.ui.manage.imgHttp.PicOcrResultActivity;
import com.garvavan.woodpersons.ui.manage.imgHttp.PicOcrResultDetailActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The operators' train files, and the management menu with the import
 * records, missing wagons and the records of picture, agent and position OCR.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest extends StandInServerTest {
    /**
     * The menu lists only the grants it has a screen for, and the 导入记录 row must start
     * ImpRecordActivity.
     */
    @Test
    public void theManagementMenuShowsTheKnownGrantedRightsAndOpensTheirScreens() throws Exception {
        manager("13800000031", 0, "IMPRECORD", "MISSINGTRAIN", "PRICEADMIN");
        LoadFragmentActivity menu = menu();
        View root = menu.getWindow().getDecorView();
        // This wait comes first so the rows have loaded before the absence of PRICEADMIN is
        // checked, since an empty menu would also pass that check.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "遗漏车皮"), 10000));
        assertFalse("a right with no screen is left out", TestUtil.shows(root, "PRICEADMIN"));
        assertNotNull(open(menu, "导入记录", ImpRecordActivity.class));
    }

    /**
     * Three cells sit under the 车号 heading, two of eight digits and one of seven, so the import
     * row counts 2 wagons and 1 error; the port name follows from the operator's workportid 1.
     */
    @Test
    public void anUploadedTrainFileIsStoredAsAnImportRecord() throws Exception {
        operator("13800000032", "OPERATORTRAINEXCEL").put("workportid", 1);
        ExcelUploadActivity up = upload(xlsx("车号", "12345678", "23456789", "2345678"));
        assertTrue(TestUtil.idleUntil(() -> dialogShows(up, "上传成功！"), 10000));
        Map<String, Object> imp = server.store.table("imports").get(0);
        assertEquals(2, imp.get("carnums"));
        assertEquals("a wagon number not of 8 digits fails", 1, imp.get("carnum_err"));
        assertEquals("满洲里", imp.get("portname"));
    }

    /**
     * Without OPERATORTRAINEXCEL the screen toasts 没有权限; once the right is added, a file headed 货主
     * rather than 车号 ends in 上传失败, and neither attempt leaves an import row.
     */
    @Test
    public void anUploadIsRefusedWithoutTheRightOrAWagonColumn() throws Exception {
        Map<String, Object> op = operator("13800000033");
        upload(xlsx("车号", "12345678"));
        assertTrue(TestUtil.idleUntil(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()), 10000));

        ((List<String>) op.get("rights")).add("OPERATORTRAINEXCEL");
        // The right was added to the map signIn returned, and this upload is no longer refused for
        // rights, so the next screen sees the change.
        ExcelUploadActivity up = upload(xlsx("货主", "12345678"));
        assertTrue(TestUtil.idleUntil(() -> dialogShows(up, "上传失败！"), 10000));
        assertTrue(server.store.table("imports").isEmpty());
    }

    /**
     * The file yields one 8-digit number and one of 4 digits, so the operator's row shows 1
     * success and 1 error; a manager of port 0 gets the 全部口岸 label and still sees port 1's record.
     */
    @Test
    public void theManagerSeesTheImportRecordsOfThePortAndDate() throws Exception {
        operator("13800000034", "OPERATORTRAINEXCEL").put("workportid", 1);
        uploaded(xlsx("车号", "12345678", "1234"));
        manager("13800000035", 0, "IMPRECORD");
        ImpRecordActivity imp = open(menu(), "导入记录", ImpRecordActivity.class);
        View root = imp.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "老张"), 10000));
        assertEquals("全部口岸", text(imp, R.id.tv_manage_imp_port));
        assertEquals("1", text(TestUtil.rowOf(root, "老张"), R.id.tv_manage_imp_item_succ));
        assertEquals("1", text(TestUtil.rowOf(root, "老张"), R.id.tv_manage_imp_item_err));
    }

    /**
     * A manager of port 2 sees only that port's records and is refused with a toast on tapping the
     * port label, while a manager of port 0 may tap it to start CityListActivity; both screens are
     * built directly rather than through the menu.
     */
    @Test
    public void onlyAManagerOfPortZeroMaySwitchPort() throws Exception {
        operator("13800000036", "OPERATORTRAINEXCEL").put("workportid", 1);
        uploaded(xlsx("车号", "12345678"));
        manager("13800000037", 2, "IMPRECORD");
        ImpRecordActivity own = Robolectric.buildActivity(ImpRecordActivity.class).setup().get();
        assertTrue(TestUtil.idleUntil(() -> "二连浩特".equals(text(own, R.id.tv_manage_imp_port)), 10000));
        assertFalse("another port's records stay hidden", TestUtil.shows(own.getWindow().getDecorView(), "老张"));
        click(own.findViewById(R.id.tv_manage_imp_port));
        assertEquals("无权限切换城市", ShadowToast.getTextOfLatestToast());
        // A short 200 ms wait is enough because the point is that no CityListActivity starts.
        assertNull(TestUtil.awaitStarted(CityListActivity.class, 200));

        manager("13800000038", 0, "IMPRECORD");
        // A fresh screen is built so it reads the port-0 manager who signed in last.
        ImpRecordActivity all = Robolectric.buildActivity(ImpRecordActivity.class).setup().get();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(all.getWindow().getDecorView(), "老张"), 10000));
        click(all.findViewById(R.id.tv_manage_imp_port));
        assertNotNull(TestUtil.awaitStarted(CityListActivity.class, 2000));
    }

    /**
     * The manage list starts empty, so the first screen toasts 没有权限; the second has the right but
     * no work port, toasts 口岸为空, and its port label answers 无权限 instead of opening the city list.
     */
    @Test
    public void aManagerWithoutTheRightOrAWorkPortIsRefused() throws Exception {
        Map<String, Object> m = manager("13800000039", 1);
        Robolectric.buildActivity(ImpRecordActivity.class).setup();
        assertTrue(TestUtil.idleUntil(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((List<String>) m.get("manage")).add("IMPRECORD");
        // Removing the key, not setting it to 0, gives the empty-port case, since 0 is the port
        // that may switch.
        m.remove("workportid");
        ImpRecordActivity imp = Robolectric.buildActivity(ImpRecordActivity.class).setup().get();
        assertTrue(TestUtil.idleUntil(() -> "口岸为空".equals(ShadowToast.getTextOfLatestToast()), 10000));
        click(imp.findViewById(R.id.tv_manage_imp_port));
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The two valid wagons from the upload become the missing count 2 with the dispose view
     * hidden; the item opens a detail screen listing them, and the lie button opens an operation
     * screen whose commit stores the batch.
     */
    @Test
    public void missingWagonsAreListedShownAndAssignedToATrain() throws Exception {
        operator("13800000040", "OPERATORTRAINEXCEL").put("workportid", 1);
        uploaded(xlsx("车号", "12345678", "23456789"));
        manager("13800000041", 0, "MISSINGTRAIN");
        LoadFragmentActivity list = open(menu(), "遗漏车皮", LoadFragmentActivity.class);
        View root = list.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> "2".equals(text(root, R.id.tv_manage_miss_carnumcount)), 10000));
        assertEquals(View.GONE, root.findViewById(R.id.tv_manage_miss_dispose).getVisibility());

        // root stays the list screen's view after each launch, so later clicks on it act on the
        // list, not on the screens it started.
        click(root.findViewById(R.id.ll_item_miss_root));
        LoadFragmentActivity detail = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(detail.getWindow().getDecorView(), "23456789"), 10000));

        click(root.findViewById(R.id.tv_manage_miss_lie));
        LoadFragmentActivity oper = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        click(oper.findViewById(R.id.ll_miss_oper_train));
        // Picking 第三列 in the train dialog is what the stored train 03 and today's traindate follow
        // from.
        click(TestUtil.rowOf(dialogView(oper), "第三列"));
        click(oper.findViewById(R.id.btn_miss_oper_commit));
        assertTrue(TestUtil.idleUntil(oper::isFinishing, 10000));
        Map<String, Object> batch = server.store.table("missingTrains").get(0);
        assertEquals("03", batch.get("train"));
        assertEquals(java.time.LocalDate.now().toString(), batch.get("traindate"));
        assertEquals(2, batch.get("isdispose"));
    }

    /**
     * The picture record holds two wagons, of which only 12345678 was in the imported file; the
     * manager of port 1 sees it under 38道 with 1 success, and its detail shows both sections and
     * 87654321.
     */
    @Test
    public void theManagerSeesThePictureRecordsAndTheirWagons() throws Exception {
        operator("13800000044", "OPERATORTRAINEXCEL", "OPERATOROCRPIC").put("workportid", 1);
        uploaded(xlsx("车号", "12345678"));
        // TestUtil.await blocks on the model's request, so the record exists before the manager
        // signs in.
        TestUtil.await(new ImpOcrModel().addOcrRecord(1, 111, "12345678,87654321", pictures("ocr_pic[]")));
        manager("13800000045", 1, "OCRPICRECORD");
        PicOcrResultActivity list = open(menu(), "图片识别结果", PicOcrResultActivity.class);
        View root = list.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "38道"), 10000));
        assertEquals("1", text(TestUtil.rowOf(root, "38道"), R.id.tv_manage_imp_item_succ));

        click(TestUtil.rowOf(root, "38道"));
        PicOcrResultDetailActivity detail = TestUtil.launch(TestUtil.awaitStarted(PicOcrResultDetailActivity.class, 2000));
        View d = detail.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(d, "失败的车皮"), 10000));
        assertTrue(TestUtil.shows(d, "成功的车皮") && TestUtil.shows(d, "87654321"));
    }

    /**
     * The agent reading is edited and saved through AliOcrModel: its first row gets a wagon and
     * agent, and a second row is appended under the same pk. The position-record screen must not
     * list it, while the agent-record screen shows it with 1 error and a detail holding 未知的代理公司.
     */
    @Test
    public void theManagerSeesTheAgentRecordsOfTheDateAndTheirRows() throws Exception {
        operator("13800000049", "OCRAGENTPIC");
        AliOcrModel model = new AliOcrModel();
        ResultBean<List<AgentBean>> read = TestUtil.await(model.getOcrAgentData(pictures("ocr_pic")));
        List<AgentBean> rows = read.getData();
        rows.get(0).setCarnum("12345678");
        rows.get(0).setAgent_name("满洲里木材贸易公司");
        // The appended row carries read.getPk(), so updateAgentInput saves it with the rows read
        // from the picture.
        rows.add(new AgentBean("87654321", "某某公司", "", read.getPk()));
        assertTrue(TestUtil.await(model.updateAgentInput(read.getPk(), rows)).isResult());

        manager("13800000050", 1, "OCRAGENTRECORD", "OCRCARNUMPOSRECORD");
        LoadFragmentActivity menu = menu();
        AliOcrRecordActivity positions = open(menu, "车皮位置识别记录", AliOcrRecordActivity.class);
        // Waiting for the loading tip to hide makes the next absence check follow a finished load
        // rather than an empty screen.
        assertTrue(TestUtil.idleUntil(() -> positions.findViewById(R.id.pb_loading_tip).getVisibility() == View.GONE, 10000));
        assertFalse("an agent record is not a position record", TestUtil.shows(positions.getWindow().getDecorView(), "老张"));
        AliOcrRecordActivity list = open(menu, "代理公司识别记录", AliOcrRecordActivity.class);
        View root = list.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "老张"), 10000));
        assertEquals("1", text(TestUtil.rowOf(root, "老张"), R.id.tv_manage_imp_item_err));

        click(TestUtil.rowOf(root, "老张"));
        AliOcrRecordDetailActivity detail = TestUtil.launch(TestUtil.awaitStarted(AliOcrRecordDetailActivity.class, 2000));
        View d = detail.getWindow().getDecorView();
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(d, "未知的代理公司"), 10000));
        assertTrue(TestUtil.shows(d, "成功的车皮") && TestUtil.shows(d, "失败的车皮"));
    }

    // ---- the users ----

    private Map<String, Object> operator(String phone, String... rights) {
        // The map belongs to the server's store, so adding rights to it, or putting workportid,
        // changes what the server answers afterwards.
        Map<String, Object> u = TestUtil.signIn(server, phone, "老张");
        ((List<String>) u.get("rights")).addAll(Arrays.asList(rights));
        return u;
    }

    private Map<String, Object> manager(String phone, int port, String... rights) {
        // A manager's grants go in manage, not rights; the work port is always set, and port 0 is
        // the one that sees all ports and may switch.
        Map<String, Object> u = TestUtil.signIn(server, phone, "老王");
        ((List<String>) u.get("manage")).addAll(Arrays.asList(rights));
        u.put("workportid", port);
        return u;
    }

    // ---- the screens ----

    /** The user centre's 我的管理 row, once the rights have shown it, opens the management menu. */
    private LoadFragmentActivity menu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs MainActivity's posted setup work before the tab row is read.
        shadowOf(getMainLooper()).idle();
        // The tab widget's first child holds the tab items; the item at index 4 is the tab whose
        // page holds rl_user_my_manage.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        click(row.getChildAt(4));
        View manage = main.findViewById(R.id.rl_user_my_manage);
        // Polled for up to 10 s because the row turns VISIBLE only after the user's data has come
        // back.
        assertTrue(TestUtil.idleUntil(() -> manage.getVisibility() == View.VISIBLE, 10000));
        click(manage);
        // awaitStarted returns the intent MainActivity started, and launch builds the activity
        // from it.
        return TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
    }

    /** Taps the menu row of that title and starts the screen it opens. */
    private static <T extends Activity> T open(LoadFragmentActivity menu, String title, Class<T> cls) throws Exception {
        View root = menu.getWindow().getDecorView();
        // The menu's rows arrive with a server answer, so the title is awaited before its row is
        // looked up by text.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, title), 10000));
        click(TestUtil.rowOf(root, title));
        return TestUtil.launch(TestUtil.awaitStarted(cls, 2000));
    }

    /** The train file screen: the file picked, the upload confirmed. */
    private static ExcelUploadActivity upload(File file) throws Exception {
        ExcelUploadActivity up = Robolectric.buildActivity(ExcelUploadActivity.class).setup().get();
        // The file is handed over as a RESULT_OK result under request code 33 carrying its Uri;
        // the commit then opens the confirmation dialog.
        shadowOf(up).callOnActivityResult(33, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        click(up.findViewById(R.id.btn_commit));
        // The first LinCustomDialogFragment with a view is confirmed; if none has a view yet
        // nothing is tapped, and the caller's wait is what fails.
        for (Fragment f : up.getSupportFragmentManager().getFragments()) {
            if (f instanceof LinCustomDialogFragment && f.getView() != null) {
                click(f.getView().findViewById(R.id.tv_dialog_sure));
                break;
            }
        }
        // Returns without waiting for the upload; callers poll the dialog, the toast or the store.
        return up;
    }

    private void uploaded(File file) throws Exception {
        // The count is taken before uploading so the wait also works when earlier uploads already
        // left rows.
        int before = server.store.table("imports").size();
        upload(file);
        assertTrue(TestUtil.idleUntil(() -> server.store.table("imports").size() > before, 10000));
    }

    private static boolean dialogShows(FragmentActivity a, String text) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // isVisible keeps a hidden or dismissed dialog from matching, such as an earlier
            // 上传成功！.
            if (f instanceof LinCustomDialogFragment && f.getView() != null && f.isVisible() && TestUtil.shows(f.getView(), text)) {
                return true;
            }
        }
        return false;
    }

    /** The view of the dialog fragment the activity shows last. */
    private static View dialogView(FragmentActivity a) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        // Searching from the end returns the DialogFragment with a view that sits last in the
        // manager's list, such as a picker opened over the screen.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i) instanceof androidx.fragment.app.DialogFragment && all.get(i).getView() != null) {
                return all.get(i).getView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    // ---- data ----

    /** A one-sheet .xlsx whose first column holds the heading and the cells below it. */
    private static File xlsx(String heading, String... cells) throws Exception {
        File f = File.createTempFile("train", ".xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
            Sheet sheet = book.createSheet();
            List<String> column = new ArrayList<>();
            column.add(heading);
            column.addAll(Arrays.asList(cells));
            // Row i gets the text in column 0 and the number i in column 1; for xlsx("车号",
            // "12345678") that is (车号, 0) then (12345678, 1).
            for (int i = 0; i < column.size(); i++) {
                Row row = sheet.createRow(i);
                row.createCell(0).setCellValue(column.get(i));
                row.createCell(1).setCellValue(i);
            }
            book.write(out);
        }
        return f;
    }

    /** A photo part as the OCR screens build it. */
    private static Map<String, RequestBody> pictures(String field) throws Exception {
        File f = File.createTempFile("photo", ".jpg");
        // A four-byte temp .jpg is enough for a body built from the file.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Map<String, RequestBody> parts = new HashMap<>();
        // The key closes the field name's quote and adds the file name: for field ocr_pic and file
        // photo1.jpg it reads ocr_pic";filename="photo1.jpg.
        parts.put(field + "\";filename=\"" + f.getName(), RequestBody.create(MediaType.parse("image/*"), f));
        return parts;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        // A missing row gives null, so assertEquals fails with a message instead of an exception.
        TextView t = v == null ? null : v.findViewById(id);
        return t == null ? null : t.getText().toString();
    }
}
