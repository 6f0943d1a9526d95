/*
 * Reads and writes a student's phone book contacts. requestContacts parses the reply into a
 * Contact list for the view, showing the no-data hint on a null parse. updateCardContacts sends
 * the whole list and only reports success through onContactsSaved. Nothing here reloads the list
 * after saving.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.ContactView;
import app.api.device.StudentPhoneBookApi;
import app.support.JsonUtils;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Contact;
import com.calmeren.school.presenter.Presenter;

import java.util.List;

/**
 * @name StudentCardPresenter
 * 电子名片的中介者实现
 */
public class StudentCardPresenter extends Presenter<ContactView> {
    // 名片Api
    public StudentPhoneBookApi cardSource;

    public StudentCardPresenter(ContactView view) {
        super(view);
        cardSource = new StudentPhoneBookApi();
    }

    private void showContacts(String data) {
        List<Contact> contact = JsonUtils.getInstance()
                .fromJsonList(data, Contact.class);
        // An empty list is not null, so it still reaches showContacts.
        if (contact == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showContacts(contact);
    }

    /**
     * The response body is ignored. Success calls onContactsSaved.
     */
    private void onCardUpdated(String data) {
        view.onContactsSaved();
    }

    public void requestContacts(Student student) {
        Presenter.subscribe(cardSource.getStudentPhoneBook(student), view,
                view, data -> showContacts(data));
    }

    public void updateCardContacts(Student student, List<Contact> contacts) {
        Presenter.subscribe(cardSource.setStudentPhoneBook(student, contacts),
                view, view, data -> onCardUpdated(data));
    }
}
