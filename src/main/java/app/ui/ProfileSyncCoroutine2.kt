/*
 * Syncs a profile by calling decideQuestionMerge with its id and false.
 */
package app.ui

suspend fun OrgApi.syncProfile(profile: QbMerge) {
  decideQuestionMerge(profile.id, false)
}
