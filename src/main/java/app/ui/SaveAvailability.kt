/*
 * Builds schedule parameters from the membership and settings and calls the set_my_availability
 * RPC, then confirms with haptics and refreshes the profile view model on success.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import app.ai.chat.NetworkChatException
import app.ai.ui.HapticHelper
import app.data.OutboxSpec
import app.data.remote.AppContainer
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the member's availability. Without a network connection the change
 * is queued in the outbox instead; either way the saving flag is cleared and
 * a snackbar tells the user what happened.
 */
class SaveAvailability(
    private val orgApi: OrgApi,
    private val membership: OrgMembership,
    private val settings: AvailabilitySettings,
    private val haptics: HapticHelper,
    private val viewModel: TalentProfileViewModel,
    private val container: AppContainer,
    private val snackbarHostState: SnackbarHostState?,
    private val state: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = try {
            val p = orgApi.buildScheduleParams(membership.id, settings)
            orgApi.rest.call("set_my_availability", p)
            haptics.confirm()
            viewModel.refresh(true)
            "Availability saved"
        } catch (c: Throwable) {
            // Only failures the error mapper classifies as network errors are queued; any other
            // failure shows the error text instead.
            if (ErrorMapper.toAppException(c) is NetworkChatException) {
                // The parameters are rebuilt because the try block's copy is out of scope; the
                // outbox entry names the same RPC and payload.
                val p = orgApi.buildScheduleParams(membership.id, settings)
                container.timerRepository.enqueueChange(OutboxSpec(kind = "rpc", target = "set_my_availability", payload = p))
                "Saved on your phone. It syncs when you're back online."
            } else errorMessage(c)
        }
        // Cleared on every path before the snackbar, since showSnackbar suspends until the
        // snackbar is dismissed.
        state.value = false
        if (snackbarHostState != null) snackbarHostState.showSnackbar(message)
    }
}
