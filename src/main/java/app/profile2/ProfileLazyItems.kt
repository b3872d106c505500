/*
 * Lazy-list items for a profile's contact details and languages, each wrapped in a clickable
 * PlanCard. Tapping either card flips the shared retryState boolean, so every tap yields a new
 * value.
 */
package app.profile2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.ReviewSectionContent
import app.ui3.PlanCard
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

internal class ProfileLazyItems(
    private val retryState: MutableState<Boolean>,
    private val profileJson: JsonObject?,
) {
    @Composable
    fun LazyItemScope.ContactItem() {
        val retry = remember {
            {
                retryState.value = !retryState.value
            }
        }
        PlanCard(onClick = retry) {
            ContactGroup(profileJson)
        }
    }

    @Composable
    fun LazyItemScope.LanguagesItem() {
        // A missing or non-array "languages" field becomes an empty list, and any element that is
        // not a JSON object is dropped.
        val languages = ((profileJson?.get("languages") as? JsonArray)
            ?: emptyList())
            .filterIsInstance<JsonObject>()
        val refresh = remember { { retryState.value = !retryState.value } }
        PlanCard(onClick = refresh) {
            ReviewSectionContent(languages)
        }
    }
}
