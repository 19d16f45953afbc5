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

    @FormUrlEncoded
    @POST("api/PlayerHub/transfer")
    suspend fun transferBalance(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("recipient") recipient: String,
        @Field("amount") amount: Double,
        @Field("note") note: String
    ): Response<TransferResponse>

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

    @FormUrlEncoded
    @POST("api/PlayerHub/toggle_two_fa")
    suspend fun toggleTwoFa(
        @Field("user_id") userId: String,
        @Field("token") token: String,
        @Field("enabled") enabled: Int,
        @Field("otp") otp: String
    ): Response<TwoFaResponse>

    @FormUrlEncoded
    @POST("api/PlayerHub/verify_two_fa")
    suspend fun verifyTwoFa(@Field("user_id") userId: String, @Field("token") token: String, @Field("pin") pin: String): Response<TwoFaVerifyResponse>
}
