/*
 * Wraps a cached state so that invoking the object inside a composition draws a SectionLabel with
 * the resolved text of its savedAt value.
 */
package app.records

import androidx.compose.runtime.Composable
import app.account.status.CachedState
import app.learn.AppText
import app.ui3.SectionLabel

class ItemComposable(
    private val source: CachedState,
    private val kind: Int
) {
    // Every kind renders the same label.
    @Composable
    operator fun invoke() {
        SectionLabel(AppText.resolve(source.savedAt))
    }
}
