package app.profile.share

import java.io.Serializable

/** Runs the work for [section] through [ViewersLoader.runSafely]. */
suspend fun ViewersLoader.loadSection(section: String): Serializable? = runSafely { updateSection(section, true) }
