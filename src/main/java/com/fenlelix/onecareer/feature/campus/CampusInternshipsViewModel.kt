/*
 * Holds the caller's campus and the campus internship list as two cached resources, each allowed
 * to come from cache when the model is created; fetchTagged runs a tagged task and then makes the
 * internship list reload.
 */
package com.fenlelix.onecareer.feature.campus

import alumni.CampusRepository
import androidx.lifecycle.viewModelScope
import app.career.BaseViewModel
import app.career.CachedResource
import app.di.AppContainer
import kotlinx.serialization.builtins.ListSerializer

internal class CampusInternshipsViewModel(c: AppContainer) : BaseViewModel(c) {
    val repository = CampusRepository(c)
    val campusMine = CachedResource(
        scope = viewModelScope,
        container = c,
        cacheKey = "campus:mine",
        serializer = Campus.serializer(),
        ttlMillis = 300_000L,
        loader = { CampusRepository(c).myCampus() },
    )
    val internships = CachedResource(
        scope = viewModelScope,
        container = c,
        cacheKey = "campus:internships",
        serializer = ListSerializer(Internship.serializer()),
        ttlMillis = 300_000L,
        loader = { CampusRepository(c).internships() },
    )

    init {
        campusMine.refresh(forceRefresh = false)
        internships.refresh(forceRefresh = false)
    }

    /**
     * The lambda handed to launch forces only the internship list past its five-minute cache,
     * while the campus resource keeps whatever it last loaded.
     */
    fun fetchTagged(tag: String, key: String?, block: (suspend () -> Unit)?) {
        launch(tag, key, { internships.refresh(forceRefresh = true) }, block)
    }
}
