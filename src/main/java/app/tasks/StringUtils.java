package app.tasks;

/** Joins the parts of a file name, such as IMG_, a time stamp and _. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
