/*
 * Draws one of three column forms, picked by the runtime type of subject: a role editor for a
 * RoleForm, a status and note editor for an Intro, and an invite form for anything else, which
 * must then be a List. The seven constructor fields are untyped and each branch casts them
 * differently, so the caller must pass the mix of states, actions and callbacks that matches the
 * subject it supplies. Every branch runs the same node setup on the composer, then adds its
 * widgets. Each callback is reused from composer.L() and replaced through g0 only when an input it
 * captures reports a change or the stored value is the one held in empty.
 */
package app.certify.ui

import H0.D4_2
import H0.L7_2
import H0.M7_2
import H0.b7_2
import H0.u3_2
import H4.k0_2
import L0.b0_2
import actions.ClickAction
import actions.SaveAction
import androidx.compose.foundation.layout.c_2
import content.LabelContent
import app.hiring.ActionStyles
import app.hiring.CampusRowAction
import hiring.CandidateRemover
import app.hiring.CandidateRepository
import app.hiring.EmptyState
import app.hiring.FieldLabels
import app.hiring.HiringListViewModel
import app.hiring.Intro
import app.hiring.OrgMembership
import app.hiring.RoleForm
import app.hiring.RosterUi
import app.hiring.StateSetter
import app.hiring.StatusLinkRow
import hiring.TextUpdater
import jobs.ActionButton
import jobs.TooltipHost
import app.me.PanelContent

/**
 * Field roles depend on the branch. primaryState is the role, note or emails state. secondaryState
 * is the busy, status or free-text state. extra is the OrgMembership, busy state or number state.
 * lastState is the selected state, a state passed to SaveAction, or the RosterUi state. A wrong
 * type for the chosen branch fails with ClassCastException when that branch runs.
 */
class AssessmentScreen(
    @JvmField val primaryState: Any?,
    @JvmField val subject: Any?,
    @JvmField val controller: Any?,
    @JvmField val handler: Any?,
    @JvmField val extra: Any?,
    @JvmField val secondaryState: Any?,
    @JvmField val lastState: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The three arguments are cast without checks, so p3 must be a Number and p1 and p2 must have
     * the expected types. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val column = p1 as p0.x_2
        val composer = p2 as L0.p_2
        val bits = (p3 as Number).toInt()
        // The branches are tried in order. A subject that is neither a RoleForm nor an Intro falls
        // to the invite form, including null, which then fails at the List cast.
        when (subject) {
            is RoleForm -> RoleSheetContent(column, composer, bits)
            is Intro -> StatusSheetContent(column, composer, bits)
            else -> InviteSheetContent(column, composer, bits)
        }
        return Unit
    }

    /**
     * The skip test needs bit 0x10 set and bit 0x01 clear. For example, bits 16 and 18 pass it,
     * while 17 and 0 always go to the else branch.
     */
    private fun RoleSheetContent(column: p0.x_2, composer: L0.p_2, bits: Int) {
        // Nothing changed since the last composition: skip the whole group.
        if ((bits and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val spacing = p0.m_2.g(10f)
            val modifier = X0.n_2.b
            // This node setup is shared by all three sheets. The only difference is that this
            // sheet passes the plain modifier to X0.a_2.d, while the other two pass the scrolled
            // one.
            val measurePolicy = p0.v_2.a(spacing, X0.b_2.a0, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val materialized = X0.a_2.d(composer, modifier)
            val factory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(w1.j.f, composer, measurePolicy)
            L0.d_2.c0(w1.j.e, composer, localMap)
            val setHash = w1.j.g
            if (composer.O || composer.L() != keyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setHash)
            }
            L0.d_2.c0(w1.j.d, composer, materialized)
            b7_2.b("Role", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(M7_2.a) as L7_2).m, composer, 6, 0, 65534)
            // primaryState must be a b0_2 holding a String here. The same object is passed to
            // PanelContent and, below, read for the change check and captured by SaveAction.
            val roleState = primaryState as b0_2
            p0.K_2.a(null, p0.m_2.g(6f), null, 0, 0, null,
                T0.b_2.c(-1109720339, PanelContent(roleState, 5), composer), composer, 1572912, 61)
            val fullWidth = c_2.d(modifier, 1.0f)
            val busyState: L0.X0_2 = secondaryState as b0_2
            val busy = busyState.value as Boolean
            val role = roleState.value as String
            val form = subject as RoleForm
            // The role counts as changed only for an active form. For example, form.role "viewer"
            // with the state at "admin" gives true when status is "active", and false when status
            // is "pending" even though the text differs.
            val changed = role != form.role && form.status == "active"
            composer.W(1893919995)
            val rowAction = controller as CampusRowAction
            val rowActionChanged = composer.i(rowAction)
            val remover = handler as CandidateRemover
            val removerChanged = rowActionChanged or composer.i(remover)
            val membership = extra as OrgMembership
            // Every object SaveAction captures is checked except selectedState, so a new action is
            // built if the row action, remover, membership, form or role state reports a change.
            val invalid = removerChanged or composer.g(membership) or composer.g(form) or composer.g(roleState)
            var onSave = composer.L()
            val empty = L0.l_2.a
            val selectedState = lastState as b0_2
            if (invalid || onSave === empty) {
                // The same selectedState is handed to both the save and close actions, so both act
                // on one shared state.
                val action = SaveAction(rowAction, remover, membership, form, roleState, selectedState, 16)
                composer.g0(action)
                onSave = action
            }
            val saveClick = onSave as () -> Unit
            composer.q(false)
            ActionButton.render(54, 0, saveClick, composer, fullWidth, "Save role", busy, changed)
            // The value is read from the state again and negated, so the close button receives the
            // opposite of the busy flag given to the save button.
            val idle = !(busyState.value as Boolean)
            val buttonModifier = c_2.h(c_2.d(modifier, 1.0f), 48f, 0.0f, 2)
            composer.W(1893926323)
            // roleState is not part of this check because ClickAction does not capture it. Only
            // the four inputs passed to it can trigger a rebuild.
            val closeInvalid = composer.g(form) or composer.i(rowAction) or composer.i(remover) or composer.g(membership)
            var onClose = composer.L()
            if (closeInvalid || onClose === empty) {
                onClose = ClickAction(form, rowAction, remover, membership, selectedState, 21)
                composer.g0(onClose)
            }
            val closeClick = onClose as () -> Unit
            composer.q(false)
            u3_2.m(closeClick, buttonModifier, idle, null, null, null, null, null, null,
                T0.b_2.c(1024261434, LabelContent(23, form), composer), composer, 805306416, 504)
            composer.q(true)
        }
    }

    private fun StatusSheetContent(column: p0.x_2, composer: L0.p_2, bits: Int) {
        if ((bits and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val modifier = X0.n_2.b
            // Unlike the role sheet, this column passes k0_2.c(modifier, k0_2.b(composer)) into
            // X0.a_2.d instead of the bare modifier.
            val scrolled = k0_2.c(modifier, k0_2.b(composer))
            val measurePolicy = p0.v_2.a(p0.m_2.g(10f), X0.b_2.a0, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val materialized = X0.a_2.d(composer, scrolled)
            val factory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(w1.j.f, composer, measurePolicy)
            L0.d_2.c0(w1.j.e, composer, localMap)
            val setHash = w1.j.g
            if (composer.O || composer.L() != keyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setHash)
            }
            L0.d_2.c0(w1.j.d, composer, materialized)
            val intro = subject as Intro
            EmptyState.render(CandidateRepository.label(intro.senderKind), null, composer, 0, 2)
            // W and q(false) run whether or not a headline exists, so the pair around each
            // optional block is called on every pass.
            composer.W(-898978230)
            val headline = intro.headline
            if (headline != null) {
                b7_2.b(headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(M7_2.a) as L7_2).j, composer, 0, 0, 65534)
            }
            composer.q(false)
            composer.W(-898975505)
            // The chip row for the skills is skipped when the list is empty, but its surrounding W
            // and q calls still run.
            if (!intro.skills.isEmpty()) {
                val gap = 6f
                p0.K_2.a(null, p0.m_2.g(gap), p0.m_2.g(gap), 0, 0, null,
                    T0.b_2.c(1627028355, LabelContent(29, intro), composer), composer, 1573296, 57)
            }
            composer.q(false)
            composer.W(-898968400)
            val message = intro.message
            if (message != null) {
                TooltipHost.render(c_2.d(modifier, 1.0f), null, 0L, 0.0f,
                    T0.b_2.c(-1626657797, StatusLinkRow(message, 3), composer), composer, 24582, 14)
            }
            composer.q(false)
            val titleStyle = (composer.l(M7_2.a) as L7_2).m
            b7_2.b("Where are they now?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 6, 0, 65534)
            val statusState = secondaryState as b0_2
            p0.K_2.a(null, p0.m_2.g(6f), null, 0, 0, null,
                T0.b_2.c(-121182082, PanelContent(statusState, 12), composer), composer, 1572912, 61)
            // primaryState holds the note text here, while secondaryState holds the status that
            // PanelContent edits.
            val noteState = primaryState as b0_2
            val note = noteState.value as String
            val fieldModifier = c_2.d(modifier, 1.0f)
            composer.W(-898952630)
            val noteInvalid = composer.g(noteState)
            var onNoteChange = composer.L()
            val empty = L0.l_2.a
            // The note handler depends only on noteState, so it is rebuilt only when that state
            // reports a change or nothing usable is stored yet.
            if (noteInvalid || onNoteChange === empty) {
                onNoteChange = TextUpdater(noteState, 22)
                composer.g0(onNoteChange)
            }
            val noteChange = onNoteChange as (String) -> Unit
            composer.q(false)
            D4_2.b(note, noteChange, fieldModifier, false, false, null, ActionStyles.noteLabel, null, null, null, null, null,
                null, false, null, null, null, false, 0, 2, null, null, null, composer, 1573248, 805306368, 0, 7864248)
            val saveModifier = c_2.d(modifier, 1.0f)
            val busy = (extra as b0_2).value as Boolean
            val status = statusState.value as String
            val changed: Boolean
            // A missing saved note compares as empty text. For example, with an unchanged status,
            // a null intro.note and an empty field, changed is false. Typing any character, or
            // picking another status, makes it true.
            if (status == intro.currentStatus) {
                val currentNote = noteState.value as String
                val savedNote = intro.note
                if (currentNote == (savedNote ?: "")) {
                    changed = false
                } else {
                    changed = true
                }
            } else {
                changed = true
            }
            composer.W(-898942782)
            val rowAction = controller as CampusRowAction
            val rowActionChanged = composer.i(rowAction)
            val remover = handler as CandidateRemover
            val invalid = rowActionChanged or composer.i(remover) or composer.i(intro) or
                composer.g(statusState) or composer.g(noteState)
            var onSave = composer.L()
            if (invalid || onSave === empty) {
                // This SaveAction takes six arguments and no membership. lastState must be a b0_2
                // here, and it is cast only when the action is rebuilt.
                onSave = SaveAction(rowAction, remover, intro, statusState, noteState, lastState as b0_2)
                composer.g0(onSave)
            }
            val saveClick = onSave as () -> Unit
            composer.q(false)
            ActionButton.render(54, 0, saveClick, composer, saveModifier, "Save", busy, changed)
            composer.q(true)
        }
    }

    private fun InviteSheetContent(column: p0.x_2, composer: L0.p_2, bits: Int) {
        if ((bits and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val modifier = X0.n_2.b
            val scrolled = k0_2.c(modifier, k0_2.b(composer))
            val measurePolicy = p0.v_2.a(p0.m_2.g(10f), X0.b_2.a0, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val materialized = X0.a_2.d(composer, scrolled)
            val factory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(w1.j.f, composer, measurePolicy)
            L0.d_2.c0(w1.j.e, composer, localMap)
            val setHash = w1.j.g
            if (composer.O || composer.L() != keyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setHash)
            }
            L0.d_2.c0(w1.j.d, composer, materialized)
            // The invite form uses the plain k0_2 scroll modifier and shows fixed explanatory text
            // before the three fields.
            EmptyState.render("Students get an email and join the placement roster only if they agree.", null, composer, 6, 2)
            val emailsState = primaryState as b0_2
            val emails = emailsState.value as String
            val emailKeyboard = x0.V_2(0, null, 6, 0, 123)
            val emailsModifier = c_2.d(modifier, 1.0f)
            composer.W(-1804196122)
            var onEmailsChange = composer.L()
            val empty = L0.l_2.a
            // The three setters in this form are checked only against empty, not against their
            // state. Once stored, each keeps the state object it was first given.
            if (onEmailsChange === empty) {
                onEmailsChange = StateSetter(emailsState, 13)
                composer.g0(onEmailsChange)
            }
            val emailsChange = onEmailsChange as (String) -> Unit
            composer.q(false)
            D4_2.b(emails, emailsChange, emailsModifier, false, false, null, FieldLabels.emailsLabel, null, null, null, null,
                null, null, false, null, emailKeyboard, null, false, 0, 4, null, null, null, composer, 1573296, 805502976, 0,
                7831480)
            // subject must be a List here. Its size drives the count label, and the same list is
            // handed to the send action, so the raw emails text is never sent directly.
            val validEmails = subject as List<*>
            // The suffix argument is empty only for exactly one entry. For example, size 1 passes
            // "" and sizes 0 or 3 pass "s".
            EmptyState.render(
                io.github.jan.supabase.realtime.a_2.g(validEmails.size, " valid email", if (validEmails.size == 1) "" else "s"),
                null, composer, 0, 2
            )
            val textState = secondaryState as b0_2
            val text = textState.value as String
            val textModifier = c_2.d(modifier, 1.0f)
            composer.W(-1804185022)
            var onTextChange = composer.L()
            if (onTextChange === empty) {
                onTextChange = StateSetter(textState, 14)
                composer.g0(onTextChange)
            }
            val textChange = onTextChange as (String) -> Unit
            composer.q(false)
            D4_2.b(text, textChange, textModifier, false, false, null, FieldLabels.singleLineLabel, null, null, null, null,
                null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
            val numberState = extra as b0_2
            val number = numberState.value as String
            val numberKeyboard = x0.V_2(0, null, 3, 0, 123)
            val numberModifier = c_2.d(modifier, 1.0f)
            composer.W(-1804179883)
            var onNumberChange = composer.L()
            if (onNumberChange === empty) {
                onNumberChange = StateSetter(numberState, 15)
                composer.g0(onNumberChange)
            }
            val numberChange = onNumberChange as (String) -> Unit
            composer.q(false)
            D4_2.b(number, numberChange, numberModifier, false, false, null, FieldLabels.numberLabel, null, null, null, null,
                null, null, false, null, numberKeyboard, null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0,
                8224696)
            val sendModifier = c_2.d(modifier, 1.0f)
            // Unlike the other sheets, busy comes from the busy field of the RosterUi held in
            // lastState rather than from a plain Boolean state.
            val busy = ((lastState as b0_2).value as RosterUi).busy
            val hasEmails = !validEmails.isEmpty()
            composer.W(-1804168377)
            val viewModel = controller as HiringListViewModel
            // emailsState is not among the rebuild inputs because ClickAction captures
            // validEmails, textState and numberState instead.
            val listChanged = composer.i(viewModel) or composer.i(validEmails)
            val onDone = handler as () -> Unit
            val invalid = listChanged or composer.g(onDone)
            var onSend = composer.L()
            if (invalid || onSend === empty) {
                val action = ClickAction(viewModel, validEmails, onDone, textState, numberState, 24)
                composer.g0(action)
                onSend = action
            }
            val sendClick = onSend as () -> Unit
            composer.q(false)
            // hasEmails takes the slot where the other sheets pass their changed flag, so an empty
            // list is passed the same way an unchanged form is.
            ActionButton.render(54, 0, sendClick, composer, sendModifier, "Send invites", busy, hasEmails)
            composer.q(true)
        }
    }
}
