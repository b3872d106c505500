package app.identity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.status.JsonFieldReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

object CardStatusPoller {
    public suspend fun CoroutineScope.poll(
        enabled: Boolean,
        cardNo: String,
        showQr: State<Boolean>,
        api: IdCardApi,
        url: MutableState<String>,
        countdown: MutableIntState,
    ) {
        // Both checks run once. If showQr changes later, the loop keeps running until its
        // coroutine is cancelled.
        if (!enabled) return
        if (!showQr.value) return
        // Fetch the live QR URL, then count down to the next refresh; a failed fetch falls back to the static card URL.
        while (true) {
            val obj = runCatching {
                api.token()
            }.getOrNull()
            // A failed fetch or a missing field falls back to the static card URL.
            url.value = JsonFieldReader.getString("url", obj) ?: "https://idcard.example/id/$cardNo"
            countdown.intValue = JsonFieldReader.getInt("refresh_in", obj) ?: 60
            // With no refresh_in this counts down 60 one-second steps before the next fetch.
            while (countdown.intValue > 0) {
                delay(1_000)
                countdown.intValue -= 1
            }
        }
    }
}
