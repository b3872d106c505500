package app.components

import androidx.compose.runtime.Composable

/** [app.ui.common.HintText] under the package app/profile2/SignatureSheet imports it from. */
@Composable
fun HintText(text: String) = app.ui.common.HintText(text)
