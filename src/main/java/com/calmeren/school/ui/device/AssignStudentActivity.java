/*
 * A form screen that binds a school device to a student. The device id comes from a QR scan, the
 * home network from the connected Wi-Fi, the location from a LocationTracker, and the school from
 * an autocomplete list filled by SchoolPresenter as the user types. onBtnBindClicked validates
 * these fields in a fixed order and passes them to DevicePresenter. A successful assignment shows
 * a prompt, then reloads user information, then navigates to the main page. The device, home,
 * school and student objects are created once in initHelpers and filled in by the scan, Wi-Fi and
 * bind handlers.
 */
package com.calmeren.school.ui.device;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.Device;
import com.calmeren.school.entity.Home;
import com.calmeren.school.entity.School;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.StuDeviceInfo;
import com.calmeren.school.entity.server.weather.Weather;
import com.calmeren.school.presenter.device.DevicePresenter;
import com.calmeren.school.presenter.school.SchoolPresenter;
import com.calmeren.school.presenter.user.InformationPresenter;
import com.calmeren.school.utils.hardware.WiFi;
import com.calmeren.school.utils.manager.RouterManager;

import ui.adapter.FilterableAdapter;
import app.ui.monitor.MonitorHelper;
import app.ui.monitor.MonitorView;
import app.view.academic.SchoolListView;
import school.view.user.UserEditView;
import school.view.user.UserPageHelper;
import app.location.LocationTracker;
import app.ui.base2.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/activity/assignStudent")
public class AssignStudentActivity extends BaseActivity implements MonitorView, SchoolListView, TextWatcher, UserEditView {

  /**
   * 设备编号输入框
   */
  @BindView(R.id.et_device_id)
  public EditText etDeviceId;
  /**
   * 出厂标记输入框
   */
  @BindView(R.id.et_factory_sign)
  public EditText etFactorySign;
  /**
   * 连接的无线网络输入框
   */
  @BindView(R.id.et_home_wifi)
  public EditText etHomeWifi;
  /**
   * 输入要连接的学校
   */
  @BindView(R.id.ac_tv_school)
  public AutoCompleteTextView acTvSchool;
  /**
   * 学生姓名输入框
   */
  @BindView(R.id.et_student_name)
  public EditText etStudentName;
  /**
   * 学生学号输入框
   */
  @BindView(R.id.et_student_number)
  public EditText etStudentNumber;
  /**
   * 绑定按钮
   */
  @BindView(R.id.btn_bind)
  public AppCompatButton btnBind;
  /**
   * 登录
   */
  @BindView(R.id.btn_login)
  public Button btnLogin;

  /**
   * 设备信息
   */
  public Device device;
  /**
   * 输入的家庭wifi信息
   */
  public Home home;
  /**
   * 模糊查询
   */
  public List<School> schools;
  /**
   * 选择的学校信息
   */
  public School school;
  /**
   * 要绑定的学生信息
   */
  public Student student;

  /**
   * 设备信息逻辑控制类
   */
  public DevicePresenter devicePresenter;
  /**
   * 定位逻辑控制类
   */
  public LocationTracker locationHelper;
  /**
   * 加载学校列表信息
   */
  public SchoolPresenter schoolPresenter;
  /**
   * 用户信息请求
   */
  public InformationPresenter informationPresenter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_assign_student;
  }

  /**
   * Creates the shared entity objects before the presenters so that the later callbacks and click
   * handlers always find them non-null. A threshold of 1 lets the school dropdown open after a
   * single typed character.
   */
  @Override
  public void initHelpers() {
    super.initHelpers();
    device = new Device();
    home = new Home();
    school = new School();
    student = new Student();

    devicePresenter = new DevicePresenter(this);
    locationHelper = new LocationTracker(this);
    schoolPresenter = new SchoolPresenter(this);
    informationPresenter = new InformationPresenter(this);

    acTvSchool.setThreshold(1);
    acTvSchool.addTextChangedListener(this);
  }

  @Override
  public void onPermissionsDenied(int type, List<String> permissions) {
    super.onPermissionsDenied(type, permissions);
    // 101：定位权限请求
    if (type == 101)
      showHint(getString(R.string.tips_error_location));
  }

  @Override
  public void onPermissionsGranted(int type, List<String> permissions) {
    super.onPermissionsGranted(type, permissions);
    // When request 101 is granted, this fills the Wi-Fi field again and replaces the tracker with
    // a new LocationTracker.
    if (type == 101) {
      fillHomeWifi();
      locationHelper = new LocationTracker(this);
    }
  }

  @Override
  public void onStudentAssigned() {
    // The prompt's callback starts the reload, and its result arrives in showUser.
    showPrompt(getString(R.string.tips_success_operate), () -> reloadInformation());
  }

  @Override
  public void onDeviceInfo(StuDeviceInfo stuDeviceInfo) {
    MonitorHelper.showDeviceInfo(this, stuDeviceInfo);
  }

  @Override
  public void onWeatherUpdated(Weather weather) {
    MonitorHelper.showWeather(this, weather);
  }

  @Override
  public void onDeviceUpdated(Device device) {
    MonitorHelper.showDevice(this, device);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // parseActivityResult returns null for results that do not belong to the scanner, so other
    // requests pass through untouched. A non-null result with null contents is a scan that gave no
    // code.
    IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
    if (intentResult != null) {
      if (intentResult.getContents() == null)
        showCount(R.string.tips_error_scan);
      else
        fillDeviceId(intentResult.getContents());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so returning to the screen after changing Wi-Fi refreshes the field.
    fillHomeWifi();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    locationHelper.stopLocationUpdates(this);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Each keystroke asks for schools matching the trimmed text, and the matches come back through
    // showSchoolList.
    schoolPresenter.loadSchools(acTvSchool.getText().toString().trim());
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void showSchoolList(List<School> schools) {
    // Results that arrive after the field has lost focus are dropped, so a late reply cannot
    // reopen the dropdown.
    if (!acTvSchool.hasFocus()) return;
    // The full list is kept because findSchoolByName later maps the chosen name back to its
    // School. The adapter holds only the names, in the same order.
    this.schools = schools;
    List<String> list = new ArrayList<>();
    for (School school : schools)
      list.add(school.getName());
    FilterableAdapter<String> adapter = new FilterableAdapter<>(getBaseContext(), android.R.layout.simple_expandable_list_item_1, list);
    acTvSchool.setAdapter(adapter);
  }

  @Override
  public void showUser(User user) {
    // Copies the loaded user into the app-wide user and navigates to the main page through
    // navigationOnlyOne.
    MyApplication.user.copyFrom(user);
    RouterManager.navigationOnlyOne("/school/activity/main");
  }

  @Override
  public void onSubmit() {
    UserPageHelper.unbindUser(this);
  }

  private void reloadInformation() {
    informationPresenter.loadInformation();
  }

  /**
   * Returns the first school whose name equals the text exactly, and null when the text is empty
   * or no list has loaded yet. For example, with a loaded list holding "North High" and a typed
   * "North", no entry matches and the result is null.
   */
  public final School findSchoolByName(String name) {
    if (!TextUtils.isEmpty(name) && schools != null) {
      for (School school : schools) {
        if (school.getName().equals(name))
          return school;
      }
    }
    return null;
  }

  /**
   * Leaves the field unchanged with a hint when Wi-Fi is off or the BSSID is refused by
   * home.setMac. Otherwise the MAC is stored in home and the SSID is shown.
   */
  public final void fillHomeWifi() {
    WiFi wiFi = new WiFi(this);
    if (!wiFi.isConnected()) {
      showHint(getString(R.string.tips_home_wifi_error_connect));
      return;
    }
    if (!home.setMac(wiFi.getBssid(this))) {
      showHint(getString(R.string.tips_error_location));
      return;
    }
    etHomeWifi.setText(wiFi.getSsid());
  }

  public final void fillDeviceId(String code) {
    // The single scanned code is handed to setIdAndFactorySign. Only the device id field shows it;
    // etFactorySign is not written here.
    if (!device.setIdAndFactorySign(code)) {
      showCount(R.string.tips_scan_device);
      return;
    }
    etDeviceId.setText(code);
  }

  @OnClick(R.id.et_device_id)
  public void onEtDeviceIdClicked() {
    IntentIntegrator intentIntegrator = new IntentIntegrator(this);
    intentIntegrator.setDesiredBarcodeFormats("QR_CODE");
    intentIntegrator.setPrompt(getString(R.string.tips_scan_device));
    intentIntegrator.setCameraId(0);
    intentIntegrator.setOrientationLocked(true);
    intentIntegrator.setBeepEnabled(true);
    intentIntegrator.initiateScan();
  }

  @OnClick(R.id.et_home_wifi)
  public void onEtHomeWifiClicked() {
    fillHomeWifi();
  }

  @OnClick(R.id.btn_bind)
  public void onBtnBindClicked() {
    // Checks run in a fixed order: number, name, location, home MAC, school, device. The first
    // failure shows its message and stops, so nothing is sent until all pass.
    if (!student.setStudentNumber(etStudentNumber.getText().toString().trim())) {
      showHint(getString(R.string.hint_student_number) + getString(R.string.tips_error_format));
      return;
    }

    if (!student.setName(etStudentName.getText().toString().trim())) {
      showHint(getString(R.string.hint_student_name) + getString(R.string.tips_error_format));
      return;
    }

    if (!home.setLocation(locationHelper.getLocation())) {
      showHint(getString(R.string.tips_error_location));
      return;
    }

    // A missing MAC does not show a hint of its own. It retries the Wi-Fi lookup and returns, so
    // the user must press bind again.
    if (TextUtils.isEmpty(home.getMac())) {
      fillHomeWifi();
      return;
    }

    School school = findSchoolByName(acTvSchool.getText().toString().trim());
    if (school == null) {
      showHint(getString(R.string.tips_error_school_name));
      return;
    } else
      this.school = school;

    // Passes the stored id and factory sign back through their setters. A false result from either
    // one asks the user to scan the device.
    if (!device.setId(device.getId()) || !device.setFactorySign(device.getFactorySign())) {
      showCount(R.string.tips_scan_device);
      return;
    }

    devicePresenter.assignStudent(device, home, school, student);
  }

  @OnClick(R.id.btn_login)
  public void onBtnLoginClicked() {
    RouterManager.navigationOnlyOne("/school/activity/login");
  }
}
