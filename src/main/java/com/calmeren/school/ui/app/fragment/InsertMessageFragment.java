/*
 * Collects a message's title, content, target classes and attachments, and asks for confirmation
 * before each save, delete or push. Callers set classList, selectedClasses and the show flags
 * before initDialogs runs. initDialogs builds a TagFragment over the class names with the selected
 * ones preselected, and a FileUploadFragment over fileUrls. initViews then fills the inputs and
 * places both children, and getSelectedClasses reads the tag child's current selection back as
 * ClassInformation objects.
 */
package com.calmeren.school.ui.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.show.FileUploadFragment;
import com.calmeren.school.ui.utils.fragment.show.TagFragment;
import com.calmeren.school.utils.manager.RouterManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/utils/insertMessage")
public class InsertMessageFragment extends AppFragment {

    // 老师权限控件
    @BindView(R.id.ll_teacher_authority)
    public LinearLayout llTeacherAuthority;
    @BindView(R.id.btn_delete)
    public AppCompatButton btnDelete;
    @BindView(R.id.btn_push)
    public AppCompatButton btnPush;
    @BindView(R.id.btn_save)
    public AppCompatButton btnSave;
    // 主输入
    @BindView(R.id.text_input_et_title)
    public TextInputEditText textInputEtTitle;
    @BindView(R.id.text_input_et_content)
    public TextInputEditText textInputEtContent;
    // 子对话框
    public TagFragment tagFragment;
    public FileUploadFragment fileFragment;
    // 主属性
    public String title = "";
    public String content = "";
    /**
     * classList fixes the tag order: every tag position, preselected or selected, is an index into
     * this list.
     */
    public List<ClassInformation> classList = new ArrayList<>();
    public List<ClassInformation> selectedClasses = new ArrayList<>();
    public TextBean textBean;
    /**
     * Copied into the tag child's selectEnabled by initDialogs and by refreshTagState.
     */
    public boolean multiSelect = true;
    public boolean showDelete = true;
    public boolean showPush = false;
    /**
     * When false, updateButtons changes no visibility at all.
     */
    public boolean showTeacherAuthority = true;
    // 附件
    public List<String> fileUrls = new ArrayList<>();

    public InsertMessageFragment() {
        new Text();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_insert_message;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        tagFragment = (TagFragment) RouterManager.getFragment("/school/fragment/utils/tag");
        tagFragment.selectEnabled = multiSelect;
        // setClassList and setSelectedClasses affect the tags only if they run before this method.
        tagFragment.tags = ClassInformation.getClassNameList(classList);
        tagFragment.preselectedPositions = new ArrayList<>();
        for (int i = 0; i < selectedClasses.size(); i++) {
            // indexOf matches by equals, and a selected class not found in classList is skipped:
            // with classList [A, B, C] and selectedClasses [C, X], the preselected positions are
            // [2].
            int index = classList.indexOf(selectedClasses.get(i));
            if (index != -1) {
                tagFragment.preselectedPositions.add(index);
            }
        }

        // 不要忘记初始化子Fragment
        fileFragment = (FileUploadFragment) RouterManager.getFragment("/school/fragment/utils/fileLoad");
        // Assigns the same list object, not a copy, so the child and fileUrls refer to one list.
        fileFragment.appendixIds = fileUrls;
    }

    @Override
    public void initViews() {
        super.initViews();
        textInputEtTitle.setText(title);
        textInputEtContent.setText(content);
        // Relies on initDialogs having created both children.
        replaceChildFragment(R.id.fl_class, tagFragment);
        replaceChildFragment(R.id.fl_file, fileFragment);
        updateButtons();
    }

    public FileUploadFragment getFileFragment() {
        return fileFragment;
    }

    public void onSaveConfirmed() {

    }

    // 点击更新
    @OnClick(R.id.btn_save)
    public void onBtnSaveClicked() {
        if (textInputEtTitle.getText() == null || TextUtils.isEmpty(textInputEtTitle.getText().toString())) {
            showHint(getString(R.string.hint_input) + getString(R.string.hint_title));
            return;
        }
        title = textInputEtTitle.getText().toString().trim();
        if (textInputEtContent.getText() == null || TextUtils.isEmpty(textInputEtContent.getText().toString())) {
            showHint(getString(R.string.hint_input) + getString(R.string.hint_content));
            return;
        }
        content = textInputEtContent.getText().toString().trim();
        // Checks run in the order title, content, classes, and the first failure shows its hint
        // and stops; title and content are already stored, trimmed, even when a later check fails.
        if (tagFragment.selectedPositions.size() <= 0) {
            showHint(getString(R.string.hint_select) + getString(R.string.hint_class));
            return;
        }
        // The save button's own label becomes the dialog title, and onSaveConfirmed is passed as
        // the action to confirm.
        showPicker(btnSave.getText().toString(), getString(R.string.tips_confirm_operate),
                this::onSaveConfirmed);
    }

    public void onDeleteConfirmed() {

    }

    // 点击删除
    @OnClick(R.id.btn_delete)
    public void onBtnDeleteClicked() {
        showPicker(btnDelete.getText().toString(), getString(R.string.tips_confirm_operate),
                this::onDeleteConfirmed);
    }

    public void onPushConfirmed() {

    }

    // 点击推送
    @OnClick(R.id.btn_push)
    public void onBtnPushClicked() {
        // The push dialog adds a second line to the confirmation text that asks to save first.
        showPicker(btnPush.getText().toString(),
                getString(R.string.tips_confirm_operate) +
                        "\n" + getString(R.string.tips_save_first),
                this::onPushConfirmed);
    }

    public List<ClassInformation> getSelectedClasses() {
        // Replaces selectedClasses with a new list in the order of the tag child's
        // selectedPositions, so earlier references to the old list keep its old contents.
        selectedClasses = new ArrayList<>();
        for (int i = 0; i < tagFragment.selectedPositions.size(); i++) {
            selectedClasses.add(classList.get(tagFragment.selectedPositions.get(i)));
        }
        return selectedClasses;
    }

    public void setClassList(List<ClassInformation> classList) {
        // null is stored as an empty list, so later reads need no null check.
        this.classList = classList == null ? new ArrayList<>() : classList;
    }

    public void setSelectedClasses(List<ClassInformation> selectedClasses) {
        this.selectedClasses = selectedClasses == null ? new ArrayList<>() : selectedClasses;
    }

    public void setTextBean(TextBean textBean) {
        this.textBean = textBean;
    }

    /**
     * Call this after changing multiSelect or the show flags to apply them to a page that is
     * already built.
     */
    public void refreshTagState() {
        tagFragment.selectEnabled = multiSelect;
        updateButtons();
    }


    public final void updateButtons() {
        if (!showTeacherAuthority) return;
        llTeacherAuthority.setVisibility(View.VISIBLE);
        if (showDelete) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }
        if (showPush) {
            btnPush.setVisibility(View.VISIBLE);
        } else {
            btnPush.setVisibility(View.GONE);
        }
    }

}
