package com.fenlelix.onecareer.feature.jobs.common

/**
 * A chip's tone, written from its callers (the transitions' label tables, status chips); the
 * order is the one alumni.ui2.mapCategory gives its accents by.
 */
enum class ChipCategory { ACCENT, INFO, GOOD, WARN, BAD, NEUTRAL, DONE }
