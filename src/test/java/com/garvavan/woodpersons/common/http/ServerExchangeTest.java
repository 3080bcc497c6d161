/*
 * Drives the publish-spec presenter's base-spec-list request end to end against a JDK HttpServer
 * on the loopback address. The server's handler records the posted form and answers with whatever
 * status and body the test set last. setUp points the app at that server through a system
 * property, sets a user token, and wires the presenter to a proxy view that records each call's
 * method name and arguments. load runs one request and waits for exactly one view call, so each
 * assertion sees which view method a reply reached. tearDown undoes all three pieces of shared
 * setup so the next test starts clean.
 */
package com.garvavan.woodpersons.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baseapp.BasesLoginManager;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.ui.publish.contract.AddSpecContract;
import com.garvavan.woodpersons.ui.publish.model.AddSpecModel;
import com.garvavan.woodpersons.ui.publish.presenter.AddSpecPresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A first-commit model and presenter (AddSpecModel, AddSpecPresenter) against a server on
 * 127.0.0.1: the reply rule (code 0 hands on data, other codes reach the view's error tip with
 * their message, failures on the way get local codes), and the signing that the shared client
 * adds to every form post.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerExchangeTest {
    /**
     * Created anew for each test on port 0, so the system picks a free port every time.
     */
    private HttpServer server;
    /**
     * status and reply are written on the test thread and read on the server's handler thread,
     * hence volatile.
     */
    private volatile int status;
    private volatile String reply;
    /**
     * Filled on the handler thread and read by the test only after load has seen the view call.
     */
    private volatile Map<String, String> lastForm;
    private final List<Object[]> calls = new ArrayList<>();
    private AddSpecPresenter presenter;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path is served, so a request to any other path gets the server's default 404.
        server.createContext("/public/index.php/HostSpec/getBaseSpecList", exchange -> {
            // The form is parsed before the reply is written, so lastForm always belongs to the
            // request just answered.
            lastForm = form(exchange.getRequestBody());
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The port is read back from the bound address because it is only known after binding.
        System.setProperty("woodpersons.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // The token is read when the client signs the form; the second test expects this value in
        // the posted token field.
        BasesLoginManager.updateUserToken("tok1");

        // as AddSpecActivity joins them: BaseActivity sets the context, initPresenter calls setVM
        presenter = new AddSpecPresenter();
        presenter.mContext = RuntimeEnvironment.getApplication();
        // The handler returns null for every method, which suits void view methods; a view method
        // returning a primitive would throw here.
        presenter.setVM((AddSpecContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AddSpecContract.View.class}, (p, m, args) -> {
                    calls.add(new Object[]{m.getName(), args});
                    return null;
                }), new AddSpecModel());
    }

    @After
    public void tearDown() {
        // The presenter is torn down before the server stops.
        presenter.onDestroy();
        server.stop(0);
        System.clearProperty("woodpersons.server");
    }

    @Test
    public void repliesReachTheViewByTheirCode() throws Exception {
        // Code 0 hands data on: the reply's stuffdata list becomes the WoodBase passed to
        // returnWoodBaseListResult, whose first item is 松木.
        Object[] args = load(200, "{\"code\":0,\"msg\":\"\",\"data\":{\"stuffdata\":[{\"stuffid\":3,\"stuffname\":\"松木\"}]}}",
                "returnWoodBaseListResult");
        assertEquals("松木", ((WoodBase) args[0]).getStuffBeansList().get(0).getStuffname());

        // A nonzero code reaches showErrorTip with that code (1) and the server's message
        // unchanged.
        args = load(200, "{\"code\":1,\"msg\":\"登录过期，重新登录\",\"data\":null}", "showErrorTip");
        assertEquals(1, args[0]);
        assertEquals("登录过期，重新登录", args[1]);

        // HTTP 500 gives ERROR_HTTP whatever the body says.
        args = load(500, "oops", "showErrorTip");
        assertEquals(HttpResponseFunc.ERROR_HTTP, args[0]);

        // Status 200 with a body that is not JSON gives ERROR_PARSE.
        args = load(200, "<html>", "showErrorTip");
        assertEquals(HttpResponseFunc.ERROR_PARSE, args[0]);

        // With the server stopped the connection fails, so the body set here is never sent and the
        // result is ERROR_NETWORK.
        server.stop(0);
        args = load(200, "", "showErrorTip");
        assertEquals(HttpResponseFunc.ERROR_NETWORK, args[0]);
    }

    @Test
    public void formPostsGoOutSignedWithTheUsersTokenAndTheAppsVersion() throws Exception {
        // A minimal code-0 reply just lets the request finish; only the posted form is checked.
        load(200, "{\"code\":0,\"data\":{}}", "returnWoodBaseListResult");
        assertEquals("tok1", lastForm.get("token"));
        assertEquals("APP", lastForm.get("platform"));
        assertEquals("106", lastForm.get("versioncode"));
        // nonceStr and sign are checked by length only, since their values change from one request
        // to the next.
        assertEquals(6, lastForm.get("nonceStr").length());
        assertEquals(32, lastForm.get("sign").length());
    }

    /** Runs the presenter's request and returns the arguments of the view call it ends in. */
    private Object[] load(int code, String body, String expected) throws Exception {
        // Set before the request because the handler reads them when the request arrives.
        status = code;
        reply = body;
        calls.clear();
        presenter.getWoodBaseListRequest();
        // Idles the main looper and sleeps 10 ms per round, for at most 500 rounds (about 5 s),
        // stopping as soon as a view call is recorded.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one view call is required, so a request that ends in two calls fails as surely
        // as one that ends in none.
        assertEquals(1, calls.size());
        assertEquals(expected, calls.get(0)[0]);
        // Proxy args are null for a method with no parameters, which this rules out.
        assertNotNull(calls.get(0)[1]);
        return (Object[]) calls.get(0)[1];
    }

    /**
     * Reads the whole body, splits it on "&" and on the first "=", and URL-decodes both sides. For
     * example, "a=1&b" gives {a=1, b=""}. A repeated key keeps its last value, and an empty body
     * yields one entry whose key and value are both empty.
     */
    private static Map<String, String> form(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        Map<String, String> form = new TreeMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return form;
    }
}
