package com.bumptech.glide;

/** The wallet's currency symbol, set from the profile's currency; "" until then. */
public final class c_2 {
    public static String a_2 = "";

    private c_2() {
    }
}
