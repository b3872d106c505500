/*
 * Builds a meeting screen's control row as the content lambda of a Compose FlowRow. It lays out
 * one ActionButton per action in a fixed order: hand, chat, people, captions, notes and tags, flip
 * camera, share, minimise, audio and stop integrity mode. Which buttons appear depends on the
 * meeting session, the local participant's flags and the screen's UI state, all passed in at
 * construction. Each click handler is kept in the composer's slot table and rebuilt only when a
 * value it captures changes. Conditional buttons sit inside their own replaceable groups, so the
 * slots stay aligned as buttons come and go.
 */
package app.meet

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.outlined.ClosedCaption
import androidx.compose.material.icons.outlined.Group
import androidx.compose.material.icons.outlined.PanTool
import androidx.compose.material.icons.outlined.PictureInPictureAlt
import androidx.compose.material.icons.outlined.ScreenShare
import androidx.compose.material.icons.outlined.StopScreenShare
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.action.MinimiseAction
import app.auth.NavigationActions
import app.journey.ui.ActionRunner
import com.fenlelix.onecareer.feature.meet.MeetState
import app.image.L4_2
import app.learn.c6_2
import app.learn.g0_2

/**
 * Implements Function3 so an instance can be passed where FlowRow expects its content lambda. The
 * row scope, composer and change bits arrive through invoke, while everything else comes from the
 * constructor.
 */
@OptIn(ExperimentalLayoutApi::class)
internal class MeetControlsRow(
    private val meetState: MeetState,
    private val callbacks: (Any?) -> Unit,
    private val controls: MeetViewModel,
    private val uiState: MeetUiState,
    private val participantCount: Int,
    private val onShareToggle: () -> Unit,
    private val onMinimise: () -> Unit,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    /**
     * The composer calls this with the row scope and a bit mask of the inputs the caller already
     * knows to be unchanged. The scope is needed here because the weight modifier can only be
     * built inside it.
     */
    override fun invoke(FlowRow: FlowRowScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not settled the scope's bits, the composer is asked directly: 4
        // marks the scope changed and 2 marks it the same. For example, changed = 0 with an equal
        // scope gives dirty = 2.
        if (changed and 6 == 0) {
            dirty = dirty or (if (composer.changed(FlowRow)) 4 else 2)
        }
        // Skip the whole row when nothing it depends on has changed
        if (dirty and 19 == 18 && composer.skipping) {
            // Skipping needs dirty masked with 19 to equal 18. With changed = 16 and an unchanged
            // scope, dirty becomes 18 and the row is skipped, while dirty = 2 alone never skips.
            composer.skipToGroupEnd()
        } else {
            // weight(1f, fill = true) gives each button an equal share of its line's remaining
            // width, and this one modifier is reused for every button.
            val fillMod = with(FlowRow) { Modifier.weight(1.0f, true) }
            // handLabel and handUp both read handRaised, so the label and the active flag always
            // agree within one pass.
            val handLabel = if (meetState.me.handRaised) "Lower hand" else "Raise hand"
            val handIcon = Icons.Outlined.PanTool
            val handUp = meetState.me.handRaised

            // Each click handler is remembered until the values it captures change
            composer.startReplaceableGroup(-227741596)
            // Uses or rather than || so both checks always run and record their slots.
            // Short-circuiting would leave a slot unread and shift every later read.
            val invalidHand = composer.changed(callbacks) or composer.changedInstance(controls)
            var rememberedHand = composer.rememberedValue()
            // rememberedValue returns Composer.Empty on the first composition, so a handler is
            // built on that pass even when no input reports a change.
            if (invalidHand || rememberedHand == Composer.Empty) {
                rememberedHand = ControlAction(callbacks, controls, 0)
                composer.updateRememberedValue(rememberedHand)
            }
            // The cast relies on the remembered object being invocable with no arguments, and the
            // same pattern repeats for each button below.
            val onHandClick = rememberedHand as () -> Unit
            composer.endReplaceableGroup()
            ActionButton(fillMod, handLabel, handIcon, handUp, 0, onHandClick, composer, 0, 16)

            val chatIcon = Icons.AutoMirrored.Outlined.Chat
            // The unread chat count goes through as the chat button's count, and participantCount
            // does the same for People, while the other buttons pass 0.
            val unreadChatCount = uiState.unreadChatCount
            composer.startReplaceableGroup(-227738205)
            val invalidChat = composer.changed(callbacks)
            var rememberedChat = composer.rememberedValue()
            if (invalidChat || rememberedChat == Composer.Empty) {
                // The chat and people handlers capture only callbacks, so their groups check just
                // that one input.
                rememberedChat = NavigationActions(27, callbacks)
                composer.updateRememberedValue(rememberedChat)
            }
            val onChatClick = rememberedChat as () -> Unit
            composer.endReplaceableGroup()
            ActionButton(fillMod, "Chat", chatIcon, false, unreadChatCount, onChatClick, composer, 48, 8)

            val peopleIcon = Icons.Outlined.Group
            composer.startReplaceableGroup(-227735227)
            val invalidPeople = composer.changed(callbacks)
            var rememberedPeople = composer.rememberedValue()
            if (invalidPeople || rememberedPeople == Composer.Empty) {
                rememberedPeople = NavigationActions(28, callbacks)
                composer.updateRememberedValue(rememberedPeople)
            }
            val onPeopleClick = rememberedPeople as () -> Unit
            composer.endReplaceableGroup()
            ActionButton(fillMod, "People", peopleIcon, false, participantCount, onPeopleClick, composer, 48, 8)

            // This outer group wraps the captions condition, so the group structure stays stable
            // whether or not the button is emitted.
            composer.startReplaceableGroup(-227733887)
            // Captions appear only when the transcript policy equals "consent"; any other value
            // hides the button. The button shows as active while uiState.transcribing is true.
            if (meetState.session.transcriptPolicy == "consent") {
                val captionIcon = Icons.Outlined.ClosedCaption
                composer.startReplaceableGroup(-227730105)
                val invalidCaptions = composer.changed(callbacks)
                var rememberedCaptions = composer.rememberedValue()
                if (invalidCaptions || rememberedCaptions == Composer.Empty) {
                    rememberedCaptions = RoundContent(1, callbacks)
                    composer.updateRememberedValue(rememberedCaptions)
                }
                val onCaptionsClick = rememberedCaptions as () -> Unit
                composer.endReplaceableGroup()
                ActionButton(fillMod, "Captions", captionIcon, uiState.transcribing, 0, onCaptionsClick, composer, 48, 16)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(-227728746)
            // Notes & tags is shown only when the local participant is staff.
            if (meetState.me.staff) {
                val notesTagsIcon = g0_2.a()
                composer.startReplaceableGroup(-227726700)
                val invalidNotes = composer.changedInstance(controls) or composer.changed(callbacks)
                var rememberedNotes = composer.rememberedValue()
                if (invalidNotes || rememberedNotes == Composer.Empty) {
                    rememberedNotes = ControlAction(controls, callbacks, 1)
                    composer.updateRememberedValue(rememberedNotes)
                }
                val onNotesClick = rememberedNotes as () -> Unit
                composer.endReplaceableGroup()
                ActionButton(fillMod, "Notes & tags", notesTagsIcon, false, 0, onNotesClick, composer, 48, 24)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(-227724470)
            // An audio-only call drops flip camera, share and minimise together, since all three
            // sit inside this condition.
            if (!uiState.audioOnly) {
                val flipCameraIcon = L4_2.a()
                composer.startReplaceableGroup(-227722292)
                val invalidFlip = composer.changed(callbacks) or composer.changedInstance(controls)
                var rememberedFlip = composer.rememberedValue()
                if (invalidFlip || rememberedFlip == Composer.Empty) {
                    rememberedFlip = ControlAction(callbacks, controls, 2)
                    composer.updateRememberedValue(rememberedFlip)
                }
                val onFlipClick = rememberedFlip as () -> Unit
                composer.endReplaceableGroup()
                ActionButton(fillMod, "Flip camera", flipCameraIcon, false, 0, onFlipClick, composer, 48, 24)

                val sharing = uiState.screenSharing
                val shareLabel = if (sharing) "Stop sharing" else "Share screen"
                // The share button's label, icon and active flag all follow screenSharing. A true
                // value shows "Stop sharing" with the stop icon in the active state.
                val shareIcon = if (sharing) Icons.Outlined.StopScreenShare else Icons.Outlined.ScreenShare
                composer.startReplaceableGroup(-227714933)
                // The share handler captures four values and is rebuilt whenever any of them
                // changes. changedInstance compares by identity, so a new uiState object yields a
                // new handler even if its contents are equal.
                val invalidShare = composer.changed(callbacks) or composer.changedInstance(uiState) or
                    composer.changedInstance(controls) or composer.changed(onShareToggle)
                var rememberedShare = composer.rememberedValue()
                if (invalidShare || rememberedShare == Composer.Empty) {
                    rememberedShare = ActionRunner(callbacks, uiState, controls, onShareToggle, 5)
                    composer.updateRememberedValue(rememberedShare)
                }
                val onShareClick = rememberedShare as () -> Unit
                composer.endReplaceableGroup()
                ActionButton(fillMod, shareLabel, shareIcon, uiState.screenSharing, 0, onShareClick, composer, 0, 16)

                // Minimise is hidden while integrity mode is active for this participant. The
                // stop-integrity button at the end shows in exactly that case, so the two never
                // appear together.
                if (!meetState.integrityActiveForMe) {
                    val minimiseIcon = Icons.Outlined.PictureInPictureAlt
                    composer.startReplaceableGroup(-227707678)
                    val invalidMinimise = composer.changed(callbacks) or composer.changed(onMinimise)
                    var rememberedMinimise = composer.rememberedValue()
                    if (invalidMinimise || rememberedMinimise == Composer.Empty) {
                        rememberedMinimise = MinimiseAction(onMinimise, callbacks)
                        composer.updateRememberedValue(rememberedMinimise)
                    }
                    val onMinimiseClick = rememberedMinimise as () -> Unit
                    composer.endReplaceableGroup()
                    ActionButton(fillMod, "Minimise", minimiseIcon, false, 0, onMinimiseClick, composer, 48, 24)
                }
            }
            composer.endReplaceableGroup()

            // The audio icon is derived from the current audio route on every pass and is not
            // remembered.
            val audioIcon = AudioIcon(uiState.route)
            composer.startReplaceableGroup(-227705000)
            val invalidAudio = composer.changedInstance(controls) or composer.changed(callbacks)
            var rememberedAudio = composer.rememberedValue()
            if (invalidAudio || rememberedAudio == Composer.Empty) {
                rememberedAudio = ControlAction(controls, callbacks, 3)
                composer.updateRememberedValue(rememberedAudio)
            }
            val onAudioClick = rememberedAudio as () -> Unit
            composer.endReplaceableGroup()
            // Audio is shown in every state, including audio-only calls and integrity mode.
            ActionButton(fillMod, "Audio", audioIcon, false, 0, onAudioClick, composer, 48, 24)

            // This last button appears only while integrity mode is active for this participant.
            if (meetState.integrityActiveForMe) {
                val stopIntegrityIcon = c6_2.a()
                composer.startReplaceableGroup(-227700531)
                val invalidIntegrity = composer.changed(callbacks) or composer.changedInstance(controls)
                var rememberedIntegrity = composer.rememberedValue()
                if (invalidIntegrity || rememberedIntegrity == Composer.Empty) {
                    rememberedIntegrity = ControlAction(callbacks, controls, 4)
                    composer.updateRememberedValue(rememberedIntegrity)
                }
                val onStopIntegrityClick = rememberedIntegrity as () -> Unit
                composer.endReplaceableGroup()
                ActionButton(fillMod, "Stop integrity mode", stopIntegrityIcon, false, 0, onStopIntegrityClick, composer, 48, 24)
            }
        }
    }
}
