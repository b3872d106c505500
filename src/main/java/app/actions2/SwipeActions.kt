/*
 * Shared Compose screen pieces: a composition local carrying a snackbar host state, a
 * pull-to-refresh wrapper that ticks haptics before refreshing, and a scaffold whose top bar
 * collapses or stays pinned by isPhone. A padding sum completes the set. The scaffold falls back
 * to swipeSpec, so when a parent provides a SnackbarHostState, nested screens show their snackbars
 * in that one shared host.
 */
package app.actions2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import app.analytics.tick
import app.ui3.rememberHaptics

/** Snackbar host state provided to nested screens; null when none is provided. */
val swipeSpec = staticCompositionLocalOf<SnackbarHostState?> { null }

/**
 * Fills the available space with a PullToRefreshBox. The indicator shows while isRefreshing is
 * true, and nothing here sets it back to false, so the caller must clear it when loading ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pullToRefresh(
  isRefreshing: Boolean,
  onRefresh: () -> Unit,
  modifier: Modifier = Modifier,
  body: @Composable () -> Unit,
) {
  val haptics = rememberHaptics()
  // Gives haptic feedback before handing over to the caller's refresh.
  val refresh = remember(onRefresh, haptics) { { haptics.tick(); onRefresh() } }
  // The remembered wrapper is rebuilt whenever onRefresh or haptics change, so the box calls the
  // latest callback rather than a stale one.
  PullToRefreshBox(
    isRefreshing = isRefreshing,
    onRefresh = refresh,
    modifier = modifier.fillMaxSize(),
  ) {
    body()
  }
}

/**
 * Screen scaffold: a collapsing large top app bar (or a pinned one when [isPhone] is false) with
 * [title], optional [subtitle] and back navigation, a snackbar host, an optional floating action
 * button and bottom bar, on the surface color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun screenWithTitle(
  title: String,
  modifier: Modifier = Modifier,
  onBack: (() -> Unit)? = null,
  subtitle: String? = null,
  isPhone: Boolean = true,
  actions: @Composable RowScope.() -> Unit = {},
  floatingAction: @Composable () -> Unit = {},
  floatingActionButtonPosition: FabPosition = FabPosition.End,
  snackbarHostState: SnackbarHostState? = null,
  bottomBar: @Composable () -> Unit = {},
  body: @Composable (PaddingValues) -> Unit,
) {
  // One scroll behavior feeds both the Scaffold's nestedScroll and the top bar, so scrolling the
  // content is what moves the bar. Without that link the large bar would not collapse.
  val scrollBehavior =
    if (isPhone) {
      // On a phone the large bar shrinks as content scrolls up and expands again only once the
      // content is back at its top.
      TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    } else {
      // Otherwise the bar keeps its height and stays in place while content scrolls.
      TopAppBarDefaults.pinnedScrollBehavior()
    }

  // Explicit state first, then the provided one, else a state local to this screen.
  val hostState = snackbarHostState ?: swipeSpec.current ?: remember { SnackbarHostState() }

  Scaffold(
    modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
    topBar = {
      val titleContent: @Composable () -> Unit = {
        Column {
          Text(title)
          // A null subtitle leaves just the title, while an empty string still adds an empty
          // second Text.
          if (subtitle != null) {
            Text(subtitle, style = MaterialTheme.typography.bodyMedium)
          }
        }
      }
      val navigationIcon: @Composable () -> Unit = {
        if (onBack != null) {
          // When onBack is null no button is drawn, leaving the navigation slot empty.
          IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
          }
        }
      }
      if (isPhone) {
        LargeTopAppBar(
          title = titleContent,
          navigationIcon = navigationIcon,
          actions = actions,
          scrollBehavior = scrollBehavior,
        )
      } else {
        TopAppBar(
          title = titleContent,
          navigationIcon = navigationIcon,
          actions = actions,
          scrollBehavior = scrollBehavior,
        )
      }
    },
    bottomBar = bottomBar,
    snackbarHost = { SnackbarHost(hostState) },
    floatingActionButton = floatingAction,
    floatingActionButtonPosition = floatingActionButtonPosition,
    containerColor = MaterialTheme.colorScheme.surface,
    content = body,
  )
}

/** Adds [other] to these paddings side by side, in the current layout direction. */
@Composable
fun PaddingValues.plus(other: PaddingValues): PaddingValues {
  val layoutDirection = LocalLayoutDirection.current
  // Each side is resolved to start or end for the current direction before adding. For example,
  // start 8dp plus start 16dp gives start 24dp. Top and bottom add directly.
  return PaddingValues(
    start = calculateStartPadding(layoutDirection) + other.calculateStartPadding(layoutDirection),
    top = calculateTopPadding() + other.calculateTopPadding(),
    end = calculateEndPadding(layoutDirection) + other.calculateEndPadding(layoutDirection),
    bottom = calculateBottomPadding() + other.calculateBottomPadding(),
  )
}
