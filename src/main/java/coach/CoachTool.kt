package coach

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.coach.NegotiateRoute

/** A coach entry in the tools row: open an in-app screen ([route]) or a web page ([web]). */
data class CoachTool(
    val title: String,
    val body: String,
    val icon: ImageVector,
    val tone: Accent,
    val route: NegotiateRoute? = null,
    val web: String? = null,
)
