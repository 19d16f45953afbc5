/*
 * Wraps one notification's text in a public field set by the constructor.
 */
package com.calvirix.app.model;

/** A notification's text. */
public class NotificationItem {
    public String msg;

    public NotificationItem(String msg) {
        this.msg = msg;
    }
}
