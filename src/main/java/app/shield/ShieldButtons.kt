/*
 * Row-scoped composables for the shield screen, each rendering one fixed Text label with no
 * parameters or click handler; as RowScope extensions they can only be called inside a Row.
 */
package app.shield

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.closeButton() {
    Text("Close Shield")
}

@Composable
fun RowScope.clearButton() {
    Text("Clear")
}

@Composable
fun RowScope.turnOffButton() {
    Text("Turn off")
}

@Composable
fun RowScope.noContactsButton() {
    Text("No saved contacts yet \u2014 add contacts")
}

@Composable
fun RowScope.copyButton() {
    Text("Copy")
}

@Composable
fun RowScope.shareButton() {
    Text("Share\u2026")
}

@Composable
fun RowScope.practiseButton() {
    Text("Practise the conversation")
}

@Composable
fun RowScope.okButton() {
    Text("OK")
}
