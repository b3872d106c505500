package app.resume.editor

/**
 * List state for renaming the section with this id.
 */
data class RenameSection(
    val sectionId: String
) : ListState
