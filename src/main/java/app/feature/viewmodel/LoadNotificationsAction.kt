package app.feature.viewmodel

class LoadNotificationsAction(private val viewModel: NotificationsViewModel) {
    suspend operator fun invoke() {
        try {
            val session = viewModel.backend.realtime()
            // collect suspends while the change stream runs, handing each change to the collector.
            session.changes("list").collect(NotificationChangeCollector(viewModel))
        } catch (_: Throwable) {
            // A failing change stream is not surfaced as an error state.
        }
    }
}
