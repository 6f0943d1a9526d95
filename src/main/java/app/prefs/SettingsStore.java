/*
 * Keeps one app setting, the personalized-push flag, in an encrypted preference file named "set"
 * and caches it in a field. The lazy holder builds the single instance, which opens the
 * preferences and loads the flag. Each call to the setter updates the field and persists the value
 * asynchronously with apply().
 */
package app.prefs;

import android.content.Context;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.calmeren.school.R;

public class SettingsStore {

    public static SettingsStore getInstance(Context context) {
        return SettingsStoreHolder.getInstance(context);
    }

    public EncryptedPreferences prefs;

    public boolean personalizedPush;

    public final void init(Context context) {
        initPrefs(context);

        // Loading goes through the setter, so the value is written back on startup. On first
        // launch this stores the default true.
        setPersonalizedPush(prefs.getBoolean("personalizedPush", true));
    }

    public final void initPrefs(Context context) {
        // The encryption password comes from a string resource that is also used by UserSession.
        String token = context.getString(R.string.password_sp);
        this.prefs = new EncryptedPreferences.Builder(context)
                .withPreferenceName("set")
                .withEncryptionPassword(token).build();
    }

    public boolean isPersonalizedPush() {
        return personalizedPush;
    }

    public void setPersonalizedPush(boolean personalizedPush) {

        this.personalizedPush = personalizedPush;

        EncryptedPreferences.EncryptedEditor editor = prefs.edit();
        editor.putBoolean("personalizedPush", personalizedPush);
        editor.apply();
    }

    public SettingsStore(Context context) {
        init(context);
    }

    public static class SettingsStoreHolder {

        public static SettingsStore instance;

        /**
         * The context is used only on the first call. Later calls return the same instance and
         * ignore their argument.
         */
        public static SettingsStore getInstance(Context context) {
            if (instance == null) {
                instance = new SettingsStore(context);
            }
            return instance;
        }
    }
}
