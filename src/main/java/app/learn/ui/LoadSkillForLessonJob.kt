/*
 * Runs the lesson's skill lookup under three state conditions and publishes the filtered result
 * into the shared skillTail state for the UI to read.
 */
package app.learn.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.LessonSkill
import kotlinx.coroutines.CoroutineScope

/** Looks up the lesson's skill and keeps it only while it is not on the profile. */
private class LoadSkillForLessonJob(
    private val loading: Boolean,
    private val reason: LearnRepository,
    private val lesson: Lesson,
    private val detail: MutableState<Boolean>,
    private val dateFormat: MutableState<Boolean>,
    private val skillTail: MutableState<LessonSkill?>,
) {
    context(_: CoroutineScope)
    suspend operator fun invoke() {
        // Any one of the three conditions stops the job before the lookup, leaving skillTail
        // unchanged.
        if (!detail.value || loading || dateFormat.value) return
        val prereq = reason.findSkill(lesson.id)
        // Both a missing skill and one already on the profile store null, so a value from an
        // earlier lookup is cleared rather than left in place.
        skillTail.value = prereq?.takeIf { !it.onProfile }
    }
}
