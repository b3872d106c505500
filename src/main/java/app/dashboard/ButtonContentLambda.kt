/*
 * Holds fixed composable slot contents as single instances, so the buttons in EventScreen reuse
 * the same lambda on each composition.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.jobs.ui.LoadingButton
import e1.v_2

object ButtonContentLambda {
    /**
     * Lazy-list item content: a LoadingButton that does not fill the available width.
     */
    val LAZY_ITEM_CONTENT: @Composable LazyItemScope.() -> Unit = { LoadingButton(fillMaxWidth = false) }
    val SHOW_TICKET: @Composable RowScope.() -> Unit = { Text("Show ticket") }
    val SHOW_TICKET_ALT: @Composable RowScope.() -> Unit = { Text("Show ticket") }
    val ADD_TO_CALENDAR: @Composable RowScope.() -> Unit = { Text("Add to calendar", color = v_2.e) }
    val CANCEL_REGISTRATION: @Composable RowScope.() -> Unit = { Text("Cancel my registration") }
    val NOT_NOW: @Composable RowScope.() -> Unit = { Text("Not now") }
    val KEEP_MY_PLACE: @Composable RowScope.() -> Unit = { Text("Keep my place") }
}
