/*
 * Holds one daily gift as four strings, id, name, image and coin, each with a getter and setter.
 * None of them is checked or converted, so coin stays text until a caller parses it.
 */
package com.calvirix.app.model;

/** A daily gift: id, name, image and coins. */
public class GiftModel {
    private String id;
    private String name;
    private String image;
    private String coin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
