package com.garvavan.woodpersons.ui.publishx;

import static com.garvavan.woodpersons.TestUtil.click;
import static com.garvavan.woodpersons.TestUtil.clickTab;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.MsgHomeNewBean;
import com.garvavan.woodpersons.bean.MsgInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.stubserver.StubServer;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.ui.main.fragment.HomeMainFragment;
import com.garvavan.woodpersons.ui.main.model.HomeModel;
import com.garvavan.woodpersons.ui.publish.model.ImageVideoModel;
import com.garvavan.woodpersons.ui.publish.fragment.PublishTypeFragment;
import com.garvavan.woodpersons.ui.publishx.activity.PublishMsgEditActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.user.model.GoodsNewModel;
import com.garvavan.woodpersons.ui.video.model.DetailEditModel;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/** J35, J21, J27, J75: publishing an info message with photos, the home feed, the message's detail, the home city. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a signed-in user whose port is 满洲里
        user = TestUtil.signIn(server, "13800000005", "老赵");
        user.put("portid", 1);
        user.put("portname", "满洲里");
    }

    @After
    public void tearDown() {
        TestUtil.stopServer(server);
    }

    @Test
    public void aMessageWithPhotosIsPublishedShownInTheFeedAndOpens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        clickTab(main, 2);
        RecyclerView menu = find(main, PublishTypeFragment.class).getView().findViewById(R.id.irc);
        assertTrue(TestUtil.idleUntil(() -> titles(menu).size() > 2, 5000));
        click(titles(menu).get(2)); // the third fixed entry: menu 43, an info message
        PublishMsgEditActivity publish = TestUtil.launch(TestUtil.awaitStarted(PublishMsgEditActivity.class, 2000));
        EditText phone = publish.findViewById(R.id.ll_publish_phone).findViewById(R.id.et_input_text);
        assertTrue("the user's phone is filled in", TestUtil.idleUntil(() -> "13800000005".contentEquals(phone.getText()), 10000));

        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("出售樟子松原木，4米，26径级");
        shadowOf(publish).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(2));
        click(publish.findViewById(R.id.tv_right));
        assertTrue(TestUtil.idleUntil(publish::isFinishing, 10000));

        List<Map<String, Object>> messages = server.store.table("messages");
        assertEquals(1, messages.size());
        assertEquals(2, ((List<?>) messages.get(0).get("picvideodata")).size());
        assertEquals("满洲里", messages.get(0).get("portname"));

        // the home feed shows it after a pull down; tapping it opens its detail
        clickTab(main, 0);
        HomeMainFragment feed = find(main, HomeMainFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.msgRcv);
        ((IRecyclerView) list).setRefreshing(true);
        assertTrue(TestUtil.idleUntil(() -> showsText(list, "出售樟子松原木，4米，26径级") != null, 10000));
        click(showsText(list, "出售樟子松原木，4米，26径级"));

        Intent detailIntent = TestUtil.awaitStarted(LoadFragmentActivity.class, 2000);
        assertNotNull(detailIntent);
        LoadFragmentActivity detail = TestUtil.launch(detailIntent);
        assertTrue(TestUtil.idleUntil(() -> "出售樟子松原木，4米，26径级".contentEquals(
                ((TextView) detail.findViewById(R.id.tv_home_content)).getText()), 10000));
        assertEquals("13800000005", ((TextView) detail.findViewById(R.id.tv_detail_phone)).getText().toString());
        assertEquals("1", messages.get(0).get("viewcount"));
    }

    @Test
    public void changingTheHomeCityShowsThatPortsFeed() throws Exception {
        assertTrue(publish(1, "满洲里信息").isResult());
        assertTrue(publish(2, "二连浩特信息").isResult());
        LoginManager.saveUserCurrentCity(new CityBean(1, "满洲里"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = find(main, HomeMainFragment.class).getView().findViewById(R.id.msgRcv);
        assertTrue(TestUtil.idleUntil(() -> showsText(list, "满洲里信息") != null, 10000));

        click(main.findViewById(R.id.tv_home_city));
        shadowOf(main).receiveResult(TestUtil.awaitStarted(CityListActivity.class, 2000), Activity.RESULT_OK,
                new Intent().putExtra("CityBean", new CityBean(2, "二连浩特")));
        assertTrue(TestUtil.idleUntil(() -> showsText(list, "二连浩特信息") != null && showsText(list, "满洲里信息") == null, 10000));
        assertEquals("二连浩特", ((TextView) main.findViewById(R.id.tv_home_city)).getText().toString());
        assertEquals(2, LoginManager.getUserCurrentCity().getPortid());
    }

    @Test
    public void theFeedPagesAPortsMessagesNewestFirstLeavingOutThoseTakenOff() throws Exception {
        for (int i = 1; i <= 12; i++) {
            assertTrue(publish(1, "满洲里信息" + i).isResult());
        }
        assertTrue(publish(2, "二连浩特信息").isResult());
        GoodsNewModel mine = new GoodsNewModel();
        assertTrue(TestUtil.await(mine.loadOperateGoods(3, "t_msgrelease", 3)).isResult()); // taken off
        assertTrue(TestUtil.await(mine.loadOperateGoods(5, "t_msgrelease", 1)).isResult()); // refreshed: on top again

        BasePageBean<HomeMsgBean> first = feed(1, null);
        assertEquals(Arrays.asList(1, 12, 11, 10, 9, 8, 7, 6, 5, 4), ids(first));
        BasePageBean<HomeMsgBean> second = feed(1, first.getPage());
        assertEquals(Arrays.asList(2), ids(second));
        assertTrue(ids(feed(1, second.getPage())).isEmpty());
        assertEquals(12, ids(feed(0, null)).size() + ids(feed(0, feed(0, null).getPage())).size()); // both ports

        assertTrue(TestUtil.await(mine.loadOperateGoods(4, "t_msgrelease", 3)).isResult()); // back on shelf
        assertTrue(ids(feed(1, feed(1, null).getPage())).contains(3));
    }

    @Test
    public void publishingIsRefusedWithoutTextAPortOrWhenTheAccountIsFrozen() throws Exception {
        assertEquals("文字内容不能为空", publish(1, "  ").getMsg());
        assertEquals("请选择所在港口", publish(9, "出售落叶松").getMsg());
        user.put("freeze", 1);
        ResultBean frozen = publish(1, "出售落叶松");
        assertFalse(frozen.isResult());
        assertEquals("账号已冻结，不能发布", frozen.getMsg());
        assertTrue(server.store.table("messages").isEmpty());
    }

    @Test
    public void onlyTheOwnerEditsOrDeletesAMessageAndADeletedOneIsGone() throws Exception {
        Map<String, RequestBody> photo = new HashMap<>();
        File f = File.createTempFile("photo", ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        photo.put("msgImage[]\";filename=\"" + f.getName(), RequestBody.create(MediaType.parse("image/*"), f));
        assertTrue(TestUtil.await(MultipartHttpManager.addPublishPicVideo(msgData(1, "出售白松"), "[]", photo)).isResult());
        int picid = (Integer) ((Map<?, ?>) ((List<?>) server.store.table("messages").get(0).get("picvideodata")).get(0)).get("picid");

        Map<String, Object> other = server.store.addUser("13800000006", "o6", "u6", "老钱", "");
        SPUtils.setSharedStringData("USER_TOKEN", server.store.signIn(other));
        assertEquals("只能管理自己发布的信息", error(new GoodsNewModel().loadOperateGoods(1, "t_msgrelease", 1)).getDisplayMessage());
        assertEquals("只能管理自己发布的信息", error(new ImageVideoModel().loadMsgInfoData(1, 3)).getDisplayMessage());

        SPUtils.setSharedStringData("USER_TOKEN", (String) user.get("token"));
        ImageVideoModel edit = new ImageVideoModel();
        String dropPhoto = "[{\"type\":\"del\",\"data\":[" + picid + "]}]";
        assertTrue(TestUtil.await(edit.updPublishMsgData(1, msgData(2, "出售白松，已到二连"), dropPhoto, new HashMap<>())).isResult());
        MsgInfoRsp edited = TestUtil.await(edit.loadMsgInfoData(1, 3));
        assertEquals("出售白松，已到二连", edited.getContent());
        assertEquals("二连浩特", edited.getPortname());
        assertTrue(edited.getPicVideoBeanList().isEmpty());

        assertTrue(TestUtil.await(new GoodsNewModel().loadOperateGoods(1, "t_msgrelease", 1)).isResult());
        assertEquals("信息不存在或已删除", error(new DetailEditModel().loadDetailInfoData(1, "t_msgrelease")).getDisplayMessage());
        assertTrue(ids(feed(0, null)).isEmpty());
    }

    private ResultBean publish(int portid, String content) throws Exception {
        return TestUtil.await(MultipartHttpManager.addPublishPicVideo(msgData(portid, content), "[]", new HashMap<>()));
    }

    /** The text part of a message as the publish screen builds it. */
    private static String msgData(int portid, String content) throws Exception {
        return new JSONObject().put("portid", portid).put("content", content).put("contactphone", "13800000005").toString();
    }

    /** One page of the home feed as HomeMainFragment asks for it: the first, or the one after the cursor. */
    private static BasePageBean<HomeMsgBean> feed(int portid, BasePageBean.PageBean after) throws Exception {
        HomeModel home = new HomeModel();
        MsgHomeNewBean rsp = after == null
                ? TestUtil.await(home.getHomeIndexMsgList95(0, portid, "", "", "", "", 0, 0, 0, 0))
                : TestUtil.await(home.getHomeIndexMsgList95(1, portid, after.getMsg_refreshtime(), after.getProduct_refreshtime(),
                after.getTrain_refreshtime(), after.getBuy_refreshtime(), after.getMsgid(), after.getProductid(), after.getTrainid(), after.getBuyid()));
        return rsp.getMsgdata();
    }

    private static List<Integer> ids(BasePageBean<HomeMsgBean> page) {
        List<Integer> ids = new ArrayList<>();
        for (HomeMsgBean m : page.getData()) {
            ids.add(m.getMsgid());
        }
        return ids;
    }

    /** The error that the app's request ends with. */
    private static ApiException error(Observable<?> request) throws Exception {
        List<Throwable> failed = new ArrayList<>();
        request.subscribe(x -> { }, failed::add);
        assertTrue(TestUtil.idleUntil(() -> !failed.isEmpty(), 10000));
        return (ApiException) failed.get(0);
    }

    /** The picker's result as the screen reads it: compressed photos on disk. */
    private static Intent picked(int n) throws Exception {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("photo" + i, ".jpg");
            Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            LocalMedia m = new LocalMedia(f.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg");
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            media.add(m);
        }
        return new Intent().putExtra("picture_selector_result", media);
    }

    /** The menu rows' title buttons, top down. */
    private static List<View> titles(RecyclerView menu) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View b = menu.getChildAt(i).findViewById(R.id.btn_publish_title);
            if (b != null) {
                found.add(b);
            }
        }
        return found;
    }

    /** The list row (its item view) that shows the text, or null. */
    private static View showsText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView content = row.findViewById(R.id.tv_home_content);
            if (content != null && text.contentEquals(content.getText())) {
                return row;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }
}
