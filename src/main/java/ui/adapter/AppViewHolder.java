/*
 * Binds one App to a list row: a() looks up the icon, title and unread-badge views once, and b()
 * fills them from the App on each bind, so a() must have run on the holder before b() uses those
 * fields.
 */
package ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeren.school.R;
import com.calmeren.school.entity.bean.App;

import java.util.List;

/**
 * 应用列表项的ViewHolder
 */
public class AppViewHolder extends i.r.a.d.a<App> {

    public ImageView icon;
    public TextView title;
    public TextView unreadCount;

    public AppViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(View rootView) {
        icon = rootView.findViewById(R.id.iv_icon);
        title = rootView.findViewById(R.id.tv_text);
        unreadCount = rootView.findViewById(R.id.tv_unread);
    }

    @Override
    public void b(Context context, List<App> data, App app, int position) {
        if (app == null) {
            return;
        }
        icon.setImageResource(app.icon);
        title.setText(app.title);

        // 未读消息
        if (app.unread.amount != 0) {
            unreadCount.setVisibility(View.VISIBLE);
            // Counts above 99 collapse to an ellipsis; e.g. 150 shows "···" and 7 shows "7". Any
            // nonzero count, a negative one included, makes the badge visible.
            String text = app.unread.amount > 99 ? "···" : "" + app.unread.amount;
            unreadCount.setText(text);
        } else {
            unreadCount.setVisibility(View.GONE);
        }
    }
}
