/*
 * Holds composable lambdas for a skeleton list item and four button labels, each created once in
 * an object so the same instance is handed out on every use.
 */
package app.learn.rpc

import T0.u_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui3.SkillCardSkeleton

/* Composable singleton wrappers */
object LearnButtonSlots {

    val ITEM: @Composable LazyItemScope.() -> Unit = {
        SkillCardSkeleton()
    }

    /**
     * The label colour comes from u_2.e; the other labels use Text's default colour.
     */
    val PRACTISE_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Practise",
            color = u_2.e
        )
    }

    val ADD_SKILL_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Add skill"
        )
    }

    val NOT_NOW_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Not now"
        )
    }

    val PRACTISE_SKILL_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Practise this skill"
        )
    }
}
