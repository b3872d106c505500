package app.jobs.ui

/** Reports how many checklist items were added for the transition's country. */
internal suspend fun addedItemsMessage(store: TransitionStore, transition: TransitionDetail?) {
    val svc = store.api
    val total = svc.fetchKitItemCount(store.id)
    val before = transition?.items?.size ?: 0
    val country = transition?.country ?: "your country"
    // Server count minus loaded items, clamped at zero. E.g. 12 fetched and 9 loaded gives 3
    // added.
    val added = maxOf(0, total - before)
    store.showMessage(if (added > 0) "$added item" + (if (added > 1) "s" else "") + " added for $country." else "Your checklist already covers $country's rules.")
}
