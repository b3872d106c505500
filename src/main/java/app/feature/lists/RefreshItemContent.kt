/*
 * Shows a LoadStateView for the session holder's current state and gives it a refresh callback
 * bound to props. The two kinds do the same work and differ only in the replace-group key and the
 * last number passed to MemberReference. Each kind rebuilds the callback only when props changed
 * or nothing is remembered yet, so with props unchanged the same callback object is passed on
 * every recomposition.
 */
package app.feature.lists

import androidx.compose.runtime.Composer
import app.common.MemberReference
import app.jobs.ui.LoadStateView
import app.session.SessionHolder

class RefreshItemContent(
    private val model: SessionHolder,
    private val props: FetchPolicyContinuation,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The casts run before the branch, so a wrong argument type fails for both kinds. The first
     * argument is never read.
     */
    override fun invoke(two: Any?, three: Any?, four: Any?) {
        val p = three as Composer
        val flags = four as Int
        when (kind) {
            0 -> {
                // Composes unless flags masked by 0x11 equal 0x10 while the composer is skipping.
                // For example, 0x10 with skipping allowed goes to skipToGroupEnd.
                if ((flags and 0x11) != 0x10 || !p.skipping) {
                    val t = model.state
                    p.startReplaceGroup(-1367995481)
                    // The refresh reference is remembered and only rebuilt when the source changes.
                    val propsChanged = p.changed(props)
                    var onRefresh = p.rememberedValue()
                    // Composer.Empty marks a slot with nothing stored, as on the first pass; the
                    // reference to props' refresh() is then built and stored.
                    if (propsChanged || onRefresh === Composer.Empty) {
                        onRefresh = MemberReference(0, props, FetchPolicyContinuation::class.java, "refresh", "refresh()V", 0, 5)
                        p.updateRememberedValue(onRefresh)
                    }
                    p.endReplaceGroup()
                    // The remembered value is held as Any and cast to () -> Unit here, so
                    // MemberReference must implement that function type.
                    LoadStateView(
                        0,
                        0x04,
                        onRefresh as () -> Unit,
                        p,
                        null,
                        t,
                    )
                } else {
                    p.skipToGroupEnd()
                }
            }

            else -> {
                if ((flags and 0x11) != 0x10 || !p.skipping) {
                    val t = model.state
                    p.startReplaceGroup(961725191)
                    val propsChanged = p.changed(props)
                    var onRefresh = p.rememberedValue()
                    if (propsChanged || onRefresh === Composer.Empty) {
                        onRefresh = MemberReference(0, props, FetchPolicyContinuation::class.java, "refresh", "refresh()V", 0, 9)
                        p.updateRememberedValue(onRefresh)
                    }
                    p.endReplaceGroup()
                    LoadStateView(
                        0,
                        0x04,
                        onRefresh as () -> Unit,
                        p,
                        null,
                        t,
                    )
                } else {
                    p.skipToGroupEnd()
                }
            }
        }
    }
}
