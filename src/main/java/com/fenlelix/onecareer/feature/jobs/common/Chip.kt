package com.fenlelix.onecareer.feature.jobs.common

/** A chip: short label, its kind, and optional help text. */
data class Chip(val text: String, val kind: BulletReview, val help: String?)
