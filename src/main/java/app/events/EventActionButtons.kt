/*
 * Stores each label or placeholder once as a lambda that callers pass straight into a button's
 * content slot or a lazy list item, so every screen reuses the same instance.
 */
package app.events

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.OcLoading

// Contents of the events screens' buttons and list items.
internal object EventActionButtons {
    /**
     * Lazy-list placeholder that shows an inline loading indicator rather than a full-screen one.
     */
    val LazyItem: @Composable LazyItemScope.() -> Unit = {
        OcLoading(fullScreen = false)
    }
    val ShowTicketFilled: @Composable RowScope.() -> Unit = {
        Text("Show ticket")
    }
    /**
     * Renders exactly what ShowTicketFilled renders, but is kept as its own value.
     */
    val ShowTicketFilledAlt: @Composable RowScope.() -> Unit = {
        Text("Show ticket")
    }
    /**
     * Forces white text instead of the colour the enclosing button would supply.
     */
    val AddToCalendar: @Composable RowScope.() -> Unit = {
        Text("Add to calendar", color = Color.White)
    }
    val CancelRegistration: @Composable RowScope.() -> Unit = {
        Text("Cancel my registration")
    }
    val KeepPlace: @Composable RowScope.() -> Unit = {
        Text("Keep my place")
    }
    val NotNow: @Composable RowScope.() -> Unit = {
        Text("Not now")
    }
}
