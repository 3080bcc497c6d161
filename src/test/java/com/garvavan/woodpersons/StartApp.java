package com.garvavan.woodpersons;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvavan.woodpersons.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a person: {@code mvn -B -q test -Dtest=StartApp}. Starts the stand-in server on
 * 127.0.0.1, points the app at it (system property woodpersons.server), launches the launcher
 * (SplashActivity under MyApp), lets the splash finish, then prints the screen it lands on (its
 * view tree) and saves a screenshot under target/screenshots/. Not a test of a job (Surefire's
 * default patterns don't match it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        System.setProperty("woodpersons.server", server.start());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = TestUtil.nextStarted();
            Activity landed = next == null ? splash : TestUtil.launch(next);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = landed.getWindow().getDecorView();
            StringBuilder sb = new StringBuilder();
            TestUtil.dumpTree(root, "", sb);
            System.out.println("=== landed on " + landed.getClass().getName() + " ===");
            System.out.print(sb);
            File f = TestUtil.screenshot(root, "start.png");
            System.out.println("=== screenshot: " + f + " ===");
        } finally {
            server.stop();
            System.clearProperty("woodpersons.server");
        }
    }
}
