package app.idcard

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.me.JsonFields
import kotlinx.coroutines.delay

/**
 * Keeps the live QR URL fresh: fetches it, then counts down the server's
 * `refresh_in` seconds (60 by default) before fetching again.
 */
suspend fun urlRefreshLoop(
    refreshEnabled: Boolean,
    cardId: String,
    mounted: MutableState<Boolean>,
    repository: IdCardRepository,
    url: MutableState<String>,
    countdown: MutableIntState,
) {
    // mounted is checked only once, before the first fetch. After that the loop runs until the
    // coroutine is cancelled.
    if (!refreshEnabled || !mounted.value) return
    while (true) {
        // A failed fetch gives null, so the card-based URL and a 60-second wait are used.
        val res = runCatching { repository.fetchLiveQr() }.getOrNull()
        url.value = JsonFields.string("url", res) ?: "https://idcard.example/id/".plus(cardId)
        countdown.intValue = JsonFields.int("refresh_in", res) ?: 60
        // A refresh_in of zero or less skips the wait entirely.
        while (countdown.intValue > 0) {
            delay(1000)
            countdown.intValue--
        }
    }
}
