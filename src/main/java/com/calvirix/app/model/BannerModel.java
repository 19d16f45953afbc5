package com.calvirix.app.model;

/** A Homepage banner: its id and image path from the profile. */
public class BannerModel {
    public String id;
    public String img;

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
