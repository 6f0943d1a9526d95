/*
 * Banner adapter whose pages are inflated from a caller-given layout id. Each TextBean is
 * converted to a Text with the holder's context, and only its title is shown, in a tv_title view
 * when the layout has one.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

import java.util.List;

/**
 * 带标题的轮播图Adapter
 */
public class TitleBannerAdapter extends BannerAdapter<TextBean, TitleBannerAdapter.BannerHolder> {

    public int layoutId;

    public TitleBannerAdapter(List<? extends TextBean> data, int layoutId) {
        // The unchecked cast lets callers pass a list of any TextBean subtype.
        super((List<TextBean>) data);
        this.layoutId = layoutId;
    }

    @Override
    public void onBindView(BannerHolder holder, TextBean data, int position, int size) {
        // 数据绑定
        Text text = data.getText(holder.context);
        // Layouts without tv_title still bind, and the title is then skipped.
        if (holder.titleView != null) {
            holder.titleView.setText(text.title);
        }
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BannerHolder(view);
    }

    public class BannerHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        /**
         * Cached from the item view so onBindView can build the Text without another context
         * source.
         */
        public Context context;

        public BannerHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
