package com.zalravik.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Subscription;
import rx.plugins.RxJavaHooks;
import stubserver.StubApiServer;

/**
 * Starts the stub API server for a test and drives the app's main looper until a screen shows
 * what a test waits for.
 */
public final class AppHarness {
    private static HttpServer server;
    private static int port;
    private static ActivityController<?> controller;
    private static final List<Subscription> requests = new ArrayList<>();

    private AppHarness() {
    }

    /** A fresh server (fresh favourites) with the app pointed at it. */
    public static void startServer() throws IOException {
        stopServer();
        server = StubApiServer.start(0);
        port = server.getAddress().getPort();
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
    }

    /** The server goes away: requests fail until restartServer(). */
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The server comes back on the port the app uses. */
    public static void restartServer() throws IOException {
        server = StubApiServer.start(port);
    }

    /** Starts an activity; from here a crash on the main thread, which would end the app, fails the test. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> {
            throw new AssertionError("the app crashed", crash);
        });
        requests.clear();
        RxJavaHooks.setOnObservableReturn(subscription -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                requests.add(subscription);
            }
            return subscription;
        });
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        controller = started;
        idle();
        return started.get();
    }

    /** The user leaves the last started activity: it pauses, stops and is destroyed. */
    public static void leave() {
        controller.pause().stop().destroy();
    }

    /** Runs posted work until every request made since the last start has had its answer. */
    public static void waitForAnswers() {
        waitFor("answers", () -> requests.stream().allMatch(Subscription::isUnsubscribed));
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs posted work (answers arrive from background threads) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
