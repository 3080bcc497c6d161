/*
 * Robolectric tests cover launch routing, WeChat sign-in, SMS registration, the user centre and
 * logout, the more-menu, the bottom tabs and the back-to-top button. Each test gets a fresh
 * StubServer from StandInServerTest; its store holds the users and SMS codes the app asks for.
 * Navigation is never real: a test reads the intents the app starts, waiting on the main looper
 * with TestUtil.awaitStarted, and uses TestUtil.launch when the next screen must run. Login state
 * lives in SPUtils preferences (USER_USER_ID, USER_TOKEN, USER_PHONE), which the tests both set
 * and check.
 */
package com.garvavan.woodpersons;

import static com.garvavan.woodpersons.TestUtil.click;
import static com.garvavan.woodpersons.TestUtil.clickTab;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MyAppConfig;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.ui.main.fragment.HomeFragment;
import com.garvavan.woodpersons.ui.main.fragment.HomePriceFragment;
import com.garvavan.woodpersons.ui.main.fragment.HomeMoreFragment;
import com.garvavan.woodpersons.ui.main.fragment.StockFragment;
import com.garvavan.woodpersons.ui.publish.fragment.PublishTypeFragment;
import com.garvavan.woodpersons.ui.train.fragment.TrainFragment;
import com.garvavan.woodpersons.ui.user.activity.LoginNewActivity;
import com.garvavan.woodpersons.ui.user.activity.RegisterActivity;
import com.garvavan.woodpersons.ui.user.fragment.MeFragment;
import com.garvavan.woodpersons.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


/** The start, signing in and the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends StandInServerTest {
    /**
     * The openid that setUp stores for WeChat sign-in. Tests that register a server user under it
     * get a known user; the registration test registers none.
     */
    private static final String WX_ACCOUNT = "0123456789abcdef0123456789abcdef";

    @Before
    public void setUp() throws Exception {
        // the WeChat user that the sign-in stand-in signs in as on this device
        RuntimeEnvironment.getApplication().getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE)
                .edit().putString("openid", WX_ACCOUNT).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void launchRoutesByTheStoredLogin() throws Exception {
        // With no user id stored, the splash routes to the login screen; idleFor(3 s) advances the
        // main-looper clock so its delayed tasks run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(TestUtil.awaitStarted(LoginNewActivity.class, 1000));

        // Any non-zero stored user id, such as 7, routes the next splash to MainActivity instead.
        SPUtils.setSharedIntData("USER_USER_ID", 7);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(TestUtil.awaitStarted(MainActivity.class, 1000));
    }

    @Test
    public void weChatSignInNeedsTheAgreementAndBringsAKnownUserHome() throws Exception {
        // The userid and token this server user holds are what the device must have stored after
        // signing in.
        Map<String, Object> user = server.store.addWeChatUser(WX_ACCOUNT, "13800000001", "老王");
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();

        // A bare performClick while the agreement box is unticked; 300 ms of waiting finds no
        // WeChat screen started.
        login.findViewById(R.id.iv_weixin).performClick();
        assertNull("no sign-in without the agreement", TestUtil.awaitStarted(WXEntryActivity.class, 300));

        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        // click() first idles 1.1 s, so the one-second double-tap guard left by the tap above has
        // run out.
        click(login.findViewById(R.id.iv_weixin));
        // Robolectric only records the started intent; launching it runs the answer handling that
        // the login screen then receives.
        TestUtil.launch(TestUtil.awaitStarted(WXEntryActivity.class, 2000));
        assertNotNull(TestUtil.awaitStarted(MainActivity.class, 10000));
        assertEquals(user.get("userid"), SPUtils.getSharedIntData("USER_USER_ID"));
        assertEquals(user.get("token"), SPUtils.getSharedStringData("USER_TOKEN"));
    }

    @Test
    public void pushIsBoundToTheUserWhoSignedInLast() throws Exception {
        // Two WeChat users with different openids; the device signs in as the first, then as the
        // second.
        server.store.addWeChatUser(WX_ACCOUNT, "13800000001", "老王");
        Map<String, Object> second = server.store.addWeChatUser("fedcba9876543210fedcba9876543210", "13800000004", "老张");
        ActivityController<LoginNewActivity> first = signInWithWeChat();
        logOut(TestUtil.launch(TestUtil.awaitStarted(MainActivity.class, 10000)));
        first.destroy(); // it finished on the way home
        // Changing the stored openid makes the next WeChat sign-in come back as the second user.
        RuntimeEnvironment.getApplication().getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE)
                .edit().putString("openid", "fedcba9876543210fedcba9876543210").commit();
        ActivityController<LoginNewActivity> again = signInWithWeChat();
        assertNotNull(TestUtil.awaitStarted(MainActivity.class, 10000));
        again.destroy(); // so that it answers no later test's sign-in on the app-wide bus
        // The push preferences must name the last signed-in user: the second user's userid as a
        // string, and that user's phone.
        SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("aliyun_push_stand_in", Context.MODE_PRIVATE);
        assertEquals(String.valueOf(second.get("userid")), push.getString("account", null));
        assertEquals("13800000004", push.getString("phone", null));
    }

    @Test
    public void aNewWeChatUserRegistersWithThePhoneAndItsSmsCode() throws Exception {
        // No server user has WX_ACCOUNT here, so the sign-in leads to RegisterActivity.
        signInWithWeChat();
        RegisterActivity register = TestUtil.launch(TestUtil.awaitStarted(RegisterActivity.class, 10000));

        String phone = "13900000002";
        ((EditText) register.findViewById(R.id.et_mobile)).setText(phone);
        click(register.findViewById(R.id.tv_get_code));
        // Both waits poll the main looper, because the SMS request answers on a background thread.
        assertTrue(TestUtil.idleUntil(() -> register.findViewById(R.id.btn_register).isEnabled(), 10000));
        assertTrue(TestUtil.idleUntil(() -> server.store.smsCode(phone) != null, 10000));
        String code = server.store.smsCode(phone);

        EditText codeField = register.findViewById(R.id.et_password);
        // Picks a code sure to differ from the real one: if the real code is 000000, 111111 is
        // typed, otherwise 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        click(register.findViewById(R.id.btn_register));
        // Within 500 ms no MainActivity is started for the wrong code.
        assertNull("a wrong code is refused", TestUtil.awaitStarted(MainActivity.class, 500));

        codeField.setText(code);
        click(register.findViewById(R.id.btn_register));
        assertNotNull(TestUtil.awaitStarted(MainActivity.class, 10000));
        assertNotEquals(0, SPUtils.getSharedIntData("USER_USER_ID"));
        assertEquals(phone, SPUtils.getSharedStringData("USER_PHONE"));
    }

    @Test
    public void theUserCentreShowsTheUserAndLogsOut() throws Exception {
        // signedInMain signs in the user with phone 13800000003 before the main screen is created.
        MainActivity main = signedInMain();
        // Index 4 is the fifth bottom tab, MeFragment in the tabs order used below.
        clickTab(main, 4);
        MeFragment me = shown(main, MeFragment.class);
        View view = me.getView();
        // The profile loads from the server after the fragment shows, so the nickname is polled
        // for up to 10 s.
        assertTrue(TestUtil.idleUntil(() -> "老李".contentEquals(((TextView) view.findViewById(R.id.tv_user_nick_name)).getText()), 10000));
        assertEquals("13800000003", ((TextView) view.findViewById(R.id.tv_user_phone)).getText().toString());
        assertFalse("a signed-in user has nothing to register", view.findViewById(R.id.rl_user_register).isShown());

        logOut(main);
        // After logout the stored id reads back as 0 and the token as an empty string.
        assertEquals(0, SPUtils.getSharedIntData("USER_USER_ID"));
        assertEquals("", SPUtils.getSharedStringData("USER_TOKEN"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theMoreMenuOpensEachOfItsScreens() throws Exception {
        // A bare FragmentActivity hosts the menu, so this test needs no signed-in user or
        // MainActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeMoreFragment.newInstance()).commitNow();
        List<View> cells = new ArrayList<>();
        // The list is cleared and rebuilt on each poll, because the cells appear after an
        // asynchronous load; exactly six are expected.
        assertTrue(TestUtil.idleUntil(() -> {
            cells.clear();
            TestUtil.collect(host.getWindow().getDecorView(), R.id.ll_item_root, cells);
            return cells.size() == 6;
        }, 5000));
        List<String> opened = new ArrayList<>();
        for (View cell : cells) {
            // Each tap waits 1.1 s so the previous tap's one-second guard has expired.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
            cell.performClick();
            shadowOf(getMainLooper()).idle();
            Intent started = TestUtil.nextStarted();
            // Several cells open LoadFragmentActivity; this extra, when present, tells them apart.
            String title = started.getStringExtra("RAILWAY_SPOTPOSNAME");
            // The regex drops everything up to the last dot, e.g. ".ui.FindHostActivity" becomes
            // "FindHostActivity".
            opened.add(started.getComponent().getShortClassName().replaceAll(".*\\.", "") + (title == null ? "" : " " + title));
        }
        // collect walks the tree depth-first, so this order is the cells' screen order.
        assertEquals(Arrays.asList("FindHostActivity", "ShowArrivePlanActivity", "LoadFragmentActivity",
                "LoadFragmentActivity 木材报价", "LoadFragmentActivity 木材资讯", "WoodBuyActivity"), opened);
    }

    @Test
    public void theFiveBottomTabsSwitchTheScreen() throws Exception {
        MainActivity main = signedInMain();
        assertNotNull(shown(main, HomeFragment.class));
        @SuppressWarnings("unchecked")
        Class<? extends Fragment>[] tabs = new Class[]{HomeFragment.class, TrainFragment.class, PublishTypeFragment.class, StockFragment.class, MeFragment.class};
        // Ending on 0 also checks the switch back to the home tab, coming from tab 4.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            clickTab(main, i);
            assertNotNull(shown(main, tabs[i]));
            // getCurrentPosition must follow the tapped index.
            assertEquals(i, main.getCurrentPosition());
        }
    }

    @Test
    public void theBackToTopButtonShowsWhileThePricesAreScrolledDownAndHidesBackAtTheTop() throws Exception {
        // The city is saved before MainActivity is built, so the price screen opens with it
        // already set.
        LoginManager.saveUserCurrentCity(new CityBean(1, "满洲里"));
        MainActivity main = signedInMain();
        ((TabLayout) main.findViewById(R.id.home_tabs)).getTabAt(MyAppConfig.HOME_PRICE_MSG).view.performClick();
        // find also searches child fragment managers, so the price fragment is found wherever it
        // is nested; its rows load asynchronously.
        assertTrue(TestUtil.idleUntil(() -> TestUtil.find(main.getSupportFragmentManager(), HomePriceFragment.class) != null
                && TestUtil.shows(TestUtil.find(main.getSupportFragmentManager(), HomePriceFragment.class).getView(), "樟子松原木"), 10000));
        RecyclerView prices = TestUtil.find(main.getSupportFragmentManager(), HomePriceFragment.class).getView().findViewById(R.id.irc_price);
        View toTop = main.findViewById(R.id.tv_home_to_top);
        // Scrolling down must show the button; the opposite fling back to the top must hide it
        // again.
        prices.fling(0, 5000);
        assertTrue(TestUtil.idleUntil(toTop::isShown, 3000));
        prices.fling(0, -5000);
        assertTrue(TestUtil.idleUntil(() -> !toTop.isShown(), 3000));
    }

    /** Taps WeChat sign-in on the login screen, the agreement ticked, and lets WeChat answer. */
    private static ActivityController<LoginNewActivity> signInWithWeChat() throws Exception {
        // The controller is returned so callers can destroy the login screen; setup() takes it
        // through create, start and resume.
        ActivityController<LoginNewActivity> login = Robolectric.buildActivity(LoginNewActivity.class).setup();
        ((CheckBox) login.get().findViewById(R.id.cb_login)).setChecked(true);
        click(login.get().findViewById(R.id.iv_weixin));
        // It returns without waiting for the destination; callers wait for MainActivity or
        // RegisterActivity themselves.
        TestUtil.launch(TestUtil.awaitStarted(WXEntryActivity.class, 2000));
        return login;
    }

    /** Logs out from 我的 and confirms, which leads to the login screen. */
    private static void logOut(MainActivity main) throws Exception {
        clickTab(main, 4);
        MeFragment me = shown(main, MeFragment.class);
        click(me.getView().findViewById(R.id.rl_user_exit));
        // The confirmation dialog is MeFragment's first child fragment; its confirm button ends
        // the session.
        me.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_dialog_sure).performClick();
        assertNotNull(TestUtil.awaitStarted(LoginNewActivity.class, 2000));
    }

    /** A user stored on the server and signed in on this device, on the main screen. */
    private MainActivity signedInMain() {
        // signIn writes the token, phone and id into preferences, so MainActivity is created
        // already signed in.
        TestUtil.signIn(server, "13800000003", "老李");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted while the activity was set up.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** The fragment of that class that the activity shows, or null. */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) {
        // The isVisible check skips tab fragments that are still attached but hidden.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return cls.cast(f);
            }
        }
        return null;
    }
}
