package com.fenlelix.onecareer.feature.campus

import alumni.ui.CampusApi
import alumni.ui.registerForDriveJob
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.builtins.ListSerializer as listSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Loads the signed-in user's campus portfolio and internship list.
 */
class CampusInternshipViewModel(c: AppContainer) : AsyncViewModel(c) {
    val repository = CampusApi(c)

    /**
     * Same cache key and TTL as campusMine in AlumniCampusViewModel.
     */
    val campusMine = CachedLoader(viewModelScope, c, "campus:mine", Campus.serializer(), ttlMillis = 300_000L) { repository.myCampus() }

    val internships = CachedLoader(viewModelScope, c, "campus:internships", listSerializer(Internship.serializer()), ttlMillis = 300_000L) { repository.myInternships() }

    init {
        campusMine.refresh(false)
        internships.refresh(false)
    }

    /** Runs a campus action through [launchIfOnline]; on success, [label] is shown. */
    fun reload(tag: String, label: String, body: suspend () -> Unit) =
        launchIfOnline(tag, label, {
            // Both loaders are force-refreshed through the block given to launchIfOnline.
            campusMine.refresh(true)
            internships.refresh(true)
            // The label is the action's success message.
            if (label.isNotEmpty()) showMessage(label, true)
        }, body)

    /** The tag of the running action, "" while idle; cards and dialogs receive it. */
    val selection: StateFlow<String> = busy.map { it.orEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Saves what a card or dialog hands in, told apart by its keys: a drive to register for
     * (driveId), a claim for internship credit (creditHours), a week's internship log (weekStart),
     * joining a college's placement cell (rollNumber) or leaving it (leaveOrg).
     */
    fun save(values: Map<String, Any?>) {
        val driveId = values["driveId"] as String?
        when {
            driveId != null -> {
                val drive = campusMine.uiState.value.data?.drives?.firstOrNull { it.id == driveId } ?: return
                reload("reg-$driveId", "") { showMessage(registerForDriveJob(this, drive), true) }
            }
            "creditHours" in values -> reload("intern-submit", "") {
                val claim = buildJsonObject {
                    put("company_name", (values["companyName"] as String).trim())
                    put("role", (values["role"] as String).trim())
                    put("supervisor_name", (values["supervisorName"] as String).trim())
                    put("start_date", (values["startedAt"] as String).trim())
                    put("end_date", (values["endedAt"] as String).trim())
                    put("credits", values["creditHours"] as Int)
                }
                repository.submitInternship(values["orgId"] as String, claim)
                showMessage("Sent to your placement cell for approval.", true)
            }
            "rollNumber" in values -> reload("roster-join", "") {
                val org = values["orgId"] as String
                repository.submitPlacementRoster(org, true, values["department"] as String, (values["graduationYear"] as String).trim().toIntOrNull(), false, null, 0)
            }
            "leaveOrg" in values -> reload("roster-leave", "") { repository.leavePlacementRoster(values["leaveOrg"] as String) }
            "weekStart" in values -> reload("intern-log", "") {
                repository.saveInternLog(
                    values["internshipId"] as String,
                    values["weekStart"] as String,
                    (values["hours"] as String).toDoubleOrNull() ?: 0.0,
                    values["reflection"] as String,
                    (values["reportUrl"] as String).trim().ifEmpty { null },
                )
            }
        }
    }
}
