package app.ui.monitor;

import com.calmeren.school.entity.Device;
import com.calmeren.school.entity.people.Student;

/**
 * 选择设备界面
 */

public interface DeviceView {

    /** 查询学生的设备信息 */
    void requestDeviceInfo(Student student);

    /** 切换设备模式 */
    void changeDeviceMode(Device device, Device.Mode mode);
}
