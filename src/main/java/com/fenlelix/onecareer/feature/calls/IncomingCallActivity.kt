/*
 * Shows a full-screen incoming-call screen that can appear over the lock screen, plays the default
 * ringtone and offers Decline and Accept. onCreate reads the call id and caller name from the
 * intent extras; a missing id closes the screen at once, and an intent already marked as accepted
 * skips ringing and goes straight to accept. Decline hands the call off to a broadcast receiver,
 * while accept answers through CallsApi and opens the call in MainActivity. Both stop the ringtone
 * and finish, and onDestroy stops it again for any other exit.
 */
package com.fenlelix.onecareer.feature.calls

import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import alumni.ui2.callNotificationId
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.calls.CallsApi
import app.calls.IncomingCallCompanion
import app.calls.IncomingCallPoller
import app.calls.LockScreenHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.OneCareerApp
import kotlinx.coroutines.launch

/**
 * The full-screen ringing screen of an incoming call: the caller's name with Decline and Accept.
 * Decline goes through [CallActionReceiver]; Accept answers the call and opens it in MainActivity.
 * While it rings, [IncomingCallPoller] closes it when the call ends elsewhere or its ring window runs out.
 */
class IncomingCallActivity : ComponentActivity() {

    /**
     * Empty until onCreate reads it; onNewIntent compares the incoming extras against it.
     */
    var callId: String = ""
    val callerName: MutableState<String> = mutableStateOf("A recruiter")
    /**
     * Lazy, so CallsApi is built only when it is first used.
     */
    internal val viewModel: CallsApi by lazy { CallsApi((application as OneCareerApp).container.practiceRepository) }
    private var ringtone: Ringtone? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lock-screen flags are set only on API 27 and above.
        if (Build.VERSION.SDK_INT >= 27) {
            LockScreenHelper.enableShowWhenLocked(this)
            LockScreenHelper.enableTurnScreenOn(this)
        }
        callId = intent.getStringExtra("oc_call_id") ?: return finish()
        intent.getStringExtra("oc_call_who")?.let { callerName.value = it }
        // The notification's Answer action opens this screen already accepted.
        if (intent.getBooleanExtra("oc_call_accept", false)) return accept()
        // getRingtone can return null, and since ringtone is nullable, play and stop are then
        // skipped.
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        ringtone?.play()
        // The poller runs in lifecycleScope, so it is cancelled along with the activity.
        lifecycleScope.launch { IncomingCallPoller(this@IncomingCallActivity).run(this) }
        val settings = (application as OneCareerApp).container.settingsStore.settings
        setContent {
            // Default settings theme the screen until the store emits.
            val current by settings.collectAsState(LocalSettings())
            AppTheme(current) { RingingScreen(callerName.value, ::decline, ::accept) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an accepting intent for this same call has any effect; any other new intent is
        // ignored while this call rings.
        if (intent.getStringExtra("oc_call_id") == callId && intent.getBooleanExtra("oc_call_accept", false)) accept()
    }

    override fun onDestroy() {
        stopAlerts()
        super.onDestroy()
    }

    /**
     * Clearing the field makes a second call harmless, since decline or accept followed by
     * onDestroy stops the ringtone twice.
     */
    fun stopAlerts() {
        ringtone?.stop()
        ringtone = null
    }

    /** Declines through the notification's Decline broadcast, then closes. */
    fun decline() {
        stopAlerts()
        // The decline itself is left to CallActionReceiver; the screen finishes without waiting
        // for it.
        sendBroadcast(
            Intent(this, CallActionReceiver::class.java).setAction("oc.calls.DECLINE").putExtra("oc_call_id", callId),
        )
        finish()
    }

    /** Answers the call, then opens it in MainActivity through its link. */
    fun accept() {
        stopAlerts()
        // The notification is removed first, and runCatching keeps a failure there from blocking
        // the answer.
        runCatching { NotificationManagerCompat.from(this).cancel(callNotificationId(callId)) }
        lifecycleScope.launch {
            // A failed accept is swallowed, so MainActivity is still opened and this screen still
            // finishes.
            runCatching { viewModel.acceptCall(callId, accept = true) }
            // NEW_TASK allows starting MainActivity from this activity as a new task, and
            // CLEAR_TOP brings an existing MainActivity forward while clearing the activities
            // above it.
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("onecareer://open?entity_type=call&entity_id=$callId"), this@IncomingCallActivity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
            )
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context, callId: String, callerName: String?, accept: Boolean): Intent =
            IncomingCallCompanion.newIntent(context, callId, callerName, accept)
    }
}

@Composable
private fun RingingScreen(name: String, onDecline: () -> Unit, onAccept: () -> Unit) {
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.surface) {
        Column(
            Modifier.padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text("Incoming call", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(12.dp))
            Text(name, style = MaterialTheme.typography.headlineMedium)
            Spacer(Modifier.height(48.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                Button(onDecline, colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.error)) { Text("Decline") }
                Button(onAccept) { Text("Accept") }
            }
        }
    }
}
