package entries;

/** A winner row: the player's name and the multiplier won. */
public final class WinnerEntry {
    public String name;
    public String multiplier;
}
