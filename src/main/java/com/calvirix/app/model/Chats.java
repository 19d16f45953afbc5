/*
 * Holds one chat message of a table: who sent it, its text and the sender's image. All three are
 * set once in the constructor and read through getters.
 */
package com.calvirix.app.model;

/** A table chat message. */
public class Chats {
    private final String sender;
    private final String message;
    private final String senderImage;

    public Chats(String sender, String message, String senderImage) {
        this.sender = sender;
        this.message = message;
        this.senderImage = senderImage;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderImage() {
        return senderImage;
    }
}
