package app.offers

// Starts the analysis once for an offer whose run is still queued.
public suspend fun queuedOfferObserver(vm: OfferDecision, p: OfferPage) {
    if (vm.loaded) return
    if (p.readinessStatus in OfferStatuses.terminal) return
    if (p.runStatus?.first == "queued") {
        // Set before starting, so a repeated call never launches a second run.
        vm.loaded = true
        vm.runAction("analyse", "Offer Intelligence finished reading the offer.") {
            SyncOffersJob(vm)
        }
    }
}
