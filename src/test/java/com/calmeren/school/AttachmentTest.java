/*
 * Follows one picture attachment from a teacher's new class news item to a parent opening it full
 * size. On the teacher's side the news tile is opened and a note is written. The picture picker is
 * answered by calling PictureSelectionConfig.listener directly with a compressed file copied from
 * a test resource, and the note is then saved and published. On the parent's side the same tile is
 * opened, the new item is found first, and its file is downloaded and opened in
 * BigPictureFragment.
 */
package com.calmeren.school;

import static com.calmeren.school.NewsNoticeTest.openTile;
import static com.calmeren.school.NewsNoticeTest.page;
import static com.calmeren.school.NewsNoticeTest.rows;
import static com.calmeren.school.NewsNoticeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calmeren.school.entity.server.AppendixFile;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.news_notice.InsertNewsNoticeFragment;
import com.calmeren.school.ui.app.fragment.news_notice.NewsNoticeFragment;
import com.calmeren.school.ui.app.fragment.news_notice.ShowNewsNoticeFragment;
import com.calmeren.school.ui.utils.fragment.BigPictureFragment;
import com.calmeren.school.ui.utils.fragment.show.FileFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import app.support.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class AttachmentTest extends AppTestBase {

    @Test
    public void pictureUploadedWithClassNewsOpensForTheParent() throws Exception {
        AppActivity teacher = openTile("teacher1", "teacher123", "班级新闻");
        // rows is given the expected row count: two items exist before the new note and three
        // after it is published.
        rows(page(teacher, NewsNoticeFragment.class).textList, 2);
        InsertNewsNoticeFragment insert = NewsNoticeTest.newNotice(teacher);
        insert.textInputEtTitle.setText("Sports photos");
        insert.textInputEtContent.setText("The relay team after the race.");
        // The first tag is clicked so that the note carries a tag before it is saved.
        insert.tagFragment.tagFlowLayout.getChildAt(0).performClick();

        // Picks a picture from the gallery: PictureSelector opens and answers with a compressed one.
        insert.fileFragment.tvAdd.performClick();
        // The add button opens the "相册" dialog; choosing its item 1 starts
        // PictureSelectorActivity, which is then checked but never run.
        MeTest.choose(MeTest.dialog("相册"), 1);
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // The resource image is copied into the teacher's cache dir as relay.png; its byte length
        // is later what the download must reach.
        File picture = new File(teacher.getCacheDir(), "relay.png");
        try (InputStream in = getClass().getResourceAsStream("/standin/files/file-icon.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        // Calling the static result listener hands the app the picked media without the selector
        // activity; the media is marked compressed and carries only a compress path.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The upload runs in the background. Saving must wait until appendixFiles holds the one
        // uploaded entry, or the note would be saved without it.
        waitFor("the uploaded picture", () -> insert.fileFragment.appendixFiles.size() == 1);

        NewsNoticeTest.save(insert);
        NewsNoticeTest.publish(insert);
        rows(page(teacher, NewsNoticeFragment.class).textList, 3);

        // The parent downloads the picture from the news, then opens it full size.
        AppActivity parent = openTile(PARENT, PARENT_PASSWORD, "班级新闻");
        NewsNoticeFragment news = page(parent, NewsNoticeFragment.class);
        // The list is newest first, so the new note is row 0 of the three.
        assertEquals("Sports photos", rows(news.textList, 3).get(0));
        tapRow(news.textList, 0);
        FileFragment files = page(parent, ShowNewsNoticeFragment.class).fileFragment;
        rows(files.textList, 1);
        // The first attachment must keep the local file name the teacher uploaded.
        AppendixFile file = (AppendixFile) files.textList.getData().get(0);
        assertEquals("relay.png", file.fileName);
        tapRow(files.textList, 0);
        // The first tap starts the download. The wait compares the file at the app's download path
        // for completePath against the original's length, so it ends only when every byte has
        // arrived.
        waitFor("the download", () -> new File(FileUtils.getDownloadPath(parent, file.completePath)).length() == picture.length());
        tapRow(files.textList, 0);
        // With the file already downloaded, a second tap asks how to open it, and choice 0 opens
        // it in a new AppActivity.
        MeTest.choose(MeTest.dialog("选择打开方式"), 0);
        AppActivity big = launchNext(AppActivity.class);
        BigPictureFragment shown = page(big, BigPictureFragment.class);
        // imageUrl is passed as the failure message so a mismatch shows the URL that was used.
        assertTrue(shown.imageUrl, shown.imageUrl.endsWith("relay.png"));
    }
}
