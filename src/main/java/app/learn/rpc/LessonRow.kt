/*
 * Renders one lesson of the list as a row whose tap opens it through openLesson with the skill and
 * level.
 */
package app.learn.rpc

import androidx.compose.runtime.Composable
import app.feature.Navigator
import app.ui3.DocumentRow
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.MySkill

@Composable
internal fun LessonRow(
    navigator: Navigator,
    skill: MySkill,
    level: Int,
    lessons: List<Lesson>,
    index: Int
) {
    // index must be within lessons, or this throws.
    val lesson = lessons[index]
    DocumentRow(
        title = lesson.title,
        trailing = buildString {
            append(lesson.minutes)
            append(" min")
            // A 5-minute finished lesson shows "5 min · done".
            if (lesson.done) append(" · done")
        },
        badge = { LessonBadge(lesson) },
        surface = true,
        description = "Lesson ${lesson.ord}, ${lesson.title}, ${lesson.minutes} minutes${if (lesson.done) ", done" else ""}",
        onClick = { openLesson(navigator, lesson, skill, level) }
    )
}
