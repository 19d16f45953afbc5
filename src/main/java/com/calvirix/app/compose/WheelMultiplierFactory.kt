package com.calvirix.app.compose

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvirix.app.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates the wheel view model of Crazy Times (autoSpinOnOpen true) or Dream Catcher (false) on the
 * instant games' service at server_url, for the user signed in in Login_data.
 */
class WheelMultiplierFactory(
    private val activity: Activity,
    private val autoSpinOnOpen: Boolean
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = Retrofit.Builder()
            .baseUrl(activity.getString(R.string.server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(InstantGameApiService::class.java)
        val login = activity.getSharedPreferences("Login_data", Context.MODE_PRIVATE)
        return modelClass.cast(WheelMultiplierViewModel(
            api,
            login.getString("user_id", "") ?: "",
            login.getString("token", "") ?: "",
            autoSpinOnOpen
        ))!!
    }
}
