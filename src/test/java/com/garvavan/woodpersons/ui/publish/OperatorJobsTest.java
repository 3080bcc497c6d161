/*
 * Runs the publish tab's operator entries under Robolectric and checks the rows they leave in the
 * server's store, the video queue held by VideoManager and the toasts shown. signedInMain creates
 * a port-1 user with the given rights, signs them in, stores their token and id, builds
 * MainActivity and sets the user field that token() and the userid checks read, so it must run
 * first in each test. open switches to the publish tab, waits for its rows and taps the one at
 * FIRST_RIGHT_ROW, launching the screen it starts; pick, record, choosePhoto and edit then drive
 * pickers, the recorder, the camera and row fields. Some tests call the operator API through
 * HttpManager and block on its first answer to set up or check server state.
 */
package com.garvavan.woodpersons.ui.publish;

import static com.garvavan.woodpersons.TestUtil.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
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
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.OperatorVideoBean;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.manage.aliagent.AgentUpdActivity;
import com.garvavan.woodpersons.ui.manage.alipos.CarnumPosActivity;
import com.garvavan.woodpersons.ui.manage.imgHttp.PicUploadActivity;
import com.garvavan.woodpersons.ui.publish.activity.OperatorActivity;
import com.garvavan.woodpersons.ui.publish.activity.OperatorOneActivity;
import com.garvavan.woodpersons.ui.publish.activity.OperatorTwoActivity;
import com.garvavan.woodpersons.ui.publish.activity.SendMsgActivity;
import com.garvavan.woodpersons.ui.publish.activity.UploadListActivity;
import com.garvavan.woodpersons.ui.publish.fragment.PublishTypeFragment;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.garvavan.woodpersons.widget.SimpleLinearWithEditView;
import com.luck.picture.lib.PictureSelectorActivity;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Train goods by wagon number, uploading the queued videos, bulk and warehouse goods, the Manzhouli train
 * notice, the wagon numbers, agents and positions read from photos: the operator entries of the publish tab, shown for the server's rights.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // tall enough for the publish tab's rows of the rights
public class OperatorJobsTest extends StandInServerTest {
    /** The publish tab's fixed rows come before the rows of the user's rights. */
    private static final int FIRST_RIGHT_ROW = 4;
    /**
     * Set by each signedInMain call and null before it.
     */
    private Map<String, Object> user;

    /**
     * The train number comes from an input dialog and the position from picker row 1, which gives
     * 32道; after next, a summary line joins date, train, port and position.
     */
    @Test
    public void trainGoodsByWagonAreStoredAndTheirVideoQueued() throws Exception {
        OperatorActivity op = open(signedInMain("OPERATOR"), OperatorActivity.class);
        // the operator's port and its unloading positions come with the base info
        assertTrue(TestUtil.idleUntil(() -> "满洲里".equals(text(op, R.id.tv_operator_port)), 10000));
        click(op.findViewById(R.id.ll_operator_train));
        DialogFragment train = TestUtil.awaitDialog(op);
        ((EditText) train.getDialog().findViewById(R.id.et_dialog_input)).setText("X8051");
        click(train.getDialog().findViewById(R.id.tv_dialog_sure));
        pick(op, R.id.ll_operator_position, 1);
        click(op.findViewById(R.id.btn_operator_next));
        // The parts are joined by two spaces each, e.g. the date, then X8051, 满洲里 and 32道.
        assertEquals(text(op, R.id.tv_operator_date) + "  X8051  满洲里  32道", text(op, R.id.tv_operator_showstr));

        LinearHorizontalWithEditView carnum = op.findViewById(R.id.layout_publish_bulk_carnum);
        carnum.setText("61805512");
        pick(op, R.id.layout_operator_stuff, 1);
        pick(op, R.id.layout_operator_kind, 0);
        ((LinearHorizontalWithEditView) op.findViewById(R.id.et_operator_lenth)).setText("6");
        ((TextView) op.findViewById(R.id.tv_auto_phone)).setText("13900000009");
        // The video is recorded before commit so the new goods get a queued video.
        record(op);
        click(op.findViewById(R.id.btn_operator_commit));
        assertTrue(TestUtil.idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

        Map<String, Object> p = server.store.table("products").get(0);
        // goodtype is 1 for goods from this screen and 2 for goods from OperatorTwoActivity below.
        assertEquals(1, p.get("goodtype"));
        assertEquals("61805512", p.get("carnum"));
        assertEquals("X8051", p.get("train"));
        assertEquals("32道", p.get("dumpposition"));
        assertEquals("13900000009", p.get("contactphone"));
        Map<?, ?> spec = (Map<?, ?>) ((List<?>) p.get("spec")).get(0);
        // Stuff and kind come from rows 1 and 0 of their pickers, and 6 is the length typed.
        assertEquals(Arrays.asList("落叶松", "原木", "6"), Arrays.asList(spec.get("stuffname"), spec.get("kindname"), spec.get("productlength")));
        // the video waits in the upload queue with the new goods; the next wagon of the train is entered next
        List<OperatorVideoBean> queue = VideoManager.getOperarorVideoList();
        assertEquals(1, queue.size());
        assertEquals(p.get("productid"), queue.get(0).getProductid());
        assertEquals("61805512", queue.get(0).getCarnum());
        // Only the wagon field is cleared, while train and position stay for the next entry.
        assertEquals("", carnum.getText());
        assertTrue(op.findViewById(R.id.ll_operator_two).isShown());
    }

    /**
     * A product for wagon 61805512 is first stored through the API, answered with code 0; typing
     * that wagon on a new train's form then fills stuff, kind, length and contact phone from it.
     */
    @Test
    public void aWagonAlreadyEnteredFillsItsSpecAndContact() throws Exception {
        MainActivity main = signedInMain("OPERATOR");
        // toBlocking().first() waits for the API's first answer, so the product exists before the
        // screen opens.
        assertEquals(0, HttpManager.getOperatorApi().operatorUploadProduct(token(), "2026-12-17", "X8051", 1, "满洲里", 1,
                "13900000009", 3, 2, "4", "61805512").toBlocking().first().code);
        OperatorActivity op = open(main, OperatorActivity.class);
        assertTrue(TestUtil.idleUntil(() -> "满洲里".equals(text(op, R.id.tv_operator_port)), 10000));
        click(op.findViewById(R.id.ll_operator_train));
        DialogFragment train = TestUtil.awaitDialog(op);
        ((EditText) train.getDialog().findViewById(R.id.et_dialog_input)).setText("X8052");
        click(train.getDialog().findViewById(R.id.tv_dialog_sure));
        // No position is picked here; next moves on with the train alone.
        click(op.findViewById(R.id.btn_operator_next));

        ((LinearHorizontalWithEditView) op.findViewById(R.id.layout_publish_bulk_carnum)).setText("61805512");
        // The fill follows a server lookup on the typed number, so it is polled.
        assertTrue(TestUtil.idleUntil(() -> "白松".equals(field(op, R.id.layout_operator_stuff)), 10000));
        assertEquals("板材", field(op, R.id.layout_operator_kind));
        assertEquals("4", field(op, R.id.et_operator_lenth));
        assertEquals("13900000009", text(op, R.id.tv_auto_phone));
    }

    /**
     * With only SENDMZLMESSAGE, the row at FIRST_RIGHT_ROW is the notice; starting
     * OperatorActivity anyway gives 没有操作权限 and no port, and the API call that answered 0 in the
     * previous test answers 2 and stores nothing.
     */
    @Test
    public void aUserWithoutTheOperatorRightIsRefused() throws Exception {
        MainActivity main = signedInMain("SENDMZLMESSAGE");
        // the rows of the rights come in one answer
        List<View> rows = publishRows(main, FIRST_RIGHT_ROW + 1);
        // Exactly FIRST_RIGHT_ROW + 1 rows: the fixed ones and one for the single right.
        assertEquals(FIRST_RIGHT_ROW + 1, rows.size());
        assertEquals("满洲里列车通知", ((TextView) rows.get(FIRST_RIGHT_ROW)).getText().toString());

        // setAction starts the screen from MainActivity without passing through the publish row.
        OperatorActivity.setAction(main);
        OperatorActivity op = TestUtil.launch(TestUtil.awaitStarted(OperatorActivity.class, 2000));
        assertTrue(TestUtil.idleUntil(() -> "没有操作权限".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("", text(op, R.id.tv_operator_port));
        assertEquals(2, HttpManager.getOperatorApi().operatorUploadProduct(token(), "2026-12-17", "X8051", 1, "满洲里", 1,
                "", 3, 2, "4", "61805512").toBlocking().first().code);
        assertTrue(server.store.table("products").isEmpty());
    }

    /**
     * A stock product is created through the API, then a video and cover are queued for it;
     * starting the upload must empty the queue, hide the button and store one video row joined to
     * that product.
     */
    @Test
    public void theQueuedVideoUploadsAndJoinsItsGoods() throws Exception {
        MainActivity main = signedInMain("UPLOADVIDEO", "OPERATORPRODUCT");
        int productid = HttpManager.getOperatorApi().operatorUploadStockProduct(token(), 1, "东货场", 2, 1, "6", "", "", "30",
                "", "", "").toBlocking().first().data.getProductid();
        File video = videoFile("bulk.mp4");
        // The MD5 is taken before the upload so it can be compared with the videoId stored.
        String videoId = md5(video);
        // The last argument fills the queue item's wagon-number slot; bulk goods use 散货, as the
        // bulk test checks.
        VideoManager.addOperatorVideoData(cover(), video.getPath(), productid, "散货");

        UploadListActivity list = openUploadList(main);
        click(list.findViewById(R.id.btn_start_upload));
        // The queue is polled rather than the screen, because a finished upload leaves the queue.
        assertTrue(TestUtil.idleUntil(() -> VideoManager.getOperarorVideoList().isEmpty(), 10000));
        assertEquals(View.GONE, list.findViewById(R.id.btn_start_upload).getVisibility());

        List<Map<String, Object>> videos = server.store.table("videos");
        assertEquals(1, videos.size());
        Map<String, Object> v = videos.get(0);
        assertEquals(productid, v.get("productid"));
        assertEquals(videoId, v.get("videoId"));
        // The spec joins stuff, length with 米, and kind using the ideographic space U+3000, e.g.
        // 落叶松, 6米, 原木.
        assertEquals("落叶松\u30006米\u3000原木", v.get("spec"));
        assertEquals("东货场", v.get("position"));
        assertEquals("满洲里", v.get("portname"));
        assertTrue(((String) v.get("coverUrl")).endsWith(".jpg"));
    }

    /**
     * Product 99 was never stored, so the upload fails: the row's text ends in (上传失败) and a space,
     * the item's status becomes 3, the row stays and no video row is stored.
     */
    @Test
    public void aVideoWhoseGoodsAreGoneFailsAndStaysQueued() throws Exception {
        MainActivity main = signedInMain("UPLOADVIDEO");
        VideoManager.addOperatorVideoData(cover(), videoFile("gone.mp4").getPath(), 99, "61805512");

        UploadListActivity list = openUploadList(main);
        click(list.findViewById(R.id.btn_start_upload));
        // texts counts only shown views, so index 0 is the first visible queue row.
        assertTrue(TestUtil.idleUntil(() -> texts(list, R.id.tv_operator_show).get(0).endsWith("(上传失败) "), 10000));
        assertEquals(3, VideoManager.getOperarorVideoList().get(0).getVideostatus());
        assertEquals(1, texts(list, R.id.tv_video_upload).size());
        assertTrue(server.store.table("videos").isEmpty());
    }

    /**
     * The first screen takes the port and a position; the second picks stuff row 0, then kind rows
     * 2 and 1, and the width and thickness fields appear for the kind picked last.
     */
    @Test
    public void bulkGoodsWithAVideoAreStoredAndQueued() throws Exception {
        OperatorOneActivity one = open(signedInMain("OPERATORPRODUCT"), OperatorOneActivity.class);
        assertTrue(TestUtil.idleUntil(() -> "满洲里".equals(field(one, R.id.layout_publish_port)), 10000));
        ((LinearHorizontalWithEditView) one.findViewById(R.id.layout_publish_position)).setText("东货场三号垛");
        click(one.findViewById(R.id.btn_operator_next));
        OperatorTwoActivity two = TestUtil.launch(TestUtil.awaitStarted(OperatorTwoActivity.class, 2000));

        pick(two, R.id.layout_publish_stuff, 0);
        pick(two, R.id.layout_publish_kinid, 2);
        pick(two, R.id.layout_publish_kinid, 1); // 方材, then 板材 after all
        // isShown proves the layout follows the last kind picked, not the first.
        assertTrue(two.findViewById(R.id.layout_publish_kuan_hou).isShown());
        ((LinearHorizontalWithEditView) two.findViewById(R.id.et_publish_add_height)).setText("30");
        ((LinearHorizontalWithEditView) two.findViewById(R.id.et_publish_add_width)).setText("200");
        ((LinearHorizontalWithEditView) two.findViewById(R.id.et_publish_add_lenth)).setText("4");
        ((LinearHorizontalWithEditView) two.findViewById(R.id.et_publish_add_brand)).setText("金龙");
        // With a video recorded, commit asks for no confirmation, unlike the tests without one.
        record(two);
        click(two.findViewById(R.id.btn_operator_commit));
        assertTrue(TestUtil.idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

        Map<String, Object> p = server.store.table("products").get(0);
        assertEquals(2, p.get("goodtype"));
        assertEquals("东货场三号垛", p.get("dumpposition"));
        assertEquals(user.get("userid"), p.get("userid"));
        Map<?, ?> spec = (Map<?, ?>) ((List<?>) p.get("spec")).get(0);
        // The spec joins height and width as height*width, so 30 and 200 give 30*200.
        assertEquals(Arrays.asList("樟子松", "板材", "30*200", "金龙"),
                Arrays.asList(spec.get("stuffname"), spec.get("kindname"), spec.get("spec"), spec.get("brandname")));
        List<OperatorVideoBean> queue = VideoManager.getOperarorVideoList();
        assertEquals(1, queue.size());
        assertEquals(p.get("productid"), queue.get(0).getProductid());
        assertEquals("散货", queue.get(0).getCarnum());
    }

    /**
     * Without a video, commit first asks for confirmation; once it is given, the missing kind is
     * refused with 货种不能为空, nothing is stored and the typed fields stay on the form.
     */
    @Test
    public void bulkGoodsWithoutAKindAreRefusedAndTheFormKept() throws Exception {
        OperatorOneActivity one = open(signedInMain("OPERATORPRODUCT"), OperatorOneActivity.class);
        assertTrue(TestUtil.idleUntil(() -> "满洲里".equals(field(one, R.id.layout_publish_port)), 10000));
        click(one.findViewById(R.id.btn_operator_next));
        OperatorTwoActivity two = TestUtil.launch(TestUtil.awaitStarted(OperatorTwoActivity.class, 2000));
        pick(two, R.id.layout_publish_stuff, 0);
        ((LinearHorizontalWithEditView) two.findViewById(R.id.et_publish_add_lenth)).setText("4");
        // no video: the screen asks first
        click(two.findViewById(R.id.btn_operator_commit));
        click(TestUtil.awaitDialog(two).getDialog().findViewById(R.id.tv_dialog_sure));
        assertTrue(TestUtil.idleUntil(() -> "货种不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(server.store.table("products").isEmpty());
        assertEquals("樟子松", field(two, R.id.layout_publish_stuff));
        assertEquals("4", field(two, R.id.et_publish_add_lenth));
    }

    /**
     * Next is refused with 仓库不能为空 until a store is picked; alert item 1 gives 满洲里二号货场, stored with
     * store_position_id 2, and with 原木 the value 28 becomes the spec 28φ.
     */
    @Test
    public void warehouseGoodsNeedTheirStoreAndAreStoredInIt() throws Exception {
        OperatorOneActivity one = open(signedInMain("OPERATORSTOREPRODUCT"), OperatorOneActivity.class);
        // the port and its store tree come with the base info
        assertTrue(TestUtil.idleUntil(() -> "满洲里".equals(field(one, R.id.layout_publish_port)), 10000));
        click(one.findViewById(R.id.btn_operator_next));
        // Checked right after the click with no wait, so the refusal happens on the screen before
        // any request.
        assertEquals("仓库不能为空", ShadowToast.getTextOfLatestToast());
        click(one.findViewById(R.id.layout_publish_store));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Idling runs the item's handler so the field holds the store name before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("满洲里二号货场", field(one, R.id.layout_publish_store));
        click(one.findViewById(R.id.btn_operator_next));
        OperatorTwoActivity two = TestUtil.launch(TestUtil.awaitStarted(OperatorTwoActivity.class, 2000));

        pick(two, R.id.layout_publish_stuff, 2);
        pick(two, R.id.layout_publish_kinid, 0);
        ((LinearHorizontalWithEditView) two.findViewById(R.id.et_publish_add_jinji)).setText("28");
        click(two.findViewById(R.id.btn_operator_commit));
        click(TestUtil.awaitDialog(two).getDialog().findViewById(R.id.tv_dialog_sure));
        assertTrue(TestUtil.idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

        Map<String, Object> p = server.store.table("products").get(0);
        assertEquals(2, p.get("store_position_id"));
        assertEquals("满洲里二号货场", p.get("store_name"));
        Map<?, ?> spec = (Map<?, ?>) ((List<?>) p.get("spec")).get(0);
        assertEquals(Arrays.asList("白松", "原木", "28φ"), Arrays.asList(spec.get("stuffname"), spec.get("kindname"), spec.get("spec")));
        // No video was recorded, so nothing is queued.
        assertTrue(VideoManager.getOperarorVideoList().isEmpty());
    }

    /**
     * The compose screen builds the notice from the time and track typed, so 14:30 and 3 give the
     * text in notice; sending after confirmation stores it with type 6 and the sender's user id.
     */
    @Test
    public void aTrainNoticeIsComposedAndSent() throws Exception {
        SendMsgActivity send = open(signedInMain("SENDMZLMESSAGE"), SendMsgActivity.class);
        click(send.findViewById(R.id.btn_send_mzl_notify));
        LoadFragmentActivity compose = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        ((EditText) compose.findViewById(R.id.et_input_time)).setText("14:30");
        ((EditText) compose.findViewById(R.id.et_input_train)).setText("3");
        String notice = "通知：14:30 3道开始卸车，请相关人员做好准备。";
        // The message field fills as the inputs change, before anything is sent.
        assertEquals(notice, text(compose, R.id.et_input_msg));
        click(compose.findViewById(R.id.btn_add_msg));
        click(TestUtil.awaitDialog(compose).getDialog().findViewById(R.id.tv_dialog_sure));
        assertTrue(TestUtil.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

        Map<String, Object> n = server.store.table("trainNotices").get(0);
        assertEquals(6, n.get("type"));
        assertEquals(notice, n.get("content"));
        assertEquals(user.get("userid"), n.get("userid"));
    }

    /**
     * The add-picture cell starts a camera screen for result; a drawn photo of two lines is
     * written to the path that intent names as outputFilePath, and the result then makes the
     * screen read it.
     */
    @Test
    public void wagonNumbersReadFromAPhotoAreCorrectedAndStored() throws Exception {
        PicUploadActivity pic = open(signedInMain("OPERATOROCRPIC"), PicUploadActivity.class);
        click(TestUtil.rowOf(pic.findViewById(R.id.rcyPicView), "+ 图片"));
        Intent camera = shadowOf(pic).getNextStartedActivityForResult().intent;
        // The file must be in place before receiveResult, because the screen reads it when the
        // result arrives.
        Files.copy(photo("62345678-X8051", "71234567-X8052").toPath(), Paths.get(camera.getStringExtra("outputFilePath")),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(pic).receiveResult(camera, Activity.RESULT_OK, null);
        View root = pic.getWindow().getDecorView();
        // Up to 20 s, longer than other waits, because the photo goes through text recognition.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "第1张图识别到2个车皮"), 20000));
        List<View> wagons = new ArrayList<>();
        TestUtil.collect(root, R.id.et_item_wagon, wagons);
        assertEquals("71234567", ((TextView) wagons.get(1)).getText().toString());
        ((TextView) wagons.get(1)).setText("71234560");
        pick(pic, R.id.ll_ocr_position, 1);
        click(pic.findViewById(R.id.btn_pic_commit));
        assertTrue(TestUtil.idleUntil(pic::isFinishing, 10000));

        Map<String, Object> rec = server.store.table("ocrRecords").get(0);
        assertEquals("32道", rec.get("position"));
        List<Object> stored = new ArrayList<>();
        for (Object row : (List<?>) rec.get("rows")) {
            stored.add(((Map<?, ?>) row).get("carnum"));
        }
        assertEquals(Arrays.asList("62345678", "71234560"), stored);
    }

    /**
     * Each printed line gives a wagon and an agent; a wagon cut to 7 digits blocks commit with
     * 有个车皮不足8位, and after it is restored and both names edited, the stored second row keeps its
     * number, the edited name and is_suc 1.
     */
    @Test
    public void agentsReadFromAPhotoAreCorrectedAndStored() throws Exception {
        AgentUpdActivity agent = open(signedInMain("OCRAGENTPIC"), AgentUpdActivity.class);
        View root = choosePhoto(agent, "62345678 Manzhouli Timber", "71234567 Erenhot Tongda");
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "2个车皮"), 20000));
        assertTrue(TestUtil.shows(root, "Erenhot Tongda"));
        edit(root, R.id.ll_ocr_carnum, 0, "6234567");
        click(agent.findViewById(R.id.btn_pic_commit));
        // Asserted with no wait, so the length check runs on the screen before anything is sent.
        assertEquals("有个车皮不足8位", ShadowToast.getTextOfLatestToast());

        edit(root, R.id.ll_ocr_carnum, 0, "62345678");
        edit(root, R.id.ll_ocr_agent_name, 0, "满洲里木材贸易公司");
        edit(root, R.id.ll_ocr_agent_name, 1, "二连浩特通达代理公司");
        click(agent.findViewById(R.id.btn_pic_commit));
        assertTrue(TestUtil.idleUntil(agent::isFinishing, 10000));
        List<?> rows = (List<?>) server.store.table("aliOcrRecords").get(0).get("rows");
        assertEquals(2, rows.size());
        Map<?, ?> second = (Map<?, ?>) rows.get(1);
        assertEquals(Arrays.asList("71234567", "二连浩特通达代理公司", 1),
                Arrays.asList(second.get("carnum"), second.get("agent_name"), second.get("is_suc")));
    }

    /**
     * Each printed line is wagon-track-order, so 71234567-32-12 gives stationtrack 32 and
     * trainorder 12 in the stored second row; a 7-digit wagon is refused before the restored one
     * goes out.
     */
    @Test
    public void positionsReadFromAPhotoAreCorrectedAndStored() throws Exception {
        CarnumPosActivity pos = open(signedInMain("OCRCARNUMPOSPIC"), CarnumPosActivity.class);
        View root = choosePhoto(pos, "62345678-38-5", "71234567-32-12");
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "2个车皮"), 20000));
        edit(root, R.id.ll_ocr_carnum, 1, "7123456");
        click(pos.findViewById(R.id.btn_pic_commit));
        assertEquals("有个车皮不足8位", ShadowToast.getTextOfLatestToast());

        edit(root, R.id.ll_ocr_carnum, 1, "71234567");
        click(pos.findViewById(R.id.btn_pic_commit));
        assertTrue(TestUtil.idleUntil(pos::isFinishing, 10000));
        List<?> rows = (List<?>) server.store.table("aliOcrRecords").get(0).get("rows");
        Map<?, ?> second = (Map<?, ?>) rows.get(1);
        assertEquals(Arrays.asList("71234567", "32", "12", 1),
                Arrays.asList(second.get("carnum"), second.get("stationtrack"), second.get("trainorder"), second.get("is_suc")));
    }

    /**
     * A photo with no wagon number still gives one blank row; commit then toasts 车皮数据为空, and the
     * latest dialog is not the 发布中 progress dialog, so no submit began.
     */
    @Test
    public void aPhotoWithoutWagonNumbersGivesOneRowToFillInAndNoEmptySubmit() throws Exception {
        CarnumPosActivity pos = open(signedInMain("OCRCARNUMPOSPIC"), CarnumPosActivity.class);
        View root = choosePhoto(pos, "Wood arrivals today");
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "1个车皮"), 20000));
        List<View> wagons = new ArrayList<>();
        TestUtil.collect(root, R.id.ll_ocr_carnum, wagons);
        assertEquals("", ((SimpleLinearWithEditView) wagons.get(0)).getText());
        click(pos.findViewById(R.id.btn_pic_commit));
        assertEquals("车皮数据为空", ShadowToast.getTextOfLatestToast());
        assertNotEquals("nothing sent", "发布中", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** A signed-in user of the port 满洲里 with those operator rights, on the main screen. */
    private MainActivity signedInMain(String... rights) {
        // Every call adds a user with the same phone, so each test signs in only once.
        user = server.store.addUser("13800000007", "o7", "u7", "老王", "");
        user.put("portid", 1);
        user.put("portname", "满洲里");
        // A fresh ArrayList, so rights can still be added to it later.
        user.put("rights", new ArrayList<>(Arrays.asList(rights)));
        server.store.signIn(user);
        // Token and id go into shared preferences before MainActivity is built, so they are there
        // when it sets up.
        SPUtils.setSharedStringData("USER_TOKEN", (String) user.get("token"));
        SPUtils.setSharedIntData("USER_USER_ID", (Integer) user.get("userid"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the activity's posted startup work before a test reads its views.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private String token() {
        return (String) user.get("token");
    }

    /** The rows of the publish tab, once at least that many have come. */
    private static List<View> publishRows(MainActivity main, int count) throws InterruptedException {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        ((BaseTabItem) tabs.getChildAt(2)).performClick();
        List<View> rows = new ArrayList<>();
        assertTrue(TestUtil.idleUntil(() -> {
            // Rows are cleared on each poll so the count reflects one pass over the
            // PublishTypeFragment views rather than an accumulation.
            rows.clear();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PublishTypeFragment && f.getView() != null) {
                    TestUtil.collect(f.getView(), R.id.btn_publish_title, rows);
                }
            }
            // At least count rows, so rows that arrive later do not fail the wait.
            return rows.size() >= count;
        }, 10000));
        return rows;
    }

    /** The operator taps the first row of their rights and the screen it starts opens. */
    private static <T extends Activity> T open(MainActivity main, Class<T> screen) throws Exception {
        // FIRST_RIGHT_ROW + 1 rows make the index exist; with several rights the row there must be
        // the screen asked for, as UPLOADVIDEO before OPERATORPRODUCT leads to UploadListActivity.
        List<View> rows = publishRows(main, FIRST_RIGHT_ROW + 1);
        click(rows.get(FIRST_RIGHT_ROW));
        Intent intent = TestUtil.awaitStarted(screen, 2000);
        // Fails here when the row started another screen, or none within 2 s.
        assertNotNull(intent);
        return TestUtil.launch(intent);
    }

    /** The upload list, once it shows the queue and holds the upload credentials it fetched. */
    private static UploadListActivity openUploadList(MainActivity main) throws Exception {
        UploadListActivity list = open(main, UploadListActivity.class);
        // accessKeyId is private and read by reflection; non-null means the screen has fetched its
        // credentials, and one shown row means the single queued video is listed.
        Field sts = UploadListActivity.class.getDeclaredField("accessKeyId");
        sts.setAccessible(true);
        assertTrue(TestUtil.idleUntil(() -> {
            try {
                return sts.get(list) != null && texts(list, R.id.tv_operator_show).size() == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 10000));
        return list;
    }

    /** Records a video: the recorder hands back its file, whose first frame becomes the cover. */
    private static void record(FragmentActivity screen) throws Exception {
        click(screen.findViewById(R.id.ll_operator_video));
        // The recorder is never run; its start intent is taken and answered directly.
        Intent recorder = shadowOf(screen).getNextStartedActivityForResult().intent;
        File video = videoFile("rec.mp4");
        // Registers a frame at time 1 for this path, so reading a frame from the video gives an
        // 8×8 bitmap for the cover.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(recorder, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 4002).putExtra("output_path", video.getPath()));
        // The label reads 点击重新录制视频 once the screen has taken the video.
        assertTrue(TestUtil.idleUntil(() -> "点击重新录制视频".equals(text(screen, R.id.tv_operator_show_video)), 5000));
    }

    private static File videoFile(String name) throws Exception {
        // Files sit in the app's files dir and hold "video " plus the name in UTF-8, so different
        // names give different bytes and MD5s; a file of the same name is overwritten.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("video " + name).getBytes("UTF-8"));
        }
        return f;
    }

    private static String cover() throws Exception {
        // Always the same cover.jpg, rewritten as an 8×8 JPEG at quality 90.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    private static String md5(File f) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(java.nio.file.Files.readAllBytes(f.toPath()))) {
            // Two lowercase hex digits per byte, so the 16-byte digest gives 32 characters; byte
            // 0x0a gives 0a.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Opens a picker once its choices have come and taps the row at that position. */
    private static void pick(FragmentActivity screen, int pickerId, int position) throws InterruptedException {
        click(screen.findViewById(pickerId));
        RecyclerView rows = TestUtil.awaitDialog(screen).getDialog().findViewById(R.id.rcy_dialog_list);
        // The holder at that position exists only once the list is filled and laid out, so it is
        // polled for up to 3 s.
        assertTrue(TestUtil.idleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null, 3000));
        click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A photo of those lines of print, as a camera would take it. */
    private static File photo(String... lines) throws Exception {
        // Height grows by 60 px a line, so two lines give 700×180; line i's baseline is at y = 60
        // + 60·i, that is 60 and 120.
        BufferedImage image = new BufferedImage(700, 60 + 60 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 32));
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 20, 60 + 60 * i);
        }
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", f);
        return f;
    }

    /** Taps the screen's add-picture cell and 拍照; through the picker, the camera app's shot is a photo of those lines. */
    private static View choosePhoto(Activity screen, String... lines) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting CAMERA and registering an app for ACTION_IMAGE_CAPTURE let the picture selector
        // go on to its camera step.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ShadowResolveInfo.newResolveInfo("相机", "camera", "camera.Camera"));
        click(TestUtil.rowOf(screen.findViewById(R.id.rcyPicView), "+ 图片"));
        // The add-picture cell opens a popup window whose tv_camera entry starts the selector for
        // result.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The selector is built from the screen's own intent so it gets the options the screen
        // set.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        Intent shot = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The photo is written to the Uri the selector asked the camera to fill.
        try (OutputStream out = app.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(photo(lines).toPath(), out);
        }
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, null);
        assertTrue(TestUtil.idleUntil(picker::isFinishing, 10000));
        // The selector finishes after taking the shot, and its result intent is then handed to the
        // screen as the answer to its request.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return screen.getWindow().getDecorView();
    }

    /** Types into the field of that id in the row at that index. */
    private static void edit(View root, int id, int row, String text) {
        List<View> fields = new ArrayList<>();
        // Fields are collected in view-tree order, so row is the index among all fields with that
        // id.
        TestUtil.collect(root, id, fields);
        ((SimpleLinearWithEditView) fields.get(row)).setText(text);
        // Idling runs the screen's text listeners before the next step.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String field(Activity a, int id) {
        return ((LinearHorizontalWithEditView) a.findViewById(id)).getText();
    }

    /** The texts of the shown views with that id, in order. */
    private static List<String> texts(Activity a, int id) {
        List<View> views = new ArrayList<>();
        TestUtil.collect(a.getWindow().getDecorView(), id, views);
        List<String> out = new ArrayList<>();
        for (View v : views) {
            // Views not shown are left out, so indexes count visible views only.
            if (v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }
}
