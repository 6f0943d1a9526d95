/*
 * Checks the marking of an English paper from a picture. The 批改 tile is opened, the English
 * subject is picked and a picture is sent, and the app lists ten questions. Each question's
 * summary compares the reply read from the picture with the answer. correctEnglish runs that path
 * using the inherited picture and pick helpers. The two tests feed it a picture with three written
 * answers and one with no text.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.correct.CorrectFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CorrectTest extends OcrTestBase {

    /** Opens 批改, picks the English paper and sends that picture; returns the list once the subjects show. */
    static TextListFragment correctEnglish(File picture) {
        AppActivity app = PaymentTest.open(MainTest.main(PARENT, PARENT_PASSWORD), "批改");
        waitFor("the subject list", () -> PaymentTest.shown(app) instanceof CorrectFragment);
        TextListFragment list = ((CorrectFragment) PaymentTest.shown(app)).listFragment;
        waitFor("the subjects", () -> list.recyclerView.getAdapter() != null);
        RecyclerView recycler = list.recyclerView;
        // Measuring with zero specs and laying out at 1000 by 2000 creates the row views, so
        // findViewByPosition can return row 2.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        // The click goes to position 2 only after that row is confirmed to be "英语".
        assertEquals("英语", PaymentTest.rows(list, R.id.tv_title).get(2));
        list.onItemClick(list.adapter, recycler.getLayoutManager().findViewByPosition(2), 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The instruction dialog is answered with the given picture, which starts the marking
        // request.
        pick(MeTest.dialog("请将答案清晰规整地写在题目序号左侧"), picture);
        waitFor("the marked English questions", () -> list.getData().size() == 10);
        return list;
    }

    @Test
    public void answersWrittenOnThePictureAreMarked() throws IOException {
        TextListFragment list = correctEnglish(picture(
                "C 1. --Mum, ______ is my new friend, Daming.",
                "A 3. --Well, ______ do you spell your name, Tom?",
                "D 5. --Would you like some food, Lingling?"));
        List<String> summaries = PaymentTest.rows(list, R.id.tv_summary);
        // Example: the line starting "C 1." gives question 1 the reply C, which matches C.
        // Question 2 is absent from the picture, so it shows no reply against D. "A 3." gives A
        // against answer B, and row 4 is question 5 with D.
        assertEquals("reply: C (answer: C)", summaries.get(0));
        assertEquals("reply: no reply (answer: D)", summaries.get(1));
        assertEquals("reply: A (answer: B)", summaries.get(2));
        assertEquals("reply: D (answer: D)", summaries.get(4));
    }

    @Test
    public void pictureWithoutTextShowsNoReply() throws IOException {
        TextListFragment list = correctEnglish(picture());
        List<String> summaries = PaymentTest.rows(list, R.id.tv_summary);
        // A picture with no text still yields all ten questions, each with no reply.
        assertEquals(10, summaries.size());
        for (String summary : summaries) {
            assertTrue(summary, summary.startsWith("reply: no reply"));
        }
    }
}
