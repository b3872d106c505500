/*
 * Adds the learn screen's lazy-list items in a fixed order: a status header, optional suggestions,
 * then either a placeholder state or the skill picker, level picker, lesson hero, progress and
 * lesson rows. The first matching early return ends the list, so later sections only appear once
 * skills have loaded and a skill is selected. Lesson done flags merge the server set with locally
 * finished ids.
 */
package app.learn.rpc

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.feature.Navigator
import app.status.HeaderStatus
import app.ui2.CacheUi
import app.ui3.SkillCardSkeleton
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonSet
import com.fenlelix.onecareer.feature.learn.MySkill

internal fun LazyListScope.skillLessonsContent(
    suggestions: List<MySkill>,
    skills: List<MySkill>,
    skill: MySkill?,
    lessonSetState: CacheUi<LessonSet>?,
    headerStatus: HeaderStatus,
    skillsState: MutableState<CacheUi<*>>,
    navigator: Navigator,
    repository: LearnRepository,
    selectedSkillState: MutableState<String?>,
    level: Int,
    levelState: MutableState<Int>,
    doneIds: MutableState<Set<String>>,
    openLessonState: MutableState<Lesson?>
) {
    item {
        SkillLessonsHeader(lessonSetState, headerStatus, skillsState)
    }
    if (suggestions.isNotEmpty()) {
        item { SuggestionsHeader(navigator) }
        // Keys use the term name, so two suggestions with the same name would clash as keys.
        items(
            count = suggestions.size,
            key = { suggestions[it].term!!.name }
        ) { index ->
            SuggestionRow(suggestions[index], navigator)
        }
    }
    // Loading with no data yet shows one skeleton card.
    if (skillsState.value.data == null && skillsState.value.loading) {
        item { SkillCardSkeleton() }
        return
    }
    // No data and not loading falls to ScreenSlotContent, which receives the repository and skills
    // state.
    if (skillsState.value.data == null) {
        item { ScreenSlotContent(repository, skillsState) }
        return
    }
    // Loaded but empty skills show FoundationViewPremium instead of lessons.
    if (skills.isEmpty()) {
        item { FoundationViewPremium(navigator) }
        return
    }
    // Without a selected skill nothing follows the pickers' absence; the list stops after the
    // header and suggestions.
    if (skill == null) return
    item {
        ChecklistSection(
            skills = skills,
            selected = skill,
            onSelect = selectedSkillState,
        )
    }
    item {
        ExamScreenContent(
            skillPriority = level,
            session = levelState,
        )
    }
    // A null cache state or set gives an empty lesson list, so only the hero card shows.
    val lessonSet = lessonSetState?.data
    // Lessons finished locally count as done.
    val lessons = lessonSet?.lessons.orEmpty().map { l ->
        if (l.id in doneIds.value) l.copy(done = true) else l
    }
    // Counted after the merge, so locally finished lessons raise the count before the server
    // reports them.
    val doneCount = lessons.count { it.done }
    item {
        LessonListHeader(
            lessons = lessons,
            skill = skill,
            level = level,
            lessonSetState = lessonSetState,
            lessonSet = lessonSet,
            doneCount = doneCount,
            repository = repository,
            nav = navigator,
            openLessonState = openLessonState,
        )
    }
    // The progress item needs at least one lesson.
    if (lessons.isNotEmpty()) {
        item { SkillLearnLoader(doneCount = doneCount, levelList = lessons) }
    }
    // Rows are keyed by lesson id, so they keep their identity when the done flags change.
    items(
        count = lessons.size,
        key = { lessons[it].id }
    ) { index ->
        LessonRow(
            navigator = navigator,
            skill = skill,
            level = level,
            lessons = lessons,
            index = index,
        )
    }
}
