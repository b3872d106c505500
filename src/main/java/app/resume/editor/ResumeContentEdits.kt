/*
 * A thin layer over ResumeContent and ResumeSection. Reads forward to existing fields and the id
 * lookup. Writes rebuild the sections list, or one section through copy or updateSection, and
 * leave the receiver unchanged.
 */
package app.resume.editor

import app.jobs.ui.JsonOptionalUtils
import app.resume.ResumeItem
import kotlinx.serialization.json.JsonElement

/** The resume editor's edits of the content, each giving a new copy. */
fun ResumeContent.Companion.fromJson(json: JsonElement?): ResumeContent = parse(json)

val ResumeContent.header: ResumeBasics get() = basics

fun ResumeContent.withHeader(header: ResumeBasics): ResumeContent = copy(basics = header)

fun ResumeContent.findSection(id: String): ResumeSection? = this[id]

/**
 * Finds the target through the section's own id, so the given section replaces the stored one with
 * that id.
 */
fun ResumeContent.withSection(section: ResumeSection): ResumeContent = updateSection(section.id) { section }

/**
 * The new section from createSection is appended after all existing ones.
 */
fun ResumeContent.addSection(kind: SectionKind): ResumeContent = copy(sections = sections + createSection(kind))

/**
 * Drops every section with this id; an unknown id gives an equal copy.
 */
fun ResumeContent.removeSection(id: String): ResumeContent = copy(sections = sections.filter { it.id != id })

/**
 * from and to are positions in the sections list, handed straight to JsonOptionalUtils.moveItem.
 */
fun ResumeContent.moveSection(from: Int, to: Int): ResumeContent = copy(sections = JsonOptionalUtils.moveItem(sections, from, to))

fun ResumeContent.moveItem(sectionId: String, from: Int, to: Int): ResumeContent =
    updateSection(sectionId) { it.copy(items = JsonOptionalUtils.moveItem(it.items, from, to)) }

val ResumeSection.type: SectionKind get() = kind

fun ResumeSection.newItem(): ResumeItem = ResumeItem()

/** Replaces the item with the same id, or adds it at the end. */
fun ResumeSection.withItem(item: ResumeItem): ResumeSection =
    copy(items = if (items.any { it.id == item.id }) items.map { if (it.id == item.id) item else it } else items + item)

/**
 * Removes every item with this id; an unknown id leaves the items as they were.
 */
fun ResumeSection.withoutItem(id: String): ResumeSection = copy(items = items.filter { it.id != id })
