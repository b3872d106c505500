package app.calls

import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.feature.calls.IncomingCallActivity

class IncomingCallAction(
    private val activity: IncomingCallActivity,
    private val kind: Int,
) : () -> Any {

    /**
     * Kind 0 returns a repository; any other kind stops ringing, finishes the activity and returns
     * Unit.
     */
    override fun invoke(): Any = when (kind) {
        // Provides the call repository for the activity.
        0 -> {
            val appContainer = (activity.application as OneCareerApp).container()
            CallRepository(appContainer.getProfileRepository())
        }
        // Stops ringing and closes the activity.
        else -> {
            activity.stopRinging()
            activity.finish()
        }
    }
}
