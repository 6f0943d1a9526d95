/*
 * Carries paging and time-range parameters for list requests, defaulting to page 1, 10 rows per
 * page and isOrderByCreateTime false.
 */
package com.calmeren.school.entity.server;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.entity.TimeFrame;

import java.util.Date;

/**
 * 分页请求参数
 */
@SuppressWarnings("unused")
public class RequestPage {
    public static final String KEY_IS_ORDER_BY_CREATE_TIME = "isOrderByCreateTime";
    public static final String KEY_CURRENT_PAGE = "currentPage";
    public static final String KEY_PAGE_SIZE = "pageSize";
    /**
     * 当前第几页
     */
    public int currentPage = 1;
    /**
     * 每页条数
     */
    public int pageSize = 10;
    /**
     * 按创建时间排序
     */
    @SerializedName(RequestPage.KEY_IS_ORDER_BY_CREATE_TIME)
    public boolean asc = false;
    /**
     * 开始时间
     */
    public Date startTime;
    /**
     * 结束时间
     */
    public Date endTime;


    public RequestPage() {
    }

    /**
     * Copies each end of the frame into a new Date, so later changes to the frame's dates leave
     * this request unchanged. A null end keeps the current value.
     */
    public void setTimeFrame(TimeFrame timeFrame) {
        if (timeFrame.startTime != null) {
            startTime = new Date(timeFrame.startTime.getTime());
        }
        if (timeFrame.endTime != null) {
            endTime = new Date(timeFrame.endTime.getTime());
        }
    }

    public RequestPage(int pageSize) {
        this.pageSize = pageSize;
    }

    public RequestPage(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    /**
     * Sets page, size and the isOrderByCreateTime flag together. The other constructors keep the
     * defaults for whatever they omit.
     */
    public RequestPage(int currentPage, int pageSize, boolean asc) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.asc = asc;
    }
}
