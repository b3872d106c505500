/*
 * Builds the learn screen as one lazy list from loader states and the caller's selections. The gap
 * steps come first, then a status line or the skill and level chips, then the lessons. Taps write
 * only to the caller's selectedTermId and levelState, call the repository, or navigate. Apart from
 * its parameters, this code keeps no state of its own.
 */
package app.learn

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import app.ui2.CacheUi
import app.ui2.CachedLoader
import app.ui2.GapStep
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.LessonRoute
import com.fenlelix.onecareer.feature.learn.LessonSet
import com.fenlelix.onecareer.feature.learn.LessonSkill
import com.fenlelix.onecareer.feature.learn.MySkill

/** A loader's screen state, by the name the learn screens read it. */
internal val <T : Any> CachedLoader<T>.state get() = uiState

/**
 * The position in this list is the level minus one, so level 1 is "Beginner" and level 4 is
 * "Expert".
 */
private val levelNames = listOf("Beginner", "Working", "Strong", "Expert")

/**
 * The learn screen's list: the gap plan's missing skills to add, then the user's open skills and
 * the four levels to pick from, then the picked skill's lessons at that level, each done when the
 * server says so or it was finished on this device.
 */
@Composable
internal fun LearnBody(
    lessonSet: CacheUi<LessonSet>?,
    repository: LearnRepository,
    lessonLoader: CachedLoader<LessonSet>?,
    mySkills: State<CacheUi<List<MySkill>>>,
    feedback: HapticFeedback,
    recommendedSkills: List<GapStep>,
    nav: Navigator,
    skills: List<MySkill>,
    selected: MySkill?,
    selectedTermId: MutableState<String?>,
    level: Int,
    levelState: MutableState<Int>,
    completedIds: State<Set<String>>,
    progress: State<Map<String, Float>>,
    modifier: Modifier,
) {
    LazyColumn(modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (recommendedSkills.isNotEmpty()) {
            item { Text("Missing for your target role", style = MaterialTheme.typography.titleMedium) }
            // Keys in one LazyColumn must be unique. The "gap-" prefix keeps these keys apart from
            // the lesson keys below, which share the same key space.
            items(recommendedSkills, key = { "gap-" + it.termId }) { step ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(step.name, Modifier.weight(1f))
                    // The step's term id, name and level go into the new skill with false as the
                    // fourth field. This row does not remove the step itself.
                    TextButton(onClick = { repository.addSkill(LessonSkill(step.termId, step.name, step.level, false)) }) {
                        Text("Add skill")
                    }
                }
            }
        }
        val skillState = mySkills.value
        // The order of these branches matters. A missing list shows "loading" while a fetch runs
        // and the offline retry otherwise. An empty list asks for a first skill. When skills exist
        // but none is selected, nothing is shown below the gap steps.
        when {
            skillState.data == null && skillState.loading -> item { Text("Loading your skills…") }
            skillState.data == null -> item {
                Column {
                    Text("Connect to the internet once to load your skills.")
                    // Asks the skills loader to fetch again. The screen then follows the new state
                    // through mySkills.
                    TextButton(onClick = { repository.mySkills.refresh(true) }) { Text("Try again") }
                }
            }
            skills.isEmpty() -> item { Text("Add a skill to your profile to get lessons for it.") }
            selected != null -> {
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(skills, key = { it.termId }) { skill ->
                            FilterChip(
                                selected = skill.termId == selected.termId,
                                onClick = { selectedTermId.value = skill.termId },
                                label = { Text(skill.term?.name.orEmpty()) },
                            )
                        }
                    }
                }
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each chip stands for level index + 1. Tapping "Strong" (index 2) sets
                        // level 3 and marks that chip selected.
                        itemsIndexed(levelNames) { index, name ->
                            FilterChip(
                                selected = level == index + 1,
                                onClick = {
                                    feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                    levelState.value = index + 1
                                },
                                label = { Text(name) },
                            )
                        }
                    }
                }
                // This list is empty until lesson data exists, so the items call below adds rows
                // only once lessons have loaded.
                val lessons = lessonSet?.data?.lessons.orEmpty()
                when {
                    // `&&` binds tighter than `||`. A null lessonSet, or one with no data that is
                    // still loading, shows the loading line.
                    lessonSet == null || lessonSet.data == null && lessonSet.loading -> item { Text("Loading lessons…") }
                    // Reaching this branch means lessonSet is not null. With no data and no fetch
                    // running, it offers the retry.
                    lessonSet.data == null -> item {
                        Column {
                            Text("Connect to the internet once to save these lessons on your phone.")
                            TextButton(onClick = { lessonLoader?.refresh(true) }) { Text("Try again") }
                        }
                    }
                    lessons.isEmpty() -> item { Text("No lessons yet for this level.") }
                }
                items(lessons, key = { it.id }) { lesson ->
                    val done = lesson.done || lesson.id in completedIds.value || (progress.value[lesson.id] ?: 0f) >= 1f
                    Row(
                        Modifier.fillMaxWidth()
                            .clickable { nav.navigate(LessonRoute(lesson.id, selected.termId, level)) }
                            .padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        stepBadge(lesson.ord, done)
                        Spacer(Modifier.width(12.dp))
                        Text(lesson.title, Modifier.weight(1f))
                        // This gives, for example, "12 min · done" for a finished 12-minute lesson
                        // and "12 min" otherwise.
                        Text("${lesson.minutes} min" + if (done) " · done" else "")
                    }
                }
            }
        }
    }
}
