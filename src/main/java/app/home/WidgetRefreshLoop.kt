package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.core.platform.WidgetRefresh

/** Refreshes the app widget when the home state holds an account. */
suspend fun runWidgetRefresh(context: Context, uiState: MutableState<ModeItems>) {
    // Checked once per call; with no account the widget is not refreshed.
    if (uiState.value.account != null) {
        WidgetRefresh.refresh(context)
    }
}
