/*
 * Draws parts of the recommendation section, with kind choosing the part: 0 a summary field, 1 a
 * note row, 2 the recommendation chips, anything else a labelled chip row. Content casts the
 * untyped scope, so callers pass a LazyItemScope, or a FlowRowScope for kind 2. textState holds a
 * RecommendationForm except for kind 1, where it holds the note text.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of the recommendation section; [kind] picks which part is drawn.
 */
@OptIn(ExperimentalLayoutApi::class)
private class RecommendationItems(
private val model: TextComposables,
private val textState: MutableState<*>,
private val kind: Int,
) {
@Composable
internal fun Content(scope: Any) {
	when (kind) {
		0 -> (scope as LazyItemScope).Item()
		1 -> (scope as LazyItemScope).NoteRow()
		2 -> (scope as FlowRowScope).Chips()
		else -> (scope as LazyItemScope).Overall()
	}
}

@Composable
internal fun LazyItemScope.Item() {
var currentState = model
// The field shows the form's summary; typed text goes to model.summary and appears only once
// textState reflects it.
var currentDelegate = (textState.value as RecommendationForm).summary
OutlinedTextField(
value = currentDelegate,
onValueChange = currentState::summary,
modifier = Modifier.fillMaxWidth(),
label = { Text("Summary") },
minLines = 3,
)
}

@Composable
internal fun LazyItemScope.NoteRow() {
	// Kind 1 needs textState to hold a String, since the field writes the typed text straight into
	// it.
	@Suppress("UNCHECKED_CAST")
	val text = textState as MutableState<String>
	Row(verticalAlignment = Alignment.CenterVertically) {
		OutlinedTextField(
			value = text.value,
			onValueChange = { text.value = it },
			modifier = Modifier.weight(1f),
			label = { Text("Note") },
			singleLine = true,
		)
		// Add stays disabled while the note is blank or whitespace, so addNote gets only text with
		// a visible character.
		Button(
			onClick = { model.addNote(text.value) },
			enabled = text.value.isNotBlank(),
		) {
			Text("Add")
		}
	}
}

@Composable
internal fun FlowRowScope.Chips() {
	recommendationOptions.forEach {
		(key, label) -> 
			val enabled = (textState.value as RecommendationForm).recommendation == key
			val it = key
			FilterChip(
				selected = enabled,
				onClick = {model.selectRecommendation(it)
				},
				label = { Text(label) },
			)
	}
}

@Composable
internal fun LazyItemScope.Overall(
		){
	SectionLabel("Overall recommendation")
	FlowRow(
		horizontalArrangement = Arrangement.spacedBy(6.dp),
		verticalArrangement = Arrangement.spacedBy(6.dp),
	) {
		// Reuses this class with kind 2 so the chips draw inside this FlowRow's scope with the
		// same model and state.
		RecommendationItems(model, textState, 2).Content(this)
	}
}
}
