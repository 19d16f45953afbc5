package com.calvirix.app.compose

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Server reply with a status code and optional message; code defaults to 0.
 */
@StabilityInferred(parameters = 1)
data class BasicFeatureResponse(
    val code: Int = 0,
    val message: String? = null
)
