/*
 * Draws either a Career Guard summary intro or a progress bar as a lazy-list item, with kind
 * deciding which. The two public constructors take the same arguments in opposite order, and that
 * order alone sets kind.
 */
package app.career

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.coach.SemanticsDescriber
import app.components.AppShell
import app.assess.ExamRatioAction
import app.icons.AppIcons
import app.theme.AppPalette

internal class GuardSummaryLambda private constructor(private val items: ArrayList<Any?>, private val importantCount: Int, private val kind: Int) : @Composable (LazyItemScope) -> Unit {

	/**
	 * Items-first argument order selects kind 0, the summary intro.
	 */
	constructor(items: ArrayList<Any?>, importantCount: Int) : this(items, importantCount, 0)

	/**
	 * Count-first argument order selects kind 1, the progress bar.
	 */
	constructor(importantCount: Int, items: ArrayList<Any?>) : this(items, importantCount, 1)

	@Composable
	override fun invoke(scope: LazyItemScope) {
		when (kind) {
		0 -> {
			// An empty list shows the neutral intro whatever importantCount holds.
			if (items.isEmpty()) {
				AppShell.Intro(
					title = "Nothing to worry about",
					subtitle = "Career Guard",
					detail = "We check your pay, PF, documents and interviews for common, costly mistakes. We'll tell you if something comes up.",
					icon = AppIcons.Guard,
					tint = AppPalette.Neutral,
				)
			} else {
				AppShell.Intro(
					title = ErrorMessages.pluralize(items.size, "thing") + " to check",
					subtitle = "Career Guard",
					detail = buildString {
						// With 5 items and 2 important, the detail reads "2 marked important. Each
						// one…"; when the count is zero or below, only the second sentence is
						// kept.
						if (importantCount > 0) {
							append(importantCount)
							append(" marked important. Each one says why it matters and how to fix it.")
						} else {
							append("Each one says why it matters and how to fix it.")
						}
					},
					icon = AppIcons.Guard,
					tint = AppPalette.Accent,
				)
			}
		}
		else -> {
			// The progress source and semantics properties are rebuilt only when importantCount or
			// items compare unequal to their remembered values.
			LinearProgressIndicator(
				progress = remember(importantCount, items) { ExamRatioAction(importantCount, items) },
				modifier = Modifier
					.fillMaxWidth()
					.height(8.dp)
					.semantics(
						mergeDescendants = false,
						properties = remember(importantCount, items) { SemanticsDescriber(importantCount, items, 1) },
					),
			)
		}
		}
	}
}
