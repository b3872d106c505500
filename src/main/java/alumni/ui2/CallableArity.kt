/*
 * A Caller's arity is the number of entries that parameters() returns.
 */
package alumni.ui2

import app.analytics.Caller

val Caller.arity: Int
  get() = parameters().size
