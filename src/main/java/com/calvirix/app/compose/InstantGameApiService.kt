/*
 * Retrofit interface for the instant games and the player hub. Every call is a suspend function
 * that sends a form-encoded POST with user_id and token plus its own fields to a route relative to
 * the base URL. It returns a Response whose body Gson maps into the named class. The caller checks
 * isSuccessful and body itself, because a Response return does not throw on an HTTP error code.
 * Blackjack and Mines run over several calls: a start opens a game, and the later calls name it by
 * game_id.
 */
package com.calvirix.app.compose

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The instant games' and the player hub's calls: form-encoded POSTs carrying user_id and token,
 * as CasinoApiService's, on routes api/<Game>/<action>.
 */
interface InstantGameApiService {

    /**
     * betAmount is a Double while the bet chips hold an Int, so the caller converts it. Retrofit
     * writes the field from the value's toString, so a stake of 100 is sent as "100.0".
     */
    @FormUrlEncoded
    @POST("api/BlackJack/start")
    suspend fun startBlackJack(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double
    ): Response<BlackJackHandResponse>

    /**
     * gameId names the hand opened by startBlackJack. Hit and stand reply with the same
     * BlackJackHandResponse type as start, so one handler can read all three.
     */
    @FormUrlEncoded
    @POST("api/BlackJack/hit")
    suspend fun hitBlackJack(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("game_id") gameId: Int
    ): Response<BlackJackHandResponse>

    @FormUrlEncoded
    @POST("api/BlackJack/stand")
    suspend fun standBlackJack(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("game_id") gameId: Int
    ): Response<BlackJackHandResponse>

    /**
     * No game id is sent; the user_id and token alone choose which unfinished game is returned, in
     * its own BlackJackActiveResponse type.
     */
    @FormUrlEncoded
    @POST("api/BlackJack/get_active_game")
    suspend fun getBlackJackActive(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<BlackJackActiveResponse>

    /**
     * choice carries one of the keys that CardFindingScreen offers, such as "RED" or "SPADES", not
     * the labels shown on the chips.
     */
    @FormUrlEncoded
    @POST("api/CardFinding/play")
    suspend fun playCardFinding(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("choice") choice: String
    ): Response<CardFindingPlayResponse>

    /**
     * The history calls here and for the other games send only the credentials; the view models
     * turn the lists they return into HistoryRows triples.
     */
    @FormUrlEncoded
    @POST("api/CardFinding/history")
    suspend fun getCardFindingHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<CardFindingHistoryResponse>

    @FormUrlEncoded
    @POST("api/CasinoDice/play")
    suspend fun playCasinoDice(
        @Field("user_id") userId: String,
        @Field("token") authToken: String,
        @Field("bet_amount") betAmount: Double,
        @Field("choice") choice: String
    ): Response<CasinoDicePlayResponse>

    @FormUrlEncoded
    @POST("api/CasinoDice/history")
    suspend fun getCasinoDiceHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<CasinoDiceHistoryResponse>

    /**
     * choice is one of DiceRollingScreen's keys: "LOW", "SEVEN" or "HIGH".
     */
    @FormUrlEncoded
    @POST("api/DiceRolling/play")
    suspend fun playDiceRolling(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("choice") choice: String
    ): Response<DiceRollingPlayResponse>

    @FormUrlEncoded
    @POST("api/DiceRolling/history")
    suspend fun getDiceRollingHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<DiceRollingHistoryResponse>

    /**
     * The picks travel as one String under the key picked_numbers, even though the parameter is
     * named selectedNumbers. The caller must pack the whole selection into that single string.
     */
    @FormUrlEncoded
    @POST("api/Keno/play")
    suspend fun playKeno(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("picked_numbers") selectedNumbers: String
    ): Response<KenoPlayResponse>

    @FormUrlEncoded
    @POST("api/Keno/history")
    suspend fun getKenoHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<KenoHistoryResponse>

    /**
     * NumberGuess and NumberSlot send the same fields, with picked_number as an Int, but they
     * differ in route and response type.
     */
    @FormUrlEncoded
    @POST("api/NumberGuess/play")
    suspend fun playNumberGuess(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("picked_number") pickedNumber: Int
    ): Response<NumberGuessPlayResponse>

    @FormUrlEncoded
    @POST("api/NumberGuess/history")
    suspend fun getNumberGuessHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<NumberGuessHistoryResponse>

    @FormUrlEncoded
    @POST("api/NumberSlot/play")
    suspend fun playNumberSlot(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("picked_number") pickedNumber: Int
    ): Response<NumberSlotPlayResponse>

    @FormUrlEncoded
    @POST("api/NumberSlot/history")
    suspend fun getNumberSlotHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<NumberSlotHistoryResponse>

    /**
     * Pai Gow takes only the stake, with no choice field.
     */
    @FormUrlEncoded
    @POST("api/PaiGow/play")
    suspend fun playPaiGow(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double
    ): Response<PaiGowPlayResponse>

    @FormUrlEncoded
    @POST("api/PaiGow/history")
    suspend fun getPaiGowHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<PaiGowHistoryResponse>

    @FormUrlEncoded
    @POST("api/PoolNumber/play")
    suspend fun playPoolNumber(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("choice") choice: String
    ): Response<PoolNumberPlayResponse>

    @FormUrlEncoded
    @POST("api/PoolNumber/history")
    suspend fun getPoolNumberHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<PoolNumberHistoryResponse>

    @FormUrlEncoded
    @POST("api/RockPaperScissors/play")
    suspend fun playRps(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("choice") choice: String
    ): Response<RpsPlayResponse>

    @FormUrlEncoded
    @POST("api/RockPaperScissors/history")
    suspend fun getRpsHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<RpsHistoryResponse>

    @FormUrlEncoded
    @POST("api/SpinWheel/play")
    suspend fun playSpinWheel(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("choice") choice: String
    ): Response<SpinWheelPlayResponse>

    @FormUrlEncoded
    @POST("api/SpinWheel/history")
    suspend fun getSpinWheelHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<SpinWheelHistoryResponse>

    /**
     * CrazyTimes and DreamCatcher share WheelMultiplierPlayResponse and
     * WheelMultiplierHistoryResponse, so one parsing path can serve both wheels.
     */
    @FormUrlEncoded
    @POST("api/CrazyTimes/play")
    suspend fun playCrazyTimes(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("choice") choice: String
    ): Response<WheelMultiplierPlayResponse>

    @FormUrlEncoded
    @POST("api/CrazyTimes/history")
    suspend fun getCrazyTimesHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<WheelMultiplierHistoryResponse>

    @FormUrlEncoded
    @POST("api/DreamCatcher/play")
    suspend fun playDreamCatcher(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("choice") choice: String
    ): Response<WheelMultiplierPlayResponse>

    @FormUrlEncoded
    @POST("api/DreamCatcher/history")
    suspend fun getDreamCatcherHistory(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<WheelMultiplierHistoryResponse>

    @FormUrlEncoded
    @POST("api/Mines/get_active_game")
    suspend fun getMinesActive(
        @Field("user_id") userId: String,
        @Field("token") token: String
    ): Response<MinesActiveResponse>

    /**
     * mines_count is sent with the stake when the board opens. The game_id from this game is what
     * reveal and cashout take afterwards.
     */
    @FormUrlEncoded
    @POST("api/Mines/start")
    suspend fun startMines(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("bet_amount") betAmount: Double,
        @Field("mines_count") minesCount: Int
    ): Response<MinesStartResponse>

    /**
     * Opens one tile of the gameId board; tile is sent as a plain number.
     */
    @FormUrlEncoded
    @POST("api/Mines/reveal")
    suspend fun revealMineTile(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("game_id") gameId: Int,
        @Field("tile") tile: Int
    ): Response<MinesRevealResponse>

    /**
     * Ends the gameId round by cashing out and takes no tile or amount.
     */
    @FormUrlEncoded
    @POST("api/Mines/cashout")
    suspend fun cashoutMines(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("game_id") gameId: Int
    ): Response<MinesCashoutResponse>

    // Player hub (PlayerHubViewModel)
    @FormUrlEncoded
    @POST("api/PlayerHub/live_wins")
    suspend fun getLiveWins(@Field("user_id") userId: String, @Field("token") token: String): Response<LiveWinsResponse>

    @FormUrlEncoded
    @POST("api/PlayerHub/transfer_history")
    suspend fun getTransferHistory(@Field("user_id") userId: String, @Field("token") token: String): Response<TransferHistoryResponse>

    @FormUrlEncoded
    @POST("api/PlayerHub/tickets")
    suspend fun getTickets(@Field("user_id") userId: String, @Field("token") token: String): Response<TicketsResponse>

    @FormUrlEncoded
    @POST("api/PlayerHub/notifications")
    suspend fun getNotifications(@Field("user_id") userId: String, @Field("token") token: String): Response<NotificationsResponse>

    @FormUrlEncoded
    @POST("api/PlayerHub/two_fa_status")
    suspend fun getTwoFaStatus(@Field("user_id") userId: String, @Field("token") token: String): Response<TwoFaResponse>

    /**
     * recipient, amount and note are all non-null Kotlin values, so each is always sent; an empty
     * note still goes as note with an empty value.
     */
    @FormUrlEncoded
    @POST("api/PlayerHub/transfer")
    suspend fun transferBalance(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("recipient") recipient: String,
        @Field("amount") amount: Double,
        @Field("note") note: String
    ): Response<TransferResponse>

    /**
     * Both ticket creation and mark-read reply with the shared BasicFeatureResponse rather than a
     * type of their own.
     */
    @FormUrlEncoded
    @POST("api/PlayerHub/create_ticket")
    suspend fun createTicket(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("subject") subject: String,
        @Field("message") message: String
    ): Response<BasicFeatureResponse>

    @FormUrlEncoded
    @POST("api/PlayerHub/mark_read")
    suspend fun markNotificationRead(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("notification_id") notificationId: Int
    ): Response<BasicFeatureResponse>

    /**
     * enabled is sent as an Int, not a Boolean, together with an otp. It shares TwoFaResponse with
     * getTwoFaStatus.
     */
    @FormUrlEncoded
    @POST("api/PlayerHub/toggle_two_fa")
    suspend fun toggleTwoFa(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("enabled") enabled: Int,
        @Field("otp") otp: String
    ): Response<TwoFaResponse>

    /**
     * The code is sent under the key pin and is answered with its own TwoFaVerifyResponse.
     */
    @FormUrlEncoded
    @POST("api/PlayerHub/verify_two_fa")
    suspend fun verifyTwoFa(@Field("user_id") userId: String, @Field("token") token: String, @Field("pin") pin: String): Response<TwoFaVerifyResponse>
}
