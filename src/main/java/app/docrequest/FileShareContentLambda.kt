/*
 * Renders one of two Compose layouts from one holder whose untyped recipient and extra fields are
 * filled by one of two public constructors. The first constructor stores a DocRequest and a note
 * state for ShareBody. The second stores a label and an icon for BadgedTile. Each composable casts
 * the fields to the types its own constructor stores, so calling the other composable throws
 * ClassCastException.
 */
package app.docrequest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Compose content for the file-share dialog, or for a badged icon with a label. */
@Suppress("UNCHECKED_CAST")
class FileShareContentLambda private constructor(
    val caseIndex: Int,
    val count: Int,
    val recipient: Any?,
    val extra: Any?,
) {
    /**
     * Stores doc as recipient and note as extra, which are the types ShareBody casts them back to.
     */
    constructor(count: Int, note: MutableState<String>, doc: DocRequest) : this(0, count, doc, note)

    /**
     * Stores label as recipient and icon as extra, which match the casts in BadgedTile.
     */
    constructor(label: String, count: Int, icon: ImageVector) : this(1, count, label, icon)

    @Composable
    fun ShareBody() {
        Column {
            // Holds the plural suffix for the sentence: count 1 gives "1 file", and count 3 gives
            // "3 files".
            val sentence = if (count == 1) "" else "s"
            val f = recipient as DocRequest
            Text(
                "$count file$sentence will be copied to ${f.orgName}'s vault for this application. They can open and download them, and you can't remove a file after it's shared.",
                style = MaterialTheme.typography.bodyMedium,
            )
            val note = extra as MutableState<String>
            // Each keystroke writes the new string back into the caller's note state, so the
            // caller can read the typed note.
            OutlinedTextField(
                value = note.value,
                onValueChange = { note.value = it },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                label = { ShareNoteLabel(f) },
                minLines = 2,
            )
        }
    }

    @Composable
    fun BadgedTile() {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The badge shows count as plain digits, and the icon has no content description.
            BadgedBox(
                badge = { Badge { Text(count.toString()) } },
                content = { Icon(extra as ImageVector, contentDescription = null) },
            )
            Spacer(Modifier.height(8.dp))
            Text(
                recipient as String,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
