package app.ui

/** The org screens' loaders (JobOpeningsFetcher) name the app's container without an import. */
typealias AppContainer = app.data.remote.AppContainer
