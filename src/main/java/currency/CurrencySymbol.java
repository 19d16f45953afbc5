package currency;

/** The currency symbol the amounts are shown with; the profile reply sets it (" coins ", the rupee sign or "$"). */
public final class CurrencySymbol {
    public static String symbol = "";

    private CurrencySymbol() {
    }
}
