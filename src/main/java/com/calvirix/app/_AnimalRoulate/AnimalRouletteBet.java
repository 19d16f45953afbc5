package com.calvirix.app._AnimalRoulate;

import java.io.Serializable;

/** One tile of the animal board: the animal, the number that is bet and drawn, and the player's total on it. */
public class AnimalRouletteBet implements Serializable {
    public final int number;
    public final String animal;
    public final int betValue;
    public int total;
    public boolean isWinner;

    public AnimalRouletteBet(int number, String animal) {
        this.number = number;
        this.animal = animal;
        this.betValue = number;
    }
}
