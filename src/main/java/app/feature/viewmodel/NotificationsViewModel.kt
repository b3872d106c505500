/*
 * Keeps the inbox as a list in one StateFlow and the screen's loading and error flags in another.
 * Construction starts the first fetch and a realtime collector that puts each pushed notification
 * at the top. Read changes are applied to the local list first and then sent to the repository. A
 * failed markRead restores the earlier readAt and records the error. refresh, the collector and
 * the read methods all write the same list, so a finished refresh replaces whatever the stream had
 * inserted with the server's page.
 */
package app.feature.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.NotificationRealtimeSubscriber
import app.account2.OpenTarget
import app.ai.chat.toAppException
import app.data.remote.AppContainer
import com.fenlelix.onecareer.core.model.AppNotification
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The notifications inbox: the newest page of the user's notifications and their read state. */
class NotificationsViewModel(val backend: AppContainer) : ViewModel() {
    /**
     * A getter, so every use reads backend.notificationRepository again instead of holding one
     * instance.
     */
    private val repository get() = backend.notificationRepository
    /**
     * loading starts true and only a finished refresh clears it; refreshing marks each reload
     * after that.
     */
    val state = MutableStateFlow(NotifUiState(loading = true, refreshing = false, loadingMore = false, hasMore = false, error = null))
    val notifications = MutableStateFlow<List<AppNotification>>(emptyList())

    init {
        // Both the first fetch and the stream collector run on viewModelScope, so both are
        // cancelled when the view model is cleared.
        refresh()
        viewModelScope.launch {
            try {
                // The subscriber sends into the channelFlow's scope. Each notification it sends is
                // moved to the front and replaces any entry with the same id: with [a, b, c] and
                // an updated b arriving, the list becomes [b', a, c].
                channelFlow { NotificationRealtimeSubscriber(repository, "list").subscribe(this) }
                    .collect { n -> notifications.update { list -> listOf(n) + list.filterNot { it.id == n.id } } }
            } catch (_: Throwable) {
                // A failing change stream is not surfaced as an error state.
            }
        }
    }

    /**
     * Clears the previous error as the reload starts, so a retry does not keep showing the old
     * failure.
     */
    fun refresh() {
        state.update { it.copy(refreshing = true, error = null) }
        viewModelScope.launch {
            try {
                // Replaces the whole list with the fetched page of 40, read and unread alike.
                notifications.value = repository.fetchNotifications(40, unreadOnly = false)
                state.update { it.copy(loading = false, refreshing = false) }
            } catch (e: Throwable) {
                // On failure the current list stays as it was; only the flags and the error
                // change.
                state.update { it.copy(loading = false, refreshing = false, error = e.toAppException()) }
            }
        }
    }

    /**
     * Applies the change locally first: readAt becomes now, or null when read is false. Only
     * marking read reaches the server, so marking unread changes the local list alone.
     */
    fun setRead(notification: AppNotification, read: Boolean) {
        val readAt = if (read) Instant.now().toString() else null
        notifications.update { list -> list.map { if (it.id == notification.id) it.copy(readAt = readAt) else it } }
        if (read) viewModelScope.launch {
            try {
                repository.markRead(notification.id)
            } catch (e: Throwable) {
                // Rolls back to the readAt held by the notification passed in, which is the value
                // the caller saw before this call.
                notifications.update { list -> list.map { if (it.id == notification.id) it.copy(readAt = notification.readAt) else it } }
                state.update { it.copy(error = e.toAppException()) }
            }
        }
    }

    /** Marks every unread notification read; returns the ones it marked. */
    fun markAllRead(): List<AppNotification> {
        // Takes the snapshot before any setRead runs, so the returned list holds exactly the items
        // that were unread at that moment. Each of them starts its own markRead request.
        val unread = notifications.value.filter { it.unread }
        unread.forEach { setRead(it, true) }
        return unread
    }

    /** Records the open (which marks it read) and returns where the notification points. */
    suspend fun open(notification: AppNotification): OpenTarget? {
        // Only an unread item gets a new readAt, so opening an already read one keeps its first
        // read time. The repository call is not caught here: its failure reaches the caller, and
        // the local read mark stays.
        notifications.update { list -> list.map { if (it.id == notification.id && it.unread) it.copy(readAt = Instant.now().toString()) else it } }
        return repository.openNotification(notification.id)
    }
}
