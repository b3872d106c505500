package app.ui

/** A title line with an optional subtitle and period. */
internal data class Line(val title: String, val sub: String?, val period: String?)
