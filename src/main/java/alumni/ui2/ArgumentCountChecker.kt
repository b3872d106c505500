/*
 * Throws IllegalArgumentException when the number of supplied arguments differs from the caller's
 * arity.
 */
package alumni.ui2

import app.analytics.Caller

internal fun checkArgumentCount(
  caller: Caller,
  args: Array<Any?>,
) {
  if (caller.arity != args.size) {
    throw IllegalArgumentException("Callable expects ${caller.arity} arguments, but ${args.size} were provided.")
  }
}
