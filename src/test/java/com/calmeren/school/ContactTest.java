/*
 * Checks the emergency-contact page reached from the Me tab: it must show the badge numbers the
 * server holds and keep edits after saving. contacts taps the item, takes the AppActivity that
 * starts and waits for a ContactFragment in R.id.fl. It then waits for the third number as a sign
 * the server's answer has been applied, so callers always read a filled page. The test edits the
 * second entry, saves, confirms and reopens the page from the same MeFragment to read the stored
 * values.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;

import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.ContactFragment;
import com.calmeren.school.ui.main.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTest extends AppTestBase {

    /** The Me tab's contact item, its page filled from the server. */
    static ContactFragment contacts(MeFragment me) {
        MeTest.tapItem(me, "紧急联系人");
        AppActivity host = launchNext(AppActivity.class);
        waitFor("the contact page", () -> host.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof ContactFragment);
        ContactFragment page = (ContactFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl);
        waitFor("the card's numbers", () -> page.etContact_3.getText().length() > 0);
        return page;
    }

    @Test
    public void cardNumbersAreShownAndSaved() {
        MeFragment me = MeTest.me(PARENT, PARENT_PASSWORD);
        ContactFragment page = contacts(me);
        // The header joins the student's name and a fixed hint with a newline.
        assertEquals("Li Ming\n设置学生卡的亲情号码", page.tvContactSet.getText().toString());
        assertEquals("Li Hua", page.etNameContact_1.getText().toString());
        assertEquals("13900000002", page.etContact_2.getText().toString());
        assertEquals("13700000003", page.etContact_3.getText().toString());

        page.etNameContact_2.setText("Li Gang");
        page.etContact_2.setText("13911112222");
        page.btnSave.performClick();
        RegisterTest.confirm("操作成功");
        ContactFragment again = contacts(me);
        assertEquals("Li Gang", again.etNameContact_2.getText().toString());
        assertEquals("13911112222", again.etContact_2.getText().toString());
        // The first entry, which was not edited, must come back unchanged after the save.
        assertEquals("Li Hua", again.etNameContact_1.getText().toString());
    }
}
