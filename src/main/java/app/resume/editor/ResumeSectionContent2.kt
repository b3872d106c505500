/*
 * Builds the callbacks and composable bodies behind resume section editing and the account
 * deletion form. Edits never change state directly: a moved item becomes new ResumeContent handed
 * to onContent, and the form fields write only to their own MutableState holders. The remembered
 * handlers stay the same instance as long as their keys do not change.
 */
package app.resume.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.account.AccountLabels
import app.campaigns.ItemList
import app.hiring.ItemListLambda
import app.hiring.ResumeItemRef
import app.jobs.ui.ActionBar

/**
 * itemMover reads content.value when it is called, not when it is built, so it always works on the
 * latest content. It never assigns content itself, so any update depends on what onContent does
 * with the result.
 */
object ResumeSectionContent2 {

    /** Moves an item of [section] and hands the updated content to [onContent]. */
    fun itemMover(
        onContent: (ResumeContent) -> Unit,
        section: ResumeSection,
        content: MutableState<ResumeContent>,
    ): (String, Int) -> Unit = { itemId, index ->
        val value = content.value
        val item = ResumeItemRef(index, itemId)
        val newContent = value.updateSection(section.id, item)
        onContent(newContent)
    }

    /**
     * onSelect is keyed on items, autoRemoved and onContent, so it is rebuilt only when one of
     * them changes. In every other case, ItemList receives the same handler on each recomposition.
     */
    fun itemListContent(
        items: List<*>,
        autoRemoved: String,
        onContent: Function1<ResumeContent, Unit>,
    ): @Composable () -> Unit = {
        val onSelect = remember(items, autoRemoved, onContent) { ItemListLambda(8, items, autoRemoved, onContent) }
        ItemList(onSelect = onSelect)
    }

    fun deletionContent(
        details: MutableState<String>,
        confirmation: MutableState<String>,
        errorMessage: String,
    ): @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Your records, documents and certificates will be permanently deleted after 14 days. You can cancel any time before that by signing in.")
            HorizontalDivider()
            // The handler is keyed on the details state object, so it survives recomposition as
            // long as the same holder is passed in.
            val onDetailsChange = remember(details) { StringLambda(details, 14) }
            // With maxLines set to 3, the field grows to at most three lines and then scrolls.
            OutlinedTextField(
                value = details.value,
                onValueChange = onDetailsChange,
                modifier = Modifier.fillMaxWidth(),
                label = AccountLabels.details,
                maxLines = 3,
            )
            val onConfirmationChange = remember(confirmation) { StringLambda(confirmation, 15) }
            // Characters capitalization only asks the soft keyboard to capitalize each letter.
            // singleLine keeps the confirmation text on one line.
            OutlinedTextField(
                value = confirmation.value,
                onValueChange = onConfirmationChange,
                modifier = Modifier.fillMaxWidth(),
                label = AccountLabels.confirmation,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                singleLine = true,
            )
            ActionBar(errorMessage)
        }
    }
}
