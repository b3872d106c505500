/*
 * Draws the settings screen body as a lazy column that fills the space the caller gives it. The
 * class is a Function3 over PaddingValues, Composer and Int, so an instance can be passed where a
 * content slot that takes padding is expected. Each call builds a DashboardLazyContent from all
 * the constructor's state and passes it to LazyColumn as the item builder.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.campus.ui.DashboardLazyContent
import app.menu.NavController
import app.screens.ApplicationsDataSource
import android.content.Context
import app.di.AppContainer
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class SettingsContent(
    private val repository: NavController,
    private val navigator: ApplicationsDataSource,
    private val countriesState: MutableState<List<String>>,
    private val uiState: MutableState<SettingsUi>,
    private val today: LocalDate,
    private val loadingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val prefsStore: AppContainer,
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val ready: Boolean
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        pad: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // pad is applied outside the list. contentPadding below adds inset inside the scrolling
        // area.
        val modifier = Modifier.fillMaxSize().padding(pad)
        val horizontalPadding = 16.dp
        val bottomPadding = 32.dp
        // 16.dp on the left and right, 0.dp at the top and 32.dp at the bottom, so the last item
        // scrolls clear of the bottom edge.
        val contentPadding = PaddingValues(horizontalPadding, 0.dp, horizontalPadding, bottomPadding)
        val arrangement = Arrangement.spacedBy(4.dp)
        val content = DashboardLazyContent(
            repository,
            navigator,
            countriesState,
            uiState,
            today,
            loadingState,
            scope,
            prefsStore,
            viewModel,
            context,
            ready
        )
        LazyColumn(
            modifier = modifier,
            contentPadding = contentPadding,
            verticalArrangement = arrangement,
            content = content
        )
    }
}
