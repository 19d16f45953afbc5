package com.calvirix.app.compose

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvirix.app.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates the games' view models: each constructor takes its Retrofit service on server_url, then
 * the signed-in user's id and token from Login_data, then (live games) the room id that the
 * opening intent names, "1" if none.
 */
class GameViewModelFactory(private val activity: Activity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(activity.getString(R.string.server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val login = activity.getSharedPreferences("Login_data", Context.MODE_PRIVATE)
        val strings = ArrayDeque(listOf(
            login.getString("user_id", "") ?: "",
            login.getString("token", "") ?: "",
            activity.intent?.getStringExtra("room_id") ?: "1"
        ))
        val constructor = modelClass.constructors.first()
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                CasinoApiService::class.java -> retrofit.create(CasinoApiService::class.java)
                InstantGameApiService::class.java -> retrofit.create(InstantGameApiService::class.java)
                else -> strings.removeFirst()
            }
        }
        return modelClass.cast(constructor.newInstance(*args.toTypedArray()))!!
    }
}
