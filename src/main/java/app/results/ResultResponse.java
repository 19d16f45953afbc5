package app.results;

import java.util.List;

/** The user_category reply: the ranking categories, each with the amount that reaches it. */
public final class ResultResponse {
    public String code;
    public String message;
    public List<Category> data;

    public static final class Category {
        public String name;
        public String amount;
    }
}
