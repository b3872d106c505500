/*
 * Plain data for the ask each Gap carries; label and both link parts may be null.
 */
package com.fenlelix.onecareer.feature.jobs.common

data class GapAsk(
    val kind: String,
    val label: String?,
    val href: String?,
    val hrefSuffix: String?,
)
