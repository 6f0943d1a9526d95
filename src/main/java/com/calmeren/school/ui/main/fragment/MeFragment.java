/*
 * Builds the personal-centre screen from a user-information fragment and a grouped menu fragment,
 * and handles menu taps. initDialogs loads the label strings and creates both child fragments
 * through the router. It fills the menu with buildMenuItems, and initViews then places the
 * fragments in their containers. A tap arrives in onResultChanged, and onItemClicked matches the
 * item's title against the stored labels. It then either navigates or opens a single-choice
 * dialog; that dialog's listener changes the selected student or the push setting and refreshes
 * the item's summary.
 */
package com.calmeren.school.ui.main.fragment;

import kotlin.jvm.functions.Function3;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.ui.main.fragment.utils.UserInformFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.ConfigureFragment;
import com.calmeren.school.utils.manager.RouterManager;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.DialogUtils;
import app.prefs.SettingsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * 个人中心界面
 */
public class MeFragment extends MainFragment {

    /**
     * Created in initDialogs; its selection holds the tapped item, and updateItem redraws an item
     * after its summary changes.
     */
    public ConfigureFragment configureFragment;//配置项界面
    public UserInformFragment userInformFragment;

    /**
     * Loaded in initDialogs. They serve both as item titles and as the keys onItemClicked matches,
     * so two equal labels would send both items to the first matching branch.
     */
    public String studentChangeText, collectFaceText, studentBindText, contactText, logOutText,
            helpText, appVersionText, resetPasswordText, setText;

    //家长更换学生
    public TextBean studentChangeItem;

    /**
     * 推送开关选择
     */
    private Unit onPushSwitchSelected(Text text, MaterialDialog dialog,
                                   Integer index, CharSequence sequence) {
        //根据下标确认是否开启个性化推送
        SettingsStore.getInstance(mainActivity).setPersonalizedPush(index == 0);
        //更新数据
        String[] array = hostFragment.getResources().getStringArray(R.array.switch_select);
        // index is the picked position in switch_select, so the summary becomes that entry;
        // position 0 is the one that turns personalised push on.
        text.summary = array[index];
        //更新摘要
        configureFragment.updateItem(text);
        //关闭
        dialog.dismiss();
        return null;
    }

    /**
     * Wraps onPushSwitchSelected in the three-argument callback the dialog expects, fixing the
     * menu item whose summary is later updated.
     */
    public final Function3<MaterialDialog, Integer, CharSequence, Unit> createPushSwitchListener(Text text) {
        return (dialog, index, sequence) -> onPushSwitchSelected(text, dialog, index, sequence);
    }

    /**
     * 学生选择更换
     */
    private Unit onStudentSelected(Text text, MaterialDialog dialog,
                                Integer index, CharSequence sequence) {
        //更换学生
        MyApplication.user.setSelectStudent(index);
        //更新数据
        text.summary = MyApplication.user.getSelectStudent().getName();
        //更新摘要
        configureFragment.updateItem(text);
        //关闭
        dialog.dismiss();
        return null;
    }

    /**
     * Same wrapping for the student dialog, where the index is a position in the user's student
     * name list.
     */
    public final Function3<MaterialDialog, Integer, CharSequence, Unit> createStudentSelectListener(Text text) {
        return (dialog, index, sequence) -> onStudentSelected(text, dialog, index, sequence);
    }

    /**
     * 分组
     *
     * @return 配置项
     */
    public final List<List<Text>> buildMenuItems() {
        // Groups are added in display order: the parent group only for parents, then the common
        // group, then a one-item log-out group. A parent therefore gets three groups and anyone
        // else two.
        List<List<Text>> menuItems = new ArrayList<>();
        //家长
        if (MyApplication.user.getUserType() ==
                User.UserType.PARENT) {
            //加入家长分组
            addParentItems(menuItems);
        }
        //一般配置项
        List<Text> commonMenuItems = new ArrayList<>();
        menuItems.add(commonMenuItems);
        commonMenuItems.add(new Text(collectFaceText, R.drawable.ic_face_collect));
        commonMenuItems.add(new Text(helpText, R.drawable.ic_help));
        commonMenuItems.add(new Text(appVersionText, R.drawable.ic_update));
        commonMenuItems.add(new Text(resetPasswordText, R.drawable.ic_reset_password));
        // this.setText is the label string, while the local of the same name is the menu item
        // built from it.
        Text setText = new Text(this.setText, R.drawable.ic_set);
        String[] array = hostFragment.getResources().getStringArray(R.array.switch_select);
        // Shows entry 0 when personalised push is on and entry 1 when off, the same mapping the
        // push dialog writes back.
        setText.summary = array[SettingsStore.getInstance(mainActivity).isPersonalizedPush() ? 0 : 1];
        commonMenuItems.add(setText);
        //登出
        List<Text> logOutItem = new ArrayList<>();
        menuItems.add(logOutItem);
        logOutItem.add(new Text(logOutText, R.drawable.ic_log_out));

        return menuItems;
    }

    /**
     * 家长项
     *
     * @param menuItems 配置项
     */
    public final void addParentItems(List<List<Text>> menuItems) {
        List<Text> parentItems = new ArrayList<>();
        menuItems.add(parentItems);
        Text studentChange = new Text(studentChangeText, R.drawable.ic_change_student);
        // Needs the user to have a selected student, whose name becomes the summary.
        studentChange.summary = MyApplication.user.getSelectStudent().getName();
        parentItems.add(studentChange);
        // Kept so onStart can refresh this summary each time the fragment starts.
        studentChangeItem = studentChange;
        parentItems.add(new Text(studentBindText, R.drawable.ic_bind_student));
        parentItems.add(new Text(contactText, R.drawable.ic_contact));
    }

    /**
     * 学生选择对话框
     */
    public final void showStudentChangeDialog(Text text) {
        MaterialDialog dialog = DialogUtils.createDialog(mainActivity,
                R.string.function_student_change);
        dialog.negativeButton(R.string.hint_cancel, null, null);
        // Lists the student names with position 0 preselected. Because waitForPositiveButton is
        // false, a tap calls the listener at once, and that listener dismisses the dialog.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, MyApplication.user.getStudentNameList(), null, 0, false,
                createStudentSelectListener(text));
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_me;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        studentChangeText = getString(R.string.function_student_change);
        collectFaceText = getString(R.string.function_collect_face);
        studentBindText = getString(R.string.function_student_bind);
        contactText = getString(R.string.function_contact);
        logOutText = getString(R.string.function_log_out);
        helpText = getString(R.string.function_help);
        appVersionText = getString(R.string.function_app_version);
        resetPasswordText = getString(R.string.function_reset_password);
        setText = getString(R.string.function_set);
        //用户项界面
        configureFragment = (ConfigureFragment) RouterManager.getFragment("/school/fragment/utils/configure");
        configureFragment.setStoreOwner(this);
        //初始化配置项
        configureFragment.setGroups(buildMenuItems());
        //用户信息
        userInformFragment = (UserInformFragment) RouterManager.getFragment("/school/fragment/userInform");
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl_user_inform, userInformFragment);
        replaceChildFragment(R.id.fl_function, configureFragment);
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        //Config fragment 返回结果
        if (fragment == configureFragment) {
            // Only taps from the menu fragment are handled; results from other children stop at
            // the base handler.
            onItemClicked(configureFragment);
        }
    }

    /**
     * 点击配置项
     *
     * @param fragment 配置项显示界面
     */
    public final void onItemClicked(ConfigureFragment fragment) {
        // Checks the title against each label in turn; a title that matches none of them does
        // nothing.
        Text clickText = (Text) fragment.selection.value;
        if (clickText.title.equals(studentChangeText)) {
            showStudentChangeDialog(clickText);
        } else if (clickText.title.equals(collectFaceText)) {
            RouterManager.navigation("/school/activity/collectFaceReady");
        } else if (clickText.title.equals(studentBindText)) {
            RouterManager.navigation("/school/activity/assignStudent");
        } else if (clickText.title.equals(contactText)) {
            // Contact and reset password both open the shared app activity with the fragment route
            // to host and the label as title.
            ARouter.getInstance()
                    .build("/school/activity/app")
                    .withString("fragmentRoute", "/school/fragment/app/contact")
                    .withString("title", contactText)
                    .navigation();
        } else if (clickText.title.equals(helpText)) {
            RouterManager.navigation("/school/activity/help");
        } else if (clickText.title.equals(logOutText)) {
            // The stored password is cleared before login opens; this is the only branch that uses
            // navigationOnlyOne.
            MyApplication.user.clearPassword();
            RouterManager.navigationOnlyOne("/school/activity/login");
        } else if (clickText.title.equals(appVersionText)) {
            RouterManager.navigation("/school/activity/appEdition");
        } else if (clickText.title.equals(resetPasswordText)) {
            ARouter.getInstance()
                    .build("/school/activity/app")
                    .withString("fragmentRoute", "/school/fragment/app/resetPassword")
                    .withString("title", resetPasswordText)
                    .navigation();
        } else if (clickText.title.equals(setText)) {
            showPushSettingDialog(clickText);
        }
    }

    /**
     * 推送服务设置时显示对话框
     */
    public final void showPushSettingDialog(Text setText) {
        MaterialDialog dialog = DialogUtils.createDialog(mainActivity, R.string.function_set,
                getString(R.string.hint_personalized_push));
        dialog.negativeButton(R.string.hint_cancel, null, null);
        String[] strings = hostFragment.getResources().getStringArray(R.array.switch_select);
        // Preselects the current setting, 0 when on and 1 when off, so the dialog opens on the
        // value in effect.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, Arrays.asList(strings), null,
                SettingsStore.getInstance(mainActivity).isPersonalizedPush() ? 0 : 1, false,
                createPushSwitchListener(setText));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the picture library's cache files for the activity when this fragment is
        // destroyed.
        PictureFileUtils.deleteAllCacheDirFile(mainActivity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null for non-parents, whose menu has no student-change item.
        if (studentChangeItem != null) {
            // Resets the summary to the currently selected student's name and redraws the row, so
            // a change made while the fragment was stopped shows on return.
            studentChangeItem.getText(mainActivity).summary = MyApplication.user.getSelectStudent().getName();
            configureFragment.updateItem(studentChangeItem);
        }
    }
}
