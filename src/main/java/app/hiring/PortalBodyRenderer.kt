/*
 * Builds the lazy list for a campus drive's detail screen, seen from either side. It emits a
 * header, a registrations heading, optional counts, and either an empty placeholder or one row per
 * registration. For institutions, or for drives that are accepted or requested, it then adds a
 * messages block ending in a composer. The class is used as a function value that takes the list
 * scope and the detail, and it passes its mutable states on to child composables.
 */
package app.hiring

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.career.ListItemsLambda
import app.nav.routes.ShareItemRenderer
import app.offers.OfferPanels
import app.screens.ApplicationsDataSource
import app.screens.CampusItemContent

    class PortalBodyRenderer(
      private val appContext: ApplicationsDataSource,
      private val navigator: CampusRowAction,
      private val actions: ApplicationSnapshot,
      private val driveId: String,
      private val ownerState: MutableState<Any?>,
      private val ctcState: MutableState<Any?>,
      private val policyState: MutableState<Any?>,
    ) : (LazyListScope, DriveDetail) -> Unit {
      override fun invoke(scope: LazyListScope, d: DriveDetail) {
        val isInstitution = d.side == "institution"
        val drive = d.drive
        val status = drive.status
        // Institutions manage registrations as admins; companies only once the drive is accepted.
        val canManage = if (isInstitution) d.isAdmin else status == "accepted"
        scope.item(key = "head") {
          DriveDetailContent(drive, isInstitution, d, appContext, navigator, actions, driveId, ownerState)
        }

        scope.item(key = "rh") {
          RegistrationsSection(d)
        }

        if (d.counts.isNotEmpty()) {
          scope.item(key = "counts") {
            RegistrationCounts(d)
          }
        }

        val registrations = d.registrations
        // The placeholder stands in for the registration range below, which emits nothing when the
        // list is empty.
        if (registrations.isEmpty()) {
          scope.item(key = "re") {
            CampusItemContent(isInstitution, drive)
          }
        }

        // By the parameter order of LazyListScope.items, ListTypeFactory supplies each item's key
        // and ListItemsLambda its content type. canManage and ctcState go to every row.
        scope.items(registrations.size, ListTypeFactory(OrgLabelMapper(9), 5, registrations), ListItemsLambda(registrations, 19)) { index ->
          ShareItemRenderer(registrations[index], canManage, ctcState)
        }

        // Companies see messages only while the drive is accepted or requested. Institutions
        // always see them.
        if (isInstitution || listOf("accepted", "requested").contains(status)) {
          scope.item(key = "mh", content = FieldLabels.messagesHeader)
          val messages = d.messages
          if (messages.isEmpty()) {
            scope.item(key = "me", content = FieldLabels.noMessages)
          }
          scope.items(messages.size, ListTypeFactory(OrgLabelMapper(10), 6, messages), ListItemsLambda(messages, 20)) { index ->
            ShareItemRenderer(messages[index], isInstitution, appContext)
          }
          scope.item(key = "compose") {
            OfferPanels(policyState, navigator, actions, driveId, ownerState)
          }
        }
      }

      }
