/*
 * Binds TextBean rows, with load-more support, by turning each bean into a Text with the adapter's
 * context and filling a shared row layout from it: front sign and icon, title with an optional
 * rounded background, summary, right tips and up to four extra labels. Optional views such as the
 * right tips and the extras are looked up with getViewOrNull, so layouts that lack them still
 * bind. The word-icon helpers draw the first letter of a string as a round TextDrawable.
 */
package ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.utils.Utils;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.ui.utils.DrawableTextView;

import java.util.List;

/**
 * 文本项列表的Adapter
 */
public class TextItemAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder>
        implements LoadMoreModule {

    public TextItemAdapter(int layoutResId,
                           List<? extends TextBean> data) {
        // The unchecked cast lets callers pass a list of any TextBean subtype.
        super(layoutResId, (List<TextBean>) data);
    }

    /**
     * 设置图片资源
     */
    public static void setImageRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void convert(BaseViewHolder helper, TextBean item) {

        // An exception thrown by any step ends binding of this row at that point and is not passed
        // on, so the later views keep what they showed before.
        try {
            Text text = item.getText(getContext());

            bindFrontIcon(helper, text);
            bindTitle(helper, text);

            if (TextUtils.isEmpty(text.summary)) {
                helper.setGone(R.id.tv_summary, true);
            } else {
                helper.setGone(R.id.tv_summary, false);
                helper.setTextColor(R.id.tv_summary, text.summaryColor);
                helper.setText(R.id.tv_summary, text.summary);
            }

            bindRightTips(helper, text);

            // Each extra view is optional in the layout. When present it is hidden for an empty
            // value, and extra1 and extra4 use their own binders for colour and icon.
            if (helper.getViewOrNull(R.id.tv_extra1) != null) {
                if (!TextUtils.isEmpty(text.extra1)) {
                    bindExtra1(helper, text);
                } else {
                    helper.setGone(R.id.tv_extra1, true);
                }
            }

            if (helper.getViewOrNull(R.id.tv_extra2) != null) {
                if (!TextUtils.isEmpty(text.extra2)) {
                    helper.setGone(R.id.tv_extra2, false);
                    helper.setText(R.id.tv_extra2, text.extra2);
                } else {
                    helper.setGone(R.id.tv_extra2, true);
                }
            }

            if (helper.getViewOrNull(R.id.tv_extra3) != null) {
                if (!TextUtils.isEmpty(text.extra3)) {
                    helper.setGone(R.id.tv_extra3, false);
                    helper.setText(R.id.tv_extra3, text.extra3);
                } else {
                    helper.setGone(R.id.tv_extra3, true);
                }
            }

            if (helper.getViewOrNull(R.id.tv_extra4) != null) {
                if (!TextUtils.isEmpty(text.extra4)) {
                    bindExtra4(helper, text);
                } else {
                    helper.setGone(R.id.tv_extra4, true);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * 绑定标签1
     */
    public final void bindExtra1(BaseViewHolder holder, final Text text) {
        if (TextUtils.isEmpty(text.extra1)) {
            return;
        }

        // Visibility is set explicitly because convert may have hidden this view for an earlier
        // row.
        TextView view = holder.getView(R.id.tv_extra1);
        view.setVisibility(View.VISIBLE);
        view.setText(text.extra1);

        // A value of -1 means no custom background, and the view's current background is kept.
        if (text.extra1BackgroundColor == -1) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The chart library's Utils is initialised with the context before convertDpToPixel, so
        // the 25 dp radius is converted with real display metrics.
        Utils.init(getContext());
        drawable.setCornerRadius(Utils.convertDpToPixel(25));
        drawable.setColor(text.extra1BackgroundColor);
        view.setBackground(drawable);
    }

    public final void bindExtra4(BaseViewHolder holder, final Text text) {
        if (TextUtils.isEmpty(text.extra4)) {
            return;
        }

        holder.setGone(R.id.tv_extra4, false);
        holder.setText(R.id.tv_extra4, text.extra4);

        // A value of -1 means no icon; the text is still shown.
        if (text.extra4Icon == -1) {
            return;
        }

        DrawableTextView view = holder.getView(R.id.tv_extra4);
        view.loadAllDrawables(text.extra4Icon);
    }

    /**
     * 绑定前面显示视图
     *
     * @param holder 视图持有者
     * @param text   文字
     */
    public final void bindFrontIcon(BaseViewHolder holder, final Text text) {

        // 前面的符号
        ImageView signView = holder.getView(R.id.img_sign);
        // For SOLID_COLOR the sign is drawn with an empty word, which drawWordIcon replaces by its
        // fallback character, and signColor is used for both border and fill.
        if (text.signType == Text.IconType.SOLID_COLOR) {
            holder.setGone(R.id.img_sign, false);
            drawWordIcon(signView, "", text.signColor, text.signColor);
        } else {
            holder.setGone(R.id.img_sign, true);
        }

        // 前面的图片
        ImageView frontIcon = holder.getView(R.id.img_front);
        // Made visible first, so every case except NOT_SHOW displays the image; only NOT_SHOW
        // decides visibility, from imgGone.
        holder.setGone(R.id.img_front, false);
        switch (text.iconType) {
            case NOT_SHOW:
                holder.setGone(R.id.img_front, text.imgGone);
                break;
            case FIRST_WORD:
                setWordIcon(frontIcon, text.title, text.getWordBackgroundColor());
                break;
            case WORD:
                setWordIcon(frontIcon, text.word, text.getWordBackgroundColor());
                break;
            case IMG_URL:
                loadImageUrl(frontIcon, text.imgUrl);
                break;
            case IMG_RES:
                setImageRes(frontIcon, text.imgResId);
                break;
            // Any other icon type falls back to the first letter of the title, as FIRST_WORD does.
            default:
                setWordIcon(frontIcon, text.title, text.getWordBackgroundColor());
                break;
        }
    }

    /**
     * 根据URL加载图片
     *
     * @param imageView 视图
     * @param url       url
     */
    public final void loadImageUrl(ImageView imageView, String url) {
        // Glide ties the request to the view, so a later load into the same recycled view replaces
        // this one.
        Glide.with(imageView)
                .load(url)
                .into(imageView);
    }

    /**
     * 绘制文字图
     */
    public final void setWordIcon(ImageView imageView, String word, int bgColor) {
        // Draws a white border with a bgColor fill; used for the front icon's word modes.
        drawWordIcon(imageView, word, Color.WHITE, bgColor);
    }

    /**
     * 绘制文字图
     *
     * @param imageView    视图
     * @param word         要绘制的文字
     * @param borderColor  边框颜色
     * @param backgroundColor 背景颜色
     */
    public final void drawWordIcon(ImageView imageView, String word, int borderColor, int backgroundColor) {

        // Null or empty text draws "回"; otherwise only the first char is drawn, upper-cased, so
        // "apple" gives "A".
        word = TextUtils.isEmpty(word) ? "回" : word;

        TextDrawable.IConfigBuilder builder = TextDrawable.builder().beginConfig();
        builder.withBorder(borderColor);
        builder.useFont(Typeface.DEFAULT);
        builder.toUpperCase();
        Drawable drawable = builder.endConfig().buildRound(word.substring(0, 1), backgroundColor);

        imageView.setImageDrawable(drawable);
    }

    /**
     * 绑定右侧提示
     */
    public final void bindRightTips(BaseViewHolder holder, final Text text) {
        // An empty value hides the view when the layout has it.
        if (TextUtils.isEmpty(text.rightTips)) {
            View tips = holder.getViewOrNull(R.id.tv_right_tips);
            if (tips != null) {
                tips.setVisibility(View.GONE);
            }
            return;
        }

        TextView view = holder.getView(R.id.tv_right_tips);
        view.setVisibility(View.VISIBLE);
        view.setText(text.rightTips);
    }

    /**
     * 绑定标题
     */
    public final void bindTitle(BaseViewHolder holder, final Text text) {
        TextView view = holder.getView(R.id.tv_title);
        view.setText(text.title);
        // On the first bind the view's layout background is stored in a tag, wrapped in a
        // one-element array, so later binds with -1 can restore it instead of keeping a previous
        // row's rounded colour.
        if (view.getTag(R.id.tv_title) == null) {
            view.setTag(R.id.tv_title, new Drawable[]{view.getBackground()});
        }

        if (text.titleBackgroundColor == -1) {
            view.setBackground(((Drawable[]) view.getTag(R.id.tv_title))[0]);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        Utils.init(getContext());
        // Same rounding as extra1, but with a 6 dp radius.
        drawable.setCornerRadius(Utils.convertDpToPixel(6));
        drawable.setColor(text.titleBackgroundColor);
        view.setBackground(drawable);
    }
}
