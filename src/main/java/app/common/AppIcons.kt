package app.common

/** The app's icons ([app.ui.icons.AppIcons]) under the package the job board imports them from. */
typealias AppIcons = app.ui.icons.AppIcons
