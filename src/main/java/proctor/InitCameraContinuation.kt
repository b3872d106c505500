/*
 * Starts the session's camera with the setup's params and extras; it does nothing when session or
 * setup is null.
 */
package proctor

import android.content.Context
import androidx.lifecycle.LifecycleOwner

class InitCameraContinuation(
  val session: ProctorSession?,
  val setup: SessionSetup?,
  val context: Context,
  val owner: LifecycleOwner,
) : suspend (Z9.B_2) -> Unit {
  override suspend operator fun invoke(scope: Z9.B_2) {
    if (session != null && setup != null) {
      session.startCamera(context, owner, setup.params, setup.extras)
    }
  }
}
