/*
 * Builds an intent that carries the call's title, camera, screen, link, who and call values to
 * MeetCallService, and stops that service by sending it an intent with the stop action.
 */
package app.meet

import android.content.Context
import android.content.Intent
import com.fenlelix.onecareer.feature.meet.MeetCallService

// Starts and stops the foreground call service.
internal object MeetCallServiceLauncher {
    fun startCallService(
        context: Context,
        title: String,
        camera: Boolean,
        screen: Boolean,
        link: String?,
        who: String?,
        call: Boolean,
    ) {
        val intent =
            Intent(context, MeetCallService::class.java)
                .putExtra("camera", camera)
                .putExtra("screen", screen)
                .putExtra("title", title)
                .putExtra("link", link)
                .putExtra("who", who)
                .putExtra("call", call)
        // Any exception from starting the service is swallowed, so the caller gets no error.
        runCatching {
            context.startForegroundService(intent)
        }
    }

    fun stopCallService(context: Context) {
        // Stopping goes through startService with an action, so the service handles the stop
        // itself.
        runCatching { context.startService(Intent(context, MeetCallService::class.java).setAction("oc.meet.STOP")) }
    }
}
