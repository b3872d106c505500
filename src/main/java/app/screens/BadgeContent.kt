package app.screens

import androidx.compose.runtime.Composable
import app.ui.lists.AppText
import app.ui.lists.TopBadgeLayout

/**
 * Kind 0 is the badge's count label; any other kind is the badge itself,
 * shown only while there is something to count.
 */
@Composable
fun BadgeContent(state: ScaffoldState, kind : Int)
{
    when(kind)
    {
        0 ->
        {
            val count = state.badgeCount
            // Counts above 99 are shown as "99+"
            AppText(
                if (count <= 0) "" else if (count > 99) "99+" else count.toString()
            )
        }
        
        else ->
        if (state.badgeCount > 0)
        {
            // Kind 0 renders just the count label, so the badge holds its own number without
            // recursing further.
            TopBadgeLayout { BadgeContent(state, 0) }
        }
    }
}
