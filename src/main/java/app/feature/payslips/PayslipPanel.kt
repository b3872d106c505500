/*
 * Lays out a record panel inside a Column: a title, an optional subtitle and detail, a wrapping
 * row of record chips, then an action row. The action row holds either a Share or a Generate
 * button, and a Close button at the end. Sharing works through the caller's `sharing` state. The
 * click sets it to true and launches `PayslipShareSender` in `scope` under `shareErrorHandler`.
 * That sender clears the flag when it finishes, so the Share button stays disabled while a share
 * is running.
 */
package app.feature.payslips

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.Record
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.PayslipPanel(
    title: String,
    subtitle: String,
    detail: String,
    label: Pair<String, String>?,
    handle: String?,
    category: String,
    record: Record,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    verification: String?,
    shareErrorHandler: CoroutineExceptionHandler,
    sharing: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    issuer: String?,
    recordId: String?,
    onGenerate: () -> Unit,
    generateEnabled: Boolean,
    onClose: () -> Unit,
) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    // `isNotBlank` skips both empty and whitespace-only subtitles, so no empty text line takes up
    // space.
    if (subtitle.isNotBlank()) {
        Text(subtitle, style = MaterialTheme.typography.bodyMedium)
    }
    if (detail.isNotBlank()) {
        Text(
            detail,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    FlowRow(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        RecordChips(label, handle, category, record, onEdit, onDelete)
    }

    Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Sharing is offered only for records with a label and a verification source other than self-reported.
        if (label != null && verification != null && verification != "" && verification != "self_reported") {
            // The flag is set before launching, and it drives `enabled` below. This greys the
            // button out until the sender resets it.
            TextButton(
                onClick = {
                    sharing.value = true
                    scope.launch(shareErrorHandler) {
                        // `label` is a parameter, so it is smart-cast to non-null here and can be
                        // passed as a plain Pair.
                        PayslipShareSender(
                            context,
                            title,
                            subtitle,
                            detail,
                            label,
                            handle,
                            issuer,
                            recordId,
                            category,
                            sharing,
                        )
                    }
                },
                enabled = !sharing.value,
            ) {
                ShareButtonLabel(sharing)
            }
        } else if (category != "reward") {
            // This branch is reached only when sharing is not offered. For example, a null label
            // with category "education" shows Generate, while category "reward" shows neither
            // button, only Close.
            TextButton(
                onClick = onGenerate,
                enabled = generateEnabled,
            ) {
                GenerateButtonLabel(category)
            }
        }

        // The weighted spacer takes up the leftover width, which pushes Close to the trailing edge
        // whatever button is shown before it.
        Spacer(Modifier.weight(1f))

        TextButton(onClick = onClose) {
            CloseButtonLabel()
        }
    }
}
