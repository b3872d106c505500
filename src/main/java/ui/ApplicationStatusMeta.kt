package ui

import applications.ui.StatusCatalog

/** The application statuses the repository accepts: [StatusCatalog]'s, by key. */
object ApplicationStatusMeta {
    val metaByStatus get() = StatusCatalog.metaByKey
}
