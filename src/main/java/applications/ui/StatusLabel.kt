package applications.ui

/** The label shown for a status key ([StatusCatalog.displayLabel]). */
fun statusLabel(status: String): String = StatusCatalog.displayLabel(status)
