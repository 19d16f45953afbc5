/*
 * Runs the car board on top of the animal board's round. It swaps in the "car_roulette" namespace,
 * eight car tiles, its own socket listeners and a click handler that posts each bet to the
 * place_bet route. onCreate first runs the parent's setup, then gives the chip views names drawn
 * from the parent's views. Resetting a round zeroes both the eight car totals and every tile.
 */
package com.calvirix.app._CarRoullete;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app.R;
import com.calvirix.app._AnimalRoulate.AnimalRoulette_Socket;

import app.callback.ResponseHandler;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Car roulette: the animal board's round, with cars. ResponseTask (15-19), GameCountdownTimer (5)
 * and ChipMoveTimer fly the chips to the player or the dealer at the end.
 */
public class CarRoullete_Socket extends AnimalRoulette_Socket {
    /**
     * Refers to this screen itself.
     */
    public CarRoullete_Socket activity = this;
    public String[] betTypes = {"Racer", "Coupe", "Jeep", "Van", "Taxi", "Truck", "Bus", "Cab"};
    /**
     * The per-car stakes. resetBetItems zeroes them at each round start.
     */
    public int firstTotal, secondTotal, thirdTotal, fourthTotal, fifthTotal, sixthTotal, seventhTotal, eighthTotal;
    public int chipMoveCount, chipAnimationCount;
    /**
     * Shares the parent's list, so startRound clearing placedBets empties this too.
     */
    public ArrayList placedChips = placedBets;
    public String selectedChip;
    public RecyclerView betRecyclerView;
    public ViewGroup chipLayout;
    public View playerView, dealerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // betList exists only after super.onCreate, so these lines must follow it.
        betRecyclerView = betList;
        chipLayout = findViewById(R.id.chip_layout);
        // Chips won fly to the wallet display and lost ones to the players text.
        playerView = walletText;
        dealerView = findViewById(R.id.players_text);
    }

    @Override
    protected String gameName() {
        return "car_roulette";
    }

    @Override
    protected void addBetItems() {
        for (int i = 0; i < betTypes.length; i++) {
            betItems.add(new CarRouletteBet(i + 1, betTypes[i]));
        }
    }

    /** A tap on a car bets betAmount on it, while the round takes bets. */
    @Override
    protected Object betClickListener() {
        return (OnItemClickListener) (view, position, object) -> {
            CarRouletteBet bet = (CarRouletteBet) object;
            // canPlaceBet is cleared by onTimerEnd, so taps after the countdown are refused with a
            // message.
            if (!canPlaceBet) {
                AppUtils.showMessage(context, "Game Already Started You can not put coins");
                return;
            }
            // The tile's number is the bet: tapping Jeep sends "3" with amount "10".
            selectedBet = selectedChip = bet.number + "";
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", SessionManager.getUserId());
            hashMap.put("token", SessionManager.getToken());
            hashMap.put("game_id", gameId);
            hashMap.put("bet", selectedBet);
            hashMap.put("amount", betAmount + "");
            // The reply goes to ResponseHandler kind 23, which also receives the tapped bet.
            ApiRequest.Call_Api(context, getString(R.string.server_url) + "api/CarRoulette/place_bet", hashMap, new ResponseHandler(this, bet, 23));
        };
    }

    @Override
    protected Emitter.Listener timerListener() {
        return new UiThreadSocketListener(this);
    }

    @Override
    protected Emitter.Listener statusListener() {
        return new CarSocketListener(this);
    }

    @Override
    protected void resetBetItems() {
        // Clears the eight car totals as well as each tile's total and winner flag.
        firstTotal = secondTotal = thirdTotal = fourthTotal = fifthTotal = sixthTotal = seventhTotal = eighthTotal = 0;
        for (Object item : betItems) {
            ((CarRouletteBet) item).totalAmount = 0;
            ((CarRouletteBet) item).isWinner = false;
        }
    }

    /**
     * Forwards the state; 2 marks the player's first bet as through.
     */
    public void updateStatus(int state) {
        setState(state);
    }

    /**
     * Any reset request ends in the "Bet failed" toast.
     */
    public void resetBet() {
        onBetFailed();
    }
}
