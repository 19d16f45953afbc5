package com.calvirix.app.Details.Menu;

/**
 * One row of referral history. All fields are strings, and userId feeds loadEarnings on click.
 */
public final class ReferralItem {
    public String userId;
    public String level;
    public String email;
    public String phone;
    public String status;
    public String name;
}
