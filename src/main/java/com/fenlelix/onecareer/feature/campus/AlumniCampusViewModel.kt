package com.fenlelix.onecareer.feature.campus

import alumni.ui.AcceptAlumniRequest
import alumni.ui.CampusApi
import alumni.ui.DeclineAlumniRequest
import alumni.ui.FetchAlumniRequests
import alumni.ui.FetchMyAlumni
import alumni.ui.WithdrawAlumniRequest
import alumni.ui.SendAlumniMessage
import alumni.ui.ShareAlumniContact
import alumni.ui.optOutOfAlumni
import alumni.ui.sendConnectRequest
import alumni.ui.updateAlumniEligibility
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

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
        FetchMyAlumni(c)() as JsonElement?
    }
    val campus = CachedLoader(viewModelScope, c, "campus:mine", Campus.serializer(), 300_000L) { repository.myCampus() }
    val requests = CachedLoader(viewModelScope, c, "alumni:requests", ListSerializer(AlumniRequest.serializer()), 60_000L) {
        FetchAlumniRequests(c)() as JsonElement?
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

    private val typed = MutableStateFlow("")
    /** The directory search as typed; the directory shows the alumni it matches. */
    val query: StateFlow<String> = typed

    fun pickCampus(org: String?) {
        picked.value = org
        dir.value = null
        if (org != null) launch("dir") { dir.value = repository.searchAlumniDirectory(org, typed.value, "all", 0, 30) }
    }

    fun search(q: String) {
        typed.value = q
        pickCampus(picked.value)
    }

    /** Runs an alumni action while online; [done] is shown and the lists reload after it. */
    fun act(tag: String, done: String, body: suspend () -> Unit) = launchIfOnline(tag, null, {
        myAlumni.refresh(true)
        requests.refresh(true)
        pickCampus(picked.value)
        showMessage(done, true)
    }, body)

    fun connect(org: String, row: AlumniRow, message: String) = act("connect-${row.userId}", "Request sent.") {
        sendConnectRequest(org, row, "general", message)(repository)
    }

    fun message(request: AlumniRequest, body: String) = act("msg-${request.id}", "Message sent.") {
        with(SendAlumniMessage(request, body)) { repository.invoke() }
    }

    fun share(request: AlumniRequest) = act("share-${request.id}", "E-mail shared.") {
        with(ShareAlumniContact(request)) { repository.invoke() }
    }

    fun accept(request: AlumniRequest) = act("req-${request.id}", "Request updated.") { with(AcceptAlumniRequest(request)) { repository.invoke() } }

    fun decline(request: AlumniRequest) = act("req-${request.id}", "Request updated.") { with(DeclineAlumniRequest(request)) { repository.invoke() } }

    fun withdraw(request: AlumniRequest) = act("req-${request.id}", "Request withdrawn.") { with(WithdrawAlumniRequest(request)) { repository.invoke() } }

    fun join(eligible: AlumniEligible, year: Int?, branch: String?, referrals: Boolean, mentoring: Boolean) = act("opt-${eligible.orgId}", "Alumni profile saved.") {
        updateAlumniEligibility(eligible, year, branch, referrals, mentoring, true)(repository)
    }

    fun leave(eligible: AlumniEligible) = act("opt-${eligible.orgId}", "You left the directory.") {
        optOutOfAlumni(eligible)(repository)
    }
}
