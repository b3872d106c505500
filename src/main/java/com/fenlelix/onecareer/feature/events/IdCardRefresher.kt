package com.fenlelix.onecareer.feature.events

import app.data.remote.AppContainer
import app.data.KvEntry
import idcard.ActionType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Keeps the ID-card state in [last] up to date while the scope is active. Each tick re-reads the
 * cached card number from the `events:id_card_no` KV entry and, when signed in, fetches a fresh
 * `id_card_token`, writes its card number back to that entry and waits the token's refresh
 * interval (clamped to 5–60 s); otherwise it waits 30 s.
 */
suspend fun CoroutineScope.refreshIdCard(
    last: MutableStateFlow<ActionType>,
    container: AppContainer,
) {
    while (isActive) {
        // Reset every tick; failures and signed-out ticks wait 30 s.
        var interval = 30_000L
        // Read up front so both fallback branches share it.
        val pres = container.practiceRepository.kvDao().find("events:id_card_no")
        // Offline card number, straight from the cached KV document.
        val cardNo: String? = pres?.json?.let { json ->
            runCatching {
                (container.practiceRepository.json.parseToJsonElement(json).jsonObject["card_no"] as JsonPrimitive?)?.content
            }.getOrNull()
        }
        if (container.sessionManager.isSignedIn()) {
            try {
                val tok = container.practiceRepository.json.decodeFromJsonElement(
                    IdToken.serializer(),
                    container.authRepository.fetchRaw("id_card_token")
                )
                // Stored before publishing, so later ticks that fail or run signed out fall back
                // to this newest number.
                container.practiceRepository.kvDao().upsert(
                    KvEntry(
                        key = "events:id_card_no",
                        json = buildJsonObject { put("card_no", tok.cardNo) }.toString()
                    )
                )
                last.value = ActionType(tok.url, tok.cardNo, fresh = true, missing = false)
                // Seconds clamped to 5..60, then converted to ms; refreshIn 120 gives 60_000 and 2
                // gives 5_000.
                interval = tok.refreshIn.coerceIn(5, 60) * 1000L
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // An error naming "No active One-Career ID" discards the cached number, so the
                // card is reported missing instead of stale.
                val noActive = e.message.orEmpty().contains("No active One-Career ID", ignoreCase = true)
                last.value = if (cardNo != null && !noActive) {
                    ActionType(
                        url = "https://idcard.example/id/" + cardNo,
                        cardNo = cardNo,
                        fresh = false,
                        missing = false
                    )
                } else {
                    // missing = true only arises here; signed out with no cache leaves missing
                    // false.
                    ActionType(url = "", cardNo = null, fresh = false, missing = true)
                }
            }
        } else {
            // Signed out: show the static card URL for the cached card number if we have one.
            last.value = cardNo?.let {
                ActionType(
                    url = "https://idcard.example/id/" + it,
                    cardNo = it,
                    fresh = false,
                    missing = false
                )
            } ?: ActionType(url = "", cardNo = null, fresh = false, missing = false)
        }
        delay(interval)
    }
}
