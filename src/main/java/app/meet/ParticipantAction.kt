package app.meet

import com.fenlelix.onecareer.feature.meet.MeetParticipant

/** Runs one of the actions for a participant through [MeetViewModel.dispatchOnce] under the key
 * `p:<id>`: actions 0 and 1 admit with `false` or `true`, any other removes the participant. */
private class ParticipantAction(
    private val viewModel: MeetViewModel,
    private val participant: MeetParticipant,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        val participantId = participant.id
        // Any value other than 0 or 1, including negatives, removes the participant.
        val job = when (action) {
            0 -> AdmitParticipantJob(viewModel, participantId, false)
            1 -> AdmitParticipantJob(viewModel, participantId, true)
            else -> RemoveParticipantCoroutine(viewModel, participantId)
        }
        // Every action for one participant uses the same key, so admits and removes for that id
        // share one dispatchOnce slot.
        viewModel.dispatchOnce("p:$participantId", job)
    }
}
