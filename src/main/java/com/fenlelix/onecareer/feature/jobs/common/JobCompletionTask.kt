/*
 * Runs inner and records its outcome on the view model, clearing running afterwards.
 */
package com.fenlelix.onecareer.feature.jobs.common

import app.ai.chat.ErrorMapper
import errors.toAppException
import java.util.concurrent.CancellationException

suspend fun JobCompletionTask(
  inner: suspend () -> Unit,
  message: String?,
  handle: JobsViewModel,
  onDone: (() -> Unit)?,
  closeOnFinish: Boolean,
) {
  try {
    inner()
    // compareAndSet keeps an earlier message; only an empty slot takes this one.
    message?.let { handle.message.compareAndSet(null, it) }
    if (onDone != null) onDone()  // runs even if a message was already set
    if (closeOnFinish) handle.reload()
  } catch (e: CancellationException) {
    // Cancellation is rethrown, not reported as an error message.
    throw e
  } catch (e: Throwable) {
    handle.message.compareAndSet(null, ErrorMapper.toAppException(e).message)
  } finally {
    // Cleared whatever the outcome.
    handle.running.value = null
  }
}
