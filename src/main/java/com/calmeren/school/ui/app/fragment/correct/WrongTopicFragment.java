/*
 * Shows a list of wrong-answer entries by creating a TextListFragment in initDialogs and placing
 * it into the fl container of a bare frame layout in initViews.
 */
package com.calmeren.school.ui.app.fragment.correct;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/app/wrongTopic")
public class WrongTopicFragment extends BaseFragment {

  public TextListFragment textListFragment;

  @Override
  public void initDialogs() {
    super.initDialogs();

    List<Text> texts = new ArrayList<>();

    // Each entry carries a title, an error-rate summary and an image resource instead of a
    // coloured sign.
    Text text = new Text();
    text.title = "查看错题";
    text.summary = "错误率：57%";
    text.iconType = Text.IconType.IMG_RES;
    text.imgResId = R.drawable.advert1;
    texts.add(text);

    // The same Text instance is added three times, so the list holds three references to one
    // object and a change to it shows in every row.
    texts.add(text);
    texts.add(text);

    textListFragment =
      (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
    textListFragment.createAdapter(R.layout.item_text_wrong_topic, texts);
    textListFragment.setStoreOwner(this);
  }

  @Override
  public void initViews() {
    super.initViews();

    replaceChildFragment(R.id.fl, textListFragment);
  }

  @Override
  public int getLayoutId() {
    return R.layout.only_frame_layout;
  }
}
