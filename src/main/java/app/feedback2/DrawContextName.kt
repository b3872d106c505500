package app.feedback2

/** The back-end call context under the name the Jobs overview's view model imports it by. */
typealias DrawContext = app.draw.DrawContext
