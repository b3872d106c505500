/*
 * Maps nullable e0_2 and y_2 enum values to p_2 constants and integer codes, sending null or
 * unmatched input to a fixed fallback.
 */
package app.ui3

import f8.o_2
import f8.p_2
import y8.e0_2
import y8.y_2

/**
 * Each listed constant picks its own p_2 field; null falls back to p_2.a, the same result as
 * PRIVATE.
 */
internal fun e0_2?.toVisibility(): o_2 =
    when (this) {
        e0_2.PUBLIC -> {
            p_2.e
        }
        e0_2.PRIVATE -> {
            p_2.a
        }
        e0_2.PRIVATE_TO_THIS -> {
            p_2.b
        }
        e0_2.PROTECTED -> {
            p_2.c
        }
        e0_2.INTERNAL -> {
            p_2.d
        }
        e0_2.LOCAL -> {
            p_2.f
        }
        else -> p_2.a
    }

// Modality as a 1-based code; null or unknown values map to 1
internal fun y_2?.toModalityCode(): Int =
    when (this) {
        y_2.FINAL -> 1
        y_2.SEALED -> 2
        y_2.OPEN -> 3
        y_2.ABSTRACT -> 4
        else -> 1
    }
