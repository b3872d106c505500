/*
 * Lays out a card body: invoking it wraps the stored content lambda in a Column padded by the
 * stored padding values, and every variant value produces that same layout.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Card body: [content] laid out in a column inset by [padding]. */
class CardContentLambdas(
    val padding: PaddingValues,
    val content: @Composable ColumnScope.() -> Unit,
    val variant: Int,
) {

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        when (variant) {
            0 -> {
                Column(Modifier.padding(padding)) {
                    // content runs with this new Column as its receiver, so its children stack
                    // inside the padding.
                    content()
                }
            }
            else -> {
                Column(Modifier.padding(padding)) {
                    content()
                }
            }
        }
    }
}
