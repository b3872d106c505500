/*
 * Renders the interview list card, the My interviews screen and the per-round scorecard screen,
 * each as a function taking an explicit Composer and a changed bitmask. Each function opens a
 * restart group and merges per-parameter change flags into a dirty mask. It skips its body when
 * every input is reported unchanged, and registers a restart lambda that calls it again with the
 * same arguments. Click and back handlers live in the composer's remembered slots and are rebuilt
 * only for a new navigator, interview or view model instance. The scorecard screen gets a
 * round-keyed view model, reads its state, and shows a confirmation dialog while a remembered flag
 * is set.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.action.ActionStyles
import app.action.ShellState
import app.feature.Navigator
import app.ui3.AppCard
import kotlinx.coroutines.CoroutineScope
import java.time.Instant

object InterviewScreens {

    /** Keys and labels of the interview list tabs. */
    @JvmField
    val tabs: List<Pair<String, String>> = listOf(
        "today" to "Today",
        "upcoming" to "Upcoming",
        "due" to "Scorecard due",
        "past" to "Past"
    )

    /* ---------------- Interview card ---------------- */

    /** Interview card. */
    @JvmStatic
    fun InterviewCard(nav: Navigator, interview: Interview, instant: Instant, composer: Composer, changed: Int) {
        composer.startRestartGroup(281721628)
        var dirty = changed
        // Each parameter owns a bit pair in changed; when the caller already set that pair it is
        // kept, otherwise the instance is compared here, adding 4 for nav, 32 for interview or 256
        // for instant when it differs and 2, 16 or 128 when it is the same.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(nav)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(interview)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.changedInstance(instant)) 256 else 128
        }
        // The body is skipped only when all three inputs are marked same and bit 1 is clear: 2 +
        // 16 + 128 gives 146, while a changed interview contributes 32 instead of 16, so the
        // masked value is 130 and the card recomposes.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The value provided under ActionStyles.primaryStyle is cast to ShellState and passed
            // on to the card content; the cast throws if another type is provided.
            val colors = composer.consume(ActionStyles.primaryStyle) as ShellState
            val start = parseInstant(interview.scheduledAt)
            val hasMeetingSession = (interview.meetingSessionId != null)
            // Joinability depends on the parsed start, the status, whether a meeting session id
            // exists and the instant passed in, so a new instant can change canJoin without
            // touching the cached click handler.
            val canJoin = InterviewLabels.canJoin(
                start,
                interview.status,
                hasMeetingSession, instant
            )
            val modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp, vertical = 5.dp)
            // The click handler is kept across recompositions and rebuilt only when the nav or
            // interview instance changes; instant is not a key because InterviewClick does not
            // receive it.
            composer.startReplaceGroup(-1518356491)
            val invalid = composer.changedInstance(nav) or composer.changedInstance(interview)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = InterviewClick(nav, interview, 1)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            AppCard(
                modifier,
                onClick as () -> Unit,
                0L,
                0.0f,
                composableLambda(composer, 1749879405, true, HiringContent(canJoin, nav, interview, colors, 3)),
                composer,
                24582,
                12
            )
        }
        // When the group yields a scope, a restart lambda is registered that calls the function
        // again with changed or 1; bit 1 is outside the 146 target, so a restarted card always
        // runs its body.
        composer.endRestartGroup()?.updateScope { c, _ ->
            InterviewCard(nav, interview, instant, c, changed or 1)
        }
    }

    /** My Interviews screen. */
    @JvmStatic
    fun MyInterviewsScreen(nav: Navigator, composer: Composer, changed: Int) {
        composer.startRestartGroup(1121175919)
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(nav)) 4 else 2) or changed
        }
        // Only nav is an input, so the masked value is 2 when nav is unchanged and not forced:
        // changed 2 can skip, while changed 3, or a new nav adding 4, runs the body.
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-439318358)
            val invalid = composer.changedInstance(nav)
            var onBack = composer.rememberedValue()
            if (invalid || onBack === Composer.Empty) {
                // Back is a bound reference to nav.back, recreated only for a new nav instance so
                // ScreenScaffold gets the same lambda object across recompositions.
                onBack = nav::back
                composer.updateRememberedValue(onBack)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            ScreenScaffold(
                "My interviews",
                null,
                onBack as () -> Unit,
                null,
                false,
                null,
                null,
                0,
                null,
                null,
                composableLambda(composer, -1608059036, true, NavContent(nav, 8)),
                composer,
                24582,
                6,
                1002
            )
        }
        composer.endRestartGroup()?.updateScope { c, _ ->
            MyInterviewsScreen(nav, c, changed or 1)
        }
    }

    /* ---------------- Round scorecard ---------------- */

    /** Round scorecard screen. */
    @JvmStatic
    fun RoundScorecardScreen(changed: Int, composer: Composer, nav: Navigator, round: String) {
        // The bit pairs follow nav first (2 or 4) and then round (16 or 32), even though changed
        // comes first in the parameter list; round is compared by value, nav by instance.
        composer.startRestartGroup(-1932478154)
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(nav)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(round)) 32 else 16
        }
        // Skipping needs nav marked same (2), round marked same (16) and bit 1 clear, so the
        // masked dirty must equal 18.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val sessionLocal = ActionStyles.primaryStyle
            // profileId is null when the shell state has no profile, and it is passed to the
            // initializer either way.
            val profileId = (composer.consume(sessionLocal) as ShellState).profile?.id
            // Keying by round gives each round its own view model within the same owner, e.g.
            // round r1 uses org-round-r1 and never shares state with r2.
            val key = "org-round-$round"

            // View model scoped to this round, created through an initializer factory.
            composer.startReplaceGroup(-1248958758)
            val dependencies = composer.consume(LocalAppDependencies)
            val initializer = RoundViewModelInit(dependencies, round, profileId, 2)
            composer.startReplaceableGroup(419377738)
            // When the owner lookup yields null, composition stops with IllegalStateException.
            val owner = I2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factoryBuilder = H2.d_2(0)
            factoryBuilder.a(RoundViewModel::class, initializer)
            // Owners with a default factory supply their default creation extras; any other owner
            // gets CreationExtras.Empty.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val viewModel = n4.z4_2.a(RoundViewModel::class, owner, key, factoryBuilder.c(), extras, composer)
                as RoundViewModel
            composer.endReplaceableGroup()
            composer.endReplaceGroup()

            val roundState = n4.g4_2.c(viewModel.state, composer)
            val session = composer.consume(sessionLocal) as ShellState

            composer.startReplaceGroup(1321726135)
            val rememberedHost = composer.rememberedValue()
            // The host value is cast to w0.e5_2 and shared by the message effect and the scaffold.
            val snackbarHost = (if (rememberedHost === Composer.Empty) O2.d_2.r(composer) else rememberedHost)
                as w0.e5_2
            composer.endReplaceGroup()

            val message = (roundState.value as RoundState).message
            composer.startReplaceGroup(1321728114)
            // The effect block is rebuilt when the state holder or view model instance changes,
            // and it is handed the state, the host and the view model; the current message goes
            // with it.
            val effectInvalid = composer.changed(roundState) or composer.changedInstance(viewModel)
            var effect = composer.rememberedValue()
            if (effectInvalid || effect === Composer.Empty) {
                effect = ShowRoundMessage(roundState, snackbarHost, viewModel, null)
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            A0.e_2.e(composer, effect as suspend CoroutineScope.() -> Unit, message)

            // The confirmation flag starts false and has no keys, so it persists across
            // recompositions of this group; ScorecardContent receives it and the dialog below
            // appears only while it is true.
            composer.startReplaceGroup(1321730617)
            var confirmValue = composer.rememberedValue()
            if (confirmValue === Composer.Empty) {
                confirmValue = mutableStateOf(false, structuralEqualityPolicy())
                composer.updateRememberedValue(confirmValue)
            }
            @Suppress("UNCHECKED_CAST")
            val showConfirm = confirmValue as MutableState<Boolean>
            composer.endReplaceGroup()

            // Comment text starts empty and is likewise kept for the group's lifetime, held here
            // and handed to ScorecardContent.
            composer.startReplaceGroup(1321732342)
            var commentValue = composer.rememberedValue()
            if (commentValue === Composer.Empty) {
                commentValue = mutableStateOf("", structuralEqualityPolicy())
                composer.updateRememberedValue(commentValue)
            }
            @Suppress("UNCHECKED_CAST")
            val commentText = commentValue as MutableState<String>
            composer.endReplaceGroup()

            // When getOrNull yields no RoundInfo the title falls back to Interview.
            val info = (roundState.value as RoundState).details.getOrNull() as RoundInfo?
            val title = info?.title ?: "Interview"

            composer.startReplaceGroup(1321735968)
            val backInvalid = composer.changedInstance(nav)
            var onBack = composer.rememberedValue()
            if (backInvalid || onBack === Composer.Empty) {
                onBack = nav::back
                composer.updateRememberedValue(onBack)
            }
            composer.endReplaceGroup()
            val content = composableLambda(
                composer,
                -502252053,
                true,
                ScorecardContent(nav, viewModel, session, roundState, commentText, showConfirm, 1)
            )
            @Suppress("UNCHECKED_CAST")
            ScreenScaffold(
                title,
                null,
                onBack as () -> Unit,
                null,
                false,
                null,
                null,
                0,
                snackbarHost,
                null,
                content,
                composer,
                100687872,
                6,
                746
            )

            // ---- submit confirmation ----
            if (showConfirm.value) {
                // The dialog text is rebuilt from the latest round state on every recomposition
                // while the flag is set.
                val ratedCount = n4.l_2.a((roundState.value as RoundState).ratings).size
                // A count of 1 reads 1 competency rated; 0 or 3 read 0 competencies or 3
                // competencies.
                val suffix = if (ratedCount == 1) "y" else "ies"
                val overall = InterviewLabels.outcomeLabel((roundState.value as RoundState).overall)
                // A blank outcome label is shown as not chosen.
                val quality = if (overall.isBlank()) "not chosen" else overall
                val body = "$ratedCount competenc$suffix rated \u00b7 overall: $quality. The hiring team sees it in the debrief."
                composer.startReplaceGroup(1321944065)
                val submitInvalid = composer.changedInstance(viewModel)
                var onConfirm = composer.rememberedValue()
                if (submitInvalid || onConfirm === Composer.Empty) {
                    // Confirm calls viewModel.submit and is recreated only for a new view model
                    // instance.
                    onConfirm = viewModel::submit
                    composer.updateRememberedValue(onConfirm)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1321944842)
                var onDismiss = composer.rememberedValue()
                if (onDismiss === Composer.Empty) {
                    // Dismiss is built once with no keys, which holds because showConfirm is the
                    // same remembered state object for the group's lifetime.
                    onDismiss = ClearFlagAction(showConfirm, 13)
                    composer.updateRememberedValue(onDismiss)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                ConfirmDialog(
                    "Submit your scorecard?",
                    body,
                    "Submit",
                    onConfirm as () -> Unit,
                    onDismiss as () -> Unit,
                    false,
                    composer,
                    24966,
                    32
                )
            }
        }
        // The restart passes arguments in declared order, changed first, with bit 1 set so the
        // body runs.
        composer.endRestartGroup()?.updateScope { c, _ ->
            RoundScorecardScreen(changed or 1, c, nav, round)
        }
    }
}
