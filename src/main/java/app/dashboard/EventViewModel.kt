package app.dashboard

import androidx.lifecycle.viewModelScope
import app.career.BaseViewModel
import app.di.AppContainer
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.IdToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the currently loaded event, empty until one is set. */
class EventViewModel(container: AppContainer) : BaseViewModel(container) {

    var job: Job? = null

    /**
     * Starts null; state exposes this flow read-only, so only this class can set the event.
     */
    private val _state = MutableStateFlow<Event?>(null)
    val state: StateFlow<Event?> = _state

    private val card = MutableStateFlow<TicketCard?>(null)

    /** The live ID card shown on the ticket, null until the first read. */
    val pageState: StateFlow<TicketCard?> = card

    /**
     * Reads the rotating ID-card token (rpc id_card_token) and reads it again when it is due, 5 to
     * 60 seconds later, or after 30 seconds when offline or when the read fails.
     */
    fun start() {
        job?.cancel()
        job = viewModelScope.launch {
            while (isActive) {
                val next = if (!config.network.isOnline()) {
                    card.value = TicketCard("", null, false, false)
                    30_000L
                } else {
                    try {
                        val token = config.practiceRepository.json.decodeFromJsonElement(
                            IdToken.serializer(), config.practiceRepository.callRpc("id_card_token"),
                        )
                        card.value = TicketCard(token.url, token.cardNo, true, false)
                        token.refreshIn.coerceIn(5, 60) * 1_000L
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // No card number is cached here, so any failure shows the card as missing.
                        card.value = TicketCard("", null, false, true)
                        30_000L
                    }
                }
                delay(next)
            }
        }
    }

    /** Stops the reads when the ticket leaves the screen. */
    fun stop() {
        job?.cancel()
        job = null
    }

    companion object
}
