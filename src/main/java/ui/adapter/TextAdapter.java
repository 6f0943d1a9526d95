/*
 * Shows grouped Text items as one flat multi-type list. flatten marks the last item of each group
 * as type 1 and the rest as type 0, and the constructor maps those types to the group-end and
 * within-group layouts. convert binds icon, title and optional summary the same way for both
 * types.
 */
package ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本列表Adapter
 */
public class TextAdapter extends BaseMultiItemQuickAdapter<Text, BaseViewHolder> {

    public TextAdapter(List<Text> data) {
        super(data);
        // 添加所有可能item层级结构布局类型
        addItemType(0, R.layout.item_config_within_group);
        addItemType(1, R.layout.item_config_group);
    }

    /**
     * 分组构造方法
     */
    public static TextAdapter ofGroups(List<List<Text>> data) {
        return new TextAdapter(flatten(data));
    }

    /**
     * 合并所有组项
     */
    public static List<Text> flatten(List<List<Text>> data) {
        // Sets itemType on the given Text objects themselves; e.g. groups [[a, b], [c]] give a=0,
        // b=1, c=1, in the order a, b, c. An empty group adds nothing.
        List<Text> temp = new ArrayList<>();

        for (List<Text> texts : data) {
            for (int j = 0; j < texts.size(); j++) {
                Text text = texts.get(j);
                if (j == texts.size() - 1) {
                    // 组底层
                    text.itemType = 1;
                } else {
                    text.itemType = 0;
                }
                temp.add(text);
            }
        }
        return temp;
    }

    @Override
    public void convert(BaseViewHolder helper, Text item) {

        TextItemAdapter.setImageRes((ImageView) helper.getView(R.id.img_front), item.imgResId);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.title);

        // The summary view is hidden when empty so that recycled rows do not keep an earlier
        // summary.
        if (TextUtils.isEmpty(item.summary)) {
            helper.setGone(R.id.tv_summary, true);
        } else {
            helper.setGone(R.id.tv_summary, false);
            helper.setTextColor(R.id.tv_summary, item.summaryColor);
            helper.setText(R.id.tv_summary, item.summary);
        }
    }
}
