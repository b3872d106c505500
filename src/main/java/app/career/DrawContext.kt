package app.career

/** The back-end call context under the name the transitions service imports it by. */
typealias DrawContext = app.draw.DrawContext
