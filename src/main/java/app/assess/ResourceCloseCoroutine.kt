package app.assess

import app.contacts.AssessmentMonitor

/** Closes the monitor; any failure is ignored. */
suspend fun closeMonitor(resource: AssessmentMonitor) {
    // runCatching also catches CancellationException, so close never rethrows it here.
    runCatching {
      resource.close()
    }
  }
