/*
 * Refreshes by calling respondToPlacementDrive with the given key and true.
 */
package app.ui

suspend fun OrgApi.refreshRespond(key: String) {
  respondToPlacementDrive(key, true)
}
