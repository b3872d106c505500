package app.resume

/** What the resume editor's open sheet or dialog edits: the personal details, a new section, or one section's text, item or name. */
internal sealed interface ResumeItemAction

/** [ResumeItemAction] under the name the resume editor reads. */
internal typealias ResumeEditTarget = ResumeItemAction

/** The personal-details sheet. */
internal data object PersonalDetailsTarget : ResumeItemAction

/** The add-a-section sheet. */
internal data object AddSectionTarget : ResumeItemAction
