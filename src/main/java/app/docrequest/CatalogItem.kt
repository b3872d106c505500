package app.docrequest

/**
 * One row of the document catalog.
 *
 * @property key catalog key.
 * @property label human label.
 * @property category catalog category.
 * @property docKinds accepted document kind keys.
 */
data class CatalogItem(
    val key: String,
    val label: String,
    val category: String,
    val docKinds: ArrayList<String>,
)
