/*
 * Shows the app version screen: a placeholder message first, then the fetched edition details. The
 * activity hands itself to AppPresenter as its EditionDisplayView, initHelpers calls fetchEdition,
 * and showEdition receives an AppEdition and shows a ShowMessageFragment from RouterManager filled
 * with left and right content.
 */
package com.calmeren.school.ui.utils.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.AppEdition;
import com.calmeren.school.presenter.data.AppPresenter;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.ShowMessageFragment;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.home.EditionDisplayView;
import app.ui.home.EditionView;
import app.support.AppUtils;

@Route(path = "/school/activity/appEdition")
public class AppEditionActivity extends AppActivity implements EditionDisplayView {

    public EditionView presenter = new AppPresenter(this);

    @Override
    public void initHelpers() {
        super.initHelpers();
        presenter.fetchEdition();
    }

    @Override
    public void showEdition(AppEdition edition) {
        Text beanLeft;
        TextBean beanRight;
        // A strictly higher server version code counts as an update: server 12 over installed 11
        // shows the newest-version text and passes the AppEdition itself as the right bean, while
        // equal codes 11 and 11 fall to the current-version branch.
        if (edition.getVersionCode() > AppUtils.getVersionCode(this)) {
            beanLeft = new Text(getString(R.string.version_newest), null, getString(R.string.version_update_content));
            beanRight = edition;
        } else {
            beanLeft = new Text(getString(R.string.version_now), null, getString(R.string.app_name));
            // The right text joins the already-newest notice, a blank line, the update-content
            // label and the edition's update notes; the right tips still come from the edition.
            String contentRight = getString(R.string.version_already_newest) + "\n\n" + getString(R.string.version_update_content) +
                    "\n" + edition.updateContent;
            beanRight = new Text(AppUtils.getVersionName(this), null, contentRight, edition.getText(this).rightTips);
        }

        ShowMessageFragment messageFragment = (ShowMessageFragment) RouterManager.
                getFragment("/school/fragment/app/showMessage");
        messageFragment.updateData(beanLeft, beanRight);
        showFragment(messageFragment, false);
    }

    @Override
    public AppFragment loadFragment() {
        // Before any edition arrives, the right side shows the installed version name with the
        // empty-notice text.
        Text left = new Text(getString(R.string.version_now), null, getString(R.string.app_name));
        Text right = new Text(AppUtils.getVersionName(this), null, getString(R.string.tips_empty_important_notice));

        ShowMessageFragment messageFragment = (ShowMessageFragment) RouterManager.
                getFragment("/school/fragment/app/showMessage");
        messageFragment.updateData(left, right);
        showFragment(messageFragment, false);
        return messageFragment;
    }
}
