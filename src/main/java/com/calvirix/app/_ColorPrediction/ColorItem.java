package com.calvirix.app._ColorPrediction;

/**
 * A player shown in the 3-minute screen's player grid.
 */
public final class ColorItem {
    public final String name;
    public final String coin;
    public final String avatar;

    public ColorItem(String name, String coin, String avatar) {
        this.name = name;
        this.coin = coin;
        this.avatar = avatar;
    }
}
