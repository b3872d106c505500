package app.data.repo

import app.data.OfflineRepository

/** The offline store ([OfflineRepository]) under the name the Today loaders take it by. */
typealias TimerRepository = OfflineRepository

