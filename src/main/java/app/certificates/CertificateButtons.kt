/*
 * Holds fixed button contents, each a composable lambda that runs in a button's RowScope, so
 * callers pass one as a button's content instead of building the label each time.
 */
package app.certificates

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.learn.LinkIcon

/**
 * The icon has a null content description because the "Prove it" text beside it already names the
 * action.
 */
internal val PROVE_IT_BUTTON: @Composable RowScope.() -> Unit = {
    Icon(LinkIcon, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text("Prove it")
}

internal val DELETE_BUTTON: @Composable RowScope.() -> Unit = { Text("Delete") }

internal val REMOVE_BUTTON: @Composable RowScope.() -> Unit = { Text("Remove") }

internal val MARK_RENEWED_BUTTON: @Composable RowScope.() -> Unit = { Text("Mark renewed") }

internal val LOG_CPD_BUTTON: @Composable RowScope.() -> Unit = { Text("Log CPD") }
