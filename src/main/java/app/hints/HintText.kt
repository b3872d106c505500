package app.hints

import androidx.compose.runtime.Composable

/** [app.ui.common.HintText] under the package app/jobs/ui/ComposeButtons imports it from. */
@Composable
fun HintText(text: String) = app.ui.common.HintText(text)
