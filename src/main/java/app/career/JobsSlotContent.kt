package app.career

import alumni.ui2.styledText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui3.SkeletonList

/** Stateless composable pieces of the Jobs overview. */
object JobsSlotContent {
    // Five skeleton rows.
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        SkeletonList(5)
    }

    // Label of the alert settings button.
    val alertSettingsLabel: @Composable RowScope.() -> Unit = {
        Text("Alert settings")
    }

    // Explains which openings count as matches.
    val matchesHintItem: @Composable LazyItemScope.() -> Unit = {
        styledText("Only openings where you meet every must-have skill and the experience asked. Add evidence to your skills to turn \u201cgood\u201d into \u201cstrong\u201d.")
    }
}
