/*
 * Draws one of thirty small pieces of screen content (labels, chips, empty states, action rows,
 * text fields, selectors and panels), chosen by DashboardContent.index, and each piece reads the
 * value of the same shared state holder. invoke takes three arguments: the first is only passed on
 * to the helper methods, the second is cast to A0.s_2 and the third to a Number of change flags.
 * Every branch runs the same skip test on those flags and calls composer.P() instead of drawing
 * when it passes. Click and change callbacks are kept between calls: each is read back with
 * composer.L(), rebuilt only when a tracked key changed or the stored value is the A0.n_2.a
 * marker, and then stored with composer.g0(). Slots 13 and 19 wrap new instances at indexes 12 and
 * 18 around the same state, so those index pairs must be kept in step.
 */
package app.records

import app.account.AccountActions
import app.backup.BackupInfo
import app.calls.CallLog
import app.calls.CallLogState
import app.campus.CampusActions
import app.common.OptionLabel
import app.common.SelectSemantics
import app.common.SelectValueAction
import app.feedback.ReasonOptions
import app.feedback.ValueSetter
import app.forms.SearchFieldParts
import app.icons.AppIcons
import app.imports.ImportMessages
import app.imports.ImportState
import app.interviews.InterviewContent
import app.joining.JoiningSingletons
import app.leave.LeaveOptions
import app.onboarding.OnboardingActions
import app.practice.PracticeFilters
import app.practice.PracticeModes
import app.requests.OptionClick
import app.sync.SyncStatus
import app.tracker.TrackerActions
import app.tracker.TrackerSingletons
import app.ui.components.OcComponents
import app.ui.components.OcPanels
import app.ui.components.Placeholders
import app.ui.components.Selectors
import app.ui.text.OcText
import app.ui.theme.Accent
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.d_2
import app.image.J4_2
import app.image.o3_2
import app.image.u3_2
import w0.A6_2
import w0.B6_2
import w0.D0_2
import w0.D2_2
import w0.F3_2
import w0.T5_2
import w0.U3_2

/**
 * Composable content slots that all read one piece of state; [index] picks the slot.
 */
class DashboardContent(
    @JvmField val state: A0.j0_2,
    @JvmField val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Content for slot 23. It draws one chip for each entry of PracticeFilters.options, in list
     * order. The entry's s field is the key that is compared with state.value, and its M field is
     * the visible label. Both fields are cast to String, so an entry holding any other type throws
     * here.
     */
    private fun filterChips(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        // Skip test shared by every slot: only bits 0x01 and 0x10 of changed are kept. For
        // example, changed = 16 keeps 16, so composer.C() decides whether to skip. With changed =
        // 17 the result is 17, so the content is drawn.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            for (entry in PracticeFilters.options) {
                val key = entry.s as String
                val label = entry.M as String
                val state = state
                // State.value is read as a nullable String, so a null state leaves every chip
                // unselected and at most one chip matches, unless two entries share a key.
                val selected = (state.value as String?) == key
                composer.W(-270189602)
                // Uses the non-short-circuit or, so composer.g is called for both state and key
                // every time and the sequence of calls stays the same whatever the first call
                // returns.
                val clickKeysChanged = composer.g(state) or composer.g(key)
                var onClickValue = composer.L()
                val empty = A0.n_2.a
                // The callback is rebuilt only when one of the keys changed or when nothing has
                // been stored yet and L() returns the marker. Otherwise the object stored on an
                // earlier pass is reused.
                if (clickKeysChanged || onClickValue === empty) {
                    onClickValue = SelectValueAction(key, state, 19)
                    composer.g0(onClickValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = onClickValue as () -> Unit
                // Each W call in this file is paired with one q(false) after the cached value has
                // been read or stored. Removing either call breaks the pairing.
                composer.q(false)
                // The label content is wrapped through I0.e_2.c with a fixed key, so each chip
                // passes the same key with its own ChipLabel.
                val chipLabel = I0.e_2.c(-121533032, ChipLabel(label, 21), composer)
                val chipModifier = androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 48.0f)
                composer.W(-270186934)
                // A second cached value for the semantics block is kept in the same way as the
                // click callback, also keyed on state and key.
                val semanticsKeysChanged = composer.g(state) or composer.g(key)
                var semanticsValue = composer.L()
                if (semanticsKeysChanged || semanticsValue === empty) {
                    semanticsValue = SelectSemantics(key, 20, state)
                    composer.g0(semanticsValue)
                }
                @Suppress("UNCHECKED_CAST")
                val semantics = semanticsValue as (Any?) -> Unit
                composer.q(false)
                // The chip gets the selection flag, the cached click, the wrapped label and the
                // 48.0f modifier, with the cached semantics lambda added through s1.m_2.b.
                D0_2.c(
                    selected, onClick, chipLabel, s1.m_2.b(chipModifier, false, semantics), false, null, null, null,
                    null, null, null, null, composer, 384, 0, 4080,
                )
            }
        }
        return Unit
    }

    /**
     * Content for slot 26. Here state holds a CallLogState, whose nullable updatedAt is turned
     * into text for Placeholders.lastUpdated.
     */
    private fun updatedAtItem(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val filters = CallLog.filters
            val updatedAt: Number? = (state.value as CallLogState).updatedAt
            val text: String?
            if (updatedAt != null) {
                // Date takes the Number as milliseconds since the epoch, so updatedAt must be in
                // milliseconds, not seconds.
                val millis = updatedAt.toLong()
                // The pattern gives the day without a leading zero, a short month name in the
                // default locale, and a 24-hour time. A new formatter is created on every draw.
                text = SimpleDateFormat("d MMM, HH:mm", Locale.getDefault()).format(Date(millis))
            } else {
                // With no timestamp, null is passed to lastUpdated, and the text is left to that
                // method.
                text = null
            }
            // The modifier is built from 16.0f and 4.0f on top of M0.n_2.b. The 48 and 0 are
            // passed through unchanged.
            Placeholders.lastUpdated(
                text,
                androidx.compose.foundation.layout.a_2.l(M0.n_2.b, 16.0f, 4.0f),
                composer,
                48,
                0,
            )
        }
        return Unit
    }

    /**
     * Content for slot 27. It passes the calls of the CallLogState held in state to
     * CallLog.CallList. A state value of any other type throws ClassCastException.
     */
    private fun callListItem(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val filters = CallLog.filters
            CallLog.CallList((state.value as CallLogState).calls, composer, 0)
        }
        return Unit
    }

    /**
     * Content for slot 28. Here state holds the current call filter as a nullable String. Only the
     * exact value "missed" selects the missed-calls message. Null or any other value gets the
     * general message.
     */
    private fun emptyCallsItem(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else if ((state.value as String?) == "missed") {
            // Each branch opens its own W group with a different key, so content from one branch
            // is not matched with the other when the filter changes.
            composer.W(1191692165)
            Placeholders.emptyState(
                432, 56, composer, null, null, o3_2.a(), "No missed calls", "You're all caught up.", null,
            )
            composer.q(false)
        } else {
            composer.W(1191696078)
            Placeholders.emptyState(
                432, 56, composer, null, null, J4_2.a(), "No calls yet",
                "Calls with organisations show here. If you miss one, we add a reminder to call back.", null,
            )
            composer.q(false)
        }
        return Unit
    }

    /**
     * Dispatches on index. Slots 23 and 26 to 28 return the helper's result at once. Every other
     * branch falls through to the Unit return at the end. The else branch covers index 29 and any
     * other value, including negatives.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = M0.n_2.b
        // Set only by slot 1, and only when the JSON name passes every check.
        var name: String? = null
        // Marker compared with composer.L() results to tell whether a callback has been stored yet
        // at that position.
        val empty = A0.n_2.a
        val state = state
        when (index) {
            0 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // State must hold a non-null Boolean, or the cast throws. True shows the
                    // in-progress label and false shows "Send code".
                    T5_2.b(
                        if (state.value as Boolean) "Sending\u2026" else "Send code", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                }
            }
            1 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Slot 1 reads the "name" member of a nullable JsonObject. A null object, a
                    // missing member or a member that is not a d_2 all leave name null.
                    val value = state.value as JsonObject?
                    val element: JsonElement? = if (value != null) value.get("name") else null
                    var primitive: d_2? = if (element is d_2) element else null
                    if (primitive != null) {
                        // A JsonNull is dropped here, so {"name": null} falls back to the prompt
                        // text.
                        if (primitive is JsonNull) {
                            primitive = null
                        }
                        if (primitive != null) {
                            primitive.n()
                            val content = primitive.h()
                            // The text from h() is used only when it is non-null, non-empty and
                            // not the four letters null. An empty name therefore also shows
                            // "Choose the ID type".
                            if (content != null && content.length > 0 && content != "null") {
                                name = content
                            }
                        }
                    }
                    T5_2.b(
                        name ?: "Choose the ID type", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                }
            }
            2 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.resume
                    composer.W(637500415)
                    // The resume callback is keyed on state, so a new state holder gets a new
                    // RecordActions object.
                    val stateChanged = composer.g(state)
                    var onClickValue = composer.L()
                    if (stateChanged || onClickValue === empty) {
                        onClickValue = RecordActions(state, 22)
                        composer.g0(onClickValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = onClickValue as () -> Unit
                    composer.q(false)
                    // Shows the resume empty state with a primary action labelled "New resume"
                    // that runs the cached callback.
                    Placeholders.emptyState(
                        3510, 16, composer, null, onClick, icon, "Make your first resume",
                        "Start from a simple layout that recruiters and job portals read well. You can change the design any time.",
                        "New resume",
                    )
                }
            }
            3 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // State must hold a non-null Boolean. True shows the waiting label, which
                    // states that a network connection is needed.
                    T5_2.b(
                        if (state.value as Boolean) "Tailoring\u2026 (needs internet)"
                        else "Tailor it with AI", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070,
                    )
                }
            }
            4 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    var icon = u3_2.a
                    // The logout icon is built on first use and cached.
                    if (icon == null) {
                        val builder = Z0.e_2(
                            "AutoMirrored.Outlined.Logout", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                            true, 96,
                        )
                        val fillType = Z0.G_2.a
                        val fill = T0.S_2(T0.u_2.b)
                        val path = s0.a_2.d(17.0f, 8.0f, -1.41f, 1.41f)
                        path.n(17.17f, 11.0f)
                        path.l(9.0f)
                        path.x(2.0f)
                        path.m(8.17f)
                        path.o(-1.58f, 1.58f)
                        path.n(17.0f, 16.0f)
                        i.i_2.t(path, 4.0f, -4.0f, 17.0f, 8.0f)
                        path.p(5.0f, 5.0f)
                        path.m(7.0f)
                        path.w(3.0f)
                        path.l(5.0f)
                        path.i(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                        path.x(14.0f)
                        path.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.m(7.0f)
                        path.x(-2.0f)
                        path.l(5.0f)
                        path.w(5.0f)
                        path.f()
                        // The path is added to the builder before builder.b() is called. u3_2.a is
                        // assigned only after b() returns, so an exception while building leaves
                        // the cache null and the next draw builds the icon again.
                        Z0.e_2.a(builder, path.M, fill)
                        icon = builder.b()
                        u3_2.a = icon
                    }
                    // Sign out uses the Danger accent, while Delete account in slot 5 uses
                    // Secondary.
                    val tone = Accent.Danger
                    composer.W(-2016649095)
                    val stateChanged = composer.g(state)
                    var onClickValue = composer.L()
                    if (stateChanged || onClickValue === empty) {
                        // Slots 4 and 5 both use AccountActions with the same state and differ
                        // only in the number passed (6 and 7). Swapping the numbers would swap the
                        // actions behind the two rows.
                        onClickValue = AccountActions(state, 6)
                        composer.g0(onClickValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = onClickValue as () -> Unit
                    composer.q(false)
                    OcComponents.actionRow("Sign out", icon, tone, onClick, null, null, false, null, null, composer, 390, 496)
                }
            }
            5 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.delete
                    val tone = Accent.Secondary
                    composer.W(-2016645481)
                    val stateChanged = composer.g(state)
                    var onClickValue = composer.L()
                    if (stateChanged || onClickValue === empty) {
                        onClickValue = AccountActions(state, 7)
                        composer.g0(onClickValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = onClickValue as () -> Unit
                    composer.q(false)
                    // Same row pattern as Sign out, plus a second line of text about the 14-day
                    // window and different trailing flag values.
                    OcComponents.actionRow(
                        "Delete account", icon, tone, onClick, "14 days to change your mind", null, false, null, null,
                        composer, 25014, 480,
                    )
                }
            }
            6 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Draws one chip per LeaveOptions.all entry. State must hold a non-null
                    // LeaveOptions, or the cast throws.
                    for (option in LeaveOptions.all) {
                        // Compares by identity (===), so only the same instance as a list entry
                        // marks a chip as selected.
                        val selected = (state.value as LeaveOptions) === option
                        composer.W(-482040)
                        // Keyed on both state and option, so each chip keeps its own OptionClick
                        // object across draws.
                        val keysChanged = composer.g(state) or composer.g(option)
                        var onClickValue = composer.L()
                        if (keysChanged || onClickValue === empty) {
                            onClickValue = OptionClick(option, 5, state)
                            composer.g0(onClickValue)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = onClickValue as () -> Unit
                        composer.q(false)
                        D0_2.c(
                            selected, onClick, I0.e_2.c(1410219264, OptionLabel(16, option), composer), null, false,
                            null, null, null, null, null, null, null, composer, 384, 0, 4088,
                        )
                    }
                }
            }
            7 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Leading and trailing blanks are trimmed inside curly quotes. For example, "
                    // Kotlin " becomes Add “Kotlin”. A null state throws on the String cast.
                    T5_2.b(
                        "Add \u201c" + (state.value as String).trim() + "\u201d", null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070,
                    )
                }
            }
            8 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.skills
                    composer.W(-682374419)
                    // No key is passed to composer.g here, so the AccountActions callback is
                    // created only when L() returns the marker and is reused after that.
                    var onClickValue = composer.L()
                    if (onClickValue === empty) {
                        onClickValue = AccountActions(state, 18)
                        composer.g0(onClickValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = onClickValue as () -> Unit
                    composer.q(false)
                    Placeholders.emptyState(
                        200118, 16, composer, null, onClick, icon, "Add your skills",
                        "Add what you can do and how well. Weekly 5-minute challenges then prove it \u2014 recruiters trust proven levels.",
                        "Add a skill",
                    )
                }
            }
            9 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Like slot 10, this needs a non-null Boolean. True shows the ready label with
                    // a check mark.
                    T5_2.b(
                        if (state.value as Boolean) "Camera ready \u2713" else "Allow camera", null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070,
                    )
                }
            }
            10 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b(
                        if (state.value as Boolean) "Microphone ready \u2713"
                        else "Allow microphone", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070,
                    )
                }
            }
            11 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // State must hold a SyncStatus. Its updatedAtText() result goes straight to
                    // lastUpdated.
                    Placeholders.lastUpdated((state.value as SyncStatus).updatedAtText(), null, composer, 0, 2)
                }
            }
            12 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Row holding the title column; the action button follows below it.
                    val verticalAlignment = M0.b_2.V
                    val rowPolicy = e0.t0.b(e0.m_2.a, verticalAlignment, composer, 48)
                    // The key hash and the locals are read before the node is opened. The hash
                    // setter then runs only when composer.O is set or the value read back with L()
                    // differs from the hash.
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = M0.a_2.d(composer, modifier)
                    val constructor = l1.j.b
                    // The node is opened with a0(). When composer.O is true it is created through
                    // m(constructor), otherwise j0() is called.
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = l1.j.f
                    // Measure policy, locals, key hash and modifier are applied in this order. The
                    // column below repeats the same order with its own values.
                    A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    val setKeyHash = l1.j.g
                    if (composer.O || composer.L() != rowKeyHash) {
                        O2.d_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, rowModifier)
                    // Weighted column with the title and description.
                    val columnWeight = e0.w0_2.a.a(modifier, 1.0f, true)
                    // The column reuses the row's constructor and setters, with e0.m_2.c and
                    // M0.b_2.X as its arrangement arguments.
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = M0.a_2.d(composer, columnWeight)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                    A0.e_2.a0(composer, setLocals, columnLocals)
                    if (composer.O || composer.L() != columnKeyHash) {
                        O2.d_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, setModifier, columnModifier)
                    // Title and body are emitted inside the column, before both nodes are closed.
                    OcText.title("Joining pack", null, composer, 6, 2)
                    OcText.body(
                        "Everything your new employer asks for, in one ZIP with a cover index. ID and bank/PF stay off unless you tick them.",
                        null, composer, 6, 2,
                    )
                    // There are two q(true) calls, one for each a0() opening above: the column is
                    // opened second, so it is paired first, then the row. The spacer and button
                    // that follow sit below the row.
                    composer.q(true)
                    composer.q(true)
                    // Adds a spacer built from modifier and 6.0f before the button, after both
                    // nodes are closed.
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 6.0f))
                    composer.W(697171347)
                    val stateChanged = composer.g(state)
                    var onClickValue = composer.L()
                    if (stateChanged || onClickValue === empty) {
                        // The button callback is keyed on state and is rebuilt for a new state
                        // holder.
                        onClickValue = OnboardingActions(state, 4)
                        composer.g0(onClickValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = onClickValue as () -> Unit
                    composer.q(false)
                    // The button draws the shared JoiningSingletons.packButtonContent as its
                    // content.
                    D2_2.k(
                        onClick, null, false, null, null, null, null, null, null, JoiningSingletons.packButtonContent,
                        composer, 805306368, 510,
                    )
                }
            }
            13 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Puts slot 12 inside an OcCard. A new DashboardContent(state, 12) is created
                    // on each draw and passed through I0.e_2.c with a fixed key.
                    OcComponents.OcCard(
                        null, null, 0L, null, I0.e_2.c(-970946692, DashboardContent(state, 12), composer), composer,
                        24576, 15,
                    )
                }
            }
            14 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Each ReasonOptions entry is a pair: first is the stored key and second is
                    // the chip label.
                    for (option in ReasonOptions.options) {
                        val key = option.first
                        val label = option.second
                        // A chip counts as selected when the nullable String state equals its key.
                        // A null state selects none.
                        val selected = (state.value as String?) == key
                        composer.W(-1908504)
                        // This callback is keyed on key alone, not on state. A new state holder at
                        // the same position keeps the callback built for the earlier one.
                        val keyChanged = composer.g(key)
                        var onClickValue = composer.L()
                        if (keyChanged || onClickValue === empty) {
                            onClickValue = SelectValueAction(key, state, 15)
                            composer.g0(onClickValue)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = onClickValue as () -> Unit
                        composer.q(false)
                        D0_2.c(
                            selected, onClick, I0.e_2.c(-1502305811, ChipLabel(label, 11), composer), null, false,
                            null, null, null, null, null, null, null, composer, 384, 0, 4088,
                        )
                    }
                }
            }
            15 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The field shows the current String state. A null value throws on the cast.
                    val value = state.value as String
                    val keyboardOptions = m0.U_2(0, null, 0, 3, 119)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(-1111690034)
                    var onChangeValue = composer.L()
                    // ValueSetter is created only when L() returns the marker, because no key is
                    // checked, and is reused after that.
                    if (onChangeValue === empty) {
                        onChangeValue = ValueSetter(state, 3)
                        composer.g0(onChangeValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onValueChange = onChangeValue as (Any?) -> Unit
                    composer.q(false)
                    // The text field gets the cached setter, a modifier built from modifier and
                    // 1.0f, the shared placeholder and leading icon from SearchFieldParts, and the
                    // keyboard options built above.
                    F3_2.b(
                        value, onValueChange, fieldModifier, false, false, null, null, SearchFieldParts.placeholder,
                        SearchFieldParts.leadingIcon, null, null, null, null, false, null, keyboardOptions, null,
                        true, 0, 0, null, null, null, composer, 113246640, 12779520, 0, 8224376,
                    )
                }
            }
            16 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Keys company, institute and agency, each with a capitalised label. The state
                    // must hold a non-null String, which is passed as the current choice.
                    val options = listOf(
                        Pair("company", "Company"),
                        Pair("institute", "Institute"),
                        Pair("agency", "Agency"),
                    )
                    val value = state.value as String
                    composer.W(607751156)
                    var onChangeValue = composer.L()
                    // The ValueSetter is cached without keys, like the one in slot 15.
                    if (onChangeValue === empty) {
                        onChangeValue = ValueSetter(state, 5)
                        composer.g0(onChangeValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSelected = onChangeValue as (Any?) -> Unit
                    composer.q(false)
                    Selectors.segmentedChoice(options, value, onSelected, null, composer, 390, 8)
                }
            }
            17 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(607552407)
                    var onClickValue = composer.L()
                    if (onClickValue === empty) {
                        // The TrackerActions callback is created once, with no key, and drives a
                        // D2_2.m button whose content is TrackerSingletons.buttonContent.
                        onClickValue = TrackerActions(state, 0)
                        composer.g0(onClickValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = onClickValue as () -> Unit
                    composer.q(false)
                    D2_2.m(
                        onClick, null, false, null, null, null, null, null, null, TrackerSingletons.buttonContent,
                        composer, 805306374, 510,
                    )
                }
            }
            18 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val steps = ImportMessages.steps
                    // The stage's ordinal picks the text. Reordering that enum's constants changes
                    // which branch a stage takes.
                    val ordinal = (state.value as ImportState).stage.ordinal
                    val messages: List<*>
                    val value: ImportState
                    val message: String
                    // Ordinal 1 reads scanSteps, ordinal 4 shows "Saving…", and every other
                    // ordinal reads steps. For example, ordinal 1 with messageIndex 2 shows the
                    // third scanSteps entry.
                    if (ordinal != 1) {
                        if (ordinal == 4) {
                            message = "Saving\u2026"
                        } else {
                            messages = ImportMessages.steps
                            value = state.value as ImportState
                            // messageIndex must be within the chosen list's size, or the lookup
                            // throws IndexOutOfBoundsException.
                            message = messages[value.messageIndex] as String
                        }
                    } else {
                        messages = ImportMessages.scanSteps
                        value = state.value as ImportState
                        message = messages[value.messageIndex] as String
                    }
                    // The text style is taken from the h field of the A6_2 value read with
                    // composer.l(B6_2.a).
                    T5_2.b(
                        message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(B6_2.a) as A6_2).h, composer, 0, 0, 65534,
                    )
                    // Drawn below the message, with a modifier built from modifier and 1.0f and
                    // then given a 10.0f value.
                    U3_2.d(
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                            0.0f, 10.0f, 0.0f, 0.0f, 13,
                        ),
                        0L, 0L, 0, 0.0f, composer, 6,
                    )
                }
            }
            19 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Puts slot 18 inside an OcPanel. A new DashboardContent(state, 18) is created
                    // on each draw and passed through I0.e_2.c with a fixed key.
                    OcPanels.OcPanel(
                        null, null, 0L, 0.0f, I0.e_2.c(-1446246519, DashboardContent(state, 18), composer), composer,
                        24576, 15,
                    )
                }
            }
            20 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val steps = ImportMessages.steps
                    // fromAccount chooses between the two titles. The body text and the Info
                    // accent are the same in both cases.
                    val title = if ((state.value as ImportState).fromAccount) "Found in your account" else "Here's what AI understood"
                    val tone = Accent.Info
                    OcPanels.notice(
                        title, null, null,
                        "Ticked items are ready to save. Tap an item to fix it. Low-confidence items stay unticked.",
                        AppIcons.review, tone, null, null, composer, 224256, 198,
                    )
                }
            }
            21 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The section content comes from InterviewContent at index 11 with the same
                    // state, so rounds are drawn from this state holder.
                    OcComponents.section(
                        "Interview rounds", null, I0.e_2.c(-1237995160, InterviewContent(state, 11), composer),
                        composer, 390, 2,
                    )
                }
            }
            22 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.jobs
                    composer.W(-749984435)
                    var onClickValue = composer.L()
                    // Cached once with no key, like slot 8. The same TrackerActions object is
                    // reused for every later draw at this position.
                    if (onClickValue === empty) {
                        onClickValue = TrackerActions(state, 29)
                        composer.g0(onClickValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = onClickValue as () -> Unit
                    composer.q(false)
                    Placeholders.emptyState(
                        200118, 16, composer, null, onClick, icon, "Track your first job",
                        "Add a job you're going for. You'll get reminders for each round and AI help to prepare.",
                        "Add a job",
                    )
                }
            }
            23 -> return filterChips(p1, p2, p3)
            24 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val modes = PracticeModes.all
                    // State holds a nullable BackupInfo. Null passes null text to lastUpdated.
                    val value = state.value as BackupInfo?
                    val text: String?
                    if (value != null) {
                        val millis = value.createdAt.toLong()
                        // Both arguments are 3, DateFormat.SHORT, so the date and time use the
                        // default locale's short style. DateFormat.format accepts the Long because
                        // any Number is read as milliseconds since the epoch.
                        text = DateFormat.getDateTimeInstance(3, 3).format(millis)
                    } else {
                        text = null
                    }
                    Placeholders.lastUpdated(text, null, composer, 0, 2)
                }
            }
            25 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val modes = PracticeModes.all
                    // Only the exact String "practice" shows "Preparing…". Null or any other value
                    // shows the free-practice label.
                    T5_2.b(
                        if ((state.value as String?) == "practice") "Preparing\u2026"
                        else "Practice \u00b7 free", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070,
                    )
                }
            }
            // Slots 26, 27 and 28 each forward to their helper and return its result.
            26 -> return updatedAtItem(p1, p2, p3)
            27 -> return callListItem(p1, p2, p3)
            28 -> return emptyCallsItem(p1, p2, p3)
            else -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Fallback slot with two keys, drives and internships. The state must hold a
                    // non-null String, which is passed as the current choice.
                    val options = listOf(
                        Pair("drives", "Drives"),
                        Pair("internships", "Internships"),
                    )
                    val value = state.value as String
                    composer.W(-732203064)
                    val stateChanged = composer.g(state)
                    var onChangeValue = composer.L()
                    // The CampusActions callback is keyed on state, unlike the keyless ValueSetter
                    // in slot 16, so it is rebuilt for a new state holder.
                    if (stateChanged || onChangeValue === empty) {
                        onChangeValue = CampusActions(state, 29)
                        composer.g0(onChangeValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSelected = onChangeValue as (Any?) -> Unit
                    composer.q(false)
                    Selectors.segmentedChoice(options, value, onSelected, null, composer, 6, 8)
                }
            }
        }
        // Every branch that does not return early reaches this point, so invoke returns Unit for
        // them.
        return Unit
    }
}
