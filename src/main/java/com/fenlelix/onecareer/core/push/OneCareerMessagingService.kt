/*
 * Handles incoming push messages and push token refreshes. onMessageReceived builds a notification
 * record from the data payload, falling back to the notification block for title and body, and
 * drops the message unless both an id and a title exist. It then checks sign-in through PushAuth
 * and that the payload's user matches. Call pushes are handed to CallNotifier, and other pushes
 * are marked delivered, with a system notification posted only while the app is not started.
 * onNewToken registers the new token on the app scope.
 */
package com.fenlelix.onecareer.core.push

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.account2.SignedIn
import app.account2.SignedOut
import app.calls.CallNotifier
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.R
import com.fenlelix.onecareer.core.platform.WidgetRefresh
import app.money.DeepLinks
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notifications.NotificationEvents
import notifications.NotificationKind
import notifications.NotificationPresenter
import payload.CallPayload
import push.ReferralStats

class OneCareerMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Without the app container nothing can be resolved, so the message is dropped.
        val app = applicationContext as? OneCareerApp ?: return
        val data = message.data
        val id = data["notification_id"]?.trim().orEmpty()
        val title = (data["title"]?.trim() ?: message.notification?.title?.trim()).orEmpty()
        // A blank id or title leaves this null, and the return below drops the message. Title is
        // capped at 120 chars and body at 300, and a blank resolved path becomes the notifications
        // tab.
        val notificationMeta = id
            .takeIf { it.isNotEmpty() }
            ?.takeIf { title.isNotEmpty() }
            ?.let {
                ReferralStats(
                    id = id,
                    userId = data["user_id"].orEmpty().ifBlank { null },
                    title = title.take(120),
                    body = (data["body"] ?: message.notification?.body).orEmpty().take(300),
                    path = DeepLinks.resolveDeepLink(
                        data["link"],
                        data["entity_type"].orEmpty().ifBlank { null },
                        data["entity_id"].orEmpty().ifBlank { null },
                    ).ifBlank {
                        "/dashboard/notifications?tab=all"
                    },
                    kind = NotificationKind.parse(
                        data["kind"],
                        data["entity_type"].orEmpty().ifBlank { null },
                    ),
                )
            }
            ?: return

        val isCall = CallPayload.callId(message.data) != null
        // runBlocking holds the messaging thread until the auth state is known.
        val authState = runBlocking(EmptyCoroutineContext) { PushAuth.resolve(isCall, app) }
        if (authState is SignedOut) return
        val signedUid = (authState as? SignedIn)?.userId
            ?.takeUnless { it.isBlank() }
        // Call pushes may fall back to the user id carried in the payload.
        val resolvedUid = signedUid ?: notificationMeta.userId.takeIf { isCall } ?: return
        // A payload user id, when present, must equal the resolved uid, or the message is dropped.
        notificationMeta.userId?.let { if (it != resolvedUid) return }
        val gate = NotificationPresenter

        if (isCall) {
            // The resolved uid overrides any payload "user_id", so the call id lookup and
            // CallNotifier see the same user.
            val dataWithUid = message.data + ("user_id" to resolvedUid)
            val chatId = CallPayload.callId(dataWithUid)
            if (chatId != null) {
                val appState = applicationContext as? OneCareerApp
                if (appState != null) {
                    val container = appState.container
                    // If there is no session user and no uid, delivery is still recorded and
                    // widgets refreshed, but no call UI is shown.
                    val masked = container.sessionRepository.currentUserId()
                        ?: dataWithUid["user_id"]?.takeIf { it.isNotBlank() }
                        ?: run {
                            gate.markDelivered(this, notificationMeta.id)
                            WidgetRefresh.refresh(this)
                            return
                        }
                    CallNotifier.ensureChannel(this)
                    // runBlocking lets the call handling finish before delivery is marked and the
                    // method returns.
                    runBlocking {
                        CallNotifier.handleIncoming(
                            container,
                            dataWithUid,
                            chatId,
                            masked,
                            this@OneCareerMessagingService,
                        )
                    }
                    gate.markDelivered(this, notificationMeta.id)
                    WidgetRefresh.refresh(this)
                    return
                }
            }
        }

        // In the foreground the message is only marked delivered, with no system notification. In
        // the background, posting also needs permission and a true result from markDelivered.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            gate.markDelivered(this, notificationMeta.id)
        } else if (gate.canPostNotifications(this) && gate.markDelivered(this, notificationMeta.id)) {
            // Using id.hashCode() as the notification id means pushes with the same id string
            // reuse one notification slot.
            NotificationPresenter.show(
                this,
                notificationMeta.title.ifBlank { getString(R.string.notification_title_default) },
                notificationMeta.body,
                notificationMeta.path,
                notificationMeta.kind,
                notificationMeta.id.hashCode(),
            )
        }
        // tryEmit does not suspend, so listeners are signalled without blocking this thread.
        NotificationEvents.changes.tryEmit(Unit)
        WidgetRefresh.refresh(this)
    }

    override fun onNewToken(token: String) {
        val app = applicationContext as? OneCareerApp ?: return
        // Registration runs on the app scope because this callback cannot suspend.
        app.container.appScope.launch {
            PushTokenSync.register(app, token)
        }
    }
}
