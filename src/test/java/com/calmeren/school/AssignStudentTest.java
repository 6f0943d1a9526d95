/*
 * Drives the binding of a student badge through the app's screens. atHome fakes a connected home
 * Wi-Fi, granted location permissions and an enabled network provider before anything starts. In
 * the first test a parent logs in and the app opens AssignStudentActivity; the form is then filled
 * by a simulated barcode scan, a school search answered by the server and typed student details.
 * After the bind is submitted, MainActivity must show the new student. The second test checks that
 * the Me tab's item starts the binding activity.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.ui.device.AssignStudentActivity;
import com.calmeren.school.ui.main.MainActivity;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class AssignStudentTest extends AppTestBase {

    /** The phone is on its home Wi-Fi, may use its location, and is at that place. */
    static void atHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, since reading the connected Wi-Fi's name
        // on recent Android needs location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // WifiInfo cannot be built directly here, so the shadow factory gives one the test can
        // fill in.
        WifiInfo info = ShadowWifiInfo.newInstance();
        // This SSID is what the binding form must later show in etHomeWifi.
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("a4:5e:60:12:34:56");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf(wifi).setConnectionInfo(info);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is turned on so that the fix simulated after the activity starts
        // can be delivered from that provider.
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    @Test
    public void parentWithoutStudentLandsOnBindingAndBindsTheBadge() throws Exception {
        atHome();
        RegisterTest.logIn("parent3", "parent345");
        // launchNext skips started intents of other classes until one for AssignStudentActivity
        // appears, and fails after about ten seconds.
        AssignStudentActivity bind = launchNext(AssignStudentActivity.class);
        assertEquals("HomeNet", bind.etHomeWifi.getText().toString());
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(116.40);
        here.setLatitude(39.91);
        // The fix goes through the activity's own LocationManager only after the activity exists.
        shadowOf((LocationManager) bind.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // Scanning the badge's code fills the device id.
        bind.etDeviceId.performClick();
        // Clicking the device-id field starts the scanner for a result; the test takes that
        // request instead of running the scanner.
        Intent scan = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The result is delivered as if CaptureActivity had returned RESULT_OK with the scanned
        // text, and the activity copies that text into etDeviceId.
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "860000000002CAL"));
        assertEquals("860000000002CAL", bind.etDeviceId.getText().toString());

        // The school is picked from the server's search.
        bind.acTvSchool.requestFocus();
        bind.acTvSchool.setText("Standin");
        // The search is asynchronous. The wait ends once the adapter exists and holds three
        // schools for the query, and the second one's text is then typed as the choice.
        waitFor("the schools found", () -> bind.acTvSchool.getAdapter() != null && bind.acTvSchool.getAdapter().getCount() == 3);
        bind.acTvSchool.setText(bind.acTvSchool.getAdapter().getItem(1).toString());
        bind.etStudentName.setText("Wang Lei");
        bind.etStudentNumber.setText("20230003");
        bind.btnBind.performClick();
        RegisterTest.confirm("操作成功");

        // After a successful bind the app starts MainActivity, and both the selected student on
        // MyApplication.user and the home page text must carry the new name.
        MainActivity main = launchNext(MainActivity.class);
        assertEquals("Wang Lei", MyApplication.user.getSelectStudent().getName());
        assertTrue(textOf(MainTest.home(main).getView()).contains("Wang Lei"));
    }

    @Test
    public void meTabOpensDeviceBinding() {
        MeTest.tapItem(MeTest.me(PARENT, PARENT_PASSWORD), "绑定学生");
        // MeTest.started reports the started class followed by its extra value, which is null
        // here.
        assertEquals(AssignStudentActivity.class.getName() + " null", MeTest.started());
    }
}
