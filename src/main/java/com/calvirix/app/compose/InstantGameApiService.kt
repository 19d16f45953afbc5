package com.calvirix.app.compose

/**
 * The instant games' and the player hub's calls: form-encoded POSTs carrying user_id and token,
 * as CasinoApiService's, on routes api/<Game>/<action>.
 */
interface InstantGameApiService {

    // Player hub (PlayerHubViewModel)
}
