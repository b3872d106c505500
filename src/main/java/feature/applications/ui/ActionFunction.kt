/*
 * Dispatches one screen action chosen by an integer code: each branch casts the untyped receiver
 * to the type that code expects, then either calls one method on it or edits its state flow
 * directly. Several branches rewrite state with a compare-and-set loop. The loop re-reads the
 * current value and retries until no other write has landed in between. Codes with no branch of
 * their own fall through to closing the navigator.
 */
package feature.applications.ui

import androidx.lifecycle.viewModelScope
import app.assess.AssessSession
import app.calendar.CalendarViewModel
import app.calls.CallViewModel
import app.chat.ui.ChatUiState
import app.chat.ui.ChatViewModel
import feature.jobs.ui.JobListViewModel
import kotlinx.coroutines.launch
import navigation.AppNavigator

/**
 * Runs the screen action selected by [kind] on [receiver].
 */
class ActionFunction(
    private val kind: Int,
    private val receiver: Any,
) {
    /**
     * Each call runs exactly one branch. If the receiver is not of the type that branch casts to,
     * the cast throws ClassCastException and nothing runs.
     */
    operator fun invoke() {
        when (kind) {
            0 -> (receiver as AppNavigator).close()
            1 -> (receiver as AppNavigator).close()
            2 -> (receiver as JobListViewModel).reload()
            3 -> (receiver as AppNavigator).close()
            4 -> (receiver as JobListViewModel).refresh()
            5 -> (receiver as JobListViewModel).refresh()
            6 -> (receiver as JobListViewModel).reload()
            7 -> (receiver as AppNavigator).close()
            8 -> (receiver as JobListViewModel).refresh()
            9 -> (receiver as JobListViewModel).refresh()
            10 -> {
                val vm = receiver as ChatViewModel
                // The last question is read before the state is replaced, because after the reset
                // the old value is no longer available.
                val retryQ = vm.state.value.lastQuestion
                vm.state.value = ChatUiState()
                // The resend runs in viewModelScope, so invoke returns at once and the send is
                // tied to that view model's lifetime.
                vm.viewModelScope.launch { vm.sendQuestion(retryQ) }
            }
            11 -> {
                val s = (receiver as ChatViewModel).state
                while (true) {
                    val o = s.value
                    // compareAndSet fails if another writer changed the value after it was read.
                    // The loop then retries on the newer value, so only error is cleared and no
                    // concurrent change is lost.
                    if (s.compareAndSet(o, o.copy(error = null))) break
                }
            }
            12 -> (receiver as AppNavigator).close()
            13 -> (receiver as AppNavigator).close()
            14 -> (receiver as AppNavigator).close()
            15 -> {
                val state = (receiver as AssessSession).state
                while (true) {
                    val current = state.value
                    val updated = current.copy()
                    if (state.compareAndSet(current, updated)) break
                }
            }
            16 -> (receiver as AppNavigator).close()
            17 -> (receiver as CalendarViewModel).refresh()
            18 -> (receiver as CalendarViewModel).refresh()
            19 -> {
                val state = (receiver as CalendarViewModel).state
                while (true) {
                    val current = state.value
                    val updated = current.copy(editing = null)
                    if (state.compareAndSet(current, updated)) break
                }
            }
            20 -> (receiver as CalendarViewModel).reset()
            21 -> (receiver as CalendarViewModel).reset()
            22 -> (receiver as CalendarViewModel).clearMessage()
            23 -> (receiver as CalendarViewModel).clearMessage()
            24 -> {
                val vm = receiver as CalendarViewModel
                val state = vm.state
                // Today is computed once, before the loop, in the state's own zone and as ISO
                // yyyy-MM-dd text, so every retry writes the same date.
                val today = java.time.LocalDate.now(state.value.zone).toString()
                while (true) {
                    val current = state.value
                    val updated = current.copy(selectedDate = today, visibleDate = today)
                    if (state.compareAndSet(current, updated)) break
                }
                // refresh is called only after both dates have been written.
                vm.refresh()
            }
            25 -> (receiver as AppNavigator).close()
            26 -> (receiver as CallViewModel).refreshCalls()
            27 -> (receiver as CallViewModel).refreshCalls()
            28 -> {
                val vm = receiver as CallViewModel
                val doc = vm.state.value.document
                // With no document nothing happens. Otherwise any earlier wait job is cancelled
                // before the new one is stored in job, so a second tap replaces the first wait
                // rather than adding to it.
                if (doc != null) {
                    vm.job?.cancel()
                    vm.job = vm.viewModelScope.launch { vm.startWaiting(doc) }
                }
            }
            else -> (receiver as AppNavigator).close()
        }
    }
}
