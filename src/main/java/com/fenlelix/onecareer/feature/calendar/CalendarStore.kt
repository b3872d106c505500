package com.fenlelix.onecareer.feature.calendar

import app.data.KvRowDao
import app.data.OfflineRepository

/** The offline store's key-value rows, where ActivityCalendarSync keeps its pending rows and cached ranges. */
val OfflineRepository.localStore: KvRowDao get() = dao()
