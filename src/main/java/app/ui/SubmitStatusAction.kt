package app.ui

/** Submits [item]'s status for [drive] through [repository]. */
internal fun submitStatusAction(
    repository: PlacementRepository,
    drive: PlacementDrive,
    item: PlacementItem,
    approve: Boolean,
): suspend () -> Unit = {
    repository.submitStatus(drive.id, item.id, item.status, approve)
}
