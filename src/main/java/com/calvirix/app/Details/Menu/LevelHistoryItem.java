/*
 * Holder for one referral level history row, with every value kept as a String.
 */
package com.calvirix.app.Details.Menu;

public final class LevelHistoryItem {
    public String userId;
    public String addedDate;
    public String referCount;
    public String email;
    public String coin;
    public String name;
}
