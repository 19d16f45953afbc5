package redeem;

/** One row of the redeem (withdrawal) history. */
public final class RedeemEntry {
    public String coin;
    public String mobile;
    public String status;
    public String updatedDate;
}
