/*
 * Deletes a skill through the repository, keyed by the record's row id.
 */
package app.nav.graph

import app.data.LocalRecord

internal suspend fun removeSkillContinuation( repo: SkillRepository,entry: LocalRecord) {
    repo.removeSkill(entry.rowId)
}
