package com.calvirix.app.model;

/** A game tile of the Homepage: its id, its image and the tag its click opens. */
public class HomescreenModel {
    private final int id;
    private final int itemImage;
    private final String itemTag;

    public HomescreenModel(int id, int itemImage, String itemTag) {
        this.id = id;
        this.itemImage = itemImage;
        this.itemTag = itemTag;
    }

    public int getId() {
        return id;
    }

    public int getItemImage() {
        return itemImage;
    }

    public String getItemTag() {
        return itemTag;
    }
}
