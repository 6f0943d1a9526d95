// Stand-in for the Android device that hosts the app: under Robolectric it starts the stand-in
// school server, launches the manifest's launcher activity, starts each activity the app asks for,
// prints every screen the app shows (activity, fragments and visible texts) and every toast, and,
// given -Dhost.user and -Dhost.password, types them into the login screen and presses login.
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    Activity current;
    String lastScreen;
    Toast lastToast;
    boolean typed;

    @Test
    public void run() throws Exception {
        SchoolServer server = SchoolServer.start(Integer.getInteger("host.port", 0));
        System.setProperty("school.server", server.baseUrl());
        System.setProperty("school.websocket", server.websocketUrl());
        String user = System.getProperty("host.user");
        String password = System.getProperty("host.password");
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        long quietSince = System.currentTimeMillis();
        long end = quietSince + Long.getLong("host.seconds", 30) * 1000;
        // Unlike a device, which keeps the app running, this host stops once nothing shown or
        // toasted has changed for 5 seconds, or after host.seconds (30 by default) in all.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 5000) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Robolectric only records the activities the app starts, so the host builds each one
            // itself. It takes at most one per pass and keeps only the latest as current.
            if (next != null) start(next);
            if (show()) quietSince = System.currentTimeMillis();
            if (!typed && user != null && password != null && type(user, password)) quietSince = System.currentTimeMillis();
            Thread.sleep(50);
        }
        System.out.println("[host] the app shows no more change; stopping");
        server.stop();
    }

    void start(Intent intent) throws ClassNotFoundException {
        // A system screen (such as the permission request) has no app class: the device answers nothing.
        if (intent.getComponent() == null) {
            System.out.println("[host] system screen " + intent.getAction() + " (not answered)");
            return;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[host] start " + type.getSimpleName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        current = Robolectric.buildActivity(type, intent).setup().get();
        show();
    }

    /** Prints the screen and the latest toast when they change; true when something changed. */
    boolean show() {
        boolean changed = false;
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("[toast] " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join(" ", texts(toast.getView(), new ArrayList<>()))));
            changed = true;
        }
        if (current == null) return changed;
        StringBuilder screen = new StringBuilder(current.getClass().getSimpleName());
        if (current instanceof FragmentActivity) fragments(((FragmentActivity) current).getSupportFragmentManager().getFragments(), screen, "");
        screen.append("\n    texts: ").append(String.join(" | ", texts(current.getWindow().getDecorView(), new ArrayList<>())));
        if (!screen.toString().equals(lastScreen)) {
            lastScreen = screen.toString();
            System.out.println("[screen] " + lastScreen);
            changed = true;
        }
        return changed;
    }

    static void fragments(List<Fragment> list, StringBuilder out, String indent) {
        for (Fragment f : list) {
            if (!f.isVisible()) continue;
            out.append("\n    ").append(indent).append(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager().getFragments(), out, indent + "  ");
        }
    }

    static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) return out;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) text = "[" + ((EditText) view).getHint() + "]";
            if (text.length() > 0) out.add(text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Types into the login screen's user-name and password fields, ticks the agreement, presses login. */
    boolean type(String user, String password) {
        View name = find("et_user_name"), pass = find("et_password"), agree = find("cb_agree"), login = find("btn_login");
        if (name == null || pass == null || login == null || !name.isShown()) return false;
        System.out.println("[host] typing " + user + " / " + password.replaceAll(".", "*") + " and pressing login");
        ((EditText) name).setText(user);
        ((EditText) pass).setText(password);
        if (agree instanceof CheckBox) ((CheckBox) agree).setChecked(true);
        login.performClick();
        typed = true;
        return true;
    }

    View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        return id == 0 ? null : current.findViewById(id);
    }
}
