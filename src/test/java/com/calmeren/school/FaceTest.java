/*
 * Follows face collection from the parent's "me" page through to the upload. A new login then
 * checks that the server stores the photo as the selected student's image. Starting the SDK is
 * expected to stop at its initialising hint, so the detection activity is built directly. It leads
 * on to FaceUploadActivity, whose image file is read before the upload and later compared byte for
 * byte with the server's copy.
 */
package com.calmeren.school;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.ui.face.CollectFaceActivity;
import com.calmeren.school.ui.face.CollectFaceReadyActivity;
import com.calmeren.school.ui.face.FaceUploadActivity;
import com.calmeren.school.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FaceTest extends AppTestBase {

    @Test
    public void collectedFaceIsUploadedForTheStudent() throws Exception {
        // Granting the camera permission up front keeps the ready page from asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MeTest.tapItem(MeTest.me(PARENT, PARENT_PASSWORD), "人脸采集");
        CollectFaceReadyActivity ready = launchNext(CollectFaceReadyActivity.class);
        assertEquals("请Li Ming本人操作，正对屏幕采集人脸", ready.homeGreetSdkTxt.getText().toString());
        // The face SDK's licence is not verified here, so the start stops at the SDK's hint.
        ready.butStartGather.performClick();
        waitFor("the SDK hint", () -> "人脸识别正在初始化，请稍后再试".equals(latestToast()));
        // The SDK did not start, so no activity was launched from the ready page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The detection page (as the ready page opens it once the SDK runs) hands back an image.
        Robolectric.buildActivity(CollectFaceActivity.class).setup();
        FaceUploadActivity upload = launchNext(FaceUploadActivity.class);
        assertNotNull(upload.circleHead.getDrawable());
        // The photo's bytes are read before the upload so they can be compared with what the
        // server later returns.
        byte[] photo = Files.readAllBytes(Paths.get(upload.faceFilePath));
        // Clearing the recorded navigation here means the launchNext after the upload looks only
        // at navigation the upload triggers.
        forgetLastNavigation();
        upload.btnUpload.performClick();
        RegisterTest.confirm("操作成功");
        launchNext(MainActivity.class);

        // The server keeps the photo as the student's: a new login reads its URL back.
        RegisterTest.logIn(PARENT, PARENT_PASSWORD);
        // The new login counts as done once the app list holder's instance is set.
        waitFor("the new login", () -> app.home.AppListManager.Holder.instance != null);
        String url = MyApplication.user.getSelectStudent().imgUrl;
        // The student's image URL must point under the server's /files/ path.
        assertTrue(url, url.startsWith(server.baseUrl() + "/files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(photo, readAll(in));
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns no more data. For example, a
     * 10000-byte image is read as 4096, 4096 and 1808 bytes.
     */
    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) out.write(chunk, 0, n);
        return out.toByteArray();
    }
}
