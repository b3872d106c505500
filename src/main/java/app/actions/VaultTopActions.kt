/*
 * Puts one icon button in the vault's top bar that sends a fixed question to the assistant through
 * the navigator.
 */
package app.actions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.feature.Navigator

/** The vault's top-bar action: ask the assistant about the documents. */
@Composable
fun VaultTopActions(nav: Navigator) {
    IconButton(onClick = { nav.ask("Which documents should I keep here?") }) {
        // The content description gives this icon-only button its spoken label.
        Icon(Icons.Outlined.AutoAwesome, contentDescription = "Ask AI")
    }
}
