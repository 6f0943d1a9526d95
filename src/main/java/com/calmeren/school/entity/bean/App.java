/*
 * App entry holding a title, icon resource, route and Unread counter, shown through the
 * Function.Show interface.
 */
package com.calmeren.school.entity.bean;

import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.Unread;

public class App implements Function.Show{
    public String title;
    public int icon;
    public String route;
    public Unread unread;

    public App(String title, int icon, String route) {
        this.title = title;
        this.icon = icon;
        this.route = route;
        this.unread = new Unread();
    }

    public App(String title, int icon, String route, PushMessage.Type unreadType) {
        this.title = title;
        this.icon = icon;
        this.route = route;
        this.unread = new Unread(unreadType);
    }

    private FunctionShow functionShow;
    @Override
    public FunctionShow getFunctionShow() {
        // One FunctionShow is kept per App and refreshed from icon, title and unread.amount on
        // each call, so a caller holding an earlier result sees the update too.
        if (functionShow == null) {
            functionShow = new FunctionShow();
        }
        functionShow.icon = icon;
        functionShow.title = title;
        functionShow.unread = unread.amount;
        return functionShow;
    }
}
