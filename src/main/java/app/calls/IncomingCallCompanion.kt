/*
 * Builds the intent that opens the incoming-call screen, carrying the call id, optional caller
 * name and accept flag as extras.
 */
package app.calls

import android.content.Context
import android.content.Intent
import com.fenlelix.onecareer.feature.calls.IncomingCallActivity

/** Intent factory for [IncomingCallActivity]. */
object IncomingCallCompanion {
    /** Construct the launch intent for [IncomingCallActivity]. */
    fun newIntent(
        context: Context,
        callId: String,
        callerName: String?,
        acceptAction: Boolean,
    ): Intent {
        return Intent(context, IncomingCallActivity::class.java).apply {
            // NEW_TASK allows launching from a non-activity context; SINGLE_TOP reuses an instance
            // already on top instead of stacking another.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NO_USER_ACTION,
            )
            putExtra("oc_call_id", callId)
            putExtra("oc_call_who", callerName)
            putExtra("oc_call_accept", acceptAction)
        }
    }
}
