package app.ui

import java.time.Instant

/** A busy time window, from [start] to [end]. */
internal data class Busy(val start: Instant, val end: Instant)
