package com.bumptech.glide;

/** The currency symbol the amounts are shown with; the profile reply sets it (" coins ", the rupee sign or "$"). */
public final class c_2 {
    public static String a_2 = "";

    private c_2() {
    }
}
