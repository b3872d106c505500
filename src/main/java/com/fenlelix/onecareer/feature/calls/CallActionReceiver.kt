package com.fenlelix.onecareer.feature.calls

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.calls.CallDeclineWork
import com.fenlelix.onecareer.OneCareerApp
import kotlinx.coroutines.launch

/**
 * Receives the **Decline** action from a call notification. Handles `oc.calls.DECLINE`:
 * reads the call id extra, cancels the still-showing notification (best effort), and
 * finishes the decline in the app scope under `goAsync`.
 */
class CallActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without a call id the intent is ignored, whatever its action.
        val callId = intent.getStringExtra("oc_call_id") ?: return
        if (intent.action != "oc.calls.DECLINE") return
        // The notification id is derived from the call id.
        runCatching { NotificationManagerCompat.from(context).cancel((callId.hashCode() and 0x3FF) + 7400) }
        // goAsync keeps the broadcast pending after onReceive returns, so the decline can finish
        // in the app scope; pending is handed to CallDeclineWork.
        val pending = goAsync()
        val container = (context.applicationContext as OneCareerApp).container
        container.scope.launch { CallDeclineWork(pending, container, callId).run() }
    }

    companion object
}
