/*
 * Adds one list item, a summary card for a skill level. It picks the first unfinished lesson and
 * derives the title, subtitle and body from it, the lesson list and the cache state. The actions
 * are left to LessonCardActions.
 */
package app.learn.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.career.CacheUiState
import app.menu.AppNavigator
import app.ui.common.OcIcons
import app.ui.components.CatalogContent
import app.ui.theme.OcTone
import com.fenlelix.onecareer.feature.learn.LearnActions
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonSet
import com.fenlelix.onecareer.feature.learn.MySkill

internal fun LazyListScope.LessonContentLambda(
    lessons: ArrayList<Lesson>,
    skill: MySkill,
    index: Int,
    cacheState: CacheUiState<*>?,
    lessonSet: LessonSet?,
    doneCount: Int,
    actions: LearnActions,
    navigator: AppNavigator,
    state: L0.b0_2,
) {
    item {
        // The first lesson that is not done yet.
        val done = lessons.firstOrNull { !it.done }
        val empty = lessons.isEmpty()
        // skill.term must be non-null here. With no lessons, the title is the term name and level
        // label. When every lesson is done, it reads, for example, "All 3 lessons done".
        val title = if (empty) {
            "${skill.term!!.name} · ${SkillLevels.levelLabel(index)}"
        } else {
            done?.title ?: "All ${lessons.size} lessons done"
        }
        // The subtitle falls back to the level label when no lesson is pending. Otherwise it reads
        // like "lesson 2 of 5".
        val subtitle = if (done == null || lessons.isEmpty()) {
            SkillLevels.levelLabel(index)
        } else {
            "${skill.term!!.name} · lesson ${done.ord} of ${lessons.size}"
        }
        val body = when {
            // Because && binds tighter than ||, this shows while there is no cache state, or while
            // loading with no lesson set yet. Branches are tried in order.
            cacheState == null || lessonSet == null && cacheState.loading -> "Loading lessons…"
            lessonSet == null -> "Connect to the internet once to save these lessons on your phone."
            lessons.isEmpty() -> "No lessons yet for this level. We can write them now — it takes about 30 seconds."
            // With 5 lessons, doneCount 2 and a 10-minute next lesson, this reads "≈ 10 min · 2 of
            // 5 done".
            done != null -> "≈ ${done.minutes} min · $doneCount of ${lessons.size} done"
            else -> "Practise in a challenge to turn learning into evidence."
        }
        CatalogContent(
            title = title,
            subtitle = subtitle,
            body = body,
            icon = OcIcons.Lessons,
            tone = OcTone.Accent,
        ) {
            LessonCardActions(lessonSet, lessons, actions, skill, index, done, navigator, state, doneCount)
        }
    }
}
