/*
 * Static entry points that the default methods of AppendixView call, each taking the view itself
 * plus the appendix data to show.
 */
package app.ui.home;

import com.calmeren.school.entity.server.AppendixFile;

import java.util.List;

/**
 * 附件UI事件帮助类
 */

public final class AppendixHelper {

    public static void showAppendixList(AppendixView appendixView, List<AppendixFile> appendixes) {
    }

    public static void showAppendix(AppendixView appendixView, AppendixFile appendix) {
    }

    public static void showAppendixPath(AppendixView appendixView, String path) {
    }
}
