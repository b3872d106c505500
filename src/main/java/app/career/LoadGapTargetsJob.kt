package app.career

import L0.b0_2

import com.fenlelix.onecareer.feature.grow.GrowViewModel

import kotlinx.coroutines.delay

suspend fun LoadGapTargetsJob(
    repository: GrowViewModel,
    queryState: b0_2<Any?>,
    targetsState: b0_2<Any?>,
    loadingState: b0_2<Any?>,
) {
    val query = queryState.value as String
    // Too short a query clears the results without searching.
    if (io.github.jan.supabase.realtime.a_2.c(query) < 2) {
        targetsState.value = emptyList<Any?>()
        loadingState.value = false
        return
    }
    // A 300 ms pause before searching; delay throws if the coroutine is cancelled, so no search
    // then runs.
    delay(300L)
    // Loading is set only after the pause, so short queries never show it.
    loadingState.value = true
    // The query is read again after the delay.
    val latestQuery = queryState.value as String
    targetsState.value = repository.searchTerms(latestQuery)
    loadingState.value = false
}
