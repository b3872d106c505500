package app.coach

import app.ui.lists.ItemStyle
import com.fenlelix.onecareer.feature.coach.NegotiateRoute

/** A tile on the coach hub: opens [route] in the app or the [web] dashboard path. */
data class CoachTool(
    val title: String,
    val body: String,
    val icon: IconRef,
    val tone: ItemStyle,
    val route: NegotiateRoute? = null,
    val web: String? = null,
)
