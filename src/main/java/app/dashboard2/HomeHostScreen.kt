package app.dashboard2

import androidx.compose.runtime.Composable
import app.feature.Navigator
import app.image.TodayScreen

/** The home (Today) route: the first commit's Today dashboard ([TodayScreen]). */
@Composable
fun HomeHostScreen(navigator: Navigator) {
    TodayScreen(navigator)
}
