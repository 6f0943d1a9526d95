/*
 * Exercises the course ware pages for a parent. One test searches the list, opens an entry,
 * downloads its attached file and then is offered apps to open it. The other covers the failure
 * when the server has no such file. Both reach the attachment list through
 * ShowCourseWareFragment's nested urlFileFragment and wait for its recycler view before tapping.
 * Tapping the same row first downloads the file; a later tap offers the open choices.
 */
package com.calmeren.school;

import static com.calmeren.school.AchievementTest.click;
import static com.calmeren.school.AchievementTest.items;
import static com.calmeren.school.AchievementTest.open;
import static com.calmeren.school.AchievementTest.page;
import static com.calmeren.school.AchievementTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calmeren.school.entity.server.AppendixFile;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.course_ware.CourseWareTeacherFragment;
import com.calmeren.school.ui.app.fragment.course_ware.ShowCourseWareFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

import app.support.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class CourseWareTest extends AppTestBase {

    @Test
    public void searchOpensACourseWareDownloadsAndOpensItsFile() throws Exception {
        AppActivity activity = open(PARENT, PARENT_PASSWORD, "课件");
        CourseWareTeacherFragment list = page(activity, CourseWareTeacherFragment.class);
        // Before any search the list holds the two seeded entries in this order.
        assertEquals("[Maths | Fractions, English | Animal words]", items(list.textListFragment, 2).toString());
        list.etSearch.setText("frac");
        click(list.tvSearch);
        // Searching "frac" is expected to narrow the two entries down to the Fractions one.
        waitFor("the search", () -> list.textListFragment.getData().size() == 1);

        tapItem(list.textListFragment, 0);
        ShowCourseWareFragment show = page(activity, ShowCourseWareFragment.class);
        String text = textOf(show.getView());
        assertTrue(text, text.contains("名称: Fractions") && text.contains("备注: Notes for unit 5") && text.contains("格式: txt"));
        TextListFragment files = show.urlFileFragment.textList;
        // The nested list's recycler view may not exist yet, so it is null-checked before the size
        // is read.
        waitFor("the file", () -> files.recyclerView != null && files.getData().size() == 1);
        AppendixFile file = (AppendixFile) files.getData().get(0);
        tapItem(files, 0);
        // The download target is derived from the file's completePath. The failure test checks the
        // same path.
        File downloaded = new File(FileUtils.getDownloadPath(activity, file.completePath));
        // The expected size comes from the seed resource's byte count. Once the downloaded file
        // reaches that length, the download has finished writing.
        InputStream seed = getClass().getResourceAsStream("/standin/files/fractions.txt");
        int length = seed.available();
        seed.close();
        waitFor("the download", () -> downloaded.length() == length);
        assertTrue(latestToast(), latestToast().contains("下载完成"));

        // Opened with 打开, the file reader (its engine is not on this machine) offers QQ Browser for it.
        tapItem(files, 0);
        // Choosing index 0 in the open-with dialog picks its first option, which leads on to the
        // file reader.
        MeTest.choose(MeTest.dialog("选择打开方式"), 0);
        waitFor("the file reader's list", () -> textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("QQ浏览器"));
    }

    @Test
    public void aFileTheServerLacksIsReportedAndNotKept() throws Exception {
        // Pointing the seeded course ware 1001 at a file name the server lacks makes its download
        // request fail.
        this.<JsonObject>table("courseWares").get("1001").addProperty("fileName", "lost.txt");
        AppActivity activity = open(PARENT, PARENT_PASSWORD, "课件");
        CourseWareTeacherFragment list = page(activity, CourseWareTeacherFragment.class);
        // Waiting for both rows keeps the tap from landing on a list that is still loading.
        waitFor("the list", () -> list.textListFragment.getData().size() == 2);
        tapItem(list.textListFragment, 0);
        TextListFragment files = page(activity, ShowCourseWareFragment.class).urlFileFragment.textList;
        waitFor("the file", () -> files.recyclerView != null && files.getData().size() == 1);
        AppendixFile file = (AppendixFile) files.getData().get(0);
        tapItem(files, 0);
        waitFor("the failure", () -> "下载失败".equals(latestToast()));
        // After the failure, no file is left behind at the download path.
        assertFalse(new File(FileUtils.getDownloadPath(activity, file.completePath)).exists());
    }
}
