/*
 * Helpers for image files: writing a Base64 string to a file, naming a new JPEG in the app's
 * private files directory, decoding a file into a Bitmap, and copying a file into the shared
 * gallery. Gallery saving uses a MediaStore insert on Android Q and later, and delegates to
 * MediaStoreUtils on older versions.
 */
package app.imaging;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * 本地图片文件相关的工具类
 */
public class ImageFileUtils
{
    /**
     * 解码字符串格式的图片并写入文件
     *
     * @param src        字符串格式的图片
     * @param targetPath 解码写文件的目标路径
     * @return true 解码写文件成功, false 解码写文件失败
     */
    public static boolean decryptToFile(String src, String targetPath)
    {
        // Null input fails early; any other failure, such as text that is not valid Base64 or a
        // path that cannot be opened, is caught below and also yields false.
        if (src == null)
        { return false; }

        byte[] buffer = null;
        try
        {
            buffer = Base64.decode(src, Base64.DEFAULT);
            for (int i = 0; i < buffer.length; i++)
            {
                if (buffer[i] < 0)
                { buffer[i] += 256; }
            }

            OutputStream ostream = new FileOutputStream(targetPath);
            // The finally block closes the stream even when the write fails; the failure still
            // reaches the outer catch and gives false.
            try
            {
                ostream.write(buffer);
                ostream.flush();
            } finally
            {
                ostream.close();
            }
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * 生成一个图片路径
     *
     * @param ctx 上下文
     * @return 图片路径
     */
    public static String createImagePath(Context ctx)
    {
        String dir = ctx.getFilesDir().getAbsolutePath();
        // The name is the current time in milliseconds, giving <filesDir>/<millis>.jpg; two calls
        // within the same millisecond return the same path.
        String name = Calendar.getInstance().getTimeInMillis() + "";
        return dir + "/" + name + ".jpg";
    }

    /**
     * 读取文件中的图片资源，返回一个bitmap
     */
    public static Bitmap loadBitmap(String targetPath)
    {
        Bitmap bitmap = null;
        try
        {
            BufferedInputStream bis =
                    new BufferedInputStream(new FileInputStream(targetPath));
            // decodeStream returns null for data it cannot decode, and an unreadable file lands in
            // the catch, so callers must handle null in both cases.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            return bitmap;
        } catch (IOException e)
        {
            return bitmap;
        }
    }

    /**
     * 保存图片到图库
     *
     * @param ctx  上下文
     * @param file 保存在本地的文件
     */
    public static void saveImageToGallery(Context ctx, File file)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore
                    .Images
                    .Media
                    .RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            ContentResolver resolver = ctx.getContentResolver();
            // insert may return null; in that case no output stream is opened and the copy is
            // skipped without an error.
            Uri insertUri = resolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            InputStream is = null;
            OutputStream os = null;
            try
            {
                is = new BufferedInputStream(new FileInputStream(file));
                if (insertUri != null)
                {
                    os = ctx.getContentResolver().openOutputStream(insertUri);
                }

                if (os != null)
                {
                    // Copies in 1 KB chunks until read returns -1 at the end of the file.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) != -1)
                    {
                        os.write(buffer, 0, length);
                    }
                }
            } catch (IOException e)
            {
                // 写入失败时直接结束
            } finally
            {
                // Both streams are closed in finally, each on its own, so a failing close does not
                // stop the other.
                closeQuietly(os);
                closeQuietly(is);
            }
        } else
        {
            MediaStoreUtils.insertImageToGallery(file.getAbsolutePath(),
                                                 file.getName(), ctx);
        }
    }

    /**
     * Closes a stream, ignoring null and any IOException thrown by close.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c == null)
        { return; }
        try
        {
            c.close();
        } catch (IOException ignored)
        {
        }
    }
}
