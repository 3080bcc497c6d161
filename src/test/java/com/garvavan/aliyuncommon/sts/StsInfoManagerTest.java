package com.garvavan.aliyuncommon.sts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The STS rule as the publishing screens meet it (they ask refreshStsToken for credentials, and
 * read getStsToken when an upload reports them expired): credentials are fetched from the
 * server's Aliyun/getStsToken, reused while valid, and fetched again once expired. The app, with
 * its start in MyApp, is pointed at a small server on 127.0.0.1 that hands out an expired set
 * first and a valid one after.
 */
@RunWith(RobolectricTestRunner.class)
public class StsInfoManagerTest {

    private HttpServer server;
    private final AtomicInteger fetches = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/public/index.php/Aliyun/getStsToken", exchange -> {
            int n = fetches.incrementAndGet();
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            long expires = n == 1 ? System.currentTimeMillis() - 1000 : System.currentTimeMillis() + 3600 * 1000;
            byte[] body = ("{\"code\":0,\"msg\":\"\",\"data\":{\"accessKeyId\":\"key-" + n
                    + "\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\",\"expiration\":\""
                    + utc.format(new Date(expires)) + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("woodpersons.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // The manager is one per process: start from no credentials.
        Field held = StsInfoManager.class.getDeclaredField("stsToken");
        held.setAccessible(true);
        held.set(StsInfoManager.getInstance(), null);
    }

    @After
    public void tearDown() {
        System.clearProperty("woodpersons.server");
        server.stop(0);
    }

    @Test
    public void credentialsAreReusedUntilTheyExpireThenFetchedAgain() throws Exception {
        StsTokenInfo first = refresh();
        assertEquals("key-1", first.getAccessKeyId());
        assertTrue(first.isExpired());

        StsTokenInfo second = refresh();
        assertEquals("key-2", second.getAccessKeyId());
        assertEquals(2, fetches.get());

        assertSame(second, refresh());
        assertSame(second, StsInfoManager.getInstance().getStsToken());
        assertEquals(2, fetches.get());
    }

    /**
     * Asks for credentials as PublishMsgActivity.initVideoUpload does and waits for the answer.
     */
    private StsTokenInfo refresh() throws InterruptedException {
        final StsTokenInfo[] result = new StsTokenInfo[1];
        final boolean[] failed = new boolean[1];
        StsInfoManager.getInstance().refreshStsToken(new OnStsResultListener() {
            @Override
            public void onSuccess(StsTokenInfo info) {
                result[0] = info;
            }

            @Override
            public void onFail() {
                failed[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && !failed[0] && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no credentials", result[0]);
        return result[0];
    }
}
