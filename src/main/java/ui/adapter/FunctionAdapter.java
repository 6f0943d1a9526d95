/*
 * Quick-adapter for Function.Show rows that supports drag through DraggableModule and hands every
 * bind to the supplied Function.ViewConvert, so the converter alone decides each row's content.
 */
package ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeren.school.entity.bean.Function;

import java.util.List;

/**
 * 功能列表的Adapter
 */
public class FunctionAdapter extends BaseQuickAdapter<Function.Show, BaseViewHolder>
        implements DraggableModule {

    /** 列表项布局转换 */
    public Function.ViewConvert converter;

    public FunctionAdapter(int layoutResId, List<? extends Function.Show> data, Function.ViewConvert converter) {
        super(layoutResId, (List<Function.Show>) data);
        this.converter = converter;
    }

    @Override
    public void convert(BaseViewHolder helper, Function.Show item) {
        // The converter must be non-null, since it is dereferenced on each bind.
        converter.convert(helper, item);
    }

}
