/*
 * Drives the city pickers, the find-host tabs, the host card and the news and price lists against
 * the test server that StandInServerTest provides. Hosts are added straight into the server's
 * store through host, and the returned map is changed afterwards to give them a business or
 * coordinates. A FindHostActivity's tabs are reached through page, which finds the
 * FindHostFragment by its position argument, and texts are looked up with find, which only matches
 * views that are shown. Child activities are started for a result, and their results are handed
 * back to the caller by hand through receiveResult.
 */
package com.garvavan.woodpersons.ui.city;

import static com.garvavan.woodpersons.TestUtil.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.ui.findhost.FindHostActivity;
import com.garvavan.woodpersons.ui.findhost.FindHostFragment;
import com.garvavan.woodpersons.ui.main.fragment.HomeFilterFragment;
import com.garvavan.woodpersons.ui.main.fragment.HomePriceFragment;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.user.activity.UserCardActivity;
import com.garvavan.woodpersons.ui.wooinfo.WoodInfoListFragment;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Picking one city or several, finding and following hosts, the wood news, prices, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlaceJobsTest extends StandInServerTest {
    @Before
    public void setUp() throws Exception {
        // Every test below runs as this signed-in user.
        TestUtil.signIn(server, "13800000021", "老李");
    }

    @Test
    public void aCityPickedInTheListFiltersTheRecommendedHosts() throws Exception {
        // Two hosts in ports 1 and 2; the recommended list starts unfiltered and shows both.
        host("13800000022", "满洲里木业", 1);
        host("13800000023", "二连木业", 2);
        FindHostActivity find = Robolectric.buildActivity(FindHostActivity.class).setup().get();
        View list = page(find, 0);
        assertTrue(TestUtil.idleUntil(() -> find(list, "满洲里木业") != null && find(list, "二连木业") != null, 10000));

        click(find.findViewById(R.id.ll_select_city));
        Intent pick = TestUtil.awaitStarted(CityListActivity.class, 2000);
        CityListActivity cities = TestUtil.launch(pick);
        // The city list loads its cities from the server, so the tap waits until the port-2 city
        // is shown.
        View rv = cities.findViewById(R.id.rv_citylist);
        assertTrue(TestUtil.idleUntil(() -> find(rv, "二连浩特") != null, 10000));
        click(find(rv, "二连浩特"));
        // Tapping a city finishes the picker at once, with the chosen CityBean as a serializable
        // extra.
        assertTrue(cities.isFinishing());
        Intent result = shadowOf(cities).getResultIntent();
        CityBean city = (CityBean) result.getSerializableExtra("CityBean");
        assertEquals(2, city.getPortid());
        assertEquals("二连浩特", city.getCity());

        // Handing the result to the find screen sets its city label and reloads the list, which
        // then keeps only the port-2 host.
        shadowOf(find).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("二连浩特", ((TextView) find.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(TestUtil.idleUntil(() -> find(list, "满洲里木业") == null && find(list, "二连木业") != null, 10000));
    }

    @Test
    public void severalCitiesArePickedOnceEachAndComeBackTogetherToTheHomeFilter() throws Exception {
        // The home filter starts with the saved city picked, so the list opens with port 1 already
        // in the selection.
        LoginManager.saveUserCurrentCity(new CityBean(1, "满洲里")); // the filter starts with the home city picked
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.home_tabs)).getTabAt(3).select();
        shadowOf(getMainLooper()).idle();
        View filter = TestUtil.find(main.getSupportFragmentManager(), HomeFilterFragment.class).getView();
        click(filter.findViewById(R.id.layout_select_port));
        Intent pick = TestUtil.awaitStarted(CityCsActivity.class, 2000);
        CityCsActivity cities = TestUtil.launch(pick);
        View rv = cities.findViewById(R.id.rv_citylist);
        assertTrue(TestUtil.idleUntil(() -> find(rv, "满洲里") != null && find(rv, "二连浩特") != null, 10000));
        click(find(rv, "二连浩特"));
        // Tapping the already picked city again adds nothing, so the result stays at two cities.
        click(find(rv, "满洲里")); // picked already: not twice
        click(cities.findViewById(R.id.btn_select_ok));
        assertTrue(cities.isFinishing());
        // The multi-pick result is a JSON list under "CityBeanList", kept in pick order: the home
        // city first, then the one added.
        List<CityBean> picked = Convert.fromJson(shadowOf(cities).getResultIntent().getStringExtra("CityBeanList"),
                new TypeToken<List<CityBean>>() { }.getType());
        assertEquals(Arrays.asList(1, 2), Arrays.asList(picked.get(0).getPortid(), picked.get(1).getPortid()));
        assertEquals(2, picked.size());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // The filter's port field joins the picked city names with "/".
        assertEquals("满洲里/二连浩特", ((LinearHorizontalWithEditView) filter.findViewById(R.id.layout_select_port)).getText());
    }

    @Test
    public void aHostFollowedThroughTheCardShowsInTheFollowedTabUntilUnfollowed() throws Exception {
        host("13800000024", "张记木业", 1);
        FindHostActivity find = Robolectric.buildActivity(FindHostActivity.class).setup().get();
        View recommended = page(find, 0);
        assertTrue(TestUtil.idleUntil(() -> find(recommended, "张记木业") != null, 10000));

        click(find(recommended, "张记木业"));
        UserCardActivity card = TestUtil.launch(TestUtil.awaitStarted(UserCardActivity.class, 2000));
        // The layout already shows 关注 before any data comes, so the wait below also needs the
        // phone, which only the loaded card sets.
        TextView focus = card.findViewById(R.id.tv_card_focus);
        TextView phone = card.findViewById(R.id.tv_card_phone);
        // the layout already says 关注: the card is in once its phone is
        assertTrue(TestUtil.idleUntil(() -> "13800000024".contentEquals(phone.getText()) && "关注".contentEquals(focus.getText()), 10000));
        click(card.findViewById(R.id.ll_card_focus));
        assertTrue(TestUtil.idleUntil(() -> "已关注".contentEquals(focus.getText()), 10000));

        ((androidx.viewpager.widget.ViewPager) find.findViewById(R.id.view_pager)).setCurrentItem(2);
        View followed = page(find, 2);
        assertTrue(TestUtil.idleUntil(() -> find(followed, "张记木业") != null, 10000));

        click(followed.findViewById(R.id.tv_find_host_unfocused));
        assertTrue(TestUtil.idleUntil(() -> find(followed, "张记木业") == null, 10000));
        // Unfollowing must also empty the server's follow table, not only the list.
        assertTrue(server.store.table("hostRss").isEmpty());
    }

    @Test
    public void nearbyHostsAreListedNearestFirstFromWhereTheUserIs() throws Exception {
        // The user's location, given as latitude then longitude.
        TestUtil.locateAt("49.6,117.4");
        place(host("13800000027", "二连木业", 2), "111.98", "43.65");
        host("13800000028", "无址木业", 1);
        // As a plain check: 0.01° of latitude is about 1.11 km and 0.02° of longitude about 1.44
        // km at 49.6° N, which gives about 1.82 km.
        place(host("13800000029", "近邻木业", 1), "117.38", "49.59");
        FindHostActivity find = Robolectric.buildActivity(FindHostActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) find.findViewById(R.id.view_pager)).setCurrentItem(1);
        View nearby = page(find, 1);
        // Sorted nearest first; the host with no coordinates comes last.
        assertEquals(Arrays.asList("近邻木业", "二连木业", "无址木业"), TestUtil.awaitTexts(nearby, R.id.tv_find_host_compangname, 3));
        List<String> distances = new ArrayList<>();
        TestUtil.shownTexts(nearby, R.id.tv_find_host_distance, distances);
        // A host with no coordinates shows an empty distance.
        assertEquals(Arrays.asList("距离 1.82km", "距离 779.94km", ""), distances);
    }

    /**
     * Writes longitude and latitude into the host's stored map, so they take effect when the list
     * is next loaded.
     */
    private static void place(Map<String, Object> host, String longitude, String latitude) {
        host.put("companylongitude", longitude);
        host.put("companylatitude", latitude);
    }

    @Test
    public void aSearchKeepsTheHostsWhoseBusinessHoldsTheKeyword() throws Exception {
        // The keyword matches only the first host's main business.
        host("13800000025", "王记木业", 1).put("mainbusiness", "樟子松");
        host("13800000026", "赵记木业", 1).put("mainbusiness", "落叶松");
        FindHostActivity find = Robolectric.buildActivity(FindHostActivity.class).setup().get();
        View list = page(find, 0);
        assertTrue(TestUtil.idleUntil(() -> find(list, "王记木业") != null && find(list, "赵记木业") != null, 10000));

        ((TextView) find.findViewById(R.id.et_search)).setText("樟子松");
        click(find.findViewById(R.id.tv_to_search));
        // After the search the list keeps only the host whose main business holds the keyword.
        assertTrue(TestUtil.idleUntil(() -> find(list, "王记木业") != null && find(list, "赵记木业") == null, 10000));
    }

    @Test
    public void theNewsListShowsTheNewsNewestFirst() throws Exception {
        // A bare activity serves as the caller, since lunchFragment needs a context to start
        // LoadFragmentActivity from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("RAILWAY_SPOTPOSNAME", "木材资讯");
        LoadFragmentActivity.lunchFragment(caller, WoodInfoListFragment.class, bundle);
        LoadFragmentActivity news = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        View root = news.findViewById(R.id.contentPanel);
        // Expected in the order the list shows them, newest first.
        assertEquals(Arrays.asList("冬季铁路运输木材注意事项", "二连浩特新建木材储运场投入使用", "满洲里口岸木材进口量回升"),
                TestUtil.awaitTexts(root, R.id.tv_wood_info_title, 3));
    }

    @Test
    public void pricesShowThePortsLatestQuotesWithTheirTrend() throws Exception {
        LoginManager.saveUserCurrentCity(new CityBean(1, "满洲里"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        // The price fragment reads this position along with the saved city, port 1.
        bundle.putInt("price_position", 5);
        bundle.putString("RAILWAY_SPOTPOSNAME", "木材报价");
        LoadFragmentActivity.lunchFragment(caller, HomePriceFragment.class, bundle);
        LoadFragmentActivity prices = TestUtil.launch(TestUtil.awaitStarted(LoadFragmentActivity.class, 2000));
        View root = prices.findViewById(R.id.irc_price);
        // awaitTexts waits for four quote rows and returns them in view order.
        List<String> rows = TestUtil.awaitTexts(root, R.id.tv_price_one, 4);
        List<String> titles = new ArrayList<>();
        TestUtil.shownTexts(root, R.id.tv_price_title, titles);
        assertEquals(Arrays.asList("樟子松原木", "落叶松板材"), titles);
        assertEquals("2026-12-16  满洲里木材参考价（元/立方米）", ((TextView) root.findViewById(R.id.tv_price_date)).getText().toString());
        assertEquals(Arrays.asList("4米24-28cm", "6米30cm以上", "4米50mm", "4米30mm"), rows);
        // against the quote before: dearer, the same, cheaper; a first quote counts as rising
        List<Integer> trends = new ArrayList<>();
        trends(root, trends);
        // One trend per row, in row order: dearer, the same, cheaper, then a first quote, which
        // counts as rising.
        assertEquals(Arrays.asList(R.drawable.ic_to_top, R.drawable.ic_to_right, R.drawable.ic_to_bottom, R.drawable.ic_to_top), trends);
    }

    private static void trends(View v, List<Integer> out) {
        if (v.getId() == R.id.im_price_trend) {
            // Robolectric's shadow records which drawable resource each trend icon was created
            // from, so the icons can be compared by resource id.
            out.add(shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                trends(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private Map<String, Object> host(String phone, String company, int portid) {
        // addUser makes a user in the server's store, and the company name and port id put on it
        // below are what the host lists show and filter by.
        Map<String, Object> h = server.store.addUser(phone, "o" + phone, "u" + phone, company, "");
        h.put("companyname", company);
        h.put("portid", portid);
        return h;
    }

    /** The view of the find-host tab at that position. */
    private static View page(FindHostActivity find, int position) {
        // The idle lets the pager attach its fragments, so their views exist.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : find.getSupportFragmentManager().getFragments()) {
            // The -1 default keeps fragments that lack the argument from matching position 0.
            if (f instanceof FindHostFragment && f.getArguments() != null && f.getArguments().getInt("find_host_position", -1) == position) {
                return f.getView();
            }
        }
        // Fails the test when no tab fragment carries that position.
        throw new AssertionError("no tab " + position);
    }

    /** The shown view that holds this text, or null. */
    private static View find(View v, String text) {
        // Matches the whole text only and skips views that are not shown, so text on hidden pages
        // or hidden rows is not found.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth first in child order; the first match wins.
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
