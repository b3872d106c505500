/*
 * Holds one four-argument function object whose `kind` picks one of eight composable bodies, with
 * `payload` and `extra` carrying the values that body needs. Kinds 0 and 1 build organization
 * screens: they look up OrgViewModel instances under string keys, keep an OrgClient, pass a
 * collector to OrgScreens.collectEvents and show dialogs driven by held state objects. Kind 2
 * switches on a UiState and kind 3 on a string key. Kinds 4 to 7 are list item bodies that take an
 * index in `p2` and read the item from `payload`. Throughout, a held value is read with
 * `composer.L()` and rebuilt only when its inputs report a change or the slot still equals
 * `empty`.
 */
package app.ui

import actions.NavigateAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.fenlelix.onecareer.core.model.Profile
import com.fenlelix.onecareer.feature.assess.CertExam
import com.fenlelix.onecareer.feature.assess.ExamQuestion
import app.ui3.AnswerValidator
import components.AppDialogs
import components.AppText
import app.ui3.ContactRequestsScreen
import components.QuestionOptionsHolder
import components.ShellBarButton
import confirm.ConfirmDialog
import app.data.remote.AppContainer
import container.LocalAppContainer
import dividers.DividerModifiers
import app.ai.setup.AssessmentContent
import exam.SemanticsBlock
import alumni.ui2.GrowScreensKt
import items.ItemModel
import kotlin.reflect.KFunction
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import app.feature.Navigator
import app.ui2.GapPlanResult
import app.ui2.PlanStep
import app.velvidor.LabelStore
import reveals.RevealEvent
import app.velvidor.RevealLabels
import coach.RowContent
import app.analytics.ComposeScreensKt
import app.analytics.ShellScreenKt
import app.analytics.SignInScreens
import session.LocalSession
import session.SessionState
import app.data.load.FailedState
import state.OEmptyState
import app.data.load.ReadyState
import state.UiState
import text.Localizer

// Composable content shared by several screens; `kind` selects the variant.
class OrgContentLambda(
    val payload: Any?,
    val kind: Int,
    val extra: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * Builds the kind 2 body: the shell state holder becomes `payload` and the view model becomes
     * `extra`, which kind 2 later casts back to `A0.j0_2` and `SessionViewModel4`.
     */
    constructor(viewModel: SessionViewModel4, shellState: A0.j0_2) : this(shellState, 2, viewModel)

    /**
     * The meaning of `p1`..`p4` depends on `kind`. In kinds 0 to 3, `p3` is the composer and `p4`
     * is an int of flags. In kinds 4 and up, `p1` is the LazyItemScope, `p2` the item index, `p3`
     * the composer and `p4` the flags. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Sentinel that each held slot is compared with to tell a first run from a held value.
        val empty = A0.n_2.a
        val unit = Unit
        // Only kind 5 uses these. Every grading branch there overwrites `z1`, and `z2` stays false
        // unless a saved answer is graded.
        var z1 = true
        var z2 = false
        when (kind) {
            0 -> {
                val org = p1 as OrgMembership
                val list = p2 as List<*>
                val composer = p3 as A0.s_2
                val int = (p4 as Number).toInt()
                composer.W(1130618289)
                // The flag bits in `int` can decide this without asking the composer. For int=4:
                // (4 and 14) xor 6 = 2, which is not above 4, but (4 and 6) = 4, so the result is
                // true. For int=0: 0 xor 6 = 6 > 4, so `composer.g(org)` decides. For int=6, both
                // tests fail and the result is false.
                val orgChanged = ((int and 14) xor 6) > 4 && composer.g(org) || (int and 6) == 4
                var effectSlot = composer.L()
                if (orgChanged || effectSlot == empty) {
                    // The team effect captures the current org and the outer state holder from
                    // `payload`. It is rebuilt whenever the org is reported changed.
                    effectSlot = OrgTeamEffect(org, payload as A0.j0_2, null)
                    composer.g0(effectSlot)
                }
                val packaged = effectSlot as Function2<*, *, *>
                composer.q(false)
                A0.e_2.e(composer, packaged, org.role)
                val orgId = org.id
                // For an org id of 42 this gives "org-team-42", while the join lookup below uses
                // "org-join-42". The two OrgViewModel lookups from the same owner therefore use
                // different keys.
                val teamKey = "org-team-" + orgId
                composer.W(-1248958758)
                val containerLocal = LocalAppContainer
                val teamContainer = composer.l(containerLocal) as AppContainer
                // The trailing 1 here and the 2 in the join initializer are the only difference
                // between the two initializers built for the same org.
                val teamInit = OrgViewModelInitializer(teamContainer, org, 1)
                composer.X(419377738)
                // Without a ViewModelStoreOwner there is nothing to hold the view model, so this
                // throws instead of continuing.
                val teamOwner = I2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val teamClass = OrgViewModel::class
                val teamFactory = H2.d_2(0)
                // Registers the initializer for OrgViewModel. The factory built by `c()` then
                // creates the view model with it when the key has no instance yet.
                teamFactory.a(OrgViewModel::class, teamInit)
                // Creation extras come from the owner's defaults when it implements
                // HasDefaultViewModelProviderFactory, and otherwise from `H2.a_2.b`.
                val teamVm = n4.z4_2.a(
                    teamClass,
                    teamOwner,
                    teamKey,
                    teamFactory.c(),
                    if (teamOwner is HasDefaultViewModelProviderFactory) teamOwner.defaultViewModelCreationExtras else H2.a_2.b,
                    composer
                ) as OrgViewModel
                composer.q(false)
                composer.q(false)
                val joinKey = "org-join-" + orgId
                composer.W(-1248958758)
                val joinContainer = composer.l(containerLocal) as AppContainer
                // Same lookup as the team view model, with mode 2 and the join key, so both view
                // models share the container and the org.
                val joinInit = OrgViewModelInitializer(joinContainer, org, 2)
                composer.X(419377738)
                val joinOwner = I2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val joinClass = OrgViewModel::class
                val joinFactory = H2.d_2(0)
                joinFactory.a(OrgViewModel::class, joinInit)
                val joinVm = n4.z4_2.a(
                    joinClass,
                    joinOwner,
                    joinKey,
                    joinFactory.c(),
                    if (joinOwner is HasDefaultViewModelProviderFactory) joinOwner.defaultViewModelCreationExtras else H2.a_2.b,
                    composer
                ) as OrgViewModel
                composer.q(false)
                composer.q(false)
                // Join state comes from the join view model and busy from the team view model.
                // Both are later passed to the collector and to the dialogs.
                val joinResult = n4.g4_2.c(joinVm.joinState, composer)
                val busy = n4.g4_2.c(teamVm.busy, composer)
                val clientContainer = composer.l(containerLocal) as AppContainer
                composer.W(1130637126)
                val containerChanged = composer.g(clientContainer)
                var clientSlot = composer.L()
                // The client wraps the container's org API and is rebuilt only when a different
                // container instance is supplied.
                if (containerChanged || clientSlot == empty) {
                    clientSlot = OrgClient(clientContainer.orgApi())
                    composer.g0(clientSlot)
                }
                val client = clientSlot as OrgClient
                composer.q(false)
                // The session may have no profile, in which case `profileId` is null and is still
                // passed to the collector.
                val profile: Profile? = (composer.l(LocalSession) as SessionState).profile
                val profileId = profile?.id
                composer.W(1130641305)
                var promptSlot = composer.L()
                val policy = A0.d0_2.Q
                // The prompt holder is created once with null and has no change check, so it keeps
                // its value across invocations. The collector and dialog content receive it and
                // can set or clear it.
                if (promptSlot == empty) {
                    promptSlot = A0.e_2.P(null, policy)
                    composer.g0(promptSlot)
                }
                val prompt = promptSlot as A0.j0_2
                composer.q(false)
                OrgScreens.joinEffects(joinVm, composer, 0)
                composer.W(1130647187)
                // Kotlin's `or` on Booleans does not short-circuit, so every g and i call runs on
                // every invocation. With `||`, the later calls would be skipped as soon as one
                // returned true.
                val collectorChanged = composer.g(joinResult) or composer.g(busy) or composer.i(joinVm) or
                    composer.i(client) or composer.i(teamVm) or composer.g(profileId)
                var collectorSlot = composer.L()
                if (collectorChanged || collectorSlot == empty) {
                    // The collector receives both view models, the client, the busy value, the
                    // profile id and the prompt holder, so handling an event can use any of them.
                    collectorSlot = OrgJoinCollector(joinResult, payload as A0.j0_2, joinVm, client, teamVm, busy, profileId, prompt)
                    composer.g0(collectorSlot)
                }
                val collector = collectorSlot as Function2<*, *, *>
                composer.q(false)
                OrgScreens.collectEvents(teamVm, null, 0, collector, composer, 0)
                // A non-null prompt opens the dialog below, and setting the holder back to null
                // closes it.
                val pending = prompt.value as OrgPrompt?
                composer.W(1130736829)
                if (pending != null) {
                    composer.W(-547531561)
                    // The text holder is tied to the prompt's id. A new prompt starts from its own
                    // `initialText`, and the same prompt keeps what was typed.
                    val pendingChanged = composer.g(pending.id)
                    var textSlot = composer.L()
                    if (pendingChanged || textSlot == empty) {
                        textSlot = A0.e_2.P(pending.initialText, policy)
                        composer.g0(textSlot)
                    }
                    val text = textSlot as A0.j0_2
                    var dismissSlot = s0.a_2.k(-547528836, composer, false)
                    if (dismissSlot == empty) {
                        // The dismiss action is built once around the prompt holder.
                        dismissSlot = DismissAction(prompt, 2)
                        composer.g0(dismissSlot)
                    }
                    val dismiss = dismissSlot as () -> Unit
                    composer.q(false)
                    // The dialog content gets the prompt, the team view model, the client, the
                    // org, the text holder, busy and the prompt holder, so it can act on the org
                    // and close itself.
                    val content = I0.e_2.c(
                        665413458,
                        OrgPromptContent(pending, teamVm, client, org, text, busy, prompt, 0),
                        composer
                    )
                    AppDialogs.dialog(pending.title, dismiss, false, content, composer, 3120)
                }
                composer.q(false)
                // `extra` is the state holder that decides whether the invite dialog shows. It is
                // also passed as-is into the dialog content below.
                val showMembers = extra as A0.j0_2
                if (showMembers.value as Boolean) {
                    composer.W(1130785642)
                    var emailSlot = composer.L()
                    if (emailSlot == empty) {
                        // Email and note start empty and role starts as "recruiter". None of these
                        // holders has a change check.
                        emailSlot = A0.e_2.P("", policy)
                        composer.g0(emailSlot)
                    }
                    val email = emailSlot as A0.j0_2
                    var noteSlot = s0.a_2.k(1130787466, composer, false)
                    if (noteSlot == empty) {
                        noteSlot = A0.e_2.P("", policy)
                        composer.g0(noteSlot)
                    }
                    val note = noteSlot as A0.j0_2
                    var roleSlot = s0.a_2.k(1130789267, composer, false)
                    if (roleSlot == empty) {
                        roleSlot = A0.e_2.P("recruiter", policy)
                        composer.g0(roleSlot)
                    }
                    val role = roleSlot as A0.j0_2
                    composer.q(false)
                    val emailValue = email.value as String
                    val roleValue = role.value as String
                    // Email is checked first, so when both fields are invalid only the email
                    // message shows. Leading and trailing spaces are removed before the pattern
                    // match.
                    val trimmed = emailValue.trim()
                    val error = if (!InviteRules.emailPattern.matches(trimmed)) {
                        "Enter a valid work email."
                    } else if (!InviteRules.roles.contains(roleValue)) {
                        "Pick a role."
                    } else {
                        // A null error means both the email and the role passed their checks.
                        null
                    }
                    composer.W(1130793983)
                    var closeSlot = composer.L()
                    if (closeSlot == empty) {
                        // Close is built once around `showMembers`, the same holder that opens
                        // this dialog.
                        closeSlot = DismissAction(showMembers, 3)
                        composer.g0(closeSlot)
                    }
                    val close = closeSlot as () -> Unit
                    composer.q(false)
                    // The content receives the current error along with the field holders and the
                    // team view model.
                    AppDialogs.dialog(
                        "Invite a teammate",
                        close,
                        false,
                        I0.e_2.c(
                            -919221729,
                            InviteDialogContent(error, teamVm, client, org, email, note, role, busy, extra as A0.j0_2, 0),
                            composer
                        ),
                        composer,
                        3126
                    )
                }
                return unit
            }

            1 -> {
                val org = p1 as OrgMembership
                val list = p2 as List<*>
                val composer = p3 as A0.s_2
                val int = (p4 as Number).toInt()
                // `payload` is the channel id and `extra` the cohort. With "c1" and "a", the key
                // becomes "org-intr-c1-a", so each channel and cohort pair has its own view model.
                val channelID = payload as String
                val cohort = extra as String
                val interruptID = "org-intr-" + channelID + '-' + cohort
                composer.W(-1248958758)
                val containerLocal = LocalAppContainer
                val container = composer.l(containerLocal) as AppContainer
                // Unlike kinds 0 and 1's org initializers, this one is built from the channel and
                // cohort strings, not from the membership.
                val initializer = OrgKeyedInitializer(container, channelID, cohort, 1)
                composer.X(419377738)
                val owner = I2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val vmClass = OrgViewModel::class
                val factory = H2.d_2(0)
                factory.a(OrgViewModel::class, initializer)
                val vm = n4.z4_2.a(
                    vmClass,
                    owner,
                    interruptID,
                    factory.c(),
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else H2.a_2.b,
                    composer
                ) as OrgViewModel
                composer.q(false)
                composer.q(false)
                val clientContainer = composer.l(containerLocal) as AppContainer
                composer.W(-1343118025)
                val containerChanged = composer.g(clientContainer)
                var clientSlot = composer.L()
                if (containerChanged || clientSlot == empty) {
                    clientSlot = OrgClient(clientContainer.orgApi())
                    composer.g0(clientSlot)
                }
                val client = clientSlot as OrgClient
                composer.q(false)
                val busy = n4.g4_2.c(vm.busy, composer)
                composer.W(-1343113484)
                var confirmStateSlot = composer.L()
                // The confirm holder is either null or a Pair of target and message, as read
                // below. It is created once and keeps its value across invocations.
                if (confirmStateSlot == empty) {
                    confirmStateSlot = A0.e_2.P(null, A0.d0_2.Q)
                    composer.g0(confirmStateSlot)
                }
                val confirm = confirmStateSlot as A0.j0_2
                composer.q(false)
                // Whether the member's role is privileged comes only from membership in
                // `OrgRoles.privileged`.
                val privileged = org.role in OrgRoles.privileged
                composer.W(-1343105362)
                // The collector captures the privileged flag, busy and the confirm holder, and is
                // rebuilt when the flag or busy changes.
                val collectorChanged = composer.h(privileged) or composer.g(busy)
                var collectorSlot = composer.L()
                if (collectorChanged || collectorSlot == empty) {
                    collectorSlot = OrgIntroCollector(privileged, busy, confirm)
                    composer.g0(collectorSlot)
                }
                val collector = collectorSlot as Function2<*, *, *>
                composer.q(false)
                OrgScreens.collectEvents(vm, null, 0, collector, composer, 0)
                // A pending pair opens the confirm dialog, and clearing the holder closes it.
                val pending = confirm.value as Pair<*, *>?
                if (pending != null) {
                    val target = pending.first as String
                    val message = pending.second as String
                    val busyValue = busy.value as Boolean
                    composer.W(-106083922)
                    var dismissSlot = composer.L()
                    if (dismissSlot == empty) {
                        // The dismiss action clears the confirm holder and is built once.
                        dismissSlot = ClearPairAction(confirm, 11)
                        composer.g0(dismissSlot)
                    }
                    val dismiss = dismissSlot as () -> Unit
                    composer.q(false)
                    composer.W(-106082581)
                    // The confirm action is rebuilt when the view model, client, channel, cohort
                    // or target changes, so it always acts on the pair currently shown.
                    val confirmChanged = composer.i(vm) or composer.i(client) or composer.g(channelID) or
                        composer.g(cohort) or composer.g(target)
                    var confirmSlot = composer.L()
                    if (confirmChanged || confirmSlot == empty) {
                        confirmSlot = OrgIntroConfirm(vm, client, channelID, cohort, target, confirm)
                        composer.g0(confirmSlot)
                    }
                    val onConfirm = confirmSlot as Function2<*, *, *>
                    composer.q(false)
                    // The current busy value is handed to the dialog alongside the message.
                    ConfirmDialog.show(384, composer, dismiss, onConfirm, message, busyValue)
                }
                return unit
            }

            2 -> {
                val org = p1 as OrgMembership
                val list = p2 as List<*>
                val composer = p3 as A0.s_2
                val int = (p4 as Number).toInt()
                // `payload` holds the screen state, and its current value picks one of three
                // outputs.
                val surface = payload as A0.j0_2
                val using = surface.value as UiState
                when (using) {
                    // The empty state shows the loading view.
                    OEmptyState -> {
                        composer.W(-648018025)
                        OrgScreens.loadingView(
                            0,
                            composer,
                            0,
                            1
                        )
                        composer.q(false)
                    }

                    is FailedState -> {
                        composer.W(-648016366)
                        // The failure's error object goes to the error view together with a retry
                        // action.
                        val errorObject = using.error
                        composer.W(-648015530)
                        val viewModel = extra as SessionViewModel4
                        val viewModelChanged = composer.i(viewModel)
                        var refreshSlot = composer.L()
                        if (viewModelChanged || refreshSlot == empty) {
                            // The bound reference to `refresh` is kept while the same view model
                            // instance is supplied and rebuilt for a new one.
                            refreshSlot = viewModel::refresh
                            composer.g0(refreshSlot)
                        }
                        val listRFunctionObject = refreshSlot as KFunction<*>
                        composer.q(false)
                        var withBundle = 2
                        // The kept `refresh` reference is cast to a no-argument function and used
                        // as the retry action.
                        ShellBarButton.errorState(
                            0,
                            withBundle,
                            composer,
                            errorObject,
                            null,
                            listRFunctionObject as () -> Unit
                        )
                        composer.q(false)
                    }

                    else -> {
                        // Any state other than empty, failed or ready ends in a throw of whatever
                        // `O2.d_2.h` returns.
                        if (using !is ReadyState) {
                            throw O2.d_2.h(-648019607, composer, false)
                        } else {
                            composer.W(-648013921)
                            // A ready state's value must be a ShellContent, or the cast fails.
                            ComposeScreensKt.shellReady(
                                using.value as ShellContent,
                                composer,
                                0
                            )
                            composer.q(false)
                        }
                    }
                }
                return unit
            }

            3 -> {
                val scope = p1 as X.j
                // The string key picks the screen: "loading", "out", or any other value, which
                // goes to the shell.
                val key = p2 as String
                val composer = p3 as A0.s_2
                val int = (p4 as Number).toInt()
                if (key == "loading") {
                    composer.W(-1948443628)
                    AppText.loading(
                        0,
                        1,
                        composer,
                        null
                    )
                    composer.q(false)
                } else if (key == "out") {
                    composer.W(-1948442257)
                    SignInScreens.signedOut(0, composer)
                    composer.q(false)
                } else {
                    composer.W(-1948441044)
                    // For any other key, the shell gets the key, the `payload` string and the
                    // `extra` callback. Its flag argument is derived from `int`: 112 shr 3 = 14,
                    // and 14 and 14 = 14; 8 shr 3 = 1, and 1 and 14 = 0.
                    ShellScreenKt.shell(
                        key,
                        payload as String,
                        extra as () -> Unit,
                        composer,
                        int shr 3 and 14
                    )
                    composer.q(false)
                }
                return unit
            }

            4 -> {
                val col = p1 as LazyItemScope
                val int = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                // The skip test, worked: when bits 48 of int2 are clear, 32 or 16 is added
                // depending on `composer.e(int)`, then the sum is masked with 145. Int2=128 with e
                // false gives 144 and can skip. Int2=128 with e true gives 160, masked to 128, and
                // renders. Int2=0 never reaches 144.
                val int2 = (p4 as Number).toInt()
                // Skip when the index is unchanged and the composer allows skipping.
                if (((if ((int2 and 48) == 0) int2 or (if (composer.e(int)) 32 else 16) else int2) and 145) == 144 &&
                    composer.C()
                ) {
                    composer.P()
                } else {
                    val im = payload as LabelStore
                    // The event at this list index is read from the store's items.
                    val item = im.items[int] as RevealEvent
                    val actor = ContactRequestsScreen.displayName(item.viewer, extra as Localizer)
                    // A non-null detail is passed as the middle part between " (" and ")". Without
                    // a detail, the suffix is empty.
                    var suffix = item.detail?.let {
                        A0.o_2.v(
                            " (",
                            it,
                            ")"
                        )
                    } ?: ""
                    // Unrecognized actions fall back to "viewed".
                    val verb = when (item.action) {
                        "copy" -> "copied"
                        "share_view" -> "opened your share link for"
                        "call" -> "used for a call"
                        else -> "viewed"
                    }
                    // The field's label comes from RevealLabels and is passed last, after " your
                    // ".
                    val what = RevealLabels.label(item.field)
                    // The pieces are passed in order: actor, an em dash, the event name, the
                    // suffix, a space and the verb.
                    val builder = A0.o_2.w(actor, " \u2014 ")
                    A0.o_2.u(builder, item.name, suffix, " ", verb)
                    w0.T5_2.b(
                        Z0.J.k(builder, " your ", what),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).l,
                        composer,
                        0,
                        0,
                        65534
                    )
                }
                return unit
            }

            5 -> {
                val col = p1 as LazyItemScope
                val int = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val int2 = (p4 as Number).toInt()
                if (((if ((int2 and 48) == 0) int2 or (if (composer.e(int)) 32 else 16) else int2) and 145) == 144 &&
                    composer.C()
                ) {
                    composer.P()
                } else {
                    val ex = payload as CertExam
                    // The question and any saved answer share the list index `int`.
                    val q = ex.questions[int] as ExamQuestion
                    // Prefer the exam's saved answer, else the one being edited.
                    var saved = ex.answers.getOrNull(int) as JsonElement?
                    if (saved == null) saved = (extra as List<*>).getOrNull(int) as JsonElement? else {
                        // A stored JsonNull counts as no answer, so the edited answer in `extra`
                        // at the same index is used. For example, answers[2]=null JSON and
                        // extra[2]=1 gives 1. An index past either list gives null through
                        // `getOrNull`.
                        if (saved is JsonNull) saved = null
                        saved = saved ?: (extra as List<*>).getOrNull(
                            int
                        ) as JsonElement?
                    }
                    // Grading runs only for a real answer. A missing or JSON-null answer leaves
                    // `z2` false, so the card is shown as not correct.
                    if (saved != null && saved !is JsonNull) {
                        // The branch is chosen by the enum position of the question type: position
                        // 4 is graded as free text, 5 as ordering, and every other position by
                        // integer index.
                        when (q.type.ordinal) {
                            4 -> {
                                // Free text: correct when it matches any accepted answer after normalizing.
                                z1 = false
                                // A non-primitive or null-content answer stays incorrect. A null
                                // `accepted` list is treated as empty, which also gives false.
                                val prim2 = saved as? JsonPrimitive
                                val answer2 = prim2?.contentOrNull
                                if (answer2 != null) {
                                    val accepted = q.accepted ?: emptyList()
                                    z1 = accepted.any { element ->
                                        AnswerValidator.normalize(element) == AnswerValidator.normalize(answer2)
                                    }
                                }
                            }

                            5 -> {
                                // Ordering: the picked indices must equal the expected order.
                                val array = saved as? JsonArray
                                // Elements that are not integers are dropped, so [2, "x", 0]
                                // becomes [2, 0]. The resulting list must equal `orderAnswer`
                                // element by element and in order.
                                val picked = array?.mapNotNull { be ->
                                    if (be is JsonPrimitive) be.intOrNull else null
                                }
                                z1 = picked == q.orderAnswer
                            }

                            else -> {
                                // `intOrNull` also parses string content, so a saved "2" counts as
                                // 2. An expected answer that is not an integer primitive never
                                // matches.
                                z1 = if ((saved as? JsonPrimitive)?.intOrNull != null) {
                                    val given = (saved as JsonPrimitive).intOrNull
                                    val expected = q.answer as? JsonPrimitive
                                    given == expected?.intOrNull
                                } else {
                                    false
                                }
                            }
                        }
                        // Only a graded answer copies its result into `z2`.
                        z2 = z1
                    }
                    val answer = saved
                    val zFinal = z2
                    // The card content gets the question, the answer after fallback, the index and
                    // the grading result.
                    QuestionOptionsHolder.card(
                        null,
                        null,
                        0L,
                        0.0f,
                        I0.e_2.c(
                            -806812915,
                            AssessmentContent(q, answer, int, zFinal),
                            composer
                        ),
                        composer,
                        24576,
                        15
                    )
                }
                return unit
            }

            6 -> {
                val col = p1 as LazyItemScope
                val int = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val int2 = (p4 as Number).toInt()
                if (((if ((int2 and 48) == 0) int2 or (if (composer.e(int)) 32 else 16) else int2) and 145) == 144 &&
                    composer.C()
                ) {
                    composer.P()
                } else {
                    // Step numbers are one-based for display: index 0 is shown as step 1.
                    val idxFinal = 1 + int
                    val pl = payload as GapPlanResult
                    GrowScreensKt.planStep(idxFinal, pl.steps[int] as PlanStep, extra as Navigator, composer, 0)
                }
                return unit
            }

            else -> {
                val col = p1 as LazyItemScope
                val int = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val int2 = (p4 as Number).toInt()
                if (((if ((int2 and 48) == 0) int2 or (if (composer.e(int)) 32 else 16) else int2) and 145) == 144 &&
                    composer.C()
                ) {
                    composer.P()
                } else {
                    // `payload` is the full item list, and its size also decides where dividers go
                    // below.
                    val items = payload as List<*>
                    val where = items[int] as ItemModel
                    val alignment = M0.b_2.V
                    val modifier = M0.n_2.b
                    // Row layout node, emitted by hand.
                    val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, modifier)
                    val constructor = l1.j.b
                    composer.a0()
                    // `composer.O` chooses between `m(constructor)` and `j0()` before the layout
                    // values are set.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, rowPolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setKeyHash = l1.j.g
                    // The key hash is written again only when `composer.O` is set or the held
                    // value differs from it.
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    val shape = (composer.l(w0.x4_2.a) as w0.w4_2).c
                    val colorsLocal = w0.P0_2.a
                    val surfaceColor = (composer.l(colorsLocal) as w0.N0_2).r
                    composer.W(-63427666)
                    // The semantics block captures the item and is rebuilt only when the item
                    // changes.
                    val itemChanged = composer.g(where)
                    var semanticsSlot = composer.L()
                    if (itemChanged || semanticsSlot == empty) {
                        semanticsSlot = SemanticsBlock(26, where)
                        composer.g0(semanticsSlot)
                    }
                    val semantics = semanticsSlot as Function1<*, *>
                    composer.q(false)
                    // The semantics block is merged into the plain modifier with the flag set to
                    // true. The result is the modifier used for the row.
                    val merged = s1.m_2.b(modifier, true, semantics)
                    composer.W(-63434987)
                    val nav = extra as Navigator
                    // The click action captures the navigator and the item, and is rebuilt when
                    // either changes.
                    val clickChanged = composer.i(nav) or composer.g(where)
                    var clickSlot = composer.L()
                    if (clickChanged || clickSlot == empty) {
                        clickSlot = NavigateAction(nav, 22, where)
                        composer.g0(clickSlot)
                    }
                    val onClick = clickSlot as () -> Unit
                    composer.q(false)
                    // The row gets the click action, the merged modifier, the shape and the
                    // surface color. Its content is built from the same item.
                    w0.t5_2.c(
                        onClick,
                        merged,
                        false,
                        shape,
                        surfaceColor,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        null,
                        I0.e_2.c(1943227188, RowContent(14, where), composer),
                        composer,
                        0,
                        996
                    )
                    // With three items, indices 0 and 1 get a divider and index 2 does not. A
                    // single-item list shows none.
                    composer.W(-63411878)
                    // Divider between rows, not after the last one.
                    if (int < items.lastIndex) {
                        // The divider uses the inset modifier and the color read from the same
                        // colors local as the row's surface.
                        w0.t2_2.a(
                            DividerModifiers.inset(),
                            null,
                            null,
                            (composer.l(colorsLocal) as w0.N0_2).A,
                            composer,
                            48,
                            4
                        )
                    }
                    composer.q(false)
                    // This call passes true, unlike every other `q` call in this method.
                    composer.q(true)
                }
                return unit
            }
        }
    }
}
