/*
 * Declares the Retrofit endpoints for four round-based table games, each with the same set of
 * calls. There is a form-encoded POST that fetches the active game for a room, a form-encoded POST
 * that places a bet on a game, and two parameterless GETs under api/cron. Every call is a suspend
 * function returning Response, so callers check isSuccessful and the body themselves. HTTP error
 * codes don't throw, but transport failures do.
 */
package com.calvirix.app.compose

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface CasinoApiService {

    /**
     * Sends user_id, token and room_id plus five total_bet fields; each total defaults to 0, so
     * callers may pass only the ones they track.
     */
    @FormUrlEncoded
    @POST("api/Baccarat/get_active_game")
    suspend fun getBaccaratActiveGame(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("room_id") roomId: String,
        @Field("total_bet_player") totalBetPlayer: Int = 0,
        @Field("total_bet_banker") totalBetBanker: Int = 0,
        @Field("total_bet_tie") totalBetTie: Int = 0,
        @Field("total_bet_player_pair") totalBetPlayerPair: Int = 0,
        @Field("total_bet_banker_pair") totalBetBankerPair: Int = 0
    ): Response<GameStatusResponse>

    /**
     * Places one bet on the given game_id; bet and amount both go as integer form fields, and the
     * reply is parsed as BetResponse.
     */
    @FormUrlEncoded
    @POST("api/Baccarat/place_bet")
    suspend fun placeBaccaratBet(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("game_id") gameId: String,
        @Field("bet") bet: Int,
        @Field("amount") amount: Int
    ): Response<BetResponse>

    /**
     * Takes no arguments or auth fields and maps the body to Unit, so the caller only gets the
     * status and headers.
     */
    @GET("api/cron/baccarat_create_socket")
    suspend fun runBaccaratCronStart(): Response<Unit>

    @GET("api/cron/baccarat_winner_socket")
    suspend fun runBaccaratCronWinner(): Response<Unit>

    /**
     * Same shape as the Baccarat lookup but with three total_bet fields, dragon, tiger and tie,
     * each defaulting to 0.
     */
    @FormUrlEncoded
    @POST("api/HeadTail/get_active_game")
    suspend fun getHeadTailActiveGame(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("room_id") roomId: String,
        @Field("total_bet_dragon") totalBetDragon: Int = 0,
        @Field("total_bet_tiger") totalBetTiger: Int = 0,
        @Field("total_bet_tie") totalBetTie: Int = 0
    ): Response<GameStatusResponse>

    /**
     * Parameters are identical to placeBaccaratBet; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/HeadTail/place_bet")
    suspend fun placeHeadTailBet(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("game_id") gameId: String,
        @Field("bet") bet: Int,
        @Field("amount") amount: Int
    ): Response<BetResponse>

    /**
     * This start and winner pair mirrors the Baccarat pair, differing only in path.
     */
    @GET("api/cron/head_tail_create_socket")
    suspend fun runHeadTailCronStart(): Response<Unit>

    @GET("api/cron/head_tail_winner_socket")
    suspend fun runHeadTailCronWinner(): Response<Unit>

    /**
     * Carries seven total_bet fields, the most of any lookup here, all defaulting to 0; the reply
     * uses the shared GameStatusResponse.
     */
    @FormUrlEncoded
    @POST("api/RedBlack/get_active_game")
    suspend fun getRedBlackActiveGame(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("room_id") roomId: String,
        @Field("total_bet_red") totalBetRed: Int = 0,
        @Field("total_bet_black") totalBetBlack: Int = 0,
        @Field("total_bet_pair") totalBetPair: Int = 0,
        @Field("total_bet_color") totalBetColor: Int = 0,
        @Field("total_bet_sequence") totalBetSequence: Int = 0,
        @Field("total_bet_pure_sequence") totalBetPureSequence: Int = 0,
        @Field("total_bet_set") totalBetSet: Int = 0
    ): Response<GameStatusResponse>

    /**
     * Same signature and BetResponse reply as the other place_bet calls.
     */
    @FormUrlEncoded
    @POST("api/RedBlack/place_bet")
    suspend fun placeRedBlackBet(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("game_id") gameId: String,
        @Field("bet") bet: Int,
        @Field("amount") amount: Int
    ): Response<BetResponse>

    @GET("api/cron/red_black_create_socket")
    suspend fun runRedBlackCronStart(): Response<Unit>

    @GET("api/cron/red_black_winner_socket")
    suspend fun runRedBlackCronWinner(): Response<Unit>

    /**
     * Six total_bet fields, heart, spade, diamond, club, face and flag, each default to 0 and are
     * sent in every request even when the caller leaves them unset.
     */
    @FormUrlEncoded
    @POST("api/Roulette/get_active_game")
    suspend fun getRouletteActiveGame(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("room_id") roomId: String,
        @Field("total_bet_heart") totalBetHeart: Int = 0,
        @Field("total_bet_spade") totalBetSpade: Int = 0,
        @Field("total_bet_diamond") totalBetDiamond: Int = 0,
        @Field("total_bet_club") totalBetClub: Int = 0,
        @Field("total_bet_face") totalBetFace: Int = 0,
        @Field("total_bet_flag") totalBetFlag: Int = 0
    ): Response<GameStatusResponse>

    /**
     * Like every place_bet call in this interface, this one takes user_id, token, game_id, bet and
     * amount.
     */
    @FormUrlEncoded
    @POST("api/Roulette/place_bet")
    suspend fun placeRouletteBet(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("game_id") gameId: String,
        @Field("bet") bet: Int,
        @Field("amount") amount: Int
    ): Response<BetResponse>

    /**
     * Roulette's start and winner GETs, like the others, carry no user credentials.
     */
    @GET("api/cron/roulette_create_socket")
    suspend fun runRouletteCronStart(): Response<Unit>

    @GET("api/cron/roulette_winner_socket")
    suspend fun runRouletteCronWinner(): Response<Unit>
}
