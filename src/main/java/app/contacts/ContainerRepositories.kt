package app.contacts

import app.data.remote.AppContainer

// The proctoring monitors call the container's REST client and offline store by their getter names.
internal fun AppContainer.getPracticeRepository() = practiceRepository
internal fun AppContainer.getTimerRepository() = timerRepository

// AssessmentMonitor's snapshots go under the signed-in user's own folder, as the storage rules ask.
internal fun app.account2.SupabaseAuthRepository.currentFolder(): String? = currentUserId()
