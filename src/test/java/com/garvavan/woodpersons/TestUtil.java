package com.garvavan.woodpersons;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric: waits on the main looper, follows started activities, prints and draws screens. */
public final class TestUtil {
    private TestUtil() {
    }

    /**
     * Starts the stand-in server and points the app at it. The app's double-tap guards keep their
     * last tap in a static while each test's clock starts anew, so those are cleared too; and
     * ButterKnife's click guard, which turns itself on again by a main-looper task that a test
     * ending right after a tap never runs, is turned on. FileProvider keeps the folders of each
     * authority in a static, made from the first test's data folder: they are made anew.
     */
    public static StubServer startServer() throws Exception {
        for (Class<?> tapGuard : new Class<?>[]{FastClickUtil.class, com.garvavan.aliyuncommon.utils.FastClickUtil.class}) {
            Field lastClick = tapGuard.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        }
        Field guard = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        StubServer server = new StubServer();
        System.setProperty("woodpersons.server", server.start());
        return server;
    }

    public static void stopServer(StubServer server) {
        server.stop();
        System.clearProperty("woodpersons.server");
        System.clearProperty("woodpersons.location");
    }

    /** The location device (its stand-in's setting) reports "lat,lng", with location on and its permissions granted. */
    public static void locateAt(String latLng) {
        System.setProperty("woodpersons.location", latLng);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.provider.Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.LOCATION_MODE, android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** The picture picker's result as the app's screens read it: that many compressed photos on disk. */
    public static Intent picked(int n) throws IOException {
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> media = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("photo" + i, ".jpg");
            java.nio.file.Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia(f.getPath(), 0,
                    com.luck.picture.lib.config.PictureMimeType.ofImage(), "image/jpeg");
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            media.add(m);
        }
        return new Intent().putExtra("picture_selector_result", media);
    }

    /** Stores a user on the server and signs them in on this device, as a sign-in leaves it. */
    public static Map<String, Object> signIn(StubServer server, String phone, String nickname) {
        Map<String, Object> user = server.store.addUser(phone, "o" + phone, "u" + phone, nickname, "");
        server.store.signIn(user);
        SPUtils.setSharedStringData("USER_TOKEN", (String) user.get("token"));
        SPUtils.setSharedStringData("USER_PHONE", phone);
        SPUtils.setSharedIntData("USER_USER_ID", (Integer) user.get("userid"));
        return user;
    }

    /** Runs main-looper tasks (background threads post into it) until the condition holds. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** What the app's request delivers on the main thread; a failed request fails the test. */
    public static <T> T await(rx.Observable<T> request) throws InterruptedException {
        java.util.List<T> got = new java.util.ArrayList<>();
        java.util.List<Throwable> failed = new java.util.ArrayList<>();
        request.subscribe(got::add, failed::add);
        if (!idleUntil(() -> !got.isEmpty() || !failed.isEmpty(), 10000)) {
            throw new AssertionError("no answer to the request");
        }
        if (!failed.isEmpty()) {
            throw new AssertionError("request failed", failed.get(0));
        }
        return got.get(0);
    }

    /** A tap on the view (or the nearest parent that takes taps) once the app's one-second double-tap guards have
     *  run out, then the main looper's tasks (among them the one that lets ButterKnife take the next tap). */
    public static void click(View v) {
        org.junit.Assert.assertNotNull(v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A tap on the main screen's bottom tab at that index. */
    public static void clickTab(MainActivity main, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The next activity that anything in the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class, skipping others, and returns its intent. */
    public static Intent awaitStarted(Class<? extends Activity> cls, long timeoutMs) throws InterruptedException {
        final Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return found[0];
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Whether a shown view under v holds that text. */
    public static boolean shows(View v, String text) {
        return rowOf(v, text) != null;
    }

    /** The shown view whose text contains that text, or the list row that holds it. */
    public static View rowOf(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = rowOf(g.getChildAt(i), text);
                if (found != null) {
                    return g instanceof androidx.recyclerview.widget.RecyclerView ? g.getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    /** The fragment of that class under the manager, at any depth, or null. */
    public static <T extends androidx.fragment.app.Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> cls) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Adds every view with that id under v, in screen order. */
    public static void collect(View v, int id, java.util.List<View> into) {
        if (v.getId() == id) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }

    /** The dialog fragment that the activity shows, once it shows. */
    public static androidx.fragment.app.DialogFragment awaitDialog(androidx.fragment.app.FragmentActivity activity)
            throws InterruptedException {
        androidx.fragment.app.DialogFragment[] found = new androidx.fragment.app.DialogFragment[1];
        idleUntil(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                        && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                    found[0] = (androidx.fragment.app.DialogFragment) f;
                    return true;
                }
            }
            return false;
        }, 3000);
        if (found[0] == null) {
            throw new AssertionError("no dialog shown");
        }
        return found[0];
    }

    /** Adds the texts of the shown views with that id under v, in screen order. */
    public static void shownTexts(View v, int id, java.util.List<String> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shownTexts(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The texts of the shown views with that id under v, in screen order, once there are that many. */
    public static java.util.List<String> awaitTexts(View v, int id, int count) throws InterruptedException {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (!idleUntil(() -> {
            texts.clear();
            shownTexts(v, id, texts);
            return texts.size() == count;
        }, 10000)) {
            throw new AssertionError("shown: " + texts);
        }
        return texts;
    }

    public static File screenshot(View root, String name) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsoluteFile();
    }

    public static void dumpTree(View v, String indent, StringBuilder sb) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " @" + v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + v.getId();
            }
        }
        sb.append(indent).append(v.getClass().getSimpleName()).append(id)
                .append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(" visibility=").append(v.getVisibility());
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                sb.append(" text=\"").append(t).append('"');
            }
            if (h != null && h.length() > 0) {
                sb.append(" hint=\"").append(h).append('"');
            }
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dumpTree(g.getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
