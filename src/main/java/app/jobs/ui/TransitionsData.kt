/*
 * Bundles the transition summary rows together with the list of accepted offers.
 */
package app.jobs.ui

data class TransitionsData(
    val rows: List<TransitionRow>,
    val acceptedOffers: List<Offer>,
)
