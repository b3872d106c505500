package app.calls

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import alumni.ui2.createCallChannels
import alumni.ui2.callNotificationId
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.data.remote.AppContainer
import com.fenlelix.onecareer.R
import com.fenlelix.onecareer.feature.calls.CallActionReceiver
import com.fenlelix.onecareer.feature.calls.CallRow
import com.fenlelix.onecareer.feature.calls.IncomingCallActivity
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

/** Shows and cancels the incoming-call notification for call rows. */
internal object CallNotifier {
    /** Calls we currently show a ringing notification for, so each call is shown once and cancelled once. */
    val activeCallIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    var scope: Job? = null

    /**
     * Projects one call row for [calleeId] onto the system notification: a fresh ringing call is shown
     * once (notification, plus the ringing screen while the app is in the foreground); any other state
     * cancels what we showed for it.
     */
    suspend fun syncCallNotification(
        container: AppContainer,
        repository: CallsApi,
        call: CallRow,
        calleeId: String,
    ) {
        // Rows for another callee are ignored entirely: they are neither shown nor cancelled.
        if (call.calleeId != calleeId) return
        val ctx = container.appContext

        // Only a call that is still ringing is shown; anything else cancels what we showed for it.
        if (!call.ringingFresh()) {
            // remove is true only for a call we showed, so each shown call is cancelled once. The
            // id is the low 10 bits of the hash plus 7400, in 7400..8423. The cancel clears the
            // notification only if this equals callNotificationId(call.id).
            if (activeCallIds.remove(call.id)) {
                runCatching {
                    NotificationManagerCompat.from(ctx).cancel((call.id.hashCode() and 0x3ff) + 7400)
                }
            }
            return
        }
        // The id is claimed before the name lookup, so a concurrent sync of the same row returns
        // here instead of showing the call twice.
        if (!activeCallIds.add(call.id)) return // show each open call once
        // This is the same fallback label that IncomingCallPoller later replaces with the real
        // name.
        val who = repository.getCallerName(call.callerId) ?: "A recruiter"

        // The notification posts to "calls_incoming". On API 26+ a notification for a missing
        // channel is not shown.
        createCallChannels(ctx)
        // Only the notification needs POST_NOTIFICATIONS; the screen launch below runs either way.
        val notifAllowed = Build.VERSION.SDK_INT < 33 || ContextCompat
            .checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

        if (notifAllowed) {
            // Request codes id, id+1 and id+2 keep the three PendingIntents distinct, so
            // FLAG_UPDATE_CURRENT doesn't overwrite one with another's extras.
            val id = callNotificationId(call.id)
            // body tap + full-screen: open the ringing screen to decide
            val tapToOpen = PendingIntent.getActivity(
                ctx, id, IncomingCallActivity.createIntent(ctx, call.id, who, false),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            // Answer action
            val tapToAnswer = PendingIntent.getActivity(
                ctx, id + 1, IncomingCallActivity.createIntent(ctx, call.id, who, true),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            // Decline is a broadcast, so declining opens no screen.
            val declineAction = PendingIntent.getBroadcast(
                ctx, id + 2,
                Intent(ctx, CallActionReceiver::class.java)
                    .setAction("oc.calls.DECLINE").putExtra("oc_call_id", call.id),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

            val person = Person.Builder().setName(who).setImportant(true).build()

            val builder = NotificationCompat.Builder(ctx, "calls_incoming")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(who).setContentText("Audio call about your application")
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true).setAutoCancel(false)
                .setTimeoutAfter(call.ringRemainingMs()) // auto-clear at the end of the ring window
                .setContentIntent(tapToOpen)
                .apply {
                    // Full-screen call style below API 34, or on 34+ when full-screen intents are allowed.
                    val canFullScreen = Build.VERSION.SDK_INT < 34 ||
                        ctx.getSystemService(NotificationManager::class.java)!!.canUseFullScreenIntent()
                    if (canFullScreen) {
                        setFullScreenIntent(tapToOpen, true)
                        setStyle(NotificationCompat.CallStyle.forIncomingCall(person, declineAction, tapToAnswer))
                    } else {
                        // No full-screen permission: offer Decline/Accept as plain action buttons.
                        addAction(0, "Decline", declineAction)
                        addAction(0, "Accept", tapToAnswer)
                    }
                }

            runCatching { NotificationManagerCompat.from(ctx).notify(id, builder.build()) } // a failed notify must not crash the caller
        }

        // Best-effort launch of the ringing screen, only while the app is in the foreground.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // This runs even when notifications are denied, and alongside the notification when
            // both apply.
            runCatching { ctx.startActivity(IncomingCallActivity.createIntent(ctx, call.id, who, false)) }
        }
    }

    /** The channel the ringing notification posts to. */
    fun ensureChannel(context: Context) = createCallChannels(context)

    /** A call push for [calleeId]: the call's row, read within 8 s, rings or cancels as [syncCallNotification] says. */
    suspend fun handleIncoming(container: AppContainer, data: Map<String, String>, callId: String, calleeId: String, context: Context) {
        val api = CallsApi(container.practiceRepository)
        val row = withTimeoutOrNull(8_000) { runCatching { api.fetchCall(callId) }.getOrNull() } ?: return
        syncCallNotification(container, api, row, calleeId)
    }
}
