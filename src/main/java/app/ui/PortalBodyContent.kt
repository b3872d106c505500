/*
 * Fills a lazy list for one drive detail in a fixed order: header, registration heading, optional
 * counts, then an empty-state item or one item per registration. When messages apply, a message
 * heading follows, then the messages or their empty state, and a composer. The class receives the
 * view model, repository, org id and shared states at construction. Each invoke only adds items to
 * the given LazyListScope.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.action.ShellState

/**
 * Lazy-list body of the drive portal: header, registrations and, for the institution or once the
 * company's status is accepted or requested, the message channel with its composer.
 */
class PortalBodyContent(private val scope: ShellState, private val navigator: TalentProfileViewModel, private val api: OrgRepository,
    private val orgId: String, private val queryState: MutableState<String>, private val pageState: MutableState<TalentPage?>,
    private val selectedState: MutableState<Set<String>>) : Function2<LazyListScope, DriveDetail, Unit> {

    override fun invoke(list: LazyListScope, detail: DriveDetail) {
        val isInstitution = detail.side == "institution"
        val drive = detail.drive
        // This value goes to every registration item. An institution is connected only when
        // detail.isAdmin; a company only at status "accepted", so a "requested" company sees
        // messages but unconnected registrations.
        val connected = if (isInstitution) detail.isAdmin else drive.companyStatus == "accepted"

            // Header
            list.item("head", content = ComposableLambdaImpl(-728550863, true, OcPanelLambda(drive, isInstitution, detail, scope, navigator, api, orgId, queryState, 1)));

            // Registrations
            list.item("rh", content = ComposableLambdaImpl(-1574763878, true, RegistrationsItem(detail, 0)));
            if (detail.counts.isNotEmpty())
                list.item("counts", content = ComposableLambdaImpl(924305910, true, RegistrationsItem(detail, 1)));

            val registrations = detail.registrations
            // With no registrations the count-zero items call below adds nothing, so this
            // placeholder is the only registration row.
            if (registrations.isEmpty())
                list.item("re", content = ComposableLambdaImpl(1977662751, true, ComposeSlotContent(isInstitution, drive, 1)))

            // Item keys must be unique within the lazy list, so registration ids must differ from
            // each other, from message ids and from fixed keys such as "head" or "compose".
            list.items(
                count = registrations.size,
                key = { index -> registrations[index].id },
                contentType = { null },
                itemContent = { index ->
                    val registration = registrations[index]
                    RegistrationItem(registration, connected, pageState)
                }
            )

            // Messages and composer
            if (isInstitution || drive.companyStatus in listOf("accepted", "requested")) {
                list.item("mh", content = OffsetPadding)
                val messages = detail.messages
                if (messages.isEmpty())
                    list.item("me", content = QualifyingLambdas)
                list.items(
                    count = messages.size,
                    key = { index -> messages[index].id },
                    contentType = { null },
                    itemContent = { index ->
                        val message = messages[index]
                        MessageBubble(message, isInstitution, scope)
                    }
                )
                list.item("compose", content = ComposableLambdaImpl(-1494009497, true, BlockFormatter(selectedState, navigator, api, orgId, queryState)));
            }
    }
}
