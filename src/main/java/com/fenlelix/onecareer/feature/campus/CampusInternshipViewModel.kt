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

    /** Runs a campus action through [launchIfOnline]. */
    fun reload(tag: String, label: String, body: suspend () -> Unit) =
        launchIfOnline(tag, label, {
            // Both loaders are force-refreshed through the block given to launchIfOnline.
            campusMine.refresh(true)
            internships.refresh(true)
        }, body)

    /** The tag of the running action, "" while idle; cards and dialogs receive it. */
    val selection: StateFlow<String> = busy.map { it.orEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /** Saves what a card or dialog hands in, told apart by its keys: a drive to register for. */
    fun save(values: Map<String, Any?>) {
        val driveId = values["driveId"] as String? ?: return
        val drive = campusMine.uiState.value.data?.drives?.firstOrNull { it.id == driveId } ?: return
        reload("reg-$driveId", "") { showMessage(registerForDriveJob(this, drive), true) }
    }
}
