package com.calvirix.app._LuckJackpot;

import java.io.Serializable;

/** A hand type of the jackpot board: its number (drawn as the result) and the player's stake on it. */
public class BetItem implements Serializable {
    public final int number;
    public final String name;
    public int totalAmount;
    public boolean isWinner, animating;

    public BetItem(int number, String name) {
        this.number = number;
        this.name = name;
    }
}
