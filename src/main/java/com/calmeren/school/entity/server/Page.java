/*
 * One page of server results: its items plus the current, total and next page numbers, read
 * through getters.
 */
package com.calmeren.school.entity.server;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据
 */
public class Page<T> {
    /**
     * Starts as an empty list, so a page with no items can be iterated without a null check.
     */
    private List<T> pageItems = new ArrayList<>();
    private int currentPage;
    private int totalPages;
    private int nextPage;

    public List<T> getPageItems() {
        return pageItems;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getNextPage() {
        return nextPage;
    }
}
