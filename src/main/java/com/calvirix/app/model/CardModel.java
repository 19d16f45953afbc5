package com.calvirix.app.model;

import java.util.ArrayList;

/** A rummy card, a group of cards (groups_cards) or a player's result row. */
public class CardModel {
    public String Image;
    public String card_id;
    public String card_group;
    public String user_id;
    public String user_name;
    public String joker_card;
    public String game_id;
    public ArrayList groups_cards;
    public int score;
    public int won;
    public int result;
    public int packed;
}
