package ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 课程标签风格
 */
public class CourseLabelStyle implements i.s.b.a.c_2 {

    /**
     * 标签样式
     *
     * @param container  当前课程表布局父布局
     * @param tvSchedule 课程view
     * @param course     当前所在事件
     * @param drawable   背景
     */
    @Override
    public void a(FrameLayout container, TextView tvSchedule, TextView tvTime,
                        i.s.b.b.a course, GradientDrawable drawable) {

        tvSchedule.setGravity(Gravity.CENTER);
    }

    @Override
    public String b(i.s.b.b.a c, boolean showPreview) {
        // No course, or an empty d(), gives the fallback name.
        if (c != null && !TextUtils.isEmpty(c.d())) {
            String name;
            // A null e() skips the "@" part, as does an empty one.
            if (c.e() == null) {
                if (!showPreview) {
                    name = "[非本周]" + c.d();
                } else {
                    name = c.d();
                }
                return name;
            }
            name = c.d();
            if (!TextUtils.isEmpty(c.e())) {
                name =  name + "@" + c.e();
            }
            // showPreview false adds the not-this-week prefix; e.g. d()="X", e()="Y" gives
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
