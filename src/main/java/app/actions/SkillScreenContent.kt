/*
 * Holds the fixed composable slots for a skill screen: a loading placeholder for list items, plus
 * four button labels. The numbered comments give each slot's index.
 */
package app.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.jobs.ui.LoadingButton

/**
 * Each slot is a stored lambda, so callers pass the same instance on every recomposition. `remove`
 * alone is drawn in the theme's error color.
 */
object SkillScreenContent {
    // 0: ITEM
    val item: @Composable LazyItemScope.() -> Unit = {
        LoadingButton(Modifier, 5, false)
    }

    // 1: PICK_OTHER_SKILL
    val pickOtherSkill: @Composable RowScope.() -> Unit = {
        Text(
            "Pick a different skill"
        )
    }

    // 2: LEARN_MORE
    val learnMore: @Composable RowScope.() -> Unit = {
        Text(
            "Learn more"
        )
    }

    // 3: GET_CERTIFIED
    val getCertified: @Composable RowScope.() -> Unit = {
        Text(
            "Get certified"
        )
    }

    // 4: REMOVE
    val remove: @Composable RowScope.() -> Unit = {
        Text(
            "Remove",
            color = MaterialTheme.colorScheme.error
        )
    }
}
