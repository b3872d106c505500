/*
 * Adapts many callbacks to one function-reference type: `invoke` switches on the `_callbackIndex`
 * fixed at construction, casts the bound `receiver` and the single argument to the types that
 * index expects, and either acts on the receiver or builds and returns a value. The cases cover
 * building HTTP clients, updating view-model state and launching its jobs, parsing JSON into
 * certificate and profile data, turning hardware key events into text-field edits, moving focus,
 * and formatting field values. No state is shared between calls beyond the receiver. Pairing an
 * index with the wrong receiver or argument type fails with a `ClassCastException` at that
 * branch's cast.
 */
package app.dispatch

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap

import androidx.lifecycle.viewModelScope

import certificates.CertificateItem
import certificates.CertificatesData

import chat.ChatEvent
import chat.ChatEventSink
import chat.ChatViewModel
import chat.InputChangedJob
import chat.SendMessageJob
import chat.ToggleJob

import com.fenlelix.onecareer.feature.calls.IncomingCallActivity
import com.fenlelix.onecareer.feature.campus.CampusViewModel
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel

import commands.KeyCommandAction

import data.JsonFields
import data.ProfileSummary

import editing.CommitText

import entry.TextEntryHandler

import events.EventsAction
import events.EventsViewModel
import events.HandleEventsAction

import focus.FocusMapping
import focus.FocusMove

import format.FieldAccessor
import format.FormatPredicate
import format.NamedFieldDirective

import graphics.RectConversions

import handlers.EntryHandler

import host.ComposeHostView

import http.HttpClient

import io.ktor.utils.io.B_2

import java.util.concurrent.TimeUnit

import jobs.FailureHandler

import key.KeyEvents
import key.KeyInput

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement

import model.Entry

import selection.PreparedSelection

import support.DispatcherProvider

import textinput.TextKeyInput

import timeout.TimeoutConfig

import util.Durations

import values.FieldValue

// Bound function reference that dispatches to one of several targets by index.
class CallbackRouter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val _callbackIndex: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(p1: Any?): Any? {
        // Branches that only act return `Unit` so every case fits the `(Any?) -> Any?` signature;
        // the others return the value the caller wants, such as a client, parsed data or a handled
        // flag.
        return when (this._callbackIndex) {
            0 -> {
                // A null config skips all timeout settings, so the client keeps what the base
                // client and the hub's `configure` hook set.
                val config = p1 as TimeoutConfig?
                val hubConfig = (receiver as ClientHub).config
                // The builder starts from the shared base client, then gets the dispatcher and the
                // hub's `configure` hook. Timeouts from the config are applied after the hook, so
                // they override any timeouts the hook sets.
                val builder = ClientHub.baseClient.newBuilder()
                builder.dispatcher = DispatcherProvider(4)
                hubConfig.configure.invoke(builder)
                if (config != null) {
                    val n1 = config.connectTimeoutMillis
                    if (n1 != null) {
                        var v = n1.toLong()
                        // `Long.MAX_VALUE` is mapped to 0 before the check. For example,
                        // `connectTimeoutMillis = Long.MAX_VALUE` passes 0 ms, while 5000 passes
                        // 5000 ms unchanged.
                        if (v == java.lang.Long.MAX_VALUE) v = 0L
                        builder.connectTimeout = Durations.checkDuration(v, TimeUnit.MILLISECONDS)
                    }
                    val n2 = config.socketTimeoutMillis
                    // One socket value sets both the read and the write timeout. For example,
                    // 30000 gives both a 30000 ms timeout; `connectTimeoutMillis` is handled
                    // separately.
                    if (n2 != null) {
                        var v = n2.toLong()
                        if (v == java.lang.Long.MAX_VALUE) v = 0L
                        builder.readTimeout = Durations.checkDuration(v, TimeUnit.MILLISECONDS)
                        var v2 = n2.toLong()
                        if (v2 == java.lang.Long.MAX_VALUE) v2 = 0L
                        builder.writeTimeout = Durations.checkDuration(v2, TimeUnit.MILLISECONDS)
                    }
                }
                HttpClient(builder)
            }
            1 -> {
                val _event = p1 as EventsAction
                val _receiver = receiver as EventsViewModel
                // The error is cleared before the job starts, so the old error is gone from state
                // while the new action runs.
                _receiver.state.update { it.copy(error = null) }
                // The job runs in `viewModelScope` and is cancelled with it when the view model is
                // cleared.
                _receiver.viewModelScope.launch(block = HandleEventsAction(_receiver, _event, null))
                Unit
            }
            2 -> {
                val it = p1 as Boolean
                val activity = receiver as IncomingCallActivity
                activity.onToggle(it)
                Unit
            }
            3 -> {
                val it = p1 as String
                val mgr = receiver as CampusViewModel
                // The query is capped at 80 characters; a 100-character paste keeps only the first
                // 80.
                mgr.state.update { oldState -> oldState.copy(query = it.take(80)) }
                Unit
            }
            4 -> {
                val body = p1 as JsonElement
                val outer = JsonFields.asObject(body)
                // every cert row must carry an id
                val certs = JsonFields.objects("certs", outer)
                val certList = mutableListOf<CertificateItem>()
                for (row in certs) {
                    // Because of `!!`, one row without an id throws and aborts the whole parse
                    // rather than skipping that row. A missing serial becomes an empty string and
                    // a missing title becomes "Certificate". `revoked` and `superseded` are true
                    // whenever `revoked_at` or `superseded_by` reads as a non-null string.
                    certList.add(CertificateItem(
                        id = JsonFields.string("id", row)!!,
                        serial = JsonFields.string("serial", row) ?: "",
                        title = JsonFields.string("title", row) ?: "Certificate",
                        subtitle = JsonFields.string("subtitle", row),
                        issuer = JsonFields.string("issuer", row),
                        issuedAt = JsonFields.string("issued_at", row),
                        expiresAt = JsonFields.string("expires_at", row),
                        revoked = JsonFields.string("revoked_at", row) != null,
                        superseded = JsonFields.string("superseded_by", row) != null,
                    ))
                }
                // docs without an id are skipped
                val docs = JsonFields.objects("docs", outer)
                // This yields a list of (id, title) pairs in input order, with "Certificate file"
                // as the default title. Duplicate ids are kept, not merged.
                val docsById = docs.mapNotNull { d ->
                    JsonFields.string("id", d)?.let { it to (JsonFields.string("title", d) ?: "Certificate file") }
                }
                // The credential objects are handed on as raw JSON objects without field parsing.
                val credsArr = JsonFields.objects("creds", outer)
                CertificatesData(certList, credsArr, docsById)
            }
            5 -> {
                // The result may be the coroutine suspension marker instead of a value; in that
                // case the eventual result reaches `uCont`.
                val uCont = p1 as Continuation<Any?>
                val sink = receiver as B_2
                // Calls the suspend member with the caller's continuation.
                val await = sink::d as (Continuation<Any?>) -> Any?
                await(uCont)
            }
            6 -> {
                // The text is forwarded unchanged to the handler, with no trimming or length cap.
                val y = p1 as String
                (receiver as TextEntryHandler).onTextChanged(y)
                Unit
            }
            7 -> {
                val y = p1 as String
                (receiver as TextEntryHandler).onTextChanged(y)
                Unit
            }
            8 -> {
                // A null throwable is passed through as-is to `onFailure`.
                val it = p1 as Throwable?
                (receiver as FailureHandler).onFailure(it)
                Unit
            }
            9 -> {
                // Handles a hardware key for a text field and returns whether the key was
                // consumed. A printable character becomes a text commit; otherwise the key may map
                // to an editing command.
                val rawEvent = (p1 as KeyInput).nativeEvent
                val dark = receiver as TextKeyInput
                var textFieldEvent: CommitText? = null
                // Action 0 is Android's `ACTION_DOWN`, so key-up events never commit text.
                val isDown = rawEvent.action == 0
                // Keys without a character report `unicodeChar` 0, which is an ISO control
                // character. An arrow key therefore skips the commit path and goes on to the
                // command mapping.
                val notControl = !Character.isISOControl(rawEvent.unicodeChar)
                if (isDown && notControl) {
                    // accent composition: a held dead key composes with the next char
                    val combiner = dark.deadKeyCombiner
                    val unicodeChar = rawEvent.unicodeChar
                    var code: Int?
                    if (unicodeChar and KeyCharacterMap.COMBINING_ACCENT != 0) {
                        // dead key: cache it and emit nothing this event
                        combiner.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        code = null
                    } else {
                        val sCached = combiner.pendingDeadChar
                        if (sCached != null) {
                            combiner.pendingDeadChar = null
                            // `getDeadChar` returns 0 when the accent and the character don't
                            // combine. Then the plain character is emitted and the pending accent
                            // is dropped, because it was already cleared above.
                            val composed = KeyCharacterMap.getDeadChar(sCached, unicodeChar)
                                .let { if (it == 0) null else it }
                            code = composed ?: unicodeChar
                        } else {
                            code = unicodeChar
                        }
                    }
                    if (code != null) {
                        // emit the full code point as a (possibly 2-unit) String
                        textFieldEvent = CommitText(
                            StringBuilder().appendCodePoint(code).toString(), 1,
                        )
                    }
                }
                val keyboardController = dark.selectionState
                val softwareKbEnabled = dark.editable
                val handled: Boolean
                when {
                    // A commit counts as handled only while the field is editable. Otherwise false
                    // is returned, so the key can be handled elsewhere.
                    textFieldEvent != null -> {
                        if (softwareKbEnabled) {
                            dark.applyCommands(listOf(textFieldEvent))
                            keyboardController.cachedOffset = null
                            handled = true
                        } else {
                            handled = false
                        }
                    }
                    KeyEvents.type(rawEvent) == 2 -> {
                        val mappedEvent = dark.keyMapping.map(rawEvent)
                        // A mapped value of 0 means the key has no command, so the key is reported
                        // as not handled.
                        if (mappedEvent != 0) {
                            // commands mapped to 1 only run while the field is editable
                            val unimpl = when (mappedEvent) {
                                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
                                26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43 -> 0
                                18, 19, 20, 21, 22, 23, 24, 25, 44, 45, 46, 47, 48 -> 1
                                else -> throw NoWhenBranchMatchedException()
                            }
                            if (unimpl == 0 || softwareKbEnabled) {
                                // The flag starts true and is passed to the command. Whatever
                                // value the command leaves there becomes the handled result.
                                val consumedFlag = Ref.BooleanRef(); consumedFlag.element = true
                                val runnerAction = KeyCommandAction(mappedEvent, dark, consumedFlag)
                                val km = dark.layoutState.current()
                                val prevState = dark.value
                                // The command edits this prepared copy of the current value, built
                                // with the offset mapping, the current layout and the selection
                                // state. It is compared with `prevState` afterwards.
                                val nextState = PreparedSelection(prevState, dark.offsetMapping, km, keyboardController)
                                runnerAction.invoke(nextState)
                                val nextText = nextState.text
                                // `onValueChange` is called only when the text or the selection
                                // differs. A command that changes neither, such as moving the
                                // cursor at the start of an empty field, emits nothing.
                                val changed = nextState.selection != prevState.selection || nextText != prevState.text
                                if (changed) {
                                    dark.onValueChange.invoke(prevState.copy(text = nextText, selection = nextState.selection))
                                }
                                val uy = dark.history
                                // History is marked dirty after every command that runs, even when
                                // nothing changed.
                                if (uy != null) uy.dirty = true
                                handled = consumedFlag.element
                            } else handled = false
                        } else handled = false
                    }
                    else -> handled = false
                }
                handled
            }
            10 -> {
                val action = p1 as Function0<*>?
                val pendingActions = (receiver as ComposeHostView).pendingActions
                // The same action instance is queued only once; a repeated post of it is ignored.
                if (!pendingActions.contains(action)) {
                    pendingActions.add(action)
                }
                Unit
            }
            11 -> {
                val direction = (p1 as FocusMove).value
                val pageView = receiver as ComposeHostView
                // Directions 7 and 8 are not searched here and always report false.
                if (direction == 7 || direction == 8) {
                    false
                } else {
                    val androidDirection = FocusMapping.toAndroidDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    var boundsInWindow: Rect? = null
                    // The search starts from the focused area's bounds when there are any.
                    // Otherwise it starts from the view that currently holds Android focus.
                    val focusedInput = pageView.focusedBounds()
                    if (focusedInput != null) boundsInWindow = RectConversions.toAndroidRect(focusedInput)
                    val finder = FocusFinder.getInstance()
                    val result = if (boundsInWindow == null)
                        finder.findNextFocus(pageView, pageView.findFocus(), androidDirection)
                    else
                        finder.findNextFocusFromRect(pageView, boundsInWindow, androidDirection)
                    // False is returned when the finder finds no candidate view.
                    if (result != null) FocusMapping.requestFocus(result, androidDirection, boundsInWindow) else false
                }
            }
            12 -> {
                // The handler's return value is passed back to the caller instead of `Unit`.
                val match = p1 as Entry
                (receiver as EntryHandler).onAdded(match)
            }
            13 -> {
                val match = p1 as Entry
                (receiver as EntryHandler).onRemoved(match)
            }
            14 -> {
                val body = p1 as JsonElement
                // The full name and the avatar come from a nested `profile` object inside the
                // top-level `profile`, as in `{"profile":{"profile":{"full_name":...}}}`. The
                // other fields come from the `comp`, `id`, `trust` and `storage` objects.
                val root = JsonFields.asObject(body)
                val prof = JsonFields.obj("profile", root)
                val comp = JsonFields.obj("comp", root)
                val id = JsonFields.obj("id", root)
                val trust = JsonFields.obj("trust", root)
                val store = JsonFields.obj("storage", root)
                val profobj = JsonFields.obj("profile", prof)
                ProfileSummary(
                    JsonFields.string("full_name", profobj),
                    JsonFields.string("avatar_path", profobj),
                    JsonFields.int("completeness", comp),
                    // first gap's ask, else the profile's first completeness ask
                    JsonFields.objects("gaps", comp).firstOrNull()
                        ?.let { JsonFields.string("ask", it) }
                        ?: JsonFields.objects("completeness", prof).firstOrNull()?.let { JsonFields.string("ask", it) },
                    JsonFields.string("status", id),
                    JsonFields.double("score", trust),
                    JsonFields.int("pct", store),
                    JsonFields.long("used", store),
                    JsonFields.long("quota", store),
                )
            }
            15 -> {
                val it = p1 as ChatEvent
                (receiver as ChatEventSink).send(it)
                Unit
            }
            16 -> {
                val newValue = p1 as String
                val chat = receiver as ChatViewModel
                // The draft is capped at 20000 characters and the draft error is cleared on every
                // edit.
                chat.state.update { it.copy(draft = newValue.take(20000), draftError = false) }
                // The previous input job is cancelled before a new one starts, so after rapid
                // typing only the job for the latest edit stays active from this path.
                chat.inputJob?.cancel(null)
                chat.inputJob = chat.viewModelScope.launch(block = InputChangedJob(chat, null))
                Unit
            }
            17 -> {
                val enabled = p1 as Boolean
                val chat = receiver as ChatViewModel
                chat.launchAction(ToggleJob(chat, enabled, null))
                Unit
            }
            18 -> {
                val it = p1 as String
                val chat = receiver as ChatViewModel
                // The text is trimmed and then capped at 2000 characters. For example, "  hi  "
                // sends "hi", and whitespace-only input sends nothing.
                val value = it.trim().take(2000)
                if (!value.isEmpty()) {
                    chat.launchAction(SendMessageJob(chat, value, null))
                }
                Unit
            }
            19 -> {
                (receiver as FieldAccessor).get(p1) as FieldValue?
            }
            20 -> {
                val directive = receiver as NamedFieldDirective
                val field = directive.field
                // Names are indexed from the field's minimum value. With `minValue` 1, the value 3
                // picks `names[2]`; a value outside the list returns an explanatory message
                // instead of throwing.
                val intValue = (field.accessor.get(p1) as Number).toInt()
                directive.names.getOrNull(intValue - field.minValue)
                    ?: "The value $intValue of ${field.name} does not have a corresponding string representation"
            }
            21 -> {
                (receiver as FieldAccessor).property.get(p1)
            }
            22 -> {
                (receiver as FormatPredicate).test(p1)
            }
            23 -> {
                // This callback accepts every argument.
                true
            }
            24 -> {
                throw NullPointerException()
            }
            25 -> {
                (receiver as FieldAccessor).get(p1) as Int?
            }
            26 -> {
                (receiver as FieldAccessor).get(p1) as Int?
            }
            else -> {
                // The default branch serves every index not listed above, including negative ones.
                val text = p1 as String
                val viewModel = receiver as MentorsViewModel
                // The stored query is capped at 80 characters. Suggestions are cleared only when
                // the raw text is blank, so whitespace-only input is still stored as the query.
                val value = text.take(80)
                viewModel.query.value = value
                if (text.isBlank()) {
                    viewModel.suggestions.publish(null)
                }
                Unit
            }
        }
    }
}
