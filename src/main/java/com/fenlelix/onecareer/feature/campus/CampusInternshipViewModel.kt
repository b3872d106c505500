package com.fenlelix.onecareer.feature.campus

import alumni.ui.CampusApi
import androidx.lifecycle.viewModelScope
import app.analytics.listSerializer
import app.data.remote.AppContainer
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader

/**
 * Loads the signed-in user's campus portfolio and internship list.
 */
class CampusInternshipViewModel(c: AppContainer) : AsyncViewModel(c) {
    private val repository = CampusApi(c)

    /**
     * Same cache key and TTL as campusMine in AlumniCampusViewModel.
     */
    val campusMine = CachedLoader(viewModelScope, c, "campus:mine", Campus.serializer(), ttlMs = 300_000L) { repository.myCampus() }

    val internships = CachedLoader(viewModelScope, c, "campus:internships", listSerializer(Internship.serializer()), ttlMs = 300_000L) { repository.myInternships() }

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
}
