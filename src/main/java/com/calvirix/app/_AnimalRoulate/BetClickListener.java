/*
 * Handles a tap on a roulette bet option. It stores the chosen bet value on the shared
 * AnimalRoulette_Socket and refuses the bet while the socket says betting is closed. Otherwise it
 * posts a place-bet request with the session's user_id and token, the game id, the bet and the
 * amount. The reply goes to a CallbackHandler built with the socket, the bet and code 23.
 */
package com.calvirix.app._AnimalRoulate;

import android.view.View;

import app.callback.CallbackHandler;
import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app.R;

import java.util.HashMap;

public final class BetClickListener implements OnItemClickListener {
    final AnimalRoulette_Socket socket;

    public BetClickListener(AnimalRoulette_Socket animalRoulette_Socket) {
        this.socket = animalRoulette_Socket;
    }

    @Override
    public void Response(View view, int position, Object object) {
        AnimalRouletteBet animalRouletteBet = (AnimalRouletteBet) object;
        // The bet is written to selectedBet before any check, so it changes even when the bet is
        // then refused.
        socket.selectedBet = animalRouletteBet.betValue + "";
        if (AppUtils.isValid(socket.selectedBet)) {
            // The socket's canPlaceBet flag gates the request, so no network call is made while a
            // round is running.
            if (!socket.canPlaceBet) {
                AppUtils.showMessage(socket.context, "Game Already Started You can not put coins");
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", SessionManager.getInstance().getString("user_id", ""));
            hashMap.put("token", SessionManager.getInstance().getString("token", ""));
            hashMap.put("game_id", socket.gameId);
            hashMap.put("bet", socket.selectedBet + "");
            hashMap.put("amount", socket.betAmount + "");
            ApiRequest.Call_Api(socket.context, socket.context.getString(R.string.server_url) + "api/AnimalRoulette/place_bet", hashMap, new CallbackHandler(this.socket, animalRouletteBet, 23));
        }
    }
}
