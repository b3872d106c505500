/*
 * Applies the captured [flag] to an object whose type depends on [kind], casting [obj] first, so a
 * value of the wrong type throws ClassCastException.
 */
package app.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import com.fenlelix.onecareer.core.model.NotificationPrefs
import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.BucketBuilder
import org.webrtc.SurfaceViewRenderer

// One-argument callbacks sharing a captured flag; [kind] selects which one runs.
class PrefsCallbacks(private val kind: Int, private val flag: Boolean) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> { val prefs = obj as NotificationPrefs
                    // Returns a new prefs value with enabled set to the flag; the passed instance
                    // is not changed.
                    return prefs.copy(enabled = flag)
            }
            1 -> { var semScope = obj as SemanticsPropertyReceiver
                    // Sets the accessibility state text announced for this node.
                    semScope.stateDescription = if (flag) "Will be saved" else "Won't be saved"
                    return Unit
            }
            2 -> { var bucket = obj as BucketBuilder
                    return BucketApiImpl.a(flag, bucket)
            }
            else -> { var r = obj as SurfaceViewRenderer
                    // Passing true mirrors the rendered video horizontally.
                    r.setMirror(flag)
                    return Unit
            }
        }
    }
}
