/*
 * Looks up the skill tied to a lesson and stores it in skillState as a suspend CoroutineScope
 * block.
 */
package app.learn.rpc

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonSkill
import kotlinx.coroutines.CoroutineScope

class SkillStateLoader(
    private val skipLookup: Boolean,
    private val repository: LearnRepository,
    private val lesson: Lesson,
    private val signedIn: MutableState<Boolean>,
    private val suppressLookup: MutableState<Boolean>,
    private val skillState: MutableState<LessonSkill?>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs only when signed in and neither the constructor flag nor the suppress state blocks
        // the lookup; otherwise skillState keeps its earlier value.
        if (signedIn.value && !skipLookup && !suppressLookup.value) {
            val skill = repository.findLessonSkill(lesson.id)
            // A skill already on the profile is not offered again.
            skillState.value = if (skill == null || skill.onProfile) null else skill
        }
    }
}
