package ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.model.Schedule;

/**
 * 课程标签风格
 */
public class CourseLabelStyle implements ISchedule.OnItemBuildListener {

    /**
     * 标签样式
     *
     * @param container  当前课程表布局父布局
     * @param tvSchedule 课程view
     * @param course     当前所在事件
     * @param drawable   背景
     */
    @Override
    public void onItemUpdate(FrameLayout container, TextView tvSchedule, TextView tvTime,
                        Schedule course, GradientDrawable drawable) {

        tvSchedule.setGravity(Gravity.CENTER);
    }

    @Override
    public String getItemText(Schedule c, boolean showPreview) {
        // No course, or an empty getName(), gives the fallback name.
        if (c != null && !TextUtils.isEmpty(c.getName())) {
            String name;
            // A null getRoom() skips the "@" part, as does an empty one.
            if (c.getRoom() == null) {
                if (!showPreview) {
                    name = "[非本周]" + c.getName();
                } else {
                    name = c.getName();
                }
                return name;
            }
            name = c.getName();
            if (!TextUtils.isEmpty(c.getRoom())) {
                name =  name + "@" + c.getRoom();
            }
            // showPreview false adds the not-this-week prefix; e.g. getName()="X", getRoom()="Y" gives
            // "[非本周]X@Y".
            if (!showPreview) {
                name = "[非本周]" + name;
            }
            return name;
        } else {
            return "未命名";
        }
    }

}
