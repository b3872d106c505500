/*
 * Renders the country picker card with one chip per COUNTRY_CODES entry. The chip matching
 * profile.countryCode is selected, and choosing one passes the profile and code to kit.setCountry.
 */
package app.checklist.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.jobs.ui.OcCard
import app.journey.ui.CardTitle
import app.journey.ui.ChipGroup

/** Country chips; a country without a label shows its code. */
@Composable
private fun ColumnScope.WhereYouAreContent(profile: MyJourneyProfile, kit: KitViewModel) {
    CardTitle("Where you are")
    val options = COUNTRY_CODES.map { code -> code to (COUNTRY_LABELS[code] ?: code) }
    // The handler captures the profile from this composition and passes it to setCountry.
    ChipGroup(options, profile.countryCode, { code: String -> kit.setCountry(profile, code) })
}

/**
 * Wraps the content in OcCard for use as a lazy-list item.
 */
fun WhereYouAreCard(profile: MyJourneyProfile, kit: KitViewModel): @Composable LazyItemScope.() -> Unit = {
    OcCard { WhereYouAreContent(profile, kit) }
}
