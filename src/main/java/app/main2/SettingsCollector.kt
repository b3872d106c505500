package app.main2

class SettingsCollector(private val observer: SessionLockObserver) {

    suspend fun collect() {
        // The app-lock setting decides whether coming back from the background locks.
        observer.settings.source.collect { observer.locked = it.appLock }
    }
}
