package core

/** The app's container under the package the meeting room's view model imports. */
typealias AppContainer = app.data.remote.AppContainer
