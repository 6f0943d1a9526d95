/*
 * Edits three name and phone rows of contacts for the user's selected student. On startup it asks
 * StudentCardPresenter for the current contacts, and showContacts writes each returned contact
 * into the row given by its num. Saving checks that every row has both a phone and a name, builds
 * one Contact per row with num counted from Contact.NUM_START, and sends the list through the
 * presenter. onContactsSaved then shows a success prompt.
 */
package com.calmeren.school.ui.app.fragment;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.Contact;
import com.calmeren.school.presenter.device.StudentCardPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;

import app.ui.monitor.ContactView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/app/contact")
public class ContactFragment extends AppFragment implements ContactView {

    @BindView(R.id.tv_contact_set)
    public TextView tvContactSet;
    @BindView(R.id.et_name_contact_1)
    public EditText etNameContact_1;
    @BindView(R.id.et_name_contact_2)
    public EditText etNameContact_2;
    @BindView(R.id.et_name_contact_3)
    public EditText etNameContact_3;
    @BindView(R.id.et_contact_1)
    public EditText etContact_1;
    @BindView(R.id.et_contact_2)
    public EditText etContact_2;
    @BindView(R.id.et_contact_3)
    public EditText etContact_3;
    @BindView(R.id.btn_save)
    public AppCompatButton btnSave;
    public StudentCardPresenter presenter = new StudentCardPresenter(this);
    /**
     * Rows are matched by index: nameEdits.get(i) and phoneEdits.get(i) form one contact, so both
     * lists must keep the same length and order.
     */
    public List<EditText> nameEdits = new ArrayList<>();
    public List<EditText> phoneEdits = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void initViews() {
        super.initViews();
        String show = MyApplication.user.getSelectStudent().getName() +
                "\n" + getString(R.string.contact_set);
        tvContactSet.setText(show);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        presenter.requestContacts(MyApplication.user.getSelectStudent());
    }

    @OnClick(R.id.btn_save)
    public void onBtnSaveClicked() {
        List<Contact> contacts = new ArrayList<>();
        // All phone fields are checked before any name field, so when both kinds are empty only
        // the phone hint appears.
        for (EditText et : phoneEdits) {
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                showHint(getString(R.string.contact_phone_perfect));
                return;
            }
        }
        for (EditText et : nameEdits) {
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                showHint(getString(R.string.contact_name_perfect));
                return;
            }
        }
        for (int i = 0; i < nameEdits.size(); i++) {
            Contact contact = new Contact();
            // num is the row index plus NUM_START, the inverse of the mapping in showContacts; the
            // third row, i = 2, gets NUM_START + 2.
            contact.num = i + Contact.NUM_START;
            String name = nameEdits.get(i).getText().toString().trim();
            contact.name = name;
            contact.phoneNumber = phoneEdits.get(i).getText().toString().trim();
            contacts.add(contact);
        }
        presenter.updateCardContacts(MyApplication.user.getSelectStudent(), contacts);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Rows are added in order 1 to 3. showContacts reads these lists, and while they are still
        // empty its get calls throw IndexOutOfBoundsException.
        nameEdits.add(etNameContact_1);
        nameEdits.add(etNameContact_2);
        nameEdits.add(etNameContact_3);
        phoneEdits.add(etContact_1);
        phoneEdits.add(etContact_2);
        phoneEdits.add(etContact_3);
    }

    /**
     * 联系人详情
     *
     * @param contactsList 联系人
     */
    @Override
    public void showContacts(List<Contact> contactsList) {
        for (Contact contact : contactsList) {
            // A num outside NUM_START to NUM_START + 2 throws IndexOutOfBoundsException, and two
            // contacts with the same num write to the same row, the later one winning.
            nameEdits.get(contact.num - Contact.NUM_START).setText(contact.name);
            phoneEdits.get(contact.num - Contact.NUM_START).setText(contact.phoneNumber);
        }
    }

    @Override
    public void onContactsSaved() {
        // Saving leaves every field as it was and only shows the success prompt.
        showPrompt(getString(R.string.tips_success_operate), null);
    }

}
