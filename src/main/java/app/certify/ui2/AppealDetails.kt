/*
 * Renders one certification appeal as composable content, choosing the path by kind. Kind 0 emits
 * a header row with the formatted creation time and a status chip, followed by the appeal reason
 * and, when present, the decision note. Any other kind hands a fresh kind-0 instance, built from
 * the same appeal and dateSettings, to AppFloatingAction.OcPanel. Both paths ignore the first
 * argument, cast the second to L0.p_2 and the third to Number, and return Unit.
 */
package app.certify.ui2

import H0.L7_2
import H0.M7_2
import H0.b7_2
import app.assess.ui.formatDateTime
import app.jobs.ui.AppFloatingAction
import app.money.DateSettings
import app.ui.lists.AppPalette
import com.fenlelix.onecareer.feature.certify.CertAppeal

class AppealDetails(
    val appeal: CertAppeal,
    val dateSettings: DateSettings,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, rawComposer: Any?, rawChanged: Any?): Any? {
        // Only 0 selects the body path; every other value, not just 1, takes the panel path.
        when (kind) {
            0 -> {
                val composer = rawComposer as L0.p_2
                val changed = (rawChanged as Number).toInt()
                // Nothing changed since the last composition
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val verticalAlignment = X0.b_2.Y
                    val modifier = X0.n_2.b
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val rowModifier = X0.a_2.d(composer, modifier)
                    val factory = w1.j.b
                    // Emit the header row node and apply its policy, locals and modifier
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, rowPolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    // The key-hash setter runs on the O path, or whenever the slot read by L() no
                    // longer equals the keyHash captured before the node was emitted.
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, rowModifier)
                    val rowScope = p0.p0_2.a
                    val formatted = formatDateTime(appeal.createdAt, dateSettings)
                    // formatDateTime may return null, and the date text then shows an empty string
                    // instead of failing.
                    val createdText = formatted ?: ""
                    val typography = M7_2.a
                    val dateStyle = (composer.l(typography) as L7_2).l
                    val dateColor = (composer.l(H0.Y0_2.a) as H0.W0_2).s
                    // Only the date text gets the rowScope.b(modifier, 1.0f, true) modifier and
                    // the secondary color; the chip beside it receives null.
                    b7_2.b(createdText, rowScope.b(modifier, 1.0f, true), dateColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, dateStyle, composer, 0, 0, 65528)
                    val statusText = appeal.status.replace('_', ' ')
                    val status = appeal.status
                    // Underscores become spaces only in the displayed text, while the palette
                    // tests the raw status: "upheld" is Positive, "dismissed" is Negative, and
                    // anything else, such as "under_review" shown as "under review", is Pending.
                    AppFloatingAction.StatusChip(statusText,
                        if (status == "upheld") AppPalette.Positive
                        else if (status == "dismissed") AppPalette.Negative else AppPalette.Pending, null, composer, 0, 4)
                    composer.q(true)
                    // Reason and decision come after the q(true) call that follows the chip, so
                    // neither of them uses rowScope.
                    val reason = appeal.reason
                    val bodyStyle = (composer.l(typography) as L7_2).k
                    val top = 4f
                    b7_2.b(reason, androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, top, 0.0f, 0.0f, 13), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65532)
                    var decisionNote = appeal.decisionNote
                    // A blank note counts as absent: null or "  " hides the decision line, while
                    // "Granted" renders "Decision: Granted".
                    if (decisionNote == null || decisionNote.isBlank()) {
                        decisionNote = null
                    }
                    if (decisionNote != null) {
                        val decisionText = "Decision: $decisionNote"
                        val decisionStyle = (composer.l(typography) as L7_2).k
                        b7_2.b(decisionText, androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, top, 0.0f, 0.0f, 13), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, decisionStyle, composer, 48, 0, 65532)
                    }
                }
            }

            else -> {
                val composer = rawComposer as L0.p_2
                val changed = (rawChanged as Number).toInt()
                // composer.P() runs instead of the panel only when changed masked with 0x11 equals
                // 16 and composer.C() is true; for example 16 passes, while 17 or 0 fail.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The panel content is a new kind-0 AppealDetails for the same appeal and
                    // dateSettings, passed through T0.b_2.c under a fixed key.
                    AppFloatingAction.OcPanel(null, null, 0L, 14f,
                        T0.b_2.c(668534759, AppealDetails(appeal, dateSettings, 0), composer), composer, 27648, 7)
                }
            }
        }
        return Unit
    }
}
