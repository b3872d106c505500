/*
 * Polls for an ID-card token until the coroutine is cancelled, publishing a TicketCard to the
 * owner's card state on each pass. Each pass reads the cached card number first. It then shows
 * that number when offline, fetches and caches a fresh token when online, or falls back to the
 * cached number if the fetch fails. The next pass waits 30 seconds, or, after a successful fetch,
 * the token's own refresh interval.
 */
package com.fenlelix.onecareer.feature.events

import continuation.CacheEntry
import app.dashboard.EventViewModel
import app.dashboard.TicketCard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class IdCardTokenRefresher(private val owner: EventViewModel) {
    private val cardState = owner.cardState

    suspend fun run() = coroutineScope {
        while (isActive) {
            // Last card number saved locally, used when the live token can't be fetched
            val cached = owner.ctx.repo.fetch()
                .get("events:id_card_no")
                ?.takeIf { it.body != null }
                ?.let { entry ->
                    runCatching {
                        // A body that fails to parse, or has no primitive card_no, yields null
                        // instead of ending the loop.
                        val obj = owner.ctx.repo.codec.parseToJsonElement(entry.body!!).jsonObject
                        (obj["card_no"] as? JsonPrimitive)?.content
                    }.getOrNull()
                }

            var delayMs: Long

            if (!owner.ctx.notifier.isOnline) {
                cardState.value = if (cached != null) {
                    TicketCard("https://lumen.example/id/$cached", cached, false, false)
                } else {
                    TicketCard("", null, false, false)
                }
                delayMs = 30_000L
            } else {
                try {
                    val json = owner.ctx.repo.codec
                    val element = owner.ctx.profileManager.get("id_card_token")
                    val dto = json.decodeFromJsonElement(IdToken.serializer(), element)
                    val body = buildJsonObject {
                        put("card_no", dto.cardNo)
                    }.toString()
                    owner.ctx.repo.fetch().put(CacheEntry("events:id_card_no", body))
                    cardState.value = TicketCard(dto.url, dto.cardNo, true, false)
                    // refreshIn is clamped to 5..60 seconds, so 120 becomes a 60-second wait and 2
                    // becomes 5.
                    delayMs = dto.refreshIn.coerceIn(5, 60) * 1_000L
                } catch (e: Throwable) {
                    // Rethrown so cancelling the scope stops the loop instead of counting as a
                    // fetch failure.
                    if (e is CancellationException) throw e
                    val msg = e.message ?: ""
                    // A message containing this phrase shows the empty card even when a cached
                    // number exists.
                    cardState.value = if (cached != null && !msg.contains("No active Lumen ID", ignoreCase = true)) {
                        TicketCard("https://lumen.example/id/$cached", cached, false, false)
                    } else {
                        TicketCard("", null, false, true)
                    }
                    delayMs = 30_000L
                }
            }

            delay(delayMs)
        }
    }
}
