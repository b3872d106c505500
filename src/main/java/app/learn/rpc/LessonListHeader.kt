/*
 * Builds the hero card above a skill's lesson list from the first unfinished lesson, the level and
 * the lesson-set cache state. Three texts are chosen, and the card's actions come from
 * LessonCardActions with the same inputs.
 */
package app.learn.rpc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.data.load.Icons
import app.feature.Navigator
import app.ui.theme.Accent
import app.ui2.CacheUi
import app.ui3.HeroCard
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonSet
import com.fenlelix.onecareer.feature.learn.MySkill

@Composable
internal fun LessonListHeader(
    lessons: List<Lesson>,
    skill: MySkill,
    level: Int,
    lessonSetState: CacheUi<LessonSet>?,
    lessonSet: LessonSet?,
    doneCount: Int,
    repository: LearnRepository,
    nav: Navigator,
    openLessonState: MutableState<Lesson?>
) {
    // Null when every lesson is done or the list is empty.
    val first = lessons.firstOrNull { !it.done }
    // With three lessons and lesson 2 unfinished, the header is that lesson's title; with all
    // three done it is "All 3 lessons done"; with none it is the skill name and level label.
    // skill.term must be non-null here and below.
    val header = if (lessons.isEmpty()) skill.term!!.name + " · " + levelLabel(level) else
        first?.title ?: "All " + lessons.size + " lessons done"
    // For the same case the subtitle reads "<skill> · lesson 2 of 3"; finished or empty lists show
    // only the level label.
    val subtitle = if (first == null || lessons.isEmpty()) levelLabel(level) else
        skill.term!!.name + " · lesson " + first.ord + " of " + lessons.size
    val detail = when {
        // && binds tighter than ||, so this matches a missing cache state, or a missing set while
        // it is still loading.
        lessonSetState == null || lessonSet == null && lessonSetState.loading -> "Loading lessons…"
        // A missing set that is not loading gets the offline message.
        lessonSet == null -> "Connect to the internet once to save these lessons on your phone."
        lessons.isEmpty() -> "No lessons yet for this level. We can write them now — it takes about 30 seconds."
        first != null -> "≈ " + first.minutes + " min · " + doneCount + " of " + lessons.size + " done"
        else -> "Practise in a challenge to turn learning into evidence."
    }
    HeroCard(
        header = header,
        body = subtitle,
        subline = detail,
        icon = Icons.Learn,
        accent = Accent.Learn,
        content = {
            LessonCardActions(lessonSet, lessons, repository, skill, level, first, nav, openLessonState, doneCount)
        }
    )
}
