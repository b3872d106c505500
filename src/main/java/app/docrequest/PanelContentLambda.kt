/*
 * Draws parts of a document request panel from one owner and an optional label string. The two
 * buttons compare label against a key built from the owner's requestId, while PanelBody shows the
 * label itself as the message text.
 */
package app.docrequest

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.lists.ActionButton

/** Compose content for one panel of the document request screen. */
class PanelContentLambda private constructor(
    val caseIndex: Int,
    val owner: DocRequest,
    val label: String?,
) {
    constructor(owner: DocRequest, label: String?) : this(1, owner, label)

    constructor(label: String?, owner: DocRequest, caseIndex: Int) : this(caseIndex, owner, label)

    @Composable
    fun RowScope.DownloadAllButton() {
        // For requestId "R7" the key is "zip:R7", and only that exact label makes the third
        // argument true.
        val s = "zip:" + owner.requestId
        ActionButton("Download all (ZIP)", "Preparing the ZIP…", label == s)
    }

    @Composable
    fun ColumnScope.PanelBody() {
        val f = owner
        // When reference is null, the header falls back to orgName.
        val r = f.reference
        Text(
            "Message from " + (r ?: f.orgName),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        // Label must be non-null here, because !! throws NullPointerException otherwise.
        Text(label!!, style = MaterialTheme.typography.bodyMedium)
    }

    @Composable
    fun RowScope.RemindButton() {
        val s = "remind:" + owner.requestId
        ActionButton("Remind", "Sending…", label == s)
    }
}
