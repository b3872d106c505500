/*
 * Fetches one lesson by the route's id into shared state and reports a failed lookup through a
 * boolean flag. A successful result fills the lesson cache and may also fill the paired ApiError
 * and string value that loadLesson returns alongside it.
 */
package app.learn.ui

import androidx.compose.runtime.MutableState
import app.career.CacheUiState
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonRoute
import com.fenlelix.onecareer.feature.learn.LearnRepository
import kotlinx.coroutines.CoroutineScope

/** Loads the route's lesson unless it is already given, loading or loaded. */
private class LoadLessonJob(
    private val headline: Lesson?,
    private val bodyOverride: CacheUiState<*>?,
    private val reason: LearnRepository,
    private val route: LessonRoute,
    private val searchCache: MutableState<Lesson?>,
    private val aiCoach: MutableState<Boolean>,
    private val customizationKey: MutableState<Pair<ApiError, String>?>,
) {
    context(_: CoroutineScope)
    suspend operator fun invoke() {
        if (headline != null) return
        if (bodyOverride?.loading == true) return
        if (searchCache.value != null) return
        val loaded = reason.loadLesson(route.id)
        // On a null result only the flag is set. The cached lesson stays null, so a later
        // invocation passes the guards and requests the lesson again.
        if (loaded == null) {
            aiCoach.value = true
            return
        }
        searchCache.value = loaded.first
        // A pair that is already present is kept rather than overwritten by this load's pair.
        if (customizationKey.value == null) {
            customizationKey.value = loaded.second
        }
    }
}
