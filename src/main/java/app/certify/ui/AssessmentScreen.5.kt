/*
 * Renders one of several UI pieces picked by variant. The pieces are a contact list that drafts an
 * outreach message for the expanded contact, a currency field with a dropdown, an interview round
 * card, an appeal form, and a resume delete confirmation; the other variants go to their own
 * invokeCase methods. The seven constructor fields have no fixed type, so each branch casts them
 * to what it needs, and a field holding the wrong type for the chosen variant fails with a
 * ClassCastException at its cast. Changing inputs arrive as b0_2 holders whose value is read
 * during the call, and callbacks are lambda objects that capture those holders.
 */
package app.certify.ui

import app.screens.StateLambda
import app.screens.TwoStateLambda
import app.screens.IndexedLambda
import app.screens.NavigatorLambda
import app.screens.ContactLambda
import app.screens.TextLambda
import app.screens.RoundActionsLambda
import app.screens.TripleLambda
import app.jobs.ui.OcButtons
import app.actions2.ResumeDeleteLambda
import app.actions2.DropdownItemsLambda
import app.actions2.DropdownSingletons
import app.assess.ui.Notices
import app.assess.ui.PrepCards
import app.journey.ui.LinkedItems
import app.journey.ui.DateFormats
import app.journey.ui.CardParts
import app.common.PairLambda
import app.design.Glyphs
import app.pickers.QuestionLabelLambda
import app.inputs.TextChangeLambda
import app.toggles.FlagLambda
import app.dialogs.DismissLambda
import app.resumes.ResumeSingletons
import app.navigation.Navigator
import app.settings.DisplaySettings
import app.settings.CurrencyNames
import H0.D4_2
import H0.F2_2
import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.b7_2
import H0.k6_2
import H0.u3_2
import H0.x5_2
import H0.y5_2
import H0.z6_2
import H4.U6_2
import H4.k0_2
import feature.applications.ui.RoundSingletons
import feature.applications.ui.InterviewPrep
import feature.applications.ui.RoundLabels
import feature.applications.ui.RoundLambda
import L0.b0_2
import app.certify.ui2.AppealSingletons
import app.certify.ui2.AppealUiState
import app.certify.ui2.QuestionMenuLambda
import app.certify.ui2.AppealViewModel
import android.content.Context
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.jobs.common.BadgeTone
import com.fenlelix.onecareer.feature.jobs.common.StatusBadge
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import java.time.Instant
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import p0.m0_2
import p0.n0_2
import p0.p0_2

/** Composable content for several screens; [variant] picks which one runs. */
class AssessmentScreen(
    @JvmField val variant: Int,
    @JvmField val second: Any?,
    @JvmField val fourth: Any?,
    @JvmField val first: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val third: Any?,
    @JvmField val seventh: Any?,
) : F8.o_2<Any?, Any?, Any?, Any?> {

    /**
     * Dispatches on variant. In each branch shown here, composerArg is cast to L0.p_2 and
     * changedArg to a Number whose Int value is masked and tested before any content is emitted.
     * Each of those branches ends by returning the shared unit value.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Each call gets a fresh empty value. Only the round card replaces it, and only when the
        // round has a place. The currency field uses the same empty value as its text when no code
        // is set.
        var placeSuffix = ""
        val modifier = X0.n_2.b
        val unit = app.util.coroutine.B_2.a
        // Identity is compared against this value in every callback block below. A match sends
        // that block into its build branch even when none of its change checks fired.
        val emptyValue = L0.l_2.a
        when (variant) {
            0 -> {
                val panelScope = receiver as p0.x_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                // When both conditions hold, P() is called instead and nothing else in this branch
                // runs for this call.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val typography = M7_2.a
                    val titleStyle = (composer.l(typography) as L7_2).h
                    composer.W(-1135013013)
                    var headingSemantics = composer.L()
                    // This lambda captures nothing, so it has no change checks and is built only
                    // when the value read back is emptyValue.
                    if (headingSemantics === emptyValue) {
                        headingSemantics = IndexedLambda(22)
                        composer.g0(headingSemantics)
                    }
                    val semantics = headingSemantics as F8.k_2<Any?, app.util.coroutine.B_2>
                    composer.q(false)
                    // The heading text gets a modifier built from that lambda and the titleStyle
                    // read from the typography local.
                    b7_2.b("Tell your network", D1.m_2.b(modifier, false, semantics), 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532)
                    b7_2.b("A short, polite message for each contact. Nothing is sent: copy or share it and send it yourself.",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typography) as L7_2).k, composer, 6, 0, 65534)
                    composer.W(-1135006553)
                    // second must be a b0_2 holding a NetworkState. Its value is re-read and cast
                    // at each use rather than kept in a local, so the empty check, the contacts
                    // loop and targetRole each see the holder's value at that point.
                    val networkState: L0.X0_2 = second as b0_2
                    // With no contacts, an add-contacts button is shown instead. The loop below
                    // then runs zero times, so no rows follow it.
                    if ((networkState.value as NetworkState).contacts.isEmpty()) {
                        composer.W(-1135005115)
                        val navigator = fourth as Navigator
                        val navigatorChanged = composer.i(navigator)
                        var addContacts = composer.L()
                        // The callback is rebuilt when the navigator differs from the one the
                        // change check compared against. Otherwise the object read back is used as
                        // is.
                        if (navigatorChanged || addContacts === emptyValue) {
                            addContacts = NavigatorLambda(navigator, 5)
                            composer.g0(addContacts)
                        }
                        val onAddContacts = addContacts as F8.a_2<app.util.coroutine.B_2>
                        composer.q(false)
                        u3_2.o(onAddContacts, null, false, null, null, null, null, null, null, NetworkSingletons.addContactsLabel,
                                composer, 805306368, 510)
                    }
                    composer.q(false)
                    // Each contact emits one row holding a label and a toggle button. Only the
                    // contact whose id matches the expanded holder also gets the message surface
                    // and the Copy and Share buttons.
                    for (contact in (networkState.value as NetworkState).contacts) {
                        val rowModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.d(modifier,
                                1.0f), 0.0f, 6f, 0.0f, 0.0f, 13)
                        val centerVertically = X0.b_2.Y
                        val rowPolicy: n0_2 = m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                        val keyHash = composer.P
                        val locals = composer.n()
                        val materialized = X0.a_2.d(composer, rowModifier)
                        val constructor = w1.j.b
                        // The row node is set up in a fixed order. After a0, either m(constructor)
                        // or j0 runs depending on O. Then the measure policy, the locals and the
                        // materialized modifier are applied through c0, while the key-hash setter
                        // runs only when O is set or the value read back differs from keyHash.
                        composer.a0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = w1.j.f
                        L0.d_2.c0(setMeasurePolicy, composer, rowPolicy)
                        val setLocals = w1.j.e
                        L0.d_2.c0(setLocals, composer, locals)
                        val setKeyHash = w1.j.g
                        if (composer.O || composer.L() != keyHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                        }
                        val setModifier = w1.j.d
                        L0.d_2.c0(setModifier, composer, materialized)
                        val rowScope = p0_2.a
                        val name = contact.name
                        val detail = contact.detail
                        // The detail is joined with a middle dot only when present. For example,
                        // name "Sam" with detail "Acme" gives "Sam · Acme", while a null detail
                        // gives just "Sam".
                        val detailSuffix = detail?.let { " \u00b7 ".plus(it) } ?: ""
                        val label = name.plus(detailSuffix)
                        val labelStyle = (composer.l(M7_2.a) as L7_2).k
                        // The label gets a weighted modifier from the row scope, so it takes the
                        // row width left over by the toggle button.
                        b7_2.b(label, rowScope.b(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, labelStyle, composer, 0, 0, 65532)
                        composer.W(-315663)
                        val expandedId = third as b0_2
                        // The toggle is rebuilt when either the expanded-id holder or this contact
                        // object changes. Because the loop emits one toggle per contact, each
                        // callback captures its own contact together with the shared holder.
                        val toggleChanged = composer.g(expandedId) or composer.g(contact)
                        var toggle = composer.L()
                        if (toggleChanged || toggle === emptyValue) {
                            toggle = PairLambda(contact, 5, expandedId)
                            composer.g0(toggle)
                        }
                        val onToggle = toggle as F8.a_2<app.util.coroutine.B_2>
                        composer.q(false)
                        u3_2.o(onToggle, null, false, null, null, null, null, null, null,
                                T0.b_2.c(-1142962448, ContactLambda(contact, 3, expandedId), composer), composer, 805306368, 510)
                        // The message is only built for the contact that is expanded.
                        if ((t6.a_2.a(composer, true, -1134984477, expandedId) as String?) == contact.id) {
                            val templates = MessageTemplates.all
                            val targetRole = (networkState.value as NetworkState).targetRole
                            var greetingName = contact.name
                            // first supplies the sign-off that closes the message, and fifth
                            // supplies the SearchMode that picks the opening clause.
                            val signOff = first as String
                            val mode = fifth as SearchMode
                            // When D reports true for the contact name, the greeting uses "there"
                            // in place of the name.
                            if (V9.q_2.D(greetingName)) {
                                greetingName = "there"
                            }
                            val sequence: CharSequence = V9.q_2.e0(greetingName).toString()
                            // The name text is split on runs of whitespace by hand with a Matcher.
                            // Each piece runs from the end of the previous match to the start of
                            // the next one, and the tail after the final match is added last. For
                            // example, "Ana Maria Lopez" gives ["Ana", "Maria", "Lopez"], and text
                            // that starts with whitespace would give an empty first piece.
                            val pattern = Pattern.compile("\\s+")
                            V9.q_2.N(0)
                            val matcher: Matcher = pattern.matcher(sequence)
                            val words: List<String>
                            // When the text contains no whitespace at all, the loop is skipped and
                            // the whole text goes to U6_2.c instead.
                            if (!matcher.find()) {
                                words = U6_2.c(sequence.toString())
                            } else {
                                // The capacity of 10 is only the starting size; names with more
                                // pieces still split fully because the list grows.
                                val pieces = ArrayList<String>(10)
                                var start = 0
                                do {
                                    pieces.add(sequence.subSequence(start, matcher.start()).toString())
                                    start = matcher.end()
                                } while (matcher.find())
                                pieces.add(sequence.subSequence(start, sequence.length).toString())
                                words = pieces
                            }
                            // The greeting word is whatever r8.m_2.I returns for the split list,
                            // cast to String, so a different result type there would fail at this
                            // cast.
                            val firstName = r8.m_2.I(words) as String
                            val rolePhrase = targetRole
                                ?.let { V9.q_2.e0(it).toString() }
                                ?.takeIf { it.length > 0 }
                                ?.let { Ja.b_2.g(" ", it, " roles") }
                                ?: " my next role"
                            val message = u.s_2.i(u.s_2.k("Hi ", firstName, ",\n\nI hope you're well. ",
                                    if (mode == SearchMode.LOST_JOB) "My role was recently made redundant"
                                    else "I'm exploring a move", ", and I'm looking for"), rolePhrase,
                                    ". If you hear of anything suitable, or know someone I could speak to, I'd be grateful for an introduction.\n\nHappy to share my resume. Thank you!\n\n",
                                    signOff)
                            val surfaceColor = (composer.l(H0.Y0_2.a) as W0_2).r
                            val shape = (composer.l(y5_2.a) as x5_2).c
                            // The message is shown inside a surface that uses colour r from one
                            // composer local and shape c from another. Its text comes from
                            // TextLambda with the same message string.
                            z6_2.a(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), shape, surfaceColor, 0L, 0.0f, 0.0f, null,
                                    T0.b_2.c(762681541, TextLambda(message, 2), composer), composer, 12582918, 120)
                            // A second row with 8 spacing holds the Copy and Share buttons. It
                            // repeats the contact row's node setup and reuses that row's
                            // constructor and setters.
                            val buttonRowPolicy: n0_2 = m0_2.b(p0.m_2.g(8f), X0.b_2.X, composer, 6)
                            val buttonKeyHash = composer.P
                            val buttonLocals = composer.n()
                            val buttonModifier = X0.a_2.d(composer, modifier)
                            composer.a0()
                            if (composer.O) {
                                composer.m(constructor)
                            } else {
                                composer.j0()
                            }
                            L0.d_2.c0(setMeasurePolicy, composer, buttonRowPolicy)
                            L0.d_2.c0(setLocals, composer, buttonLocals)
                            if (composer.O || composer.L() != buttonKeyHash) {
                                androidx.datastore.preferences.protobuf.P_2.t(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
                            }
                            L0.d_2.c0(setModifier, composer, buttonModifier)
                            composer.W(-292568)
                            val clipboard = sixth as x1.f0_2
                            // The copy callback captures the clipboard and the current message and
                            // is rebuilt when either changes. A new name, role or sign-off
                            // therefore produces a callback holding the new text instead of the
                            // old one.
                            val copyChanged = composer.i(clipboard) or composer.g(message)
                            var copy = composer.L()
                            if (copyChanged || copy === emptyValue) {
                                copy = PairLambda(clipboard, 6, message)
                                composer.g0(copy)
                            }
                            val onCopy = copy as F8.a_2<app.util.coroutine.B_2>
                            composer.q(false)
                            u3_2.o(onCopy, null, false, null, null, null, null, null, null, NetworkSingletons.copyLabel, composer,
                                    805306368, 510)
                            composer.W(-288775)
                            val messageChanged = composer.g(message)
                            val context = seventh as Context
                            // The share callback follows the same rule with the Context in place
                            // of the clipboard. It is rebuilt when the message or the context
                            // changes.
                            val shareChanged = messageChanged or composer.i(context)
                            var share = composer.L()
                            if (shareChanged || share === emptyValue) {
                                share = ShareLambda(context, message)
                                composer.g0(share)
                            }
                            val onShare = share as F8.a_2<app.util.coroutine.B_2>
                            composer.q(false)
                            u3_2.o(onShare, null, false, null, null, null, null, null, null, NetworkSingletons.shareLabel, composer,
                                    805306368, 510)
                            composer.q(true)
                        }
                        composer.q(false)
                    }
                }
                return unit
            }
            1 -> {
                val menuBoxScope = receiver as F2_2
                val composer = composerArg as L0.p_2
                var changed = (changedArg as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (if ((8 and changed) == 0) composer.g(menuBoxScope) else composer.i(menuBoxScope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // second holds the dropdown's open flag and third holds the typed query. While
                    // the dropdown is open, the field shows the query; while it is closed, the
                    // field shows the code held in first.
                    val expandedState = second as b0_2
                    val expanded = expandedState.value as Boolean
                    val queryState = third as b0_2
                    val text: String
                    if (expanded) {
                        text = queryState.value as String
                    } else {
                        // Locale.ROOT keeps the upper-casing the same on every device locale, so
                        // "eur" gives "EUR". That code, a middle dot and
                        // CurrencyNames.nameOf(code) are passed to A0.q_2.l to build the text. An
                        // empty code leaves the field text empty.
                        val code = (first as String).uppercase(Locale.ROOT)
                        text = if (code.length != 0) A0.q_2.l(code, " \u00b7 ", CurrencyNames.nameOf(code)) else placeSuffix
                    }
                    // The field's modifier starts from menuBoxScope.b(), so the field is tied to
                    // the dropdown box it sits in.
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(menuBoxScope.b(), 1.0f)
                    composer.W(-73116347)
                    var queryChange = composer.L()
                    // The query callback captures the query and open-flag holders but has no
                    // change checks, so it is built only when the value read back is emptyValue.
                    if (queryChange === emptyValue) {
                        queryChange = TwoStateLambda(queryState, expandedState, 3)
                        composer.g0(queryChange)
                    }
                    val onQueryChange = queryChange as F8.k_2<Any?, app.util.coroutine.B_2>
                    composer.q(false)
                    // The field's label comes from TextLambda with the string in fourth, and its
                    // trailing content comes from StateLambda with the open-flag holder.
                    D4_2.b(text, onQueryChange, fieldModifier, false, false, null,
                            T0.b_2.c(1573154281, TextLambda(fourth as String, 6), composer), DropdownSingletons.placeholder, null,
                            T0.b_2.c(-18609210, StateLambda(expandedState, 2), composer), null, null, null, false, null, null, null,
                            true, 0, 0, null, null, null, composer, 819462192, 12582912, 0, 8256824)
                    // The open flag is read again here rather than reusing expanded from above, so
                    // the menu gets the holder's value at the point the menu is emitted.
                    val menuExpanded = expandedState.value as Boolean
                    composer.W(-73104922)
                    var dismiss = composer.L()
                    if (dismiss === emptyValue) {
                        // The dismiss callback captures both holders and, like the query callback,
                        // is built once and then reused.
                        dismiss = ToggleLambda(expandedState, queryState, 1)
                        composer.g0(dismiss)
                    }
                    val onDismiss = dismiss as F8.a_2<app.util.coroutine.B_2>
                    composer.q(false)
                    // The menu items come from DropdownItemsLambda, which receives the list in
                    // fifth, the string in sixth, the selection callback in seventh, and both
                    // holders.
                    menuBoxScope.a(menuExpanded, onDismiss, null, null, false, null, 0L, 0.0f, 0.0f, null,
                            T0.b_2.c(156811405,
                            DropdownItemsLambda(fifth as List<*>, sixth as String, seventh as F8.k_2<Any?, app.util.coroutine.B_2>,
                            queryState, expandedState, 0), composer), composer, 48, 6 or ((changed shl 3) and 0x70))
                }
                return unit
            }
            2 -> {
                val cardScope = receiver as p0.x_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val centerVertically = X0.b_2.Y
                    val cardModifier = X0.n_2.b
                    val rowPolicy: n0_2 = m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, cardModifier)
                    val constructor = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, rowPolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    val rowScope = p0_2.a
                    // second must be a RoundRow. For example, roundNo 2 with displayTitle "Final
                    // panel" gives the title "Round 2: Final panel".
                    val row = second as RoundRow
                    val title = "Round " + row.roundNo + ": " + row.displayTitle
                    val typography = M7_2.a
                    val titleStyle = (composer.l(typography) as L7_2).h
                    b7_2.b(title, rowScope.b(cardModifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, titleStyle, composer, 0, 0, 65532)
                    // The badge is chosen in order: cancelled, then completed, then lastMinute,
                    // then rescheduled, and otherwise "Scheduled". Because of this order, a
                    // cancelled or completed round shows its own badge even when lastMinute is
                    // set.
                    CardParts.statusChip(
                            if (row.status == "cancelled") {
                                StatusBadge("Cancelled", BadgeTone.NEUTRAL, null)
                            } else if (row.status == "completed") {
                                // A completed round's label comes from RoundLabels.outcomes, or
                                // "Done" when there is none. The tone is GOOD for "passed", BAD
                                // for "failed", and INFO for any other outcome, including null.
                                StatusBadge((RoundLabels.outcomes.get(row.outcome) as String?) ?: "Done",
                                        if (row.outcome == "passed") BadgeTone.GOOD
                                        else if (row.outcome == "failed") BadgeTone.BAD
                                        else BadgeTone.INFO, null)
                            } else if (row.lastMinute) {
                                StatusBadge("Moved last minute", BadgeTone.WARN, null)
                            } else if (row.status == "rescheduled") {
                                StatusBadge("Rescheduled", BadgeTone.WARN, null)
                            } else {
                                StatusBadge("Scheduled", BadgeTone.INFO, null)
                            }, null, composer, 0)
                    composer.q(true)
                    val at: Instant = row.at
                    val settings = third as DisplaySettings
                    // The DisplaySettings in third is used both to format the round's date and
                    // time here and for the prep summary below.
                    val dateText = DateFormats.formatDateTime(at, settings)
                    val statuses = RoundLabels.statuses
                    val mode = row.mode
                    // The mode text falls back in two steps: first the label from
                    // RoundLabels.modes, then the raw mode, then empty text. For example, an
                    // unmapped "video" shows as "video", and a null mode shows as "".
                    val modeText = (RoundLabels.modes.get(mode) as String?) ?: mode ?: ""
                    val durationMin = row.durationMin
                    val place = row.place
                    // This is the only place placeSuffix changes, so a round without a place adds
                    // nothing after " min".
                    if (place != null) {
                        placeSuffix = " \u00b7 ".plus(place)
                    }
                    // The StringBuilder yields the date, the mode text and durationMin joined by
                    // middle dots, such as "<date> · Video · 45". That text, " min" and
                    // placeSuffix are then passed to P_2.p.
                    CardParts.metaLine(androidx.datastore.preferences.protobuf.P_2.p(StringBuilder().append(dateText)
                            .append(" \u00b7 ").append(modeText).append(" \u00b7 ").append(durationMin), " min", placeSuffix),
                            null, composer, 0, 2)
                    // Notes are dropped when they are null or when D reports true for them, and in
                    // that case no notes text is emitted.
                    val notes = row.notes.let { if (it == null || V9.q_2.D(it)) null else it }
                    composer.W(292924912)
                    if (notes != null) {
                        val notesStyle = (composer.l(typography) as L7_2).l
                        b7_2.b(notes, androidx.compose.foundation.layout.a_2.p(cardModifier, 0.0f, 4f, 0.0f, 0.0f, 13), 0L, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, notesStyle, composer, 48, 0, 65532)
                    }
                    composer.q(false)
                    composer.W(292928375)
                    // A prep summary appears only when fifth holds a non-null InterviewPrep. It
                    // uses the same settings, plus the Navigator from fourth.
                    val prep = fifth as InterviewPrep?
                    if (prep != null) {
                        PrepCards.summary(prep, settings, fourth as Navigator, composer, 0)
                    }
                    composer.q(false)
                    // The actions area has three outcomes. An active status gets a row built by
                    // RoundActionsLambda from seventh, the id string in first, onRoundAction and
                    // the row. A round that is inactive but neither cancelled nor completed gets a
                    // single reschedule button. Cancelled and completed rounds get no actions.
                    val active = RoundLabels.isActive(row.status)
                    val onRoundAction = sixth as F8.k_2<Any?, app.util.coroutine.B_2>
                    if (active) {
                        composer.W(490947676)
                        p0.K_2.a(null, p0.m_2.g(4f), null, 0, 0, null,
                                T0.b_2.c(1100100991, RoundActionsLambda(seventh as F8.a_2<app.util.coroutine.B_2>, first as String, onRoundAction, row, 7), composer),
                                composer, 1572912, 61)
                        composer.q(false)
                    } else if (row.status != "cancelled" && row.status != "completed") {
                        composer.W(491591391)
                        composer.W(292953505)
                        // The reschedule callback wraps onRoundAction and is rebuilt whenever that
                        // callback changes.
                        val actionChanged = composer.g(onRoundAction)
                        var reschedule = composer.L()
                        if (actionChanged || reschedule === emptyValue) {
                            reschedule = RoundLambda(0, onRoundAction)
                            composer.g0(reschedule)
                        }
                        val onReschedule = reschedule as F8.a_2<app.util.coroutine.B_2>
                        composer.q(false)
                        u3_2.o(onReschedule, null, false, null, null, null, null, null, null, RoundSingletons.rescheduleLabel,
                                composer, 805306368, 510)
                        composer.q(false)
                    } else {
                        composer.W(491675959)
                        composer.q(false)
                    }
                    val id = row.id
                    val topGap = 4f
                    // The documents and reminders lists both use the "interview" kind and this
                    // round's id, and each gets the same top gap of 4 above it.
                    val documentsModifier = androidx.compose.foundation.layout.a_2.p(cardModifier, 0.0f, topGap, 0.0f, 0.0f, 13)
                    LinkedItems.documents("interview", id, fourth as Navigator, documentsModifier, "interview", null, null, composer,
                            27654, 96)
                    val reminderId = row.id
                    val remindersModifier = androidx.compose.foundation.layout.a_2.p(cardModifier, 0.0f, topGap, 0.0f, 0.0f, 13)
                    LinkedItems.reminders("interview", reminderId, fourth as Navigator, remindersModifier, true, null, composer,
                            27654, 32)
                }
                return unit
            }
            3 -> return invokeCase3(receiver, composerArg, changedArg)
            4 -> {
                val sheetScope = receiver as p0.x_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The appeal form is laid out as a column with 10 spacing between its items.
                    val scrollModifier = k0_2.c(modifier, k0_2.b(composer))
                    val columnPolicy = p0.v_2.a(p0.m_2.g(10f), X0.b_2.a0, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, scrollModifier)
                    val constructor = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = w1.j.f
                    L0.d_2.c0(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, materialized)
                    val bodyStyle = (composer.l(M7_2.a) as L7_2).k
                    // The guidance text takes colour s from the colour local instead of the
                    // default text colour.
                    b7_2.b("A person reviews every appeal within the 30-day window. Be specific: which question, and why you believe the marking is wrong.",
                            null, (composer.l(H0.Y0_2.a) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, bodyStyle, composer, 6, 0, 65530)
                    composer.W(-1912965745)
                    val questions = fourth as List<*>
                    // The question picker appears only when the list in fourth is non-empty. With
                    // an empty list, selectedQuestion is not shown, but the submit callback still
                    // captures it.
                    val noQuestions = (questions as Collection<*>).isEmpty()
                    val selectedQuestion = third as b0_2
                    if (!noQuestions) {
                        val boxPolicy: u1.H_2 = p0.r_2.e(X0.b_2.s, false)
                        val boxKeyHash = composer.P
                        val boxLocals = composer.n()
                        val boxModifier = X0.a_2.d(composer, modifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(setMeasurePolicy, composer, boxPolicy)
                        L0.d_2.c0(setLocals, composer, boxLocals)
                        if (composer.O || composer.L() != boxKeyHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        L0.d_2.c0(setModifier, composer, boxModifier)
                        composer.W(-586811699)
                        var openMenu = composer.L()
                        // seventh holds the menu's open flag. The open and close callbacks built
                        // from FlagLambda both capture it, and each is built only once.
                        val menuExpanded = seventh as b0_2
                        if (openMenu === emptyValue) {
                            openMenu = FlagLambda(menuExpanded, 19)
                            composer.g0(openMenu)
                        }
                        val onOpenMenu = openMenu as F8.a_2<app.util.coroutine.B_2>
                        composer.q(false)
                        // The picker button's label comes from QuestionLabelLambda, which receives
                        // the question list and the selected-question holder.
                        u3_2.m(onOpenMenu,
                                androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.d(modifier,
                                1.0f), 48f, 0.0f, 2), false, null, null, null, null, null, null,
                                T0.b_2.c(2064975283, QuestionLabelLambda(questions, selectedQuestion, 2), composer), composer,
                                805306422, 508)
                        val menuOpen = menuExpanded.value as Boolean
                        composer.W(-586798226)
                        var closeMenu = composer.L()
                        if (closeMenu === emptyValue) {
                            closeMenu = FlagLambda(menuExpanded, 20)
                            composer.g0(closeMenu)
                        }
                        val onCloseMenu = closeMenu as F8.a_2<app.util.coroutine.B_2>
                        composer.q(false)
                        // The menu opens from menuOpen, calls onCloseMenu when dismissed, and gets
                        // its items from QuestionMenuLambda with the selection holder, the list
                        // and the open flag.
                        H0.u_2.a(menuOpen, onCloseMenu, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null,
                                T0.b_2.c(1993481702, QuestionMenuLambda(selectedQuestion, questions, menuExpanded), composer),
                                composer, 48, 48)
                        composer.q(true)
                    }
                    composer.q(false)
                    val reasonState = second as b0_2
                    val reason = reasonState.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(-1912939175)
                    // The reason callback is rebuilt only when the reasonState holder itself
                    // changes, not when the text it holds changes.
                    val reasonChanged = composer.g(reasonState)
                    var reasonChange = composer.L()
                    if (reasonChanged || reasonChange === emptyValue) {
                        reasonChange = TextChangeLambda(reasonState, 29)
                        composer.g0(reasonChange)
                    }
                    val onReasonChange = reasonChange as F8.k_2<Any?, app.util.coroutine.B_2>
                    composer.q(false)
                    // The reason field shows the current text and forwards edits to
                    // onReasonChange. Its extra content comes from StateLambda with the same
                    // reason holder.
                    D4_2.b(reason, onReasonChange, fieldModifier, false, false, null, AppealSingletons.reasonLabel,
                            AppealSingletons.reasonPlaceholder, null, null, null, null,
                            T0.b_2.c(-242106361, StateLambda(reasonState, 22), composer), false, null, null, null, false, 0, 5,
                            null, null, null, composer, 14156160, 805306752, 0, 7860024)
                    // uiState comes from first and is read only for error and submitting, so a new
                    // state object takes effect on the next call.
                    val uiState = first as AppealUiState
                    val error = uiState.error
                    composer.W(-1912929668)
                    // The warning notice is shown only when uiState.error is non-null.
                    if (error != null) {
                        Notices.show(error, Glyphs.warning, null, composer, 48)
                    }
                    composer.q(false)
                    val submitModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // An appeal needs a reason of at least 20 characters.
                    val longEnough = io.github.jan.supabase.realtime.a_2.c(reasonState.value as String) >= 20
                    composer.W(-1912924610)
                    val viewModel = fifth as AppealViewModel
                    // The submit callback is rebuilt when the view model, the reason holder or the
                    // selected-question holder changes. Because it captures the holders rather
                    // than their values, it reads the reason and question at the moment it runs.
                    val submitChanged = composer.i(viewModel) or composer.g(reasonState) or composer.g(selectedQuestion)
                    var submit = composer.L()
                    if (submitChanged || submit === emptyValue) {
                        submit = TripleLambda(24, viewModel, reasonState, selectedQuestion)
                        composer.g0(submit)
                    }
                    val onSubmit = submit as F8.a_2<app.util.coroutine.B_2>
                    composer.q(false)
                    // The submit button receives uiState.submitting and longEnough as its last two
                    // arguments, so both its look and its state follow the current submit state
                    // and reason length.
                    OcButtons.primary(54, 0, onSubmit, composer, submitModifier, "File appeal", uiState.submitting, longEnough)
                    val notSubmitting = !uiState.submitting
                    val cancelModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(modifier,
                            1.0f), 48f)
                    val cancelLabel: T0.a_2 = AppealSingletons.cancelLabel
                    // Cancel runs the callback held in sixth and receives notSubmitting as its
                    // third argument.
                    u3_2.o(sixth as F8.a_2<app.util.coroutine.B_2>, cancelModifier, notSubmitting, null, null, null, null, null, null, cancelLabel,
                            composer, 805306416, 504)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    composer.q(true)
                }
                return unit
            }
            5 -> return invokeCase5(receiver, composerArg, changedArg)
            6 -> return invokeCase6(receiver, composerArg, changedArg)
            7 -> return invokeCase7(receiver, composerArg, changedArg)
            8 -> return invokeCase8(receiver, composerArg, changedArg)
            9 -> return invokeCase9(receiver, composerArg, changedArg)
            10 -> return invokeCase10(receiver, composerArg, changedArg)
            11 -> return invokeCase11(receiver, composerArg, changedArg)
            12 -> return invokeCase12(receiver, composerArg, changedArg)
            13 -> return invokeCase13(receiver, composerArg, changedArg)
            14 -> return invokeCase14(receiver, composerArg, changedArg)
            15 -> return invokeCase15(receiver, composerArg, changedArg)
            16 -> return invokeCase16(receiver, composerArg, changedArg)
            17 -> return invokeCase17(receiver, composerArg, changedArg)
            18 -> return invokeCase18(receiver, composerArg, changedArg)
            19 -> return invokeCase19(receiver, composerArg, changedArg)
            20 -> return invokeCase20(receiver, composerArg, changedArg)
            21 -> return invokeCase21(receiver, composerArg, changedArg)
            22 -> return invokeCase22(receiver, composerArg, changedArg)
            23 -> return invokeCase23(receiver, composerArg, changedArg)
            24 -> return invokeCase24(receiver, composerArg, changedArg)
            25 -> return invokeCase25(receiver, composerArg, changedArg)
            26 -> return invokeCase26(receiver, composerArg, changedArg)
            27 -> return invokeCase27(receiver, composerArg, changedArg)
            28 -> return invokeCase28(receiver, composerArg, changedArg)
            else -> {
                val sheetScope = receiver as p0.x_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The delete confirmation is laid out as a column with 12 spacing between its
                    // items.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifier, 16f, 0.0f, 2)
                    val columnPolicy = p0.v_2.a(p0.m_2.g(12f), X0.b_2.a0, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, paddedModifier)
                    val constructor = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, columnPolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    b7_2.b("Its saved versions go too. Applications that used it stay \u2014 they just won't point to it any more.",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(M7_2.a) as L7_2).k, composer, 6, 0, 65534)
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1339903244)
                    // In this branch, first is the coroutine scope, fifth the ResumesViewModel,
                    // sixth the row to delete, seventh the snackbar host and fourth the navigator.
                    val coroutineScope = first as ea.c_2
                    val scopeChanged = composer.i(coroutineScope)
                    val viewModel = fifth as ResumesViewModel
                    val viewModelChanged = scopeChanged or composer.i(viewModel)
                    val row = sixth as ResumeRow
                    val rowChanged = viewModelChanged or composer.i(row)
                    val snackbarHost = seventh as k6_2
                    val snackbarChanged = rowChanged or composer.g(snackbarHost)
                    val navigator = fourth as Navigator
                    // The delete callback is rebuilt when any of the scope, view model, row,
                    // snackbar host or navigator changes, as each is checked in turn.
                    val anyChanged = snackbarChanged or composer.i(navigator)
                    var delete = composer.L()
                    val deleting = second as b0_2
                    if (anyChanged || delete === emptyValue) {
                        // Besides the five checked values, the callback also captures the deleting
                        // holder from second and the holder in third.
                        delete = ResumeDeleteLambda(coroutineScope, deleting, third as b0_2, viewModel, row, snackbarHost, navigator, 21, false)
                        composer.g0(delete)
                    }
                    val onDelete = delete as F8.a_2<app.util.coroutine.B_2>
                    composer.q(false)
                    // The delete button passes false for both of its last two arguments.
                    OcButtons.primary(54, 12, onDelete, composer, fullWidth, "Delete resume", false, false)
                    composer.W(1339909529)
                    var dismiss = composer.L()
                    if (dismiss === emptyValue) {
                        // The dismiss callback captures only the deleting holder and is built
                        // once, when the value read back is emptyValue.
                        dismiss = DismissLambda(deleting, 15)
                        composer.g0(dismiss)
                    }
                    val onDismiss = dismiss as F8.a_2<app.util.coroutine.B_2>
                    composer.q(false)
                    u3_2.o(onDismiss, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), false, null, null, null, null,
                            null, null, ResumeSingletons.cancelLabel, composer, 805306422, 508)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    composer.q(true)
                }
                return unit
            }
        }
    }
}
