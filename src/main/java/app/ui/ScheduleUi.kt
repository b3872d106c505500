/*
 * Bundles the schedule screen's state: the members load, the chosen members, availability, draft
 * slots, form fields and send status.
 */
package app.ui

import app.data.load.LoadState

data class ScheduleUi(
    val members: LoadState<*>,
    val chosen: Set<ScheduleState.ChosenMember>,
    val availability: Availability?,
    val checking: Boolean,
    val slots: List<ScheduleState.DraftSlot>,
    val title: String,
    val roundType: String,
    val mode: String,
    val duration: Int,
    val hold: Int,
    val note: String,
    val sending: Boolean,
    val error: String?,
    val sent: Boolean,
)
