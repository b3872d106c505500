package app.offers

/**
 * Analysis of an offer: market comparison, positives and negatives,
 * and the material for negotiating it.
 */
data class Analysis(
    val headline: String?,
    val verdict: String?,
    val realFixedCash: Double?,
    val marketLow: Double?,
    val marketMid: Double?,
    val marketHigh: Double?,
    val monthlyInHand: Double?,
    val positives: ArrayList<String>,
    val negatives: ArrayList<String>,
    val redFlags: List<RedFlag>,
    val askTotal: Double?,
    val walkAway: Double?,
    val levers: List<Lever>,
    val emailSubject: String?,
    val emailBody: String?,
    val callScript: List<String>,
    val ifTheySayNo: List<String>,
    val questionsForHr: ArrayList<String>,
) {
    /**
     * The empty companion exists so that functions can be declared on Analysis.Companion as
     * extensions.
     */
    companion object
}

/** The offer DTO's name for [Analysis]. */
typealias OfferAnalysis = Analysis
