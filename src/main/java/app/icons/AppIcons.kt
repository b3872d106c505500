package app.icons

/** The app's icon set, under the package alumni/ui2's screens import it from. */
typealias AppIcons = app.ui.icons.AppIcons
