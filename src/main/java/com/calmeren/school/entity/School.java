/*
 * A school record from the server data, whose name can be read but has no setter.
 */
package com.calmeren.school.entity;

import com.calmeren.school.entity.server.ServerBaseData;

/**
 * 学校
 */
public class School extends ServerBaseData {
    private String name;

    public String getName() {
        return name;
    }
}
