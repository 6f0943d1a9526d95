/*
 * Base for server entities: it holds an id, creation and update timestamps and shared JSON key
 * names, and makes a deep copy by serializing itself to JSON and reading it back.
 */
package com.calmeren.school.entity.server;

import app.support.JsonUtils;

import java.util.Calendar;
import java.util.Date;

public abstract class ServerBaseData {

    public static final String KEY_ID = "id";

    public static final String KEY_IDS = "ids";

    public static final String KEY_TYPE = "type";

    public static final String KEY_CREATE_TIME = "createTime";

    public String id = "";

    /**
     * Both timestamps start out at the moment the object is constructed.
     */
    public Date createTime = Calendar.getInstance().getTime();

    public Date updateTime = Calendar.getInstance().getTime();

    /**
     * 利用Json转换，实现深度拷贝对象
     *
     * @param <T> 返回类型
     * @return 自身类型
     */
    public <T> T copy() {
        JsonUtils jsonUtils = JsonUtils.getInstance();

        // The runtime class is passed as the target, not the declared type, so a subclass comes
        // back as that subclass with its own fields filled.
        return (T) jsonUtils.fromJson(
                jsonUtils.getGson().toJson(this), this.getClass());
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Always reports true after assigning the id.
     */
    public boolean setId(String id) {
        this.id = id;

        return true;
    }
}
