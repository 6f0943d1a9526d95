package com.calmeren.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.utils.manager.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.home.AppListManager;
import app.prefs.SettingsStore;
import app.prefs.UserSession;
import standin.server.SchoolServer;

/**
 * Runs the app against the stand-in school server on 127.0.0.1, as MyApplication and the
 * launcher join it; activities that the app starts are launched by {@link #launchNext}.
 */
public abstract class AppTestBase {
    public static final String PARENT = "parent1", PARENT_PASSWORD = "parent123", PARENT_PHONE = "13800000001";

    public SchoolServer server;

    @Before
    public void startServer() {
        server = SchoolServer.start(0);
        System.setProperty("school.server", server.baseUrl());
        // A start of an activity that the manifest does not declare fails, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void resetStatics() throws Exception {
        server.stop();
        ARouter.getInstance().destroy();
        UserSession.UserSessionHolder.instance = null;
        AppListManager.Holder.instance = null;
        SettingsStore.SettingsStoreHolder.instance = null;
        MyApplication.user = null;
        forgetLastNavigation();
        // FileProvider keeps the roots of the first test's files dir; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A table of the stand-in server's store (test code reaching into it). */
    @SuppressWarnings("unchecked")
    public <T> Map<String, T> table(String name) throws Exception {
        Field field = SchoolServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        Method table = store.getClass().getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        return (Map<String, T>) table.invoke(store, name);
    }

    /** RouterManager refuses the same route again within a second: forget the last one. */
    public static void forgetLastNavigation() throws Exception {
        for (String name : new String[]{"navigationOnlyOneLastCalendar", "navigationOnlyOneLastRoute"}) {
            Field field = RouterManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds; background requests run meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity of that class, then creates and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launchNext(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) next[0] = intent;
            return next[0] != null;
        });
        T activity = Robolectric.buildActivity(type, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The text of the latest toast, custom toast views included. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return textOf(toast.getView());
    }

    public static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(textOf(group.getChildAt(i)));
        }
        return sb.toString();
    }
}
