/*
 * Renders the portfolio editor body inside a pull-to-refresh container. The refresh indicator
 * state is derived from publishState on each composition. The scaffold's inner padding and every
 * value held by the instance are passed on to the form content.
 */
package app.portfolio

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.NavigationAction
import actions2.ItemStyle
import actions2.pullToRefresh
import app.me.AiChatModel
import menu.ThemeList
import navigation.AppNavigator
import app.project.UserRepository
import kotlinx.serialization.json.JsonObject
import L0.f0_2

/**
 * Holds the screen's inputs so that invoke can be used as a composable lambda taking
 * PaddingValues. The shared MutableState objects are handed to the content as the same state
 * objects, so writes made there reach whoever owns them.
 */
internal class EditorScreenContent(
    private val publishState: AiChatModel,
    private val padding: f0_2,
    private val isPublic: Boolean,
    private val theme: String,
    private val themeList: ThemeList,
    private val context: Context,
    private val isEditable: Boolean,
    private val settings: JsonObject?,
    private val themeIndex: Int,
    private val title: String,
    private val navigator: AppNavigator,
    private val snackbarHostState: SnackbarHostState,
    private val repository: PortfolioRepository,
    private val callbacks: ItemStyle,
    private val usernameState: MutableState<String>,
    private val themeSelection: UserRepository,
    private val titleState: MutableState<String>,
    private val draftState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // True only while a load is running and earlier data already exists. A first load, where
        // data is still null, leaves it false.
        val isStateReached = publishState.isLoading && publishState.data != null
        // remember has no keys, so the action is built once with the padding of the first
        // composition and kept across recompositions even if padding later changes.
        val onStateReached = remember { NavigationAction(padding, 21) }
        // pad is the PaddingValues passed to invoke and goes only to the content. The padding
        // field goes only to the refresh action.
        pullToRefresh(
            isStateReached = isStateReached,
            onStateReached = onStateReached,
            content = LoginFormLambda(
                padding = pad,
                isPublic = isPublic,
                theme = theme,
                themeList = themeList,
                context = context,
                isEditable = isEditable,
                settings = settings,
                themeIndex = themeIndex,
                publishState = publishState,
                title = title,
                navigator = navigator,
                snackbarHostState = snackbarHostState,
                repository = repository,
                callbacks = callbacks,
                usernameState = usernameState,
                themeSelection = themeSelection,
                titleState = titleState,
                draftState = draftState,
            ),
        )
    }
}
