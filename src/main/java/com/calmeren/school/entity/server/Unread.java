/*
 * Pairs a push-message type with an unread count; the no-argument form starts as UNKNOWN with
 * zero.
 */
package com.calmeren.school.entity.server;

public class Unread {

    public PushMessage.Type type = PushMessage.Type.UNKNOWN;

    public int amount = 0;

    public  Unread() {

    }

    public Unread(PushMessage.Type type) {
        this.type = type;
    }
}
