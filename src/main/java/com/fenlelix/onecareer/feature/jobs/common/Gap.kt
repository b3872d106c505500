package com.fenlelix.onecareer.feature.jobs.common

/** A coaching gap read from readiness. */
data class Gap(
    val key: String,
    val severity: String,
    val mandatory: Boolean,
    val title: String,
    val message: String,
    val ask: GapAsk,
)
