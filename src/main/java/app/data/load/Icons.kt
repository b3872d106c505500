package app.data.load

/** The screens that import the app's icons under this name draw the same [app.ui.icons.AppIcons]. */
typealias Icons = app.ui.icons.AppIcons

/** The icon set under the name the skills menu entry reads it by. */
typealias ChatIcons = app.ui.icons.AppIcons

/** The icon set under the name the profile menu entries read it by. */
typealias FeatureIcons = app.ui.icons.AppIcons

/** The icon set under the name the portfolio menu entry reads it by. */
typealias AppIcons = app.ui.icons.AppIcons
