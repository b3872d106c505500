/*
 * Wraps a y_2 value in a B_2 with INVARIANT projection.
 */
package app.ui3

import W7.B_2
import W7.C_2
import W7.y_2

fun y_2.invariantProjection(): B_2 = B_2(C_2.INVARIANT, this)
