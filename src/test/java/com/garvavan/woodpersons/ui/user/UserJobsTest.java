/*
 * Exercises the user centre's screens under Robolectric against a local server, whose stored user
 * map both feeds the screens and records what they send back. setUp signs in the same user before
 * each test. Each test builds or launches an activity, uses idleUntil to wait for server answers
 * to reach its views, clicks, and then reads the user map or the shadows of dialogs, downloads and
 * WebViews. Screens opened by another screen are taken from the intent they were started with and
 * launched, and their results are passed back by hand with receiveResult. openVip waits for the
 * VIP screen's private isCanPay flag before a test taps pay.
 */
package com.garvavan.woodpersons.ui.user;

import static com.garvavan.woodpersons.TestUtil.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.push.ThirdPushPopupActivity;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.ui.findhost.LocationActivity;
import com.garvavan.woodpersons.ui.user.activity.HelpActivity;
import com.garvavan.woodpersons.ui.user.activity.ScoreInvestActivity;
import com.garvavan.woodpersons.ui.user.activity.SettingActivity;
import com.garvavan.woodpersons.ui.user.activity.UserCardActivity;
import com.garvavan.woodpersons.ui.user.activity.UserCardEditActivity;
import com.garvavan.woodpersons.ui.user.activity.UserDocInfoActivity;
import com.garvavan.woodpersons.ui.user.activity.UserEditActivity;
import com.garvavan.woodpersons.ui.user.activity.UserInfoActivity;
import com.garvavan.woodpersons.ui.user.activity.UserScoreActivity;
import com.garvavan.woodpersons.ui.user.activity.VipUserActivity;
import com.garvavan.woodpersons.ui.user.fragment.MeFragment;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.garvavan.woodpersons.wxapi.WXPayEntryActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/** The user centre's profile, points, VIP, switches, updates and help, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest extends StandInServerTest {
    /**
     * The signed-in user's stored record; assertions read its fields after the screens write to it
     * through the server.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts signed in as 老李 with a new record.
        user = TestUtil.signIn(server, "13800000005", "老李");
    }

    @Test
    public void editingTheNicknameShowsInTheUserCentre() throws Exception {
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        TextView nick = info.get().findViewById(R.id.tv_user_nickname);
        // The info screen fills in the nickname from the server, so the test waits until it
        // appears.
        assertTrue(TestUtil.idleUntil(() -> "老李".contentEquals(nick.getText()), 10000));

        click(info.get().findViewById(R.id.rl_user_nickname));
        UserEditActivity edit = TestUtil.launch(TestUtil.awaitStarted(UserEditActivity.class, 2000));
        ((EditText) edit.findViewById(R.id.et_user_edit)).setText("李老板");
        click(edit.findViewById(R.id.tv_right));
        assertTrue(TestUtil.idleUntil(edit::isFinishing, 10000));
        // The edit screen sets RESULT_OK and finishes after the server accepts the new name.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Pausing and resuming makes the info screen load its data again, which brings in the new
        // nickname.
        info.pause().resume();
        assertTrue(TestUtil.idleUntil(() -> "李老板".contentEquals(nick.getText()), 10000));
        assertEquals("李老板", user.get("nickname"));
    }

    @Test
    public void myPointsShowTheStoredScoreItsRecordsAndTheRules() throws Exception {
        user.put("score", 120);
        // A record dated today with -499 points, whose description the points screen is expected
        // to list.
        server.store.table("scoreRecords").add(new java.util.HashMap<>(Map.of("userid", user.get("userid"),
                "desc", "购买会员", "updatetime", java.time.LocalDate.now() + " 08:00:00", "score", "-499")));
        UserScoreActivity score = Robolectric.buildActivity(UserScoreActivity.class).setup().get();
        View pages = score.findViewById(R.id.score_view_pager);
        assertTrue(TestUtil.idleUntil(() -> "120".contentEquals(
                ((TextView) score.findViewById(R.id.tv_user_current_score)).getText()), 10000));
        // Both the records page and the rules page sit in the pager, so both texts are searched
        // for under it.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(pages, "购买会员") && TestUtil.shows(pages, "10积分抵1元"), 10000));
    }

    @Test
    public void buyingVipWithPointsDeductsThemAndShowsVip() throws Exception {
        user.put("score", 1000);
        VipUserActivity vip = openVip();
        click(vip.findViewById(R.id.ll_changescore)); // pay with points: the recommended 49.9 plan takes 499
        click(vip.findViewById(R.id.tv_to_pay));
        assertTrue(TestUtil.idleUntil(vip::isFinishing, 10000));
        // 1000 - 499 = 501 points are left, and the server marks the user as VIP.
        assertEquals(501, user.get("score"));
        assertEquals(1, user.get("isvip"));

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(TestUtil.idleUntil(() -> "501".contentEquals(((TextView) info.findViewById(R.id.tv_user_score)).getText()), 10000));
        // The VIP date shown is the expdate that the server stored.
        assertEquals(user.get("expdate"), ((TextView) info.findViewById(R.id.tv_user_vipdate)).getText().toString());

        ThirdPushPopupActivity.setAction(info);
        View centre = TestUtil.launch(TestUtil.awaitStarted(ThirdPushPopupActivity.class, 2000)).getWindow().getDecorView();
        // The purchase leaves a notice that can be read in the notice centre.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.shows(centre, "您的会员已开通"), 10000));
    }

    @Test
    public void vipPartlyPaidByWeChatThatIsCancelledGrantsNothingAndKeepsThePoints() throws Exception {
        user.put("score", 100);
        VipUserActivity vip = openVip();
        click(vip.findViewById(R.id.ll_changescore)); // 100 points pay 10 of 49.9, WeChat the rest
        click(vip.findViewById(R.id.tv_to_pay));
        // The part not covered by points goes through WeChat; here the pay screen returns a
        // cancel, and the VIP screen closes.
        TestUtil.launch(TestUtil.awaitStarted(WXPayEntryActivity.class, 10000));
        assertTrue(TestUtil.idleUntil(vip::isFinishing, 5000));
        // After the cancel neither the 100 points nor VIP have been taken or granted.
        assertEquals(100, user.get("score"));
        assertEquals(0, user.get("isvip"));
    }

    @Test
    public void buyingPointsWithWeChatThatIsCancelledAddsNone() throws Exception {
        ScoreInvestActivity invest = Robolectric.buildActivity(ScoreInvestActivity.class).setup().get();
        // Waits for the price view to exist before tapping invest.
        assertTrue(TestUtil.idleUntil(() -> invest.findViewById(R.id.tv_score_money) != null, 10000));
        click(invest.findViewById(R.id.btn_to_invest));
        TestUtil.launch(TestUtil.awaitStarted(WXPayEntryActivity.class, 10000));
        shadowOf(getMainLooper()).idle();
        assertFalse("a cancelled payment leaves the screen open", invest.isFinishing());
        // The user has no points set, and the cancelled payment leaves the score at 0.
        assertEquals(0, user.get("score"));
    }

    @Test
    public void theTrainSwitchIsStoredOnTheServer() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = setting.findViewById(R.id.tv_setting_version);
        // The version line is set once the server's release check finds nothing newer than 1.0.6.
        assertTrue(TestUtil.idleUntil(() -> "当前版本1.0.6,已是最新版本".contentEquals(version.getText()), 10000));
        Switch train = setting.findViewById(R.id.switch_train);
        // The switch starts on, taken from the status stored on the server.
        assertTrue(TestUtil.idleUntil(train::isChecked, 10000));
        click(setting.findViewById(R.id.ll_setting_train));
        assertTrue(TestUtil.idleUntil(() -> !train.isChecked(), 10000));
        // Tapping the row turns the switch off, and the server stores 0.
        assertEquals(0, user.get("train_notify_status"));
    }

    @Test
    public void aHostIsFollowedAndUnfollowedFromTheCard() throws Exception {
        // A second user, whose card is followed and then unfollowed.
        Map<String, Object> host = server.store.addUser("13800000006", "o6", "u6", "老张", "");
        // caller starts the card screen with the host's id, and awaitStarted picks up the intent
        // it sent.
        UserCardActivity.setAction(caller(), (Integer) host.get("userid"));
        UserCardActivity card = TestUtil.launch(TestUtil.awaitStarted(UserCardActivity.class, 2000));
        TextView focus = card.findViewById(R.id.tv_card_focus);
        // the layout already says 关注: the loaded card is the one that also hides the edit row
        assertTrue(TestUtil.idleUntil(() -> "关注".contentEquals(focus.getText())
                && card.findViewById(R.id.ll_card_edit).getVisibility() == View.GONE, 10000));

        click(card.findViewById(R.id.ll_card_focus));
        assertTrue(TestUtil.idleUntil(() -> "已关注".contentEquals(focus.getText()), 10000));
        // The second tap unfollows, and the label goes back to 关注.
        click(card.findViewById(R.id.ll_card_focus));
        assertTrue(TestUtil.idleUntil(() -> "关注".contentEquals(focus.getText()), 10000));

        // A new card built from the same intent loads again from the server, showing that the
        // unfollow was stored.
        UserCardActivity again = Robolectric.buildActivity(UserCardActivity.class, card.getIntent()).setup().get();
        TextView focusAgain = again.findViewById(R.id.tv_card_focus);
        View editAgain = again.findViewById(R.id.ll_card_edit);
        assertTrue(TestUtil.idleUntil(() -> editAgain.getVisibility() == View.GONE && "关注".contentEquals(focusAgain.getText()), 10000));
    }

    @Test
    public void myCardIsEditedWithAPlacePickedOnTheMapAroundWhereIAm() throws Exception {
        // Sets the device location that the map page is later opened around.
        TestUtil.locateAt("49.6,117.4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Tab 4 of the main screen is the user centre.
        TestUtil.clickTab(main, 4);
        click(TestUtil.find(main.getSupportFragmentManager(), MeFragment.class).getView().findViewById(R.id.rl_mycard));
        UserCardActivity card = TestUtil.launch(TestUtil.awaitStarted(UserCardActivity.class, 2000));
        View edit = card.findViewById(R.id.ll_card_edit);
        // the row shows before the card has come: the card is in once its phone is
        TextView phone = card.findViewById(R.id.tv_card_phone);
        assertTrue(TestUtil.idleUntil(() -> "13800000005".contentEquals(phone.getText()) && edit.getVisibility() == View.VISIBLE, 10000));

        click(edit);
        // editIntent is kept so that the editor's result can be handed back to the card at the
        // end.
        Intent editIntent = TestUtil.awaitStarted(UserCardEditActivity.class, 2000);
        UserCardEditActivity editor = TestUtil.launch(editIntent);
        ((LinearHorizontalWithEditView) editor.findViewById(R.id.ll_publish_company_name)).setText("李记木业");
        ((EditText) editor.findViewById(R.id.tv_user_mainbusiness)).setText("樟子松");

        // the map opens around where the location device says the user is; the page sends the picked place back
        click(editor.findViewById(R.id.layout_publish_bulk_address));
        // mapIntent is kept so that the map's result can be handed to the editor.
        Intent mapIntent = TestUtil.awaitStarted(LocationActivity.class, 2000);
        LocationActivity map = TestUtil.launch(mapIntent);
        WebView page = map.findViewById(R.id.webview_location);
        // The map URL ends with the coordinates given to locateAt.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&coord=49.6,117.4"));
        // Passing a callback URL to the WebViewClient acts as the page picking a place; the client
        // reads name, latng, addr and city from it and finishes the map screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://callback?name=" + Uri.encode("满洲里木材市场")
                + "&latng=49.59,117.38&addr=" + Uri.encode("内蒙古满洲里市木材市场3#库") + "&city=" + Uri.encode("满洲里市"));
        assertTrue(map.isFinishing());
        // Robolectric does not deliver results between activities, so the map's result is handed
        // to the editor by hand.
        shadowOf(editor).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        click(editor.findViewById(R.id.btn_cord_commit));
        assertTrue(TestUtil.idleUntil(editor::isFinishing, 10000));
        assertEquals("李记木业", user.get("companyname"));
        assertEquals("满洲里市", user.get("cityname"));
        // latng is read as latitude,longitude: 49.59 is stored as the latitude and 117.38 as the
        // longitude.
        assertEquals("117.38", user.get("companylongitude"));
        assertEquals("49.59", user.get("companylatitude"));

        // Handing the editor's result to the card makes it show the new company and address
        // without loading again.
        shadowOf(card).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("李记木业", ((TextView) card.findViewById(R.id.tv_card_conpany)).getText().toString());
        assertTrue(TestUtil.shows(card.findViewById(R.id.tv_card_address), "木材市场3#库"));
    }

    @Test
    public void theHelpCentreListsItsDocumentsAndOpensOne() throws Exception {
        HelpActivity.setAction(caller());
        HelpActivity help = TestUtil.launch(TestUtil.awaitStarted(HelpActivity.class, 2000));
        View list = help.getWindow().getDecorView();
        // awaitTexts waits until three titles are shown and returns them in list order.
        assertEquals(Arrays.asList("新用户必读", "如何查询车皮位置", "如何发布铁路到货"), TestUtil.awaitTexts(list, R.id.tv_help_title, 3));

        click((View) list.findViewById(R.id.tv_help_title).getParent()); // the pinned one
        Intent doc = TestUtil.awaitStarted(UserDocInfoActivity.class, 2000);
        // The pinned document passes id 3 as ARG_ID.
        assertEquals(3, doc.getIntExtra("ARG_ID", 0));
        // its page is served as HTML at the stand-in's address that the WebView was given
        String url = shadowOf((android.webkit.WebView) TestUtil.launch(doc).findViewById(R.id.wb_train)).getLastLoadedUrl();
        assertEquals(server.url() + "/public/index.php/Document/getDocDetail?id=3", url);
        // Fetches the page over HTTP from the server to check the HTML body.
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8").contains("<p>使用微信登录并绑定手机号后即可发布与订阅。</p>"));
    }

    @Test
    public void aNewerReleaseIsOfferedOnTheMainScreenAndItsApkDownloaded() throws Exception {
        JsonObject release = new JsonObject();
        release.addProperty("versionCode", 107);
        release.addProperty("versionName", "1.0.7");
        release.addProperty("url", "https://appserver.example/download/woodpersons_1.0.7.apk");
        release.addProperty("content", "修复已知问题");
        // A release with versionCode 107 is newer than the 1.0.6 that the settings test reports,
        // so the server offers it.
        server.store.seed.getAsJsonArray("releases").add(release);

        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen checks for updates when it starts and shows an offer dialog with the
        // release's content.
        assertTrue(TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Accepting the offer queues exactly one download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The download id is read from shared preferences under EXTRA_DOWNLOAD_ID, with -1 if it
        // is missing.
        assertEquals("https://appserver.example/download/woodpersons_1.0.7.apk",
                shadowOf(shadowOf(downloads).getRequest(SPUtils.getSharedlongData(RuntimeEnvironment.getApplication(),
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1))).getUri().toString());
    }

    /** A screen that opens the next one, as the user centre's screens do. */
    private static Activity caller() {
        // Any built activity can serve as the context that setAction starts from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The VIP screen once the buyer's phone has been looked up. */
    private VipUserActivity openVip() throws Exception {
        VipUserActivity vip = Robolectric.buildActivity(VipUserActivity.class).setup().get();
        TextView name = vip.findViewById(R.id.tv_vip_username);
        // Waits until the buyer's name and the VIP display have both been filled in from the
        // server.
        assertTrue(TestUtil.idleUntil(() -> name.getText().toString().contains("老李")
                && ((TextView) vip.findViewById(R.id.tb_vip_show)).getText().length() > 0, 10000));
        // the prefilled phone is looked up apart from the list; only its answer lets the pay button work
        Field canPay = VipUserActivity.class.getDeclaredField("isCanPay");
        canPay.setAccessible(true);
        assertTrue(TestUtil.idleUntil(() -> {
            try {
                return canPay.getBoolean(vip);
            } catch (IllegalAccessException e) {
                // An access failure fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }, 10000));
        return vip;
    }
}
