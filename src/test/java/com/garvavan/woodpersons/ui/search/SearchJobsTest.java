/*
 * Drives the search and filter screens end to end under Robolectric against the server inherited
 * from StandInServerTest. Each test starts with a signed-in user and publishes one product over
 * HTTP through the server's release endpoint. It then taps through MainActivity into the search or
 * filter screens and checks which rows they show. The helpers find views by id across the whole
 * window, keep only the shown ones, and read the history labels. Waits go through
 * TestUtil.idleUntil and main-looper idling so that requests settle before the assertions. setUp
 * must run first, because publish sends the token it stores.
 */
package com.garvavan.woodpersons.ui.search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.StandInServerTest;
import com.garvavan.woodpersons.TestUtil;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.stubserver.StubServer;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.main.fragment.HomeFilterFragment;
import com.garvavan.woodpersons.ui.search.activity.SearchHomeActivity;
import com.garvavan.woodpersons.ui.search.activity.SelectResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Searching the published goods by keyword, with the searched keywords shown again. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends StandInServerTest {
    /**
     * Set by setUp from the signed-in user record; publish sends it as the form's token field.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The phone 13800000005 and the name 老张 appear again in publish's product data, so the
        // published product belongs to this user.
        Map<String, Object> user = server.store.addUser("13800000005", "o5", "u5", "老张", "");
        // Puts the user on port 1, the same portid that publish gives each product.
        user.put("portid", 1);
        server.store.signIn(user);
        token = (String) user.get("token");
        // The app's screens read the token and the user id from SPUtils, so they act as the user
        // the server has just signed in.
        SPUtils.setSharedStringData("USER_TOKEN", token);
        SPUtils.setSharedIntData("USER_USER_ID", (Integer) user.get("userid"));
    }

    /**
     * The keyword is two words, a stuff name and a brand. There must be exactly one shown result
     * row, it must open the detail page with the stored productid as ARG_ID, and the keyword must
     * show among the history labels once the box is cleared.
     */
    @Test
    public void aKeywordFindsAPublishedProductThatOpensAndStaysInTheHistory() throws Exception {
        publish("现货，随时看货", "{\"kindid\":2,\"stuffid\":1,\"productlength\":\"4\",\"thinckness\":\"30\",\"wide\":\"200\",\"brandname\":\"金龙\"}");
        SearchHomeActivity search = openSearch();

        searchFor(search, "樟子松 金龙");
        assertTrue(TestUtil.idleUntil(() -> shown(search, R.id.tv_home_content).size() == 1, 10000));
        // Moves the main looper's clock on 1100 ms, so the row tap comes well after the search tap
        // rather than at the same instant.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        shown(search, R.id.ll_msg_root).get(0).performClick();
        Intent intent = TestUtil.awaitStarted(LoadFragmentActivity.class, 2000);
        // ARG_ID must equal the productid of the only products row; a missing extra reads as 0.
        assertEquals(server.store.table("products").get(0).get("productid"), intent.getIntExtra("ARG_ID", 0));
        LoadFragmentActivity detail = TestUtil.launch(intent);
        TextView content = detail.findViewById(R.id.tv_home_content);
        assertTrue(TestUtil.idleUntil(() -> content.getText().toString().startsWith("樟子松\u30004米\u3000板材"), 10000));

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // Emptying the box brings back the history view, whose labels must now include the exact
        // keyword searched.
        assertTrue(TestUtil.idleUntil(() -> labels(search).contains("樟子松 金龙"), 10000));
    }

    /**
     * Searching for two different stuff names must find nothing, because the product's spec has
     * only one stuff; the search is still recorded, and clearing the history through the confirm
     * dialog empties both the labels and the server's searchrecords table.
     */
    @Test
    public void everyWordMustMatchAndClearingEmptiesTheHistory() throws Exception {
        publish("现货", "{\"kindid\":2,\"stuffid\":1,\"productlength\":\"4\",\"thinckness\":\"30\",\"wide\":\"200\"}");
        SearchHomeActivity search = openSearch();

        searchFor(search, "樟子松 落叶松");
        // Waits for the server to record the search, because an empty result list alone cannot
        // show that the request has finished.
        assertTrue(TestUtil.idleUntil(() -> server.store.table("searchrecords").size() == 1, 10000));
        // The condition never holds, so this idles a fixed 300 ms to let any late result rows
        // appear before checking that there are none.
        TestUtil.idleUntil(() -> false, 300);
        assertTrue(shown(search, R.id.tv_home_content).isEmpty());

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        assertTrue(TestUtil.idleUntil(() -> labels(search).contains("樟子松 落叶松"), 10000));
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        search.findViewById(R.id.im_select_clear).performClick();
        shadowOf(getMainLooper()).idle();
        // Clicks sure on each LinCustomDialogFragment found; if none was shown, nothing is clicked
        // and the later asserts fail.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof LinCustomDialogFragment) {
                f.getView().findViewById(R.id.tv_dialog_sure).performClick();
            }
        }
        assertTrue(TestUtil.idleUntil(() -> labels(search).isEmpty(), 10000));
        // Clearing must reach the server too, not just the labels on screen.
        assertTrue(server.store.table("searchrecords").isEmpty());
    }

    /**
     * Sets the stuff through a from 1 picker reply, then the length through a from 2 reply; the
     * result screen for 4 must list the product and the one for 6 must list nothing.
     */
    @Test
    public void theFilterFindsAProductByStuffAndLengthAndNotByAnotherLength() throws Exception {
        publish("现货", "{\"kindid\":2,\"stuffid\":1,\"productlength\":\"4\",\"thinckness\":\"30\",\"wide\":\"200\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.home_tabs)).getTabAt(3).select();
        shadowOf(getMainLooper()).idle();
        // The filter fragment can sit inside a child fragment manager, hence the recursive find.
        HomeFilterFragment filter = find(main.getSupportFragmentManager().getFragments());
        // Hands the fragment a picker reply directly instead of opening the picker: from 1, with a
        // selectdata list holding stuff id 1.
        filter.onActivityResult(12012, Activity.RESULT_OK, new Intent().putExtra("from", 1).putExtra("selectdata", "[{\"id\":1,\"display_name\":\"樟子松\"}]"));

        // Both calls reuse the same filter, each sending a new length reply and opening a fresh
        // result screen.
        assertEquals(1, resultRows(filter, "4").size());
        assertTrue(resultRows(filter, "6").isEmpty());
    }

    /** The rows that the result screen shows for the chosen length. */
    private List<View> resultRows(HomeFilterFragment filter, String length) throws Exception {
        // Sends the length as a from 2 reply whose keyvalue is the bare number and whose display
        // name appends 米, so "4" gives keyvalue 4 and the name 4米.
        filter.onActivityResult(12012, Activity.RESULT_OK, new Intent().putExtra("from", 2)
                .putExtra("selectdata", "[{\"keyvalue\":\"" + length + "\",\"display_name\":\"" + length + "米\"}]"));
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        filter.getView().findViewById(R.id.btn_select_wood).performClick();
        SelectResultActivity result = TestUtil.launch(TestUtil.awaitStarted(SelectResultActivity.class, 2000));
        // The wait is not asserted: on an empty list it times out after 1500 ms and the empty list
        // is returned, which the 6 m check relies on.
        TestUtil.idleUntil(() -> !shown(result, R.id.tv_home_content).isEmpty(), 1500);
        return shown(result, R.id.tv_home_content);
    }

    /**
     * Searches depth first through the fragments and their child managers, returning the first
     * HomeFilterFragment met, or null if there is none.
     */
    private static HomeFilterFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            HomeFilterFragment found = f instanceof HomeFilterFragment ? (HomeFilterFragment) f : find(f.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Publishes a goods product of port 1 through the server's own publish endpoint. */
    private void publish(String content, String spec) throws Exception {
        // Each form field is URL-encoded as UTF-8; productSpecData wraps the given spec object in
        // a single add operation, and storeData is an empty object.
        String body = "token=" + enc(token)
                + "&productData=" + enc("{\"portid\":1,\"contact\":\"老张\",\"contactphone\":\"13800000005\",\"content\":\"" + content + "\"}")
                + "&productSpecData=" + enc("[{\"type\":\"add\",\"data\":[" + spec + "]}]")
                + "&storeData=" + enc("{}");
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + StubServer.APP_PREFIX + "Product/releaseProduct").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Requires HTTP 200 and exactly one stored product, so each test can publish only once.
        assertEquals(200, c.getResponseCode());
        assertEquals(1, server.store.table("products").size());
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** The user taps the search box on the home tab. */
    private SearchHomeActivity openSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Tapping the home tab's search box is what starts SearchHomeActivity; awaitStarted picks
        // up that intent within 2000 ms.
        main.findViewById(R.id.tv_home_search).performClick();
        return TestUtil.launch(TestUtil.awaitStarted(SearchHomeActivity.class, 2000));
    }

    private static void searchFor(SearchHomeActivity search, String keyword) {
        // Advances 1100 ms of looper time first, so the search tap does not come right after the
        // previous tap.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.btn_to_search).performClick();
    }

    /**
     * Reads the history labels in child order; every child of the labels group must be a TextView,
     * or the cast fails.
     */
    private static List<String> labels(SearchHomeActivity search) {
        List<String> texts = new ArrayList<>();
        ViewGroup list = search.findViewById(R.id.labels);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Gathers the views with the id anywhere in the window through TestUtil.collect, then drops
     * those not shown, so hidden rows are not counted.
     */
    private static List<View> shown(Activity search, int id) {
        List<View> all = new ArrayList<>();
        TestUtil.collect(search.getWindow().getDecorView(), id, all);
        all.removeIf(v -> !v.isShown());
        return all;
    }

}
