/*
 * Robolectric tests of paper marking and paper lists, hosted in TestActivity on top of the OCR
 * helpers from OcrTestBase. The first test feeds a generated photo of three questions to
 * MarkFragment through the image-source dialog. It then waits for the scan animation, for one
 * frame per question and for the scan dialog to close, and checks the tab dialog a frame opens.
 * The second test loads routed fragments into the same host and checks the month picker and the
 * wrong-topic list.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.calmeren.school.ui.app.fragment.correct.MarkFragment;
import com.calmeren.school.ui.app.fragment.correct.SubjectFragment;
import com.calmeren.school.ui.app.fragment.correct.TestPaperChoiceFragment;
import com.calmeren.school.ui.app.fragment.correct.WrongTopicFragment;
import com.calmeren.school.ui.utils.activity.TestActivity;
import com.calmeren.school.ui.utils.dialog.TabDialog;
import com.calmeren.school.ui.view.FrameView;
import com.calmeren.school.utils.manager.RouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MarkTest extends OcrTestBase {

    /**
     * Returns the fragment in the host's R.id.fl container.
     */
    static Fragment shown(TestActivity test) {
        return test.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    @Test
    public void photoIsCutIntoSubjectFramesShownAsTabs() throws IOException {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Idling lets the host commit its first fragment before it is cast to MarkFragment.
        shadowOf(Looper.getMainLooper()).idle();
        MarkFragment mark = (MarkFragment) shown(test);
        mark.btn.performClick();
        // The picture holds three numbered questions, each followed by an options line, and pick
        // answers the source dialog with it.
        pick(MeTest.dialog("选择图片来源"), picture(
                "1. Which word is a fruit?", "A. apple     B. chair",
                "2. Which word is a colour?", "A. red     B. run",
                "3. Which word is a number?", "A. ten     B. tea"));
        // While the paper is read the scan line sweeps over it.
        waitFor("the scan", () -> mark.scanDialog.ivScan != null && mark.scanDialog.ivScan.getAnimation() != null);
        // One frame per question is expected, so three questions give three frames.
        waitFor("three subject frames", () -> mark.frameIndexes.size() == 3);
        assertNotNull(mark.bitmap);
        // The wait ends when no latest dialog exists or it is no longer showing.
        waitFor("the scan to end", () -> !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        // Any frame opens the same tab dialog of all subjects, so whichever one the key set yields
        // first is enough.
        FrameView frame = mark.frameIndexes.keySet().iterator().next();
        frame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabDialog tabs = mark.tabDialog;
        Dialog dialog = tabs.getDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(3, tabs.tabCourse.getTabCount());
        // Tabs are titled by question number, so index 1 is "2".
        assertEquals("2", tabs.tabCourse.getTitleView(1).getText().toString());
        for (Fragment part : tabs.fragments) {
            Bitmap bitmap = ((SubjectFragment) part).bitmap;
            // Each part is a cut of the photo: a question with its options, narrower than the page.
            assertTrue(bitmap.getWidth() > 100 && bitmap.getWidth() < mark.bitmap.getWidth());
            assertTrue(bitmap.getHeight() > 40 && bitmap.getHeight() < mark.bitmap.getHeight() / 2);
        }
    }

    @Test
    public void paperChoiceStepsBackAMonthAndWrongTopicsList() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The fragment comes from its router path and replaces the host's content; the idle
        // commits it.
        TestPaperChoiceFragment choice = (TestPaperChoiceFragment) RouterManager.getFragment("/school/fragment/app/testPaperChoice");
        test.replaceFragment(R.id.fl, choice);
        shadowOf(Looper.getMainLooper()).idle();
        Calendar month = Calendar.getInstance();
        // %<tm reuses the same Calendar, giving a four-digit year, a slash and a two-digit month.
        assertEquals(String.format("%tY/%<tm", month), choice.tvTime.getText().toString());
        choice.tvTime.performClick();
        // The expected value steps back one month from the first of the month, which is what one
        // click on the time is checked to do.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -1);
        assertEquals(String.format("%tY/%<tm", month), choice.tvTime.getText().toString());
        // The earlier month lists three papers.
        assertEquals(3, choice.textListFragment.getData().size());

        WrongTopicFragment wrong = (WrongTopicFragment) RouterManager.getFragment("/school/fragment/app/wrongTopic");
        test.replaceFragment(R.id.fl, wrong);
        shadowOf(Looper.getMainLooper()).idle();
        // PaymentTest.rows collects the tv_summary texts of the list rows, and the first row shows
        // a 57% error rate.
        assertEquals(3, PaymentTest.rows(wrong.textListFragment, R.id.tv_summary).size());
        assertEquals("错误率：57%", PaymentTest.rows(wrong.textListFragment, R.id.tv_summary).get(0));
    }
}
