package app.jackpot.model;

/** A hand type of the jackpot game: its name and its number, the one a round draws. */
public class HandType {
    public String name;
    public int number;

    public HandType(String name, int number) {
        this.name = name;
        this.number = number;
    }
}
