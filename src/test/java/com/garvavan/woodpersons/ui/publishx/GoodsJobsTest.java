/*
 * Drives the publish, product detail, follow and my-goods screens end to end under Robolectric
 * against the test server held in the inherited server field, checking both what the screens show
 * and which rows land in server.store's tables. Each test begins with signedInMain, which seeds
 * and signs in one user and builds MainActivity. From there, screens are reached as a user would
 * reach them: openPublish taps a type on tab 2, chooseSpec answers the spec screen's result,
 * openDetail hosts DetailFragment, and openMyGoods goes through tab 4. Screens started by the app
 * are caught with TestUtil.awaitStarted and built with TestUtil.launch, so each helper needs the
 * screen it starts from to exist first. Waits go through TestUtil.idleUntil with a time bound
 * because the screens fill in only after their server calls complete.
 */
package com.garvavan.woodpersons.ui.publishx;

import static com.garvavan.woodpersons.TestUtil.click;
import static com.garvavan.woodpersons.TestUtil.clickTab;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.ui.publish.activity.MySpecActivity;
import com.garvavan.woodpersons.ui.publish.fragment.PublishTypeFragment;
import com.garvavan.woodpersons.ui.publishx.activity.AddSpecEditActivity;
import com.garvavan.woodpersons.ui.publishx.activity.PublishEditActivity;
import com.garvavan.woodpersons.ui.publishx.activity.PublishMsgEditActivity;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.user.activity.GoodsListActivity;
import com.garvavan.woodpersons.ui.user.fragment.MeFragment;
import com.garvavan.woodpersons.ui.main.activity.AlivcLittlePlayerActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.luck.picture.lib.PictureExternalPreviewActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishing goods from the publish tab, the published product's detail, following from it, my goods, and
 * editing them.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends StandInServerTest {
    @Test
    public void aPublishedGoodsProductOpensInItsDetail() throws Exception {
        // Row 1 is the goods type. The host name and phone are filled in from the signed-in user's
        // profile, so waiting for the name makes sure the phone is set before it is read.
        PublishEditActivity publish = openPublish(signedInMain(), 1);
        assertTrue(TestUtil.idleUntil(() -> "老张".equals(field(publish, R.id.ll_publish_host_name).getText()), 10000));
        assertEquals("13800000005", field(publish, R.id.ll_publish_phone1).getText());

        // The log spec is added before the board spec, yet the expected detail text lists the
        // board line first, so the detail does not keep the order in which specs were added.
        chooseSpec(publish, log());
        chooseSpec(publish, board());
        field(publish, R.id.layout_publish_bulk_dumplace).setText("满洲里站东货场");
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("现货，随时看货");
        // two photos and a recorded video, whose first frame is its cover
        shadowOf(publish).callOnActivityResult(188, android.app.Activity.RESULT_OK, TestUtil.picked(2));
        java.io.File video = java.io.File.createTempFile("goods", ".mp4");
        // Registering one 8x8 frame at time 1 for this file's path lets
        // ShadowMediaMetadataRetriever return a bitmap for the video instead of nothing.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The video result uses request code 2001 and carries extras result_type 4002 and
        // output_path; these values are taken as they stand.
        shadowOf(publish).callOnActivityResult(2001, android.app.Activity.RESULT_OK,
                new Intent().putExtra("result_type", 4002).putExtra("output_path", video.getPath()));
        click(publish.findViewById(R.id.btn_publish_bulk_commit));
        // A successful publish ends with the screen finishing itself, so the toast is read only
        // after that point, when it is the latest one.
        assertTrue(TestUtil.idleUntil(publish::isFinishing, 10000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> products = server.store.table("products");
        // A single product row shows the commit reached the server once.
        assertEquals(1, products.size());
        Map<String, Object> p = products.get(0);
        // goodtype is 2 for a goods publish and 1 for a rail manifest, as the rail test checks;
        // portid 1 is the port set on the user in signedInMain.
        assertEquals(2, p.get("goodtype"));
        assertEquals(1, p.get("portid"));

        // productid is read back from the stored row because the server assigns it.
        LoadFragmentActivity detail = openDetail(publish, (Integer) p.get("productid"));
        TextView content = detail.findViewById(R.id.tv_home_content);
        // Fields within a spec line are joined by ideographic spaces (U+3000) and spec lines by
        // newlines. The board shows thickness*width as 30*200, and the log shows its diameter 24
        // followed by φ.
        assertEquals("桦木\u30004米\u3000板材\u300030*200\u3000金龙\u3000一等\n"
                + "落叶松\u30006米\u3000原木\u300024φ\u3000一等材", content.getText().toString());
        assertEquals("满洲里", text(detail, R.id.tv_home_porname));
        assertEquals("满洲里站东货场", text(detail, R.id.tv_home_position));
        assertEquals("老张", text(detail, R.id.tv_home_username));
        assertEquals("13800000005", text(detail, R.id.tv_detail_phone));

        // the second photo that the detail shows opens in the preview, the video in the player as its .mp4
        List<View> cells = new ArrayList<>();
        // Three shown cells are expected: two photos and one video. shown refills cells in place,
        // so the list can still be used after the wait.
        assertTrue(TestUtil.idleUntil(() -> shown(detail.getWindow().getDecorView(), R.id.ll_pic_video, cells).size() == 3, 10000));
        // The stored picvideodata order maps cells to media, which assumes the cells appear in
        // that same order. Entries whose imgsign is 2 are photos and anything else is the video;
        // for media [photo, video, photo], photos becomes [0, 2] and videoAt 1.
        List<?> media = (List<?>) p.get("picvideodata");
        List<Integer> photos = new ArrayList<>();
        int videoAt = -1;
        for (int i = 0; i < media.size(); i++) {
            if (Integer.valueOf(2).equals(((Map<?, ?>) media.get(i)).get("imgsign"))) {
                photos.add(i);
            } else {
                videoAt = i;
            }
        }
        click(cells.get(photos.get(1)));
        PictureExternalPreviewActivity preview = TestUtil.launch(TestUtil.awaitStarted(PictureExternalPreviewActivity.class, 2000));
        // The second photo opens at 2/2, counted among the photos only and not among all three
        // cells.
        assertTrue(TestUtil.shows(preview.getWindow().getDecorView(), "2/2"));
        click(cells.get(videoAt));
        AlivcLittlePlayerActivity player = TestUtil.launch(TestUtil.awaitStarted(AlivcLittlePlayerActivity.class, 2000));
        // The shadow VideoView records the path it was given. The test fixes only that path's
        // prefix and its .mp4 ending.
        String played = shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoPath();
        assertTrue(played, played.startsWith("https://media.example/video/") && played.endsWith(".mp4"));
    }

    @Test
    public void myGoodsListsWhatIPublishedAndTakesItDown() throws Exception {
        // main is kept so openMyGoods can return to it after the publish screen finishes.
        MainActivity main = signedInMain();
        PublishEditActivity publish = openPublish(main, 1);
        // Committing before the profile has loaded would fail the empty-host check that
        // theScreenRefusesAPublishWithoutItsRequiredFields exercises.
        assertTrue(TestUtil.idleUntil(() -> !field(publish, R.id.ll_publish_host_name).getText().isEmpty(), 10000));
        chooseSpec(publish, board());
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("板材现货");
        click(publish.findViewById(R.id.btn_publish_bulk_commit));
        assertTrue(TestUtil.idleUntil(publish::isFinishing, 10000));

        GoodsListActivity goods = openMyGoods(main);
        List<View> takeDown = new ArrayList<>();
        // tv_home_updown is each row's take-down button; exactly one shown button means the list
        // holds only this product.
        assertTrue(TestUtil.idleUntil(() -> shown(goods.getWindow().getDecorView(), R.id.tv_home_updown, takeDown).size() == 1, 10000));
        assertEquals("板材现货", ((TextView) shown(goods.getWindow().getDecorView(), R.id.tv_home_content, new ArrayList<>()).get(0)).getText().toString());

        takeDown(goods, takeDown.get(0));
        // takeDown has already waited for the row to leave the list, so the stored product now
        // holds statusid 3.
        assertEquals(3, server.store.table("products").get(0).get("statusid"));
    }

    @Test
    public void myGoodsListMyInfoMessagesButNotMyRailGoodsAndEditAndTakeThemDown() throws Exception {
        MainActivity main = signedInMain();
        // The rail manifest is published first so the test can show the my-goods list leaves it
        // out.
        publishRailManifest(main);
        // An info message for port 1 is posted directly through MultipartHttpManager with an empty
        // media list and no files; TestUtil.await returns its outcome, and isResult must be true.
        assertTrue(TestUtil.await(MultipartHttpManager.addPublishPicVideo("{\"portid\":1,\"content\":\"求购樟子松方木三车\"}", "[]", new HashMap<>())).isResult());

        GoodsListActivity goods = openMyGoods(main);
        View root = goods.getWindow().getDecorView();
        // The wait is on the message text itself because the list fills in later.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(root, "求购樟子松方木三车"), 10000));
        List<View> edit = shown(root, R.id.tv_home_edit, new ArrayList<>());
        assertEquals("the rail manifest is on its own screen", 1, edit.size());
        click(edit.get(0));
        PublishMsgEditActivity editor = TestUtil.launch(TestUtil.awaitStarted(PublishMsgEditActivity.class, 2000));
        EditText content = editor.findViewById(R.id.et_publish_content);
        assertTrue(TestUtil.idleUntil(() -> "求购樟子松方木三车".equals(content.getText().toString()), 10000));
        content.setText("求购樟子松方木五车");
        // tv_right saves the edit; the editor finishing marks that the update went through.
        click(editor.findViewById(R.id.tv_right));
        assertTrue(TestUtil.idleUntil(editor::isFinishing, 10000));
        Map<String, Object> message = server.store.table("messages").get(0);
        assertEquals("求购樟子松方木五车", message.get("content"));

        // A taken-down message ends with statusid 2, whereas a taken-down product ends with 3.
        takeDown(goods, shown(root, R.id.tv_home_updown, new ArrayList<>()).get(0));
        assertEquals(2, message.get("statusid"));
    }

    /** A rail manifest of a log in wagon 61801234, published from the publish tab. */
    private PublishEditActivity publishRailManifest(MainActivity main) throws Exception {
        // Row 0 is the rail-manifest type.
        PublishEditActivity publish = openPublish(main, 0);
        assertTrue(TestUtil.idleUntil(() -> !field(publish, R.id.ll_publish_host_name).getText().isEmpty(), 10000));
        chooseSpec(publish, log());
        // The wagon number must be exactly eight characters; 61801234 passes, while seven
        // characters fail, as aRailManifestNeedsAnEightCharacterWagonAndShowsIt shows.
        field(publish, R.id.layout_publish_bulk_carnum).setText("61801234");
        click(publish.findViewById(R.id.btn_publish_bulk_commit));
        assertTrue(TestUtil.idleUntil(publish::isFinishing, 10000));
        return publish;
    }

    /** Takes down the row of that button, as confirmed in the screen's dialog, and waits for the list to drop it. */
    private static void takeDown(GoodsListActivity goods, View button) throws Exception {
        click(button);
        // Every LinCustomDialogFragment currently attached gets its sure button pressed, since the
        // helper holds no direct handle to the confirm dialog.
        for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
            if (f instanceof LinCustomDialogFragment) {
                f.getView().findViewById(R.id.tv_dialog_sure).performClick();
            }
        }
        assertTrue(TestUtil.idleUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The list must end with no take-down buttons at all, so this helper expects the row it
        // takes down to be the only one listed.
        assertTrue(TestUtil.idleUntil(() -> shown(goods.getWindow().getDecorView(), R.id.tv_home_updown, new ArrayList<>()).isEmpty(), 10000));
    }

    @Test
    public void theScreenRefusesAPublishWithoutItsRequiredFields() throws Exception {
        PublishEditActivity publish = openPublish(signedInMain(), 1);
        assertTrue(TestUtil.idleUntil(() -> !field(publish, R.id.ll_publish_host_name).getText().isEmpty(), 10000));
        View commit = publish.findViewById(R.id.btn_publish_bulk_commit);

        // With no spec, the first refusal is about specs. Each following step fixes one field and
        // breaks the next, so the toasts appear in the order spec, host, phone 1, phone 2.
        click(commit);
        assertEquals("请添加规格", ShadowToast.getTextOfLatestToast());

        chooseSpec(publish, board());
        field(publish, R.id.ll_publish_host_name).setText("");
        click(commit);
        assertEquals("货主不能为空", ShadowToast.getTextOfLatestToast());

        field(publish, R.id.ll_publish_host_name).setText("老张");
        // Seven digits count as a bad first phone.
        field(publish, R.id.ll_publish_phone1).setText("1380000");
        click(commit);
        assertEquals("手机号1错误", ShadowToast.getTextOfLatestToast());

        field(publish, R.id.ll_publish_phone1).setText("13800000005");
        // A filled second phone is validated too; five digits are refused.
        field(publish, R.id.ll_publish_phone2).setText("12345");
        click(commit);
        assertEquals("手机号2错误", ShadowToast.getTextOfLatestToast());

        // The condition never holds, so this just runs the looper for 300 ms, letting any stray
        // request reach the server; the returned value is ignored.
        TestUtil.idleUntil(() -> false, 300);
        assertTrue("nothing reached the server", server.store.table("products").isEmpty());
    }

    @Test
    public void aRailManifestNeedsAnEightCharacterWagonAndShowsIt() throws Exception {
        PublishEditActivity publish = openPublish(signedInMain(), 0);
        assertTrue(TestUtil.idleUntil(() -> !field(publish, R.id.ll_publish_host_name).getText().isEmpty(), 10000));
        chooseSpec(publish, log());
        LinearHorizontalWithEditView carnum = field(publish, R.id.layout_publish_bulk_carnum);
        // Seven characters, one short of eight, trigger the wagon-length toast.
        carnum.setText("6180123");
        click(publish.findViewById(R.id.btn_publish_bulk_commit));
        assertEquals("车皮号为8位", ShadowToast.getTextOfLatestToast());

        carnum.setText("61801234");
        click(publish.findViewById(R.id.btn_publish_bulk_commit));
        assertTrue(TestUtil.idleUntil(publish::isFinishing, 10000));
        Map<String, Object> p = server.store.table("products").get(0);
        assertEquals(1, p.get("goodtype"));

        LoadFragmentActivity detail = openDetail(publish, (Integer) p.get("productid"));
        // For a rail manifest, the detail puts a wagon-number line ahead of the spec line.
        assertEquals("车皮号：61801234\n落叶松\u30006米\u3000原木\u300024φ\u3000一等材", text(detail, R.id.tv_home_content));
    }

    @Test
    public void followingFromADetailSubscribesToItsSpecWagonAndHost() throws Exception {
        PublishEditActivity publish = publishRailManifest(signedInMain());
        LoadFragmentActivity detail = openDetail(publish, (Integer) server.store.table("products").get(0).get("productid"));

        // the dialog lists the log spec, the wagon and the host; each row is ticked by a tap
        click(detail.findViewById(R.id.ll_detail_focus));
        // getRootView climbs from the list to the dialog's root so that its OK button can be found
        // from there.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.irc_focus_list).getRootView();
        List<View> rows = new ArrayList<>();
        assertTrue(TestUtil.idleUntil(() -> shown(dialog, R.id.tv_detail_focus_click, rows).size() == 3, 5000));
        // Each of the three rows is tapped once to tick it.
        for (View row : new ArrayList<>(rows)) {
            click(row);
        }
        click(dialog.findViewById(R.id.tv_focus_one_ok));
        assertTrue(TestUtil.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

        List<Map<String, Object>> subs = server.store.table("rss");
        assertEquals(3, subs.size());
        // Rows are keyed by rssType: 1 holds the host phone, 3 the wagon, and 2 the spec with
        // port, stuff and minimum diameter. A repeated type would overwrite an entry, but the size
        // check above already requires three rows.
        Map<Object, Map<String, Object>> byType = new java.util.HashMap<>();
        subs.forEach(sub -> byType.put(sub.get("rssType"), sub));
        assertEquals("13800000005", byType.get(1).get("hostphone"));
        assertEquals("61801234", byType.get(3).get("carnum"));
        // The stored spec row keeps portid and diameterMin as strings but stuffid as an integer,
        // and the asserts match those types.
        assertEquals("1", byType.get(2).get("portid"));
        assertEquals(2, byType.get(2).get("stuffid"));
        assertEquals("24", byType.get(2).get("diameterMin"));
    }

    /** The detail of a product, opened as the feeds open it, once it has loaded. */
    private static LoadFragmentActivity openDetail(android.app.Activity from, int productid) throws Exception {
        Bundle b = new Bundle();
        b.putInt("ARG_ID", productid);
        b.putString("ARG_TABLE_TYPE", "t_product");
        // lunchFragment starts LoadFragmentActivity hosting DetailFragment with this bundle; the
        // started intent is then caught and built.
        LoadFragmentActivity.lunchFragment(from, DetailFragment.class, b);
        LoadFragmentActivity detail = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        TextView content = detail.findViewById(R.id.tv_home_content);
        // Non-empty content shows the detail's data has arrived, and callers read the other fields
        // only after this.
        assertTrue(TestUtil.idleUntil(() -> content.getText().length() > 0, 10000));
        return detail;
    }

    @Test
    public void editingMyGoodsChangesItsTextSpecsAndStore() throws Exception {
        MainActivity main = signedInMain();
        PublishEditActivity publish = openPublish(main, 1);
        assertTrue(TestUtil.idleUntil(() -> !field(publish, R.id.ll_publish_host_name).getText().isEmpty(), 10000));
        chooseSpec(publish, log());
        chooseSpec(publish, board());
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("现货");
        // Only one photo is attached here, which the final assert expects to survive the edit.
        shadowOf(publish).callOnActivityResult(188, android.app.Activity.RESULT_OK, TestUtil.picked(1));
        click(publish.findViewById(R.id.btn_publish_bulk_commit));
        assertTrue(TestUtil.idleUntil(publish::isFinishing, 10000));

        GoodsListActivity goods = openMyGoods(main);
        List<View> edit = new ArrayList<>();
        assertTrue(TestUtil.idleUntil(() -> shown(goods.getWindow().getDecorView(), R.id.tv_home_edit, edit).size() == 1, 10000));
        // The looper is run for 1.1 s of clock time before the tap, as openMyGoods also does after
        // switching tabs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        edit.get(0).performClick();
        PublishEditActivity editor = TestUtil.launch(TestUtil.awaitStarted(PublishEditActivity.class, 2000));
        EditText content = editor.findViewById(R.id.et_publish_content);
        assertTrue(TestUtil.idleUntil(() -> "现货".equals(content.getText().toString()), 10000));
        List<View> specs = new ArrayList<>();
        // Both specs show in the editor, each with a clear and an edit button; the next lines rely
        // on their order.
        assertTrue(TestUtil.idleUntil(() -> shown(editor.getWindow().getDecorView(), R.id.iv_spec_clear, specs).size() == 2, 10000));

        content.setText("现货，可分批");
        // Clearing index 1 removes the log spec and leaves only the board spec, which the asserts
        // at the end require.
        click(specs.get(1)); // the log spec, published first
        // the board spec is edited: thicker boards
        click(shown(editor.getWindow().getDecorView(), R.id.iv_spec_edit, new ArrayList<>()).get(0));
        ShadowActivity.IntentForResult toSpec;
        // Intents the editor started are drained until the one for AddSpecEditActivity comes up.
        do {
            toSpec = shadowOf(editor).getNextStartedActivityForResult();
        } while (!AddSpecEditActivity.class.getName().equals(toSpec.intent.getComponent().getClassName()));
        AddSpecEditActivity specEdit = TestUtil.launch(toSpec.intent);
        LinearHorizontalWithEditView thickness = specEdit.findViewById(R.id.et_publish_add_height);
        // The spec editor is prefilled with the board's thickness of 30.
        assertEquals("30", thickness.getText());
        thickness.setText("40");
        click(specEdit.findViewById(R.id.btn_publish_commmit_guige));
        assertTrue(specEdit.isFinishing());
        // The spec screen's result code and intent are handed back to the editor by hand with
        // receiveResult, then the looper is drained so the editor applies them.
        shadowOf(editor).receiveResult(toSpec.intent, shadowOf(specEdit).getResultCode(), shadowOf(specEdit).getResultIntent());
        shadowOf(getMainLooper()).idle();
        // The store field opens a ListDialogFragment, and tapping child 1 of its list picks the
        // second entry, which the asserts expect to have id 2.
        click(editor.findViewById(R.id.layout_publish_bulk_store));
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof ListDialogFragment) {
                ((RecyclerView) ((ListDialogFragment) f).getDialog().findViewById(R.id.rcy_dialog_list)).getChildAt(1).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
        click(editor.findViewById(R.id.btn_publish_bulk_commit));
        // The assertion message carries the latest toast, so a refused commit reports its reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), TestUtil.idleUntil(editor::isFinishing, 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> p = server.store.table("products").get(0);
        assertEquals("现货，可分批", p.get("content"));
        assertEquals(2, p.get("store_position_id"));
        assertEquals("满洲里二号货场", p.get("store_name"));
        List<?> left = (List<?>) p.get("spec");
        // Only the edited board spec remains, with thickness 40 and width 200 giving 40*200.
        assertEquals(1, left.size());
        assertEquals("板材", ((Map<?, ?>) left.get(0)).get("kindname"));
        assertEquals("40*200", ((Map<?, ?>) left.get(0)).get("spec"));
        assertEquals("金龙", ((Map<?, ?>) left.get(0)).get("brandname"));
        assertEquals("the photo stays", 1, ((List<?>) p.get("picvideodata")).size());
    }

    /** My goods, as the user centre's row opens them. */
    private static GoodsListActivity openMyGoods(MainActivity main) throws Exception {
        // Tab 4 is the user centre. After the looper runs 1.1 s of clock time, rl_woodinfo is
        // clicked on any MeFragment that is present.
        clickTab(main, 4);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                f.getView().findViewById(R.id.rl_woodinfo).performClick();
            }
        }
        return TestUtil.launch(TestUtil.awaitStarted(GoodsListActivity.class, 2000));
    }

    /** A signed-in user of the port 满洲里 on the main screen. */
    private MainActivity signedInMain() {
        // The map returned by addUser is given port 1, its port name and trainsign 1 before
        // signIn. The token and userid are then read back from that same map.
        Map<String, Object> user = server.store.addUser("13800000005", "o5", "u5", "老张", "");
        user.put("portid", 1);
        user.put("portname", "满洲里");
        user.put("trainsign", 1);
        server.store.signIn(user);
        // Storing the token and user id in SPUtils under these keys lets MainActivity start as the
        // signed-in user.
        SPUtils.setSharedStringData("USER_TOKEN", (String) user.get("token"));
        SPUtils.setSharedIntData("USER_USER_ID", (Integer) user.get("userid"));
        // setup runs the activity through create, start and resume; idle then drains the main
        // looper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** The user taps a publish type on the publish tab (0 rail manifest, 1 goods). */
    private PublishEditActivity openPublish(MainActivity main, int row) throws Exception {
        // Tab 2 is the publish tab.
        clickTab(main, 2);
        List<View> buttons = new ArrayList<>();
        // The button list is rebuilt on each poll because PublishTypeFragment may not have a view
        // yet. The wait ends once there are more buttons than the row index, for example two
        // buttons for row 1.
        assertTrue(TestUtil.idleUntil(() -> {
            buttons.clear();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PublishTypeFragment && f.getView() != null) {
                    TestUtil.collect(f.getView(), R.id.btn_publish_title, buttons);
                }
            }
            return buttons.size() > row;
        }, 10000));
        buttons.get(row).performClick();
        // awaitStarted hands back the started intent, which must exist before it is built into the
        // activity.
        Intent intent = TestUtil.awaitStarted(PublishEditActivity.class, 2000);
        assertNotNull(intent);
        return TestUtil.launch(intent);
    }

    /** The views with that id that are on screen. */
    private static List<View> shown(View root, int id, List<View> into) {
        // into is cleared and refilled so callers can hand in a list captured by a lambda and read
        // it after idleUntil returns. isShown requires the view and all its ancestors to be
        // visible.
        into.clear();
        List<View> all = new ArrayList<>();
        TestUtil.collect(root, id, all);
        for (View v : all) {
            if (v.isShown()) {
                into.add(v);
            }
        }
        return into;
    }

    /** Adds a spec as the spec screen hands it back (result 22, the chosen list under "ADDSPEC"). */
    private static void chooseSpec(PublishEditActivity publish, SpecBean spec) {
        click(publish.findViewById(R.id.ll_add_norms));
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(publish).getNextStartedActivityForResult();
        } while (!MySpecActivity.class.getName().equals(started.intent.getComponent().getClassName()));
        ArrayList<SpecBean> chosen = new ArrayList<>();
        chosen.add(spec);
        // The answer is a one-element list, so each call adds exactly one spec.
        shadowOf(publish).receiveResult(started.intent, 22, new Intent().putExtra("ADDSPEC", chosen));
        // Draining the looper lets the screen take in the added spec before the next call.
        shadowOf(getMainLooper()).idle();
    }

    private static SpecBean board() {
        SpecBean s = spec(2, 4, "4"); // 桦木, of the spec editor's list
        // Thickness 30 and width 200 show in the detail as 30*200.
        s.setThinckness("30");
        s.setWide("200");
        s.setBrandname("金龙");
        s.setGradename("一等");
        return s;
    }

    private static SpecBean log() {
        // Kind 1, stuff 2 and length 6; stuffid 2 is what the follow test expects in the stored
        // spec subscription.
        SpecBean s = spec(1, 2, "6");
        // The diameter 24 appears as 24φ in the detail and as diameterMin "24" in the
        // subscription.
        s.setDiameterlen("24");
        s.setTimberid(1);
        return s;
    }

    private static SpecBean spec(int kindid, int stuffid, String length) {
        SpecBean s = new SpecBean();
        s.setKindid(kindid);
        s.setStuffid(stuffid);
        s.setProductlength(length);
        // Every spec built here is marked editable and new.
        s.setIsedit(true);
        s.setIsnewdata(true);
        return s;
    }

    /**
     * The generic findViewById infers the return type, so an id belonging to another view type
     * fails with a ClassCastException at the caller.
     */
    private static LinearHorizontalWithEditView field(PublishEditActivity a, int id) {
        return a.findViewById(id);
    }

    private static String text(LoadFragmentActivity a, int id) {
        // The text is converted to a String so assertEquals compares it against string literals.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
