/*
 * Adds one clickable list item per lesson, each opening that lesson's flashcards destination for
 * the given skill.
 */
package app.documents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.jobs.ui.EditableSection
import app.menu.AppDestination
import app.menu.NavController
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.MySkill

internal fun LazyListScope.LessonItemContent2(
    lessons: ArrayList<Lesson>,
    navController: NavController,
    skill: MySkill,
    skillIndex: Int,
) {
    items(lessons) { l ->
        val trailing = "${l.minutes} min" + if (l.done) " \u00b7 done" else ""
        val leading: @Composable () -> Unit = { LessonBadge(l) }
        val a11y = "Lesson ${l.ord}, ${l.title}, ${l.minutes} minutes" + if (l.done) ", done" else ""
        // Remembered per navController, lesson, skill and skillIndex, so the click handler is
        // rebuilt only when one of them changes.
        val openL = remember(navController, l, skill, skillIndex) {
            { navController.navigate(AppDestination.Flashcards(skill.id, l.id, skillIndex)) }
        }

        EditableSection.Item(
            title = l.title,
            trailing = trailing,
            leading = leading,
            enabled = true,
            accessibilityLabel = a11y,
            onClick = openL,
        )
    }
}
