/*
 * Routes each call, by the index fixed at construction, to one of several receiver-bound
 * operations: reading JSON through a mapper, updating text-input or proof state flows, turning
 * hardware key events into text commits or edit commands, queuing listeners, moving focus, and
 * building a referral summary from JSON. Each branch casts both the receiver and the argument to
 * the types it expects, so index and receiver must be paired correctly when an instance is
 * created. The state-flow branches retry compareAndSet in a loop, so a concurrent write is never
 * overwritten with a stale copy.
 */
package app.hiring

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.editing.TextCommit
import app.focus.FocusDirectionUtils
import app.geometry.RectConverter
import app.input.KeyEventWrapper
import app.input.KeyEvents
import app.keycommands.ReplaceActionHandler
import app.me.JsonFields
import app.tortevan.TorteVanViewModel
import app.tortevan.TextInputState
import app.proof.ProofState
import app.resume.ui.CreditsInfo
import app.resume.ui.Invited
import app.resume.ui.MyReferrals
import app.resume.ui.ReferralCodes
import app.resume.ui.ReferralStats
import app.resume.ui.Referrer
import app.state.EditSession
import app.strings.StringUtils
import app.text.TextRanges
import app.textinput.KeyInputHandler
import app.campaigns.KeyFlagChecker
import com.fenlelix.onecareer.feature.proof.ProofStateHolder
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.b_2
import kotlinx.serialization.json.c_2

/**
 * The constructor forwards its arguments to the superclass in a different order (arity, flags,
 * owner, receiver, name, signature) and keeps only index, which selects the branch in invoke.
 */
class ReferenceDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val index: Int,
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    /**
     * Branches 1, 2, 3 and 5 return Unit, branches 4 and 6 return a Boolean, and branch 0 and the
     * fallback return parsed objects or null. Any index other than 0 to 6 falls through to the
     * referral parser.
     */
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val element = p1 as b_2
                // Index 0 hands the JSON element to the receiver's read and returns whatever it
                // produces.
                return (this.receiver as JsonMapper).read(element)
            }
            1 -> {
                val input = p1 as String
                val viewModel = this.receiver as TorteVanViewModel
                val stateFlow = viewModel.stateFlow
                // Each pass reads the current value and builds an updated copy from it. The copy
                // is stored only if no other writer changed the flow in the meantime; otherwise
                // the loop starts again with the fresh value.
                while (true) {
                    val current = stateFlow.value
                    val state = current as TextInputState
                    // keep only the digits of the input
                    val digits = StringBuilder()
                    // Only digit characters survive, so "(555) 123-4567 x89" becomes
                    // "555123456789" before it is passed to truncate with 12.
                    for (ch in input) {
                        if (ch.isDigit())
                            digits.append(ch)
                    }
                    // Setting flag to true together with the new text means every accepted edit
                    // also marks the state.
                    val updated = state.copy(
                        text = StringUtils.truncate(12, digits.toString()),
                        flag = true,
                    )
                    if (stateFlow.compareAndSet(current, updated)) {
                        // restartJob runs only after a successful swap, so it fires once per
                        // accepted change, never on a retry.
                        viewModel.restartJob()
                        return Unit
                    }
                }
            }
            // Index 2 updates only the label, passing the raw input to truncate with 120. No digit
            // filtering and no job restart happen here.
            2 -> {
                val input = p1 as String
                val viewModel = this.receiver as TorteVanViewModel
                val stateFlow = viewModel.stateFlow
                while (true) {
                    val current = stateFlow.value
                    val state = current as TextInputState
                    val updated = state.copy(
                        label = StringUtils.truncate(120, input)
                    )
                    if (stateFlow.compareAndSet(current, updated)) {
                        return Unit
                    }
                }
            }
            // Index 3 applies the same retry pattern to the proof holder's draft, passing the
            // input to truncate with 20000.
            3 -> {
                val input = p1 as String
                val holder = this.receiver as ProofStateHolder
                val stateFlow = holder.stateFlow
                while (true) {
                    val current = stateFlow.value
                    val state = current as ProofState
                    val updated = state.copy(
                        draft = StringUtils.truncate(20000, input)
                    )
                    if (stateFlow.compareAndSet(current, updated)) {
                        return Unit
                    }
                }
            }
            4 -> {
                val keyEvent = p1 as KeyEventWrapper
                val event = keyEvent.event
                val handler = this.receiver as KeyInputHandler
                val committed: TextCommit? = when {
                    // getUnicodeChar returns 0 for keys that produce no character, and 0 counts as
                    // an ISO control, so those keys skip text commit and go on to command mapping.
                    event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(
                        event.getUnicodeChar()
                    ) -> run {
                        val deadKey = handler.deadKey
                        val unicode = event.getUnicodeChar()
                        // a combining accent is remembered and merged with the next key
                        val codePoint: Int? = if ((unicode and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                            deadKey.pending = unicode and KeyCharacterMap.COMBINING_ACCENT_MASK
                            null
                        } else {
                            val pending = deadKey.pending
                            if (pending != null) {
                                deadKey.pending = null
                                val combined = KeyCharacterMap.getDeadChar(pending, unicode)
                                (if (combined == 0) null else combined)
                                    ?: unicode
                            } else unicode
                        }
                        codePoint
                    }?.let { TextCommit(buildString { appendCodePoint(it) }, 1) }
                    else -> null
                }
                val pendingState = handler.pending
                val enabled = handler.enabled
                // The dead-key state has already changed at this point even when editing is
                // disabled. In that case the event is reported as unhandled and nothing is
                // dispatched.
                if (committed != null) {
                    if (enabled) {
                        handler.dispatch(listOf(committed))
                        pendingState.committed = null
                    }
                    return enabled
                } else if (KeyFlagChecker.matches(KeyEvents.type(event), 2)) {
                    val command = handler.commandMapper.map(event)
                    // A mapped command of 0 means no command, and the method returns false.
                    if (command != 0) {
                        // commands that change the text only run while editing is enabled
                        val editsText = when (command) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!editsText || enabled) {
                            // handled starts as true. ReplaceActionHandler receives the reference
                            // and may clear it, and that value becomes the method's result.
                            val handled = Ref.BooleanRef()
                            handled.element = true
                            val action = ReplaceActionHandler(command, handler, handled)
                            val layout = handler.textContext.snapshot()
                            val editValue = handler.editValue
                            val selection = handler.selection
                            // The session starts from the current value, selection, a layout
                            // snapshot and the pending state. The action then writes its results
                            // into newValue and newSelection.
                            val session = EditSession(editValue, selection, layout, pendingState)
                            action.invoke(session)
                            // onChange is called only when the selection or the text actually
                            // changed, so commands that change nothing emit no update.
                            if (
                                !TextRanges.equal(session.newSelection, editValue.selection)
                                || session.newValue != editValue.text
                            ) {
                                val newSelection = session.newSelection
                                val value = editValue.copy(session.newValue, newSelection)
                                handler.onChange(value)
                            }
                            // The focus state is marked dirty whenever a command ran, even if it
                            // changed nothing.
                            val focusState = handler.focusState
                            if (focusState != null) {
                                focusState.sessionDirty = true
                            }
                            return handled.element
                        }
                    }
                }
                return false
            }
            5 -> {
                val listener = p1 as Function0<Unit>
                val eventQueue = (this.receiver as x1.s_2).e1_3
                // The listener is enqueued only if it is not already queued, so repeated requests
                // before processing collapse into one entry.
                if (!eventQueue.contains(listener)) {
                    eventQueue.enqueue(listener)
                }
                return Unit
            }
            6 -> {
                val direction = (p1 as c1.b_2).a
                val rootView = this.receiver as x1.s_2
                // When either check against 7 or 8 passes, no focus search runs and false is
                // returned.
                val moved = if (
                    c1.b_2.a(direction, 7)
                    || c1.b_2.a(direction, 8)
                ) {
                    false
                } else {
                    // If a direction has no Android equivalent, error throws IllegalStateException
                    // instead of returning false.
                    val androidDirection = FocusDirectionUtils.toAndroidDirection(direction)
                        ?: error("Invalid focus direction")
                    val bounds = rootView.u()
                    val rect = if (bounds != null) RectConverter.toRect(bounds) else null
                    val finder = FocusFinder.getInstance()
                    // When the root yields a rectangle, the search starts from it. Otherwise it
                    // starts from the view that currently holds focus inside rootView.
                    val next = if (rect != null) {
                        finder.findNextFocusFromRect(rootView, rect, androidDirection)
                    } else {
                        finder.findNextFocus(
                            rootView,
                            rootView.findFocus(),
                            androidDirection,
                        )
                    }
                    // The move counts as successful only if a next view exists and isCandidate
                    // accepts it for that direction and rectangle.
                    next != null && FocusDirectionUtils.isCandidate(next, androidDirection, rect)
                }
                return moved
            }
            else -> {
                val element = p1 as b_2
                val codes = this.receiver as ReferralCodes
                val obj = JsonFields.asObject(element)
                var referredBy: Referrer? = null
                // The result is null unless the element is an object with a string "code"; every
                // other field falls back to a default.
                if (obj == null) return null
                val code = JsonFields.getStringOrNull("code", obj) ?: return null
                val rules = JsonFields.getObject("rules", obj)
                val org = JsonFields.getInt("org", rules)
                val monthlyCap = JsonFields.getInt("monthly_cap", rules)
                // Missing rule fields take fixed defaults. For example,
                // {"rules":{"referee_bonus":15}} yields 15, 25, 50, 200 and 20.
                val creditsInfo = CreditsInfo(
                    refereeBonus = JsonFields.getInt("referee_bonus", rules) ?: 10,
                    activated = JsonFields.getInt("activated", rules) ?: 25,
                    verified = JsonFields.getInt("verified", rules) ?: 50,
                    org = org ?: 200,
                    monthlyCap = monthlyCap ?: 20,
                )
                val statsObj = JsonFields.getObject("stats", obj)
                val clicks = JsonFields.getInt("clicks", statsObj)
                val joined = JsonFields.getInt("joined", statsObj)
                val activated = JsonFields.getInt("activated", statsObj)
                val verified = JsonFields.getInt("verified", statsObj)
                val orgs = JsonFields.getInt("orgs", statsObj)
                val creditsEarned = JsonFields.getInt("credits_earned", statsObj)
                val rewardedThisMonth = JsonFields.getInt("rewarded_this_month", statsObj)
                // Any missing stats count defaults to 0.
                val stats = ReferralStats(
                    clicks = clicks ?: 0,
                    joined = joined ?: 0,
                    activated = activated ?: 0,
                    verified = verified ?: 0,
                    orgs = orgs ?: 0,
                    creditsEarned = creditsEarned ?: 0,
                    rewardedThisMonth = rewardedThisMonth ?: 0,
                )
                val invitedEntries = JsonFields.getArray("invited", obj)
                val invited = ArrayList<Invited>()
                for (entry in invitedEntries as ArrayList<c_2>) {
                    // Invited entries without an id are skipped. Missing names become "New
                    // member", a missing status becomes "joined", and missing credits become 0.
                    val id = JsonFields.getStringOrNull("id", entry) ?: continue
                    val name = JsonFields.getStringOrNull("name", entry) ?: "New member"
                    val status = JsonFields.getStringOrNull("status", entry) ?: "joined"
                    val joinedAt = JsonFields.getStringOrNull("joined_at", entry)
                    val activatedAt = JsonFields.getStringOrNull("activated_at", entry)
                    val verifiedAt = JsonFields.getStringOrNull("verified_at", entry)
                    val orgRewardedAt = JsonFields.getStringOrNull("org_rewarded_at", entry)
                    val credits = JsonFields.getInt("credits", entry)
                    val member = Invited(
                        credits = credits ?: 0,
                        id = id,
                        name = name,
                        status = status,
                        joinedAt = joinedAt,
                        activatedAt = activatedAt,
                        verifiedAt = verifiedAt,
                        orgRewardedAt = orgRewardedAt,
                    )
                    invited.add(member)
                }
                val referrerObj = JsonFields.getObject("referred_by", obj)
                if (referrerObj != null) {
                    // referred_by is optional. When present, a missing name becomes "a member" and
                    // a missing status becomes "joined".
                    val referrerName = JsonFields.getStringOrNull("name", referrerObj) ?: "a member"
                    val referrerStatus = JsonFields.getStringOrNull("status", referrerObj) ?: "joined"
                    val referrerJoinedAt = JsonFields.getStringOrNull("joined_at", referrerObj)
                    val referrer = Referrer(
                        name = referrerName,
                        status = referrerStatus,
                        joinedAt = referrerJoinedAt,
                    )
                    referredBy = referrer
                } else {
                    referredBy = null
                }
                // A server-supplied link wins. Otherwise the receiver builds one from the code,
                // with the boolean false for the member link and true for the org link.
                val link = JsonFields.getStringOrNull("link", obj) ?: codes.joinLink(code, false)
                val orgLink = JsonFields.getStringOrNull("org_link", obj)
                    ?: codes.joinLink(code, true)
                // enabled defaults to true when absent, while flagged is true only when the field
                // is explicitly true.
                val referrals = MyReferrals(
                    code = code,
                    link = link,
                    orgLink = orgLink,
                    enabled = JsonFields.getBoolean("enabled", obj) ?: true,
                    rules = creditsInfo,
                    stats = stats,
                    invited = invited,
                    referredBy = referredBy,
                    flagged = JsonFields.getBoolean("flagged", obj) == true,
                )
                return referrals
            }
        }
    }
}
