package proctor

import androidx.compose.runtime.MutableState

// Runs the event client held in the state until the calling effect is cancelled.
internal suspend fun collectProctorState(clientState: MutableState<UploadClient>) {
    // The client is read once at call time, so a later change to the state value isn't picked up
    // while drain runs.
    clientState.value.drain()
}
