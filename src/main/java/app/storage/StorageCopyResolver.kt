/*
 * Builds a fresh Compose MutableState from an optional tab string; the variant fixed at
 * construction picks which screen's rule turns that string into a valid initial value.
 */
package app.storage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.dashboard.screens.CreditsFeature
import app.feedback.EventValidator
import app.offers.OfferScreens
import app.settings.ContactOptions
import feature.help.HelpConfig

/**
 * Creates the initial state for a feature screen from the requested [tab];
 * [variant] picks the screen and its fallback.
 */
internal class StorageCopyResolver(
    private val tab: String?,
    private val variant: Int,
) : () -> MutableState<*> {
    override fun invoke(): MutableState<*> = when (variant) {
        // Keeps the tab only if it matches a key in StorageFeature.storageTabs, so "trash" stays
        // "trash" while null or "foo" becomes "overview".
        0 -> mutableStateOf(StorageFeature.storageTabs.firstOrNull { it.first == tab }?.first ?: "overview")
        1 -> mutableStateOf(if (tab in setOf("requests", "news")) tab else "directory")
        2 -> mutableStateOf(tab)
        3 -> mutableStateOf(if (tab != "internships") "drives" else "internships")
        4 -> mutableStateOf(CreditsFeature.tabs.firstOrNull { it.first == tab }?.first ?: "balance")
        5 -> mutableStateOf(tab)
        // Holds a Boolean, not a string: true when the tab is null, empty or whitespace.
        6 -> mutableStateOf(tab.isNullOrBlank())
        7 -> mutableStateOf(EventValidator.resolve(tab).key)
        8 -> mutableStateOf(tab ?: "")
        9 -> mutableStateOf(tab ?: "")
        10 -> mutableStateOf(tab?.takeIf { it in HelpConfig.knownKeys } ?: "")
        11 -> mutableStateOf(tab)
        // An OfferScreens name matched ignoring case wins; otherwise only an exact "Decision"
        // survives and anything else gives "Overview".
        12 -> mutableStateOf(
            OfferScreens.tabNames.firstOrNull { it.equals(tab, ignoreCase = true) }
                ?: if (tab == "Decision") "Decision" else "Overview",
        )
        // "requests" is shown on the contact tab
        else -> mutableStateOf(
            ContactOptions.tabs.firstOrNull { it.first == (if (tab == "requests") "contact" else tab) }?.first ?: "keep",
        )
    }
}
