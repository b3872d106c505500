package com.fenlelix.onecareer.feature.campus

import alumni.ui.CampusApi
import androidx.lifecycle.viewModelScope
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer

/**
 * The alumni screen's state: the colleges the caller may join, their campus, their connection
 * requests, and the directory of the college picked in [campusId].
 */
class AlumniCampusViewModel(c: AppContainer) : AsyncViewModel(c) {
    val repository = CampusApi(c)
    /**
     * 300_000 ms is five minutes; requests below expire after 60_000 ms, one minute.
     */
    val myAlumni = CachedLoader(viewModelScope, c, "alumni:mine", MyAlumni.serializer(), 300_000L) {
        c.practiceRepository.callRpc("my_alumni", readOnly = true)
    }
    val campus = CachedLoader(viewModelScope, c, "campus:mine", Campus.serializer(), 300_000L) { repository.myCampus() }
    val requests = CachedLoader(viewModelScope, c, "alumni:requests", ListSerializer(AlumniRequest.serializer()), 60_000L) {
        c.practiceRepository.callRpc("alumni_requests", readOnly = true)
    }

    private val picked = MutableStateFlow<String?>(null)
    /** The college whose directory is shown; the same value is handed on as the selected campus. */
    val campusId: StateFlow<String?> = picked
    val selectedCampusId: StateFlow<String?> = picked
    private val dir = MutableStateFlow<AlumniDirectory?>(null)
    val directory: StateFlow<AlumniDirectory?> = dir

    init {
        myAlumni.refresh(false)
        campus.refresh(false)
        requests.refresh(false)
    }

    /** Keeps [current] while it is still among [options], else picks the first, and loads its directory. */
    fun onCampusOptions(options: List<Pair<String, String>>, current: String?) =
        pickCampus(current?.takeIf { id -> options.any { it.first == id } } ?: options.firstOrNull()?.first)

    fun pickCampus(org: String?) {
        picked.value = org
        dir.value = null
        if (org != null) launch("dir") { dir.value = repository.searchAlumniDirectory(org, null, "all", 0, 30) }
    }

    /** Runs an alumni action while online; [done] is shown and the lists reload after it. */
    fun act(tag: String, done: String, body: suspend () -> Unit) = launchIfOnline(tag, null, {
        myAlumni.refresh(true)
        requests.refresh(true)
        pickCampus(picked.value)
        showMessage(done, true)
    }, body)

    fun connect(org: String, to: String, message: String, shareEmail: Boolean) = act("connect-$to", "Request sent.") {
        container.practiceRepository.callRpc(
            "alumni_connect",
            SupabaseRestClient.paramsOf("p_org" to org, "p_to" to to, "p_message" to message, "p_share_email" to shareEmail),
        )
    }

    fun respond(request: String, action: String) = act("req-$request", "Request updated.") {
        repository.respondAlumniConnect(request, action)
    }

    fun join(org: String, year: Int?, branch: String?) = act("opt-$org", "Alumni profile saved.") {
        repository.updateAlumniOptIn(org, true, year, branch, false, false, true)
    }
}
