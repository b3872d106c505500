package app.data.remote

/** The table reads and RPCs the Jobs overview's loaders make, under the name they import: the built call context. */
typealias KeywordTableOps = app.draw.DrawContext
