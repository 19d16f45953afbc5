/*
 * Holder for one referral history row, with every value kept as a String.
 */
package com.calvirix.app.Details.Menu;

public final class ReferralItem {
    public String userId;
    public String coin;
    public String addedDate;
    public String referCount;
    public String email;
    public String name;
}
