/*
 * Holds one offer together with its headline, eligibility, open-findings, strengths and mandatory
 * counts, acknowledgement flag and latest run status and error.
 */
package app.offers

import com.fenlelix.onecareer.feature.offers.OfferDto

data class OfferRow(
    val offer: OfferDto,
    val headline: String?,
    val eligibility: String,
    val isLatest: Boolean,
    val openFindings: Int,
    val strengths: Int,
    val openMandatory: Int,
    val acknowledged: Boolean,
    val runStatus: String?,
    val runError: String?,
)
