/*
 * Builds the Learn screen's lazy list from data snapshots plus shared mutable states. A header
 * item always comes first. Lesson-set cards follow when any exist. Then exactly one branch is
 * chosen from the skills cache: a loading item, an item given the repository when loading ended
 * without data, a banner for an empty skill list, or the selected skill's picker, review banner,
 * plan, title and lessons. The MutableState fields are handed to child items so those items can
 * write back selection, progress and lesson detail. The plain fields are read once per invocation.
 */
package app.learn.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.career.CacheUiState
import app.documents.LessonItemContent
import app.menu.NavController
import app.money.DateFormat
import app.journey.ui2.SectionLambda
import com.fenlelix.onecareer.feature.learn.LessonSet
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.MySkill

/**
 * Implementing the function type lets an instance be passed wherever LazyListScope content is
 * expected.
 */
private class LearnScreenContent(
    private val lessonSets: List<LessonSet>,
    private val skills: List<MySkill>,
    private val selectedSkill: MySkill?,
    private val lessonSetState: CacheUiState<LessonSet>?,
    private val dateFormat: DateFormat,
    private val learnState: MutableState<CacheUiState<List<MySkill>>>,
    private val navController: NavController,
    private val repository: LearnRepository,
    private val skillIndex: Int,
    private val skillState: MutableState<MySkill?>,
    private val progressState: MutableState<MySkillLessonReviews.Progress>,
    private val doneLessonIds: MutableState<Set<String>>,
    private val lessonDetailState: MutableState<LessonSetDetail?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        lazyList.item {
            TopNavAndCompanyHubLambda(
                cacheState = lessonSetState,
                dateFormat = dateFormat,
                learnState = learnState,
            )
        }
        if (lessonSets.isNotEmpty()) {
            lazyList.item {
                LessonSetsSectionLambda(navController = navController)
            }
            // Lesson-set rows are keyed by id so they keep their remembered state as the list
            // changes, and the content-type lambda returns null for every row. Compose throws if
            // two rows share an id.
            lazyList.items(
                lessonSets,
                { it.id },
                { null },
                { lesson -> MyQuestionReplyLambda(lesson, navController) },
            )
        }
        // The checks run in a fixed order. A missing cache that is still loading shows the loading
        // item. Only a load that finished without data reaches the repository-backed item.
        val skillCache = learnState.value
        if (skillCache.data == null && skillCache.loading) {
            lazyList.item { LearnContentLambda() }
        } else if (skillCache.data == null) {
            lazyList.item {
                LoadingTrackRationaleLazyItem(
                    reason = repository,
                    learnState = learnState,
                )
            }
        } else if (skills.isEmpty()) {
            lazyList.item {
                SessionInfoBanner(navController = navController)
            }
        } else if (selectedSkill != null) {
            // This branch is reached only when the skill list is non-empty. If no skill is
            // selected, no skill items are added and the list ends after the lesson sets.
            lazyList.item {
                DirectIdApplicantPickerCard(
                    skills = skills,
                    selected = selectedSkill,
                    setSelected = skillState,
                )
            }
            lazyList.item {
                LearnReviewsBannerLambda(
                    skillIndex = skillIndex,
                    progress = progressState,
                )
            }
            // Keying the plan item by the selected skill's termId makes Compose treat it as a new
            // item when the selection changes, instead of reusing its remembered state.
            lazyList.item(
                key = "plan-skill-${selectedSkill.termId}",
            ) {
                AppBottomNav(skill = selectedSkill, navController = navController)
            }
            // Lessons whose ids are in the locally tracked done set are shown as done.
            val done = doneLessonIds.value
            // A null lessonSetState or null data yields an empty list, so only the title item is
            // added for this skill.
            val lessons = lessonSetState?.data?.lessons.orEmpty().map { lesson ->
                if (lesson.id in done) lesson.copy(done = true) else lesson
            }
            // Example: loaded lessons a, b and c, where b is already done and the done set is {c},
            // mark both b and c done, so completed is 2. Ids in the set that are not loaded change
            // nothing.
            val completed = lessons.count { it.done }
            lazyList.item {
                LearnTitleAndLearnControlsEffect(
                    lessons = lessons,
                    skill = selectedSkill,
                    skillIndex = skillIndex,
                    lessonSetDetailCacheState = lessonSetState,
                    lessonSet = lessonSetState?.data,
                    completed = completed,
                    reason = repository,
                    navController = navController,
                    lessonDetailState = lessonDetailState,
                )
            }
            // The section header is skipped for an empty list, while the title item above is still
            // added.
            if (lessons.isNotEmpty()) {
                lazyList.item {
                    SectionLambda(completed = completed, lessons = lessons)
                }
            }
            lazyList.items(
                lessons,
                { it.id },
                { null },
            ) { lesson ->
                LessonItemContent(
                    lesson = lesson,
                    navController = navController,
                    skill = selectedSkill,
                    skillIndex = skillIndex,
                )
            }
        }
    }
}
