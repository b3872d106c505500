package app.settings

/** The app's settings ([app.ai.chat.LocalSettings]) under the name the Today screen reads them by. */
typealias AppSettings = app.ai.chat.LocalSettings
