/*
 * Mirrors the signed-in user into an encrypted preference file named "user" by overriding User's
 * setters. Phone number, user type, name and password are persisted whenever the parent setter
 * accepts the value; the other fields copied in copyFrom live only in memory. The holder's first
 * call loads the stored values. A later call with renew=true swaps in a fresh instance that only
 * opens the file: its fields start at User's defaults, while the stored values stay on disk until
 * they are overwritten.
 */
package app.prefs;

import android.content.Context;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.User;

public class UserSession extends User {

    public static final int DEFAULT_USER_TYPE = UserType.UNKNOWN.value;

    public static UserSession getInstance(Context context) {
        return UserSessionHolder.getInstance(context, false);
    }

    public static UserSession getInstance(Context context, boolean renew) {
        return UserSessionHolder.getInstance(context, renew);
    }

    public EncryptedPreferences prefs;

    /**
     * The prefs must be opened before they are read. The loaded values are applied through super's
     * setters, which bypass this class's overrides, so loading does not write the values straight
     * back.
     */
    public final void loadFromPrefs(Context context) {
        initPrefs(context);

        super.setPhoneNumber(prefs.getString("phoneNumber", ""));
        super.setUserType(prefs.getInt("userType", DEFAULT_USER_TYPE));
        super.setUserName(prefs.getString("username", ""));
        super.setPassword(prefs.getString("password", ""));
    }

    @Override
    public void clearPassword() {
        // The stored password is blanked whatever the parent's clear did.
        super.clearPassword();

        EncryptedPreferences.EncryptedEditor editor = prefs.edit();
        editor.putString("password", "");
        editor.apply();
    }

    public final void initPrefs(Context context) {
        String token = context.getString(R.string.password_sp);
        this.prefs = new EncryptedPreferences.Builder(context)
                .withPreferenceName("user")
                .withEncryptionPassword(token).build();
    }

    /**
     * The four persisted fields go through the overriding setters, so copying a user also writes
     * them to storage. This relies on prefs already being opened, which the constructor
     * guarantees.
     */
    public void copyFrom(User user) {
        setPhoneNumber(user.getPhoneNumber());
        setEmail(user.getEmail());
        setId(user.getId());
        setUserType(user.getUserType());
        setUserName(user.getUserName());
        setPassword(user.getPassword());
        setToken(user.getToken());
        setStudentList(user.getStudentList());
        setRegistrationId(user.getRegistrationId());
        setOtherDataString(user.getOtherDataString());
    }

    @Override
    public boolean setPassword(String password) {
        // When the parent rejects the value, storage is left untouched and false is returned.
        if (!super.setPassword(password)) {
            return false;
        }

        EncryptedPreferences.EncryptedEditor editor = prefs.edit();
        // The value stored is the one the parent now holds, read back through getPassword, not the
        // raw argument.
        editor.putString("password", getPassword());
        editor.apply();

        return true;
    }

    @Override
    public boolean setPhoneNumber(String phoneNumber) {
        if (!super.setPhoneNumber(phoneNumber)) {
            return false;
        }

        EncryptedPreferences.EncryptedEditor editor = prefs.edit();
        editor.putString("phoneNumber", getPhoneNumber());
        editor.apply();

        return true;
    }

    @Override
    public boolean setUserName(String username) {
        if (!super.setUserName(username)) {
            return false;
        }

        EncryptedPreferences.EncryptedEditor editor = prefs.edit();
        editor.putString("username", getUserName());
        editor.apply();

        return true;
    }

    @Override
    public boolean setUserType(int userType) {
        if (!super.setUserType(userType)) {
            return false;
        }

        EncryptedPreferences.EncryptedEditor editor = prefs.edit();
        // The numeric value of the type is stored, matching the int that loadFromPrefs reads back.
        editor.putInt("userType", getUserType().value);
        editor.apply();

        return true;
    }

    public UserSession(Context context, boolean isLoad) {
        if (isLoad) {
            loadFromPrefs(context);
        } else {
            initPrefs(context);
        }
    }

    public static class UserSessionHolder {

        public static UserSession instance;

        /**
         * renew has no effect when no instance exists yet: getInstance(ctx, true) on the first
         * call still returns a loaded instance.
         */
        public static UserSession getInstance(Context context, boolean renew) {
            if (instance == null) {
                instance = new UserSession(context, true);
            } else if (renew) {
                instance = new UserSession(context, false);
            }
            return instance;
        }
    }
}
