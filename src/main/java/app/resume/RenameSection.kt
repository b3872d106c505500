/*
 * Resume item action that carries only a section id.
 */
package app.resume

internal data class RenameSection(val sectionId: String) : ResumeItemAction
