/*
 * Small media helpers: zero-padding numbers, formatting timestamps as text or as file names, and
 * registering an image file with the system gallery.
 */
package app.imaging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 媒体库相关的工具类
 */
public class MediaStoreUtils
{
    /**
     * 为数字前面填0
     *
     * @param num 被填充的数
     * @return 填充后的字符串
     */
    public static String padNumber(int num)
    {
        String src = num + "";
        StringBuilder ret;

        // Pads to four characters based on the length of the decimal text: 7 gives "0007", 42
        // gives "0042" and 123 gives "0123"; text of four or more characters is returned
        // unchanged.
        if (src.length() == 1)
        { ret = new StringBuilder("000"); } else if
        (src.length() == 2)
        { ret = new StringBuilder("00"); } else if
        (src.length() == 3)
        { ret = new StringBuilder("0"); } else { return src; }

        ret.append(src);
        return ret.toString();
    }

    /**
     * 返回格式化的日期标签
     *
     * @return 格式化的日期标签 - yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long dateTime)
    {
        // A new SimpleDateFormat is made on each call, so the class, which is not thread-safe, is
        // never shared; it uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(dateTime));
    }

    /**
     * 返回时间戳+图片的后缀
     *
     * @param dateTime   时间戳
     * @param pictureExt 图片的后缀, .xxx
     */
    public static String formatTimestampName(long dateTime, String pictureExt)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // The result is fourteen digits followed by the extension, for example ".jpg", so the
        // extension must include its own dot.
        return formatter.format(new Date(dateTime)) + pictureExt;
    }

    /**
     * 保存图片到媒体库, 作用是在手机相册中能显示所保存的图片
     *
     * @param filePath    图片的绝对路径
     * @param pictureName 图片的名字
     * @param context     上下文
     */
    public static void insertImageToGallery(
            String filePath, String pictureName, Context context)
    {
        // insertImage copies the file's image into the media store under pictureName; a missing
        // file is swallowed, and the scan broadcast below still runs.
        try
        {
            /* 保存图片 */
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                                filePath, pictureName, null);
        } catch (FileNotFoundException e)
        { e.getMessage(); }

        /* 通知图库更新 */
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri path = Uri.parse("file://" + filePath);
        scannerIntent.setData(path);
        context.sendBroadcast(scannerIntent);
    }
}
