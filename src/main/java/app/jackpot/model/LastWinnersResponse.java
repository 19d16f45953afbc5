package app.jackpot.model;

import java.util.ArrayList;

/** The last_winners answer: the hand type each recent round drew, latest first. */
public class LastWinnersResponse {
    public String code;
    public String message;
    public ArrayList<HandType> data;
}
