package app.learn.rpc

import androidx.compose.runtime.MutableState
import app.ui2.CacheUi
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one lesson by the route's id and stores the result in the given states, as a suspend
 * CoroutineScope block that can go wherever such a block is expected.
 */
class LessonLoader(
    private val lesson: Lesson?,
    private val lessonSetState: CacheUi<*>?,
    private val repository: LearnRepository,
    private val route: LessonRoute,
    private val lessonState: MutableState<Lesson?>,
    private val notFoundState: MutableState<Boolean>,
    private val extrasState: MutableState<Pair<*, *>?>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Fetch only when neither the given lesson, a loading set nor an earlier result provides it.
        if (lesson != null) return
        // A set that is still loading, or a lesson already in the state, also skips the fetch.
        if (lessonSetState != null && lessonSetState.loading || lessonState.value != null) return

        val result = repository.loadLesson(route.id)
        // A null result sets the not-found flag; it does not clear a stored lesson.
        if (result == null) {
            notFoundState.value = true
        } else {
            lessonState.value = result.first
            // Extras already present are kept, so only the first loaded pair fills them.
            if (extrasState.value == null) {
                extrasState.value = result.second
            }
        }
    }
}
