/*
 * Holder for one referral summary row: date, name, level and amount, all kept as strings.
 */
package com.calvirix.app.Details.Menu;

public final class ReferralSummary {
    public String addedDate;
    public String name;
    public String level;
    public String amount;
}
