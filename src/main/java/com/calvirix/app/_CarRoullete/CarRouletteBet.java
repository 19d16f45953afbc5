package com.calvirix.app._CarRoullete;

import java.io.Serializable;

/** One tile of the car board: the car, the number that is bet and drawn, and the player's total on it. */
public class CarRouletteBet implements Serializable {
    public final int number;
    public final String betType;
    public int totalAmount;
    public boolean isWinner, animating;

    public CarRouletteBet(int number, String betType) {
        this.number = number;
        this.betType = betType;
    }
}
