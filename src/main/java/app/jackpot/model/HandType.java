package app.jackpot.model;

public class HandType {
}
