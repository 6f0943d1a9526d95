/*
 * Checks the runtime permissions for location and for the camera. When they are missing, it asks
 * for them through EasyPermissions with a rationale string and returns false at once.
 */
package app.home;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.calmeren.school.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CameraUtils
{
    /**
     * 具有定位的权限(精确定位或粗略定位)
     *
     * @param act Activity(BaseActivity)
     * @return true Activity拥有权限, false 未拥有
     */
    @AfterPermissionGranted(101)
    public static boolean hasAccessFineLocation(Activity act) {
        // Before Android M, permissions are granted at install time, so no check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        { return true; }

        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                          Manifest.permission.ACCESS_COARSE_LOCATION};
        // EasyPermissions.hasPermissions is true only when every listed permission is granted, so
        // both fine and coarse location are needed here.
        if (EasyPermissions.hasPermissions(act, perms))
        { return true; }
        else
        {
            String rationale = act.getString(R.string.permission_access_fine_location);
            // The request code must match the AfterPermissionGranted value; the user's answer
            // arrives later through the activity's permission callback, so this call still returns
            // false.
            EasyPermissions.requestPermissions(act, rationale, 101, perms);
            return false;

        }
    }

    /**
     * 使用相机的权限
     *
     * @param act Activity(BaseActivity)
     * @return true Activity拥有权限, false 未拥有
     */
    @AfterPermissionGranted(102)
    public static boolean hasCamera(Activity act)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        { return true; }

        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(act, perms))
        { return true; }
        else
        {
            String rationale = act.getString(R.string.permission_camera);
            EasyPermissions.requestPermissions(act, rationale, 102, perms);
            return false;
        }
    }
}
