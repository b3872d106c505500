/*
 * Supplies the label for one of a news item's action buttons, with kind choosing save, useful or
 * hide. Each label shows its loading state only while actionKey equals the action's prefix joined
 * to the item id.
 */
package app.career

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.components.LoadingLabel
import com.fenlelix.onecareer.feature.grow.NewsItem

internal class NewsItemButtonLambda(private val actionKey: String?, private val item: NewsItem, private val kind: Int) : @Composable (RowScope) -> Unit {

	/**
	 * This public constructor always selects kind 0, the save button.
	 */
	constructor(item: NewsItem, actionKey: String?) : this(actionKey, item, 0)

	@Composable
	override fun invoke(scope: RowScope) {
		when (kind) {
		0 -> {
			// For item id 42, the label is loading only while actionKey is "save-42"; a null
			// actionKey never matches.
			LoadingLabel(
				label = if (item.saved) "Saved" else "Save",
				loadingText = "Saving…",
				isLoading = actionKey == "save-${item.id}",
			)
		}
		1 -> {
			LoadingLabel(
				label = "Useful",
				isLoading = actionKey == "useful-${item.id}",
			)
		}
		else -> {
			LoadingLabel(
				label = "Hide",
				loadingText = "Hiding…",
				isLoading = actionKey == "dismiss-${item.id}",
			)
		}
		}
	}
}
