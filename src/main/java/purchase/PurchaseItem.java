package purchase;

/** One row of the transactions history ("AllPurchase"): coins, price and date as the server sends them. */
public final class PurchaseItem {
    public String coin;
    public String price;
    public String date;
    public int viewType;
}
