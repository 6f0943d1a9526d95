/*
 * Locates, sizes and opens file attachments kept under the app's external Downloads directory.
 * getFileName reduces a URL to the text after its last slash, and that name is joined to the
 * Downloads directory, both to build a local path and to test whether the file exists.
 * openFileIfDownloaded ties these together and hands the local path to openFile, which sends
 * images to a picture route and all other files to QbSdk's reader. The class also parses a JSON
 * array entry stored in a map and formats byte counts for display.
 */
package app.support;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.QbSdk;

import app.ui.base2.BaseActivity;

import java.io.File;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FileUtils {
    public static final String[] IMAGE_SUFFIXES = {".jpeg", ".jpg", ".png", ".gif"};

    /**
     *解析JsonArray 字符串
     * @param results 原始结果
     * @param itemName 项名
     * @return 解析后的结果，值为空或解析失败时移除该项
     */
    public static Map parseJsonArrayValue(Map results, String itemName){
        // The entry must be a String or absent, since the cast sits outside the try. The map is
        // changed in place and the same instance is returned: null, empty or unparsable values
        // remove the key, and valid ones are replaced by the parsed JsonArray.
        String filesStr = (String) results.get(itemName);
        if (TextUtils.isEmpty(filesStr)){
            results.remove(itemName);
        }else {
            try {
                JsonArray attachmentFiles = new JsonParser().parse(filesStr).getAsJsonArray();
                results.put(itemName,attachmentFiles);
            }catch (Exception e){
                results.remove(itemName);
            }
        }
        return results;
    }

    /**
     * 取得下载后的地址
     *
     * @param context {@link Context}
     * @return 下载后的路径
     */
    public static String getDownloadPath(Context context,String url) {
        File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String fileName = getFileName(url);
        // Only builds the path; it does not check whether the file exists.
        return downloadsDir + "/" + fileName;
    }

    /**
     * 取得下载文件，如果没下载则返回null
     */
    public static File getDownloadedFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String fileName = getFileName(url);
        File file = new File(downloadsDir, fileName);
        // Download state is judged by name alone: any file in the directory with the same final
        // segment counts as downloaded.
        return file.exists() ? file : null;
    }

    /**
     * 格式化文件大小
     *
     * @param fileSize 文件大小（字节）
     * @return 格式化后的文件大小 如：0.25M 20kb...
     */
    public static String formatFileSize(float fileSize) {
        if (fileSize < 0) {
            fileSize = 0;
        }
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        String fileLength;
        // Converts bytes to KB. Results below 600 KB are shown in kb, larger ones in M. For
        // example, 512 bytes gives "0.5kb"; 2047 bytes gives "1kb", because the int cast
        // truncates; and 716800 bytes is 700 KB, so 700/1024 gives "0.68M". A negative size is
        // clamped to 0 first and gives "0kb".
        float value = fileSize / (1024);
        if (value < 600) {
            if (value < 1) {
                fileLength = numberInstance.format(value) + "kb";
            } else {
                fileLength = (int) value + "kb";
            }
        } else {
            value = value / 1024;
            if (value < 1) {
                fileLength = numberInstance.format(value) + "M";
            } else {
                fileLength = (int) (value) + "M";
            }
        }
        return fileLength;
    }

    /**
     * 获取篇内文件的后缀
     *
     * @return 文件后缀 .txt
     */
    public static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf('.');
        // Cuts from the last dot, so "a.b/c" yields ".b/c" and "x.tar.gz" yields ".gz".
        return index != -1 ? path.substring(index) : "";
    }

    /**
     * 获取篇内文件的后缀，不含"."
     *
     * @return 文件后缀 txt
     */
    public static String getExtensionWithoutDot(String path) {
        String extension = getExtension(path);
        if (TextUtils.isEmpty(extension)) {
            return "";
        }
        // Drops the leading dot that getExtension returns.
        return extension.substring(1);
    }

    /**
     * 路径获取文件名
     *
     * @param url url
     * @return 文件名
     */
    public static String getFileName(String url) {
        int index = url.lastIndexOf("/");
        // With no slash, the whole string is the name.
        return index == -1 ? url : url.substring(index + 1);
    }

    /**
     * 文件是否下载了
     *
     * @return boolean 是否下载了
     */
    public static boolean isDownloaded(Context context, String url) {
        return getDownloadedFile(context, url) != null;
    }

    /**
     * 文件是否是图片
     *
     * @param url url
     * @return boolean 是否是图片
     */
    public static boolean isImage(String url) {
        // The match is exact and case-sensitive, so ".JPG" is not treated as an image.
        return Arrays.asList(IMAGE_SUFFIXES).contains(getExtension(url));
    }

    /**
     * 打开文件
     *
     * @param activity {@link BaseActivity}
     * @param url      url
     */
    public static void openFile(BaseActivity activity, final String url) {
        if (isImage(url)) {
            // Images go to the picture route as the "data" string. Other files go to the QbSdk
            // reader with style and local parameters, and its result callback is ignored.
            ARouter.getInstance()
                    .build("/school/activity/app")
                    .withString("fragmentRoute", "/school/fragment/utils/bigPicture")
                    .withString("data", url)
                    .navigation();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("style", "1");
            params.put("local", "true");
            QbSdk.openFileReader(activity, url, params, value -> {
            });
        }
    }

    /**
     * 如果文件已经下载则直接打开文件
     * @return 是否已经下载
     */
    public static boolean openFileIfDownloaded(BaseActivity activity, String url) {
        if (isDownloaded(activity, url)) {
            // Opens the local path from getDownloadPath, not the remote url.
            openFile(activity, getDownloadPath(activity,url));
            return true;
        }
        return false;
    }
}
