package app.ui.monitor;

import com.calmeren.school.entity.Device;
import com.calmeren.school.entity.people.Student;

/**
 * 选择设备界面
 */

public interface DeviceView {

    /** 选择学生 */
    void onStudentSelected(Student student);

    /** 显示选择设备适配的信息 */
    void onDeviceModeChanged(Device device, Device.Mode mode);
}
