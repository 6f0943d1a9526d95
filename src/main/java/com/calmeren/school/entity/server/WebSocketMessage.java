/*
 * Read-only holder for a socket message's content, status, topic and numeric type; nothing in the
 * class assigns these fields.
 */
package com.calmeren.school.entity.server;

public class WebSocketMessage {

    private String content;
    private int status;
    private String topic;
    private int type;

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getTopic() {
        return topic;
    }

    public int getType() {
        return type;
    }
}
