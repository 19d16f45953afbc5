package app.jackpot.model;

import entries.WinnerEntry;

import java.util.ArrayList;

/** The jackpot_winners answer: the jackpot and its winners. */
public class JackpotWinnersResponse {
    public String code;
    public String message;
    public String jackpot;
    public ArrayList<WinnerEntry> data;
}
