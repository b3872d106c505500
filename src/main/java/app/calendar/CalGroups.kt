/*
 * Defines the fixed list of calendar groups in display order, with lookups by key and a fallback
 * for keys not in the list. Only the hiring group is marked staff-only.
 */
package app.calendar

/** Known calendar groups and their dot colours. */
val groups: List<CalGroup> = listOf(
    CalGroup("tasks", "Tasks & reminders", 0xFF0E9A80, false),
    CalGroup("meetings", "Meetings", 0xFF2C86F5, false),
    CalGroup("interviews", "Interviews", 0xFF6D4CFF, false),
    CalGroup("offers", "Offers", 0xFFF2604A, false),
    CalGroup("applications", "Applications", 0xFF3A4A63, false),
    CalGroup("switch", "Job switch", 0xFFE0418A, false),
    CalGroup("assessments", "Assessments", 0xFF7A3FF2, false),
    CalGroup("scheduling", "Pick interview times", 0xFF4F5BD5, false),
    CalGroup("mentoring", "Mentoring", 0xFF1F9D55, false),
    CalGroup("followups", "Follow-ups", 0xFFB5651D, false),
    CalGroup("learning", "Learning & exams", 0xFF0B8A9A, false),
    CalGroup("events", "Events", 0xFFF5B331, false),
    CalGroup("certificates", "Certificates & IDs", 0xFF8A6D1F, false),
    CalGroup("journey", "Journey", 0xFF14213D, false),
    CalGroup("campus", "Campus & internships", 0xFF2563A8, false),
    CalGroup("shield", "Shield", 0xFFC2410C, false),
    CalGroup("guard", "Career Guard", 0xFFD23A2C, false),
    CalGroup("hiring", "Hiring (organisation)", 0xFF637089, true),
)
/**
 * Keys in the same order as the list above.
 */
val keys: List<String> = groups.map { it.key }
/**
 * Lookup table for findGroup; every key in the list is distinct, so no entry is overwritten.
 */
val groupsByKey: Map<String, CalGroup> = groups.associateBy { it.key }

/**
 * Unknown keys never fail: a key such as follow_ups becomes the label Follow ups, with the hiring
 * group's dot colour and no staff-only flag.
 */
fun findGroup(key: String): CalGroup = groupsByKey[key] ?: CalGroup(
    key,
    key.replace('_', ' ').replaceFirstChar { it.uppercase() },
    0xFF637089,
    false,
)
