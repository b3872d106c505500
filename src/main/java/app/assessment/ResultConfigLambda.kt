/*
 * Applies one of four single-argument actions, chosen by kind, each driven by the boolean flag.
 * Kind 0 sets a semantics state description, kind 1 passes the flag and a bucket builder to
 * BucketApiImpl.a, kind 2 mirrors a video renderer, and every other kind copies notification
 * prefs.
 */
package app.assessment

import app.ui.semantics.SemanticsProperties
import app.ui.semantics.SemanticsPropertyReceiver

import com.fenlelix.onecareer.core.model.NotificationPrefs

import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.BucketBuilder

import org.webrtc.SurfaceViewRenderer

// Single-argument lambdas; [kind] picks which one runs.
public class ResultConfigLambda(
    private val kind: Int, private val flag: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A true flag gives "Will be saved" and false gives "Won't be saved".
                SemanticsProperties.setStateDescription(
                    value as SemanticsPropertyReceiver, if (flag) "Will be saved" else "Won't be saved"
                )
                return Unit
            }

            1 -> {
                return BucketApiImpl.a(
                    flag, value as BucketBuilder
                )
            }

            2 -> {
                (value as SurfaceViewRenderer).setMirror(flag)
                return Unit
            }

            else -> {
                // Any kind outside 0 to 2, such as 5 or -1, lands here, so the argument must then
                // be NotificationPrefs or the cast throws.
                val prefs = value as NotificationPrefs
                return prefs.copy(flag)
            }
        }
    }
}
