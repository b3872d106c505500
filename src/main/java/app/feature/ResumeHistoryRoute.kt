package app.feature

import kotlinx.serialization.Serializable

/** A resume's saved versions (the resume editor's History action). */
@Serializable
data class ResumeHistoryRoute(val id: String)

/** The resume preview route under the package the resume editor imports it from. */
typealias ResumePreviewRoute = com.fenlelix.onecareer.feature.resumes.ResumePreviewRoute
