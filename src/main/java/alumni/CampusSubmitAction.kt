/*
 * Click handlers built from form state: each class is a no-argument function that updates
 * MutableState holders and then hands the work to the view model or to a coroutine.
 * CampusSubmitAction checks an internship form on the calling thread. It either writes the first
 * problem into error and stops, or copies the fields into a JSON body for the internship_submit
 * remote call, run through fetchTagged. The other four set their busy, error or confirmation state
 * where they hold it, then launch a separate job class in the given scope, passing the state
 * holders along.
 */
package alumni

import L0.MutableState
import android.content.Context
import app.certificates.CertifyJob
import app.journey.ui2.AddJourneyCoroutine
import app.journey.ui2.JourneyRepository
import app.offers.OfferDraftSaveJob
import app.offers.OfferRepository
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.jobs.common.AuthSession
import com.fenlelix.onecareer.feature.jobs.common.DeletionRepository
import com.fenlelix.onecareer.feature.jobs.common.DeletionStateLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import o6.RestClient
import java.time.LocalDate

class CampusSubmitAction(
    private val vm: CampusInternshipsViewModel,
    private val onSubmitted: () -> Unit,
    private val company: MutableState<String>,
    private val from: MutableState<String?>,
    private val to: MutableState<String?>,
    private val credits: MutableState<String>,
    private val error: MutableState<String?>,
    private val org: MutableState<String>,
    private val role: MutableState<String>,
    private val hours: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val c = company.value
        val st = from.value
        val en = to.value
        val cr = credits.value
        // The checks run in order and the first failure wins, so a blank company with no dates
        // reports only the company message.
        val badInput = when {
            // The company is trimmed before it is counted, so " A " counts as one character and is
            // rejected.
            c.trim().length < 2 -> "Enter the company name"
            st == null || en == null -> "Pick the start and end dates"
            // This runs only once both dates are known non-null. LocalDate.parse expects ISO text
            // such as yyyy-MM-dd and throws on anything else. An end date one day before the start
            // gives this message.
            LocalDate.parse(en).isBefore(LocalDate.parse(st)) -> "The end date is before the start date"
            // "3.5" passes this check and "three" fails it.
            cr.toDoubleOrNull() == null -> "Enter the credits from your syllabus"
            else -> null
        }
        // Assigning on every call also clears a message left by an earlier failed attempt once the
        // input is valid.
        error.value = badInput
        if (badInput != null) return
        // These values are copied into locals so the block sends exactly what was checked. The
        // null checks above guarantee the two !! dates.
        val orgId = org.value
        val companyText = company.value
        val roleText = role.value
        val fromText = from.value!!
        val toText = to.value!!
        val creditsText = credits.value
        val hoursText = hours.value
        vm.fetchTagged("intern-submit", "Sent to your placement cell for approval.") {
            val body = buildJsonObject {
                put("company_name", companyText.trim())
                put("role", roleText.trim())
                put("start_date", fromText)
                put("end_date", toText)
                put("credits", creditsText.trim())
                // Blank hours are sent as "0", so "  " becomes "0".
                put("hours_required", hoursText.trim().ifEmpty { "0" })
            }
            vm.repository.client.restClient().call(
                "internship_submit",
                RestClient.params("p_org" to orgId, "p" to body),
            )
            // The block returns null as its result after the call.
            null
        }
        // This runs once validation has passed, right after the submit block is handed to
        // fetchTagged.
        onSubmitted()
    }
}

class CertifyAction(
    private val onCertified: F8.s_2,
    private val busy: MutableState<Boolean>,
    private val name: MutableState<*>,
    private val issuer: MutableState<*>,
    private val issuedOn: MutableState<*>,
    private val expiresOn: MutableState<*>,
    private val credentialId: MutableState<*>,
    private val link: MutableState<*>,
    private val note: MutableState<*>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // busy is set to true before the launch, so it already reads true when CertifyJob starts.
        busy.value = true
        scope.launch(block = CertifyJob(onCertified, name, issuer, issuedOn, expiresOn, credentialId, link, note, busy))
    }
}

class DeleteAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val confirmation: MutableState<String>,
    private val repository: DeletionRepository,
    private val session: AuthSession,
    private val reason: String,
    private val done: MutableState<*>,
    private val message: MutableState<*>,
    private val items: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        busy.value = true
        error.value = null
        // The typed confirmation is cleared before the deletion starts, so it must be entered
        // again for another attempt.
        confirmation.value = ""
        scope.launch(block = DeletionStateLoader(repository, session, reason, busy, done, message, items))
    }
}

class AddJourneyAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val repository: JourneyRepository,
    private val title: String,
    private val organization: String,
    private val startDate: String,
    private val endDate: String,
    private val entries: MutableState<*>,
    private val added: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        // Both flags are reset before the launch. The same busy and error holders go into
        // AddJourneyCoroutine.
        busy.value = true
        error.value = null
        scope.launch(
            block = AddJourneyCoroutine(repository, title, organization, startDate, endDate, entries, added, error, busy)
        )
    }
}

class SaveOfferDraftAction(
    private val scope: CoroutineScope,
    private val repository: OfferRepository,
    private val draft: MutableState<*>,
    private val offerId: String,
    private val status: MutableState<*>,
    private val context: Context,
    private val file: MutableState<*>,
    private val uploading: MutableState<*>,
    private val saved: MutableState<*>,
    private val message: MutableState<*>,
) : () -> Unit {
    /**
     * Unlike the other actions, this one sets no state itself. Every holder goes straight into
     * OfferDraftSaveJob.
     */
    override fun invoke() {
        scope.launch(
            block = OfferDraftSaveJob(repository, draft, offerId, status, context, file, uploading, saved, message)
        )
    }
}
