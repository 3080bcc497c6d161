/*
 * Drives the app end to end under Robolectric against the server that StandInServerTest provides.
 * Each test signs a user in and seeds data, either through the screens or by calling the app's
 * HTTP managers directly. It then builds MainActivity and polls its views until the expected rows
 * appear. Assertions read both the screen and the server's store tables, so each test checks what
 * was sent as well as what is shown. The helpers find fragments nested in child fragment managers,
 * pick RecyclerView rows by their content text, and build message JSON. PostingWebView records one
 * test's WebView post so that the test can replay it by hand.
 */
package com.garvavan.woodpersons.ui.publishx;

import static com.garvavan.woodpersons.TestUtil.click;
import static com.garvavan.woodpersons.TestUtil.clickTab;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.ui.buy.WoodBuyOperModel;
import com.garvavan.woodpersons.ui.ShowWebActivity;
import com.garvavan.woodpersons.ui.main.fragment.HomeMainFragment;
import com.garvavan.woodpersons.ui.publish.fragment.PublishTypeFragment;
import com.garvavan.woodpersons.ui.publishx.activity.PublishMsgEditActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.luck.picture.lib.config.PictureConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/** Publishing an info message with photos, the home feed and its row kinds, the message's detail, the home city. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends StandInServerTest {
    /**
     * The signed-in user's record from TestUtil.signIn; setUp adds portid and portname, and the
     * first test expects the stored message to carry that port name.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        // Both storage permissions are granted on the application shadow before any activity is
        // built, so no test waits on a runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a signed-in user whose port is 满洲里
        user = TestUtil.signIn(server, "13800000005", "老赵");
        // The port id and its name are set as a pair, because the publish test checks the name
        // that the server stores with the message.
        user.put("portid", 1);
        user.put("portname", "满洲里");
    }

    @Test
    public void aMessageWithPhotosIsPublishedShownInTheFeedAndOpens() throws Exception {
        // setup() takes the activity through create, start and resume, and the idle then drains
        // posted main-looper work so the tabs and their fragments exist before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        clickTab(main, 2);
        // find searches child fragment managers as well, because the publish menu fragment is not
        // necessarily a top-level fragment of MainActivity.
        RecyclerView menu = find(main, PublishTypeFragment.class).getView().findViewById(R.id.irc);
        // The menu fills in asynchronously, so the test waits for more than two title buttons;
        // otherwise get(2) could throw.
        assertTrue(TestUtil.idleUntil(() -> titles(menu).size() > 2, 5000));
        click(titles(menu).get(2)); // the third fixed entry: menu 43, an info message
        // Robolectric does not start activities by itself: awaitStarted hands back the intent the
        // app fired, and launch builds the activity from that intent.
        PublishMsgEditActivity publish = TestUtil.launch(TestUtil.awaitStarted(PublishMsgEditActivity.class, 2000));
        EditText phone = publish.findViewById(R.id.ll_publish_phone).findViewById(R.id.et_input_text);
        assertTrue("the user's phone is filled in", TestUtil.idleUntil(() -> "13800000005".contentEquals(phone.getText()), 10000));

        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("出售樟子松原木，4米，26径级");
        // Delivers a picture-selector result holding two picked items, as if the user had chosen
        // them; the table check below expects both items to be uploaded.
        shadowOf(publish).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, TestUtil.picked(2));
        // Tapping submit makes the activity finish only after the upload is accepted, so
        // isFinishing serves as the success signal.
        click(publish.findViewById(R.id.tv_right));
        assertTrue(TestUtil.idleUntil(publish::isFinishing, 10000));

        // The server's messages table must hold exactly this one row, with both pictures and with
        // the port name that was taken from the user rather than typed.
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
        // showsText returns the whole row, so the click lands on the row and not on its text view.
        click(showsText(list, "出售樟子松原木，4米，26径级"));

        Intent detailIntent = TestUtil.awaitStarted(LoadFragmentActivity.class, 2000);
        assertNotNull(detailIntent);
        LoadFragmentActivity detail = TestUtil.launch(detailIntent);
        assertTrue(TestUtil.idleUntil(() -> "出售樟子松原木，4米，26径级".contentEquals(
                ((TextView) detail.findViewById(R.id.tv_home_content)).getText()), 10000));
        assertEquals("13800000005", ((TextView) detail.findViewById(R.id.tv_detail_phone)).getText().toString());
        // The view count is stored as the string "1", so the detail screen counted one view on the
        // server.
        assertEquals("1", messages.get(0).get("viewcount"));
    }

    @Test
    public void changingTheHomeCityShowsThatPortsFeed() throws Exception {
        // publish() skips the UI and posts straight through MultipartHttpManager; two ports each
        // get one message, so a switch of city can be seen in the feed.
        assertTrue(publish(1, "满洲里信息").isResult());
        assertTrue(publish(2, "二连浩特信息").isResult());
        // The city is saved before MainActivity is built, so the feed's first load is for port 1.
        LoginManager.saveUserCurrentCity(new CityBean(1, "满洲里"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = find(main, HomeMainFragment.class).getView().findViewById(R.id.msgRcv);
        assertTrue(TestUtil.idleUntil(() -> showsText(list, "满洲里信息") != null, 10000));

        click(main.findViewById(R.id.tv_home_city));
        // receiveResult needs the intent that the app actually started; it then feeds main a
        // result that picks port 2.
        shadowOf(main).receiveResult(TestUtil.awaitStarted(CityListActivity.class, 2000), Activity.RESULT_OK,
                new Intent().putExtra("CityBean", new CityBean(2, "二连浩特")));
        // Both conditions are required, so the list must have been replaced rather than appended
        // to.
        assertTrue(TestUtil.idleUntil(() -> showsText(list, "二连浩特信息") != null && showsText(list, "满洲里信息") == null, 10000));
        assertEquals("二连浩特", ((TextView) main.findViewById(R.id.tv_home_city)).getText().toString());
        // The choice is also persisted through LoginManager, not only shown in the header.
        assertEquals(2, LoginManager.getUserCurrentCity().getPortid());
    }

    /**
     * PostingWebView captures the article screen's post. The 1200dp-tall screen lets all six feed
     * rows lay out at once, since a RecyclerView only creates views for rows that fit.
     */
    @Test
    @Config(shadows = PostingWebView.class, qualifiers = "h1200dp")
    public void theFeedShowsEachRowKindAndItsNewsRowOpensTheArticlePage() throws Exception {
        assertTrue(publish(1, "满洲里信息").isResult());
        // A template for the product's text part; %s receives each product's content.
        String goods = "{\"portid\":1,\"contact\":\"老赵\",\"contactphone\":\"13800000005\",\"content\":\"%s\"}";
        String spec = "[{\"type\":\"add\",\"data\":[{\"kindid\":2,\"stuffid\":1,\"productlength\":\"4\",\"thinckness\":\"30\",\"wide\":\"200\"}]}]";
        assertTrue(TestUtil.await(MultipartHttpManager.addPublishTrainData(String.format(goods, "现货樟子松板材"), spec, "{}", "[]", new HashMap<>(), 2)).isResult());
        // Only this second product carries a wagon number. Together with the train set below, it
        // produces the "满洲里铁路到货1车" arrival row.
        assertTrue(TestUtil.await(MultipartHttpManager.addPublishTrainData(String.format(goods, "到货落叶松"), spec, "{\"carnum\":\"61801234\"}", "[]", new HashMap<>(), 1)).isResult());
        // an operator has put the wagon on its train, so the arrival list shows it
        server.store.table("products").get(1).put("train", "X8001");
        // Adds a buy request for the same kind and stuff, which the feed shows as "求购 樟子松板材".
        assertTrue(TestUtil.await(new WoodBuyOperModel().loadAddBuyData("{\"portid\":1,\"kindid\":2,\"stuffid\":1,\"contactphone\":\"13800000005\"}")).isResult());
        LoginManager.saveUserCurrentCity(new CityBean(1, "满洲里"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = find(main, HomeMainFragment.class).getView();
        // The news title at the end is not seeded by this test, so it has to come from news that
        // the server already holds.
        for (String row : new String[]{"满洲里信息", "现货樟子松板材", "到货落叶松", "求购 樟子松板材", "满洲里铁路到货1车", "冬季铁路运输木材注意事项"}) {
            assertTrue(row, TestUtil.idleUntil(() -> TestUtil.shows(feed, row), 10000));
        }

        // the newest news opens in the article screen, whose WebView posts to the stand-in for the page
        click(TestUtil.rowOf(feed, "冬季铁路运输木材注意事项").findViewById(R.id.ll_msg_root));
        ShowWebActivity article = TestUtil.launch(TestUtil.awaitStarted(ShowWebActivity.class, 2000));
        // The shadow joined the address and the body with a newline, so element 0 is the URL and
        // element 1 is the form body.
        String[] posted = PostingWebView.posted.split("\n");
        assertEquals(server.url() + "/public/index.php//News/getNewsDetail", posted[0]);
        // Robolectric's WebView loads no pages, so the test sends the recorded POST itself and
        // pulls the contents of the news_data div out of the reply.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(posted[0]).openConnection();
        page.setDoOutput(true);
        page.getOutputStream().write(posted[1].getBytes(StandardCharsets.UTF_8));
        java.util.regex.Matcher data = java.util.regex.Pattern.compile("class=\"news_data\"[^>]*>(.*?)</div>")
                .matcher(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // find must succeed before group(1) is read; otherwise group throws.
        assertTrue(data.find());
        // what the page's script hands to the app shows as the article's title
        WebView web = article.findViewById(R.id.wb_train);
        ((ShowWebActivity.JS) shadowOf(web).getJavascriptInterface("local_obj")).showDataFromJs(data.group(1));
        // Runs any work the bridge posted to the main looper before the title is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("冬季铁路运输木材注意事项", ((TextView) article.findViewById(R.id.tv_news_title)).getText().toString());
    }

    /** Robolectric's WebView, keeping the address and data that the app posts too. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Static, so the test can read it without reaching the shadow instance; it keeps only the
         * latest post and is never cleared.
         */
        static String posted;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            // The newline separator is what the test splits on.
            posted = url + "\n" + new String(data, StandardCharsets.UTF_8);
        }
    }

    private ResultBean publish(int portid, String content) throws Exception {
        // An empty picture list, so the message is posted with text only.
        return TestUtil.await(MultipartHttpManager.addPublishPicVideo(msgData(portid, content), "[]", new HashMap<>()));
    }

    /** The text part of a message as the publish screen builds it. */
    private static String msgData(int portid, String content) throws Exception {
        // The contact phone is fixed to the number that setUp signs in with.
        return new JSONObject().put("portid", portid).put("content", content).put("contactphone", "13800000005").toString();
    }

    /** The menu rows' title buttons, top down. */
    private static List<View> titles(RecyclerView menu) {
        // Only the rows attached to the RecyclerView are scanned, so entries scrolled out of view
        // are not returned.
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
        // Compares the whole tv_home_content text of each attached row; a partial match does not
        // count.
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
        // A breadth-first search that starts from the activity's top-level fragments and returns
        // the first instance of cls, or null.
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            // Only added fragments have their child managers entered, because a detached
            // fragment's children are not searched.
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }
}
