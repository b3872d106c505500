/*
 * Adds the portal body to a LazyColumn from an OrgStorage snapshot in a fixed order: hero, usage,
 * then the optional per-member, retention, recordings header and rows, remove and more sections.
 * Each item has a fixed key so the list keeps item state across recompositions. Admin-only
 * sections are gated on storage.isAdmin, and the caller's MutableState flags are passed through to
 * the sections that read or set them.
 */
package app.hiring

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/** LazyColumn content block for the portal body. */
internal class PortalBodyContent(
    private val portal: ActionTarget,
    private val deps: SettingsDeps,
    private val org: OrgSummary,
    private val titleState: MutableState<Boolean>,
    private val expandedFlag: MutableState<Boolean>,
    private val pageLayout: AppContainerLayout,
    private val selectionState: MutableState<Boolean>,
    private val removeState: MutableState<Boolean>,
    private val navController: NavController,
) : (LazyListScope, OrgStorage) -> Unit {

    override fun invoke(listScope: LazyListScope, storage: OrgStorage) {
        val portalBody = listScope
        portalBody.item(key = "hero") {
            heroSection(storage)
        }

        portalBody.item(key = "use") {
            usageSection(storage)
        }

        if (storage.isAdmin && storage.largest.isNotEmpty()) {
            portalBody.item(key = "pm") {
                perMember(storage)
            }
        }

        if (storage.isAdmin) {
            portalBody.item(key = "ret") {
                retentionSection(storage, portal, deps, org, titleState, expandedFlag)
            }
        }

        val recordings = storage.recordings
        if (recordings.isNotEmpty()) {
            portalBody.item(key = "lh") {
                lh(storage)
            }

            // Rows are keyed by recording id, so ids must be unique in the list; duplicate keys
            // make LazyColumn throw.
            portalBody.items(recordings, key = { it.id }) { recording ->
                recordingRow(recording, pageLayout, storage, selectionState)
            }

            // The remove section appears only for admins who have at least one recording to
            // select.
            if (storage.isAdmin) {
                portalBody.item(key = "rm") {
                    removeSection(
                        storage, portal, deps, org,
                        selectionState, removeState, titleState, expandedFlag,
                    )
                }
            }
        }

        if (storage.isAdmin) {
            portalBody.item(key = "more") {
                moreSection(navController)
            }
        }
    }
}
