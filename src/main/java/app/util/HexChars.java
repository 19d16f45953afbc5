package app.util;

/** Library internal (Glide's key generator): the hex digits and the buffer a SHA-256 digest is written to. */
public final class HexChars {
    public static final char[] digits = "0123456789abcdef".toCharArray();
    public static final char[] buffer = new char[64];

    private HexChars() {
    }
}
