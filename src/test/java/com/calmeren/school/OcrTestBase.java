package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collections;

import javax.imageio.ImageIO;

import standin.ocr.OcrServices;

/**
 * Runs the app with the stand-in OCR services beside the stand-in school server; the pictures the
 * app reads are drawn here and handed to it as the album would.
 */
public abstract class OcrTestBase extends AppTestBase {
    public OcrServices ocr;

    @Before
    public void startOcr() {
        ocr = OcrServices.start(0);
        System.setProperty("ocr.baidu", ocr.baiduUrl());
        System.setProperty("ocr.aliyun", ocr.aliyunUrl());
    }

    @After
    public void stopOcr() {
        ocr.stop();
        System.clearProperty("ocr.baidu");
        System.clearProperty("ocr.aliyun");
        Glide.tearDown();
    }

    /** A white picture with those lines of black text, one every 100 pixels (blank with none). */
    public static File picture(String... lines) throws IOException {
        BufferedImage image = new BufferedImage(900, 100 + 100 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font("DejaVu Sans", Font.PLAIN, 26));
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 30, 100 + 100 * i);
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** In that picture-source dialog picks the album, then answers as the album does: that picture, compressed. */
    public static void pick(MaterialDialog source, File picture) {
        MeTest.choose(source, 1);
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), album.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
