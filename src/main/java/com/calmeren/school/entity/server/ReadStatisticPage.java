/*
 * Holds a read-statistics result: a total count and a page of users. The page is created empty on
 * first access, so getUserPage never returns null.
 */
package com.calmeren.school.entity.server;

import com.calmeren.school.entity.people.User;

@SuppressWarnings("unused")
public class ReadStatisticPage {
    public int totalCount;
    // 字段名与服务器 json 键一致
    private Page<User> pb;

    public Page<User> getUserPage() {
        if (pb == null) {
            pb = new Page<>();
        }
        return pb;
    }
}
