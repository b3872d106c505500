/*
 * Packs three separate UI actions into one () -> Unit, and the constructor used picks which one
 * runs. The actions are: validate and submit an internship record, reset selection state and
 * launch LoadDeleteOptions, or raise a busy flag and launch FormSubmitJob. Each constructor sets
 * label and only the lateinit fields its branch reads, so reading any other field throws
 * UninitializedPropertyAccessException. Inputs are MutableState objects shared with the caller.
 */
package alumni.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.jobs.common.CareerEntityRepository
import com.fenlelix.onecareer.feature.jobs.common.JobSelection
import com.fenlelix.onecareer.feature.jobs.common.LoadDeleteOptions
import form.FormSubmitJob
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import rpc.RpcClient

class FormSubmitAction : () -> Unit {
  // 0: internship submission, 1: job list load, 2: form job launch
  private val label: Int

  /**
   * These fields are read only by label 0. errorMsg is shared with label 1.
   */
  private lateinit var viewModel: CampusInternshipViewModel
  private lateinit var onDone: () -> Unit
  private lateinit var companyName: MutableState<String>
  private lateinit var startDate: MutableState<String?>
  private lateinit var endDate: MutableState<String?>
  private lateinit var creditAwarded: MutableState<String>
  private lateinit var errorMsg: MutableState<String?>
  private lateinit var placeName: MutableState<String?>
  private lateinit var role: MutableState<String>
  private lateinit var hoursInput: MutableState<String>

  /**
   * Set by the label 1 constructor. The label 2 constructor also sets scope and launches on it.
   */
  private lateinit var scope: CoroutineScope
  private lateinit var city: MutableState<Boolean>
  private lateinit var country: MutableState<String?>
  private lateinit var company: MutableState<String>
  private lateinit var desc: CareerEntityRepository
  private lateinit var stream: JobSelection
  private lateinit var entryLevel: String
  private lateinit var sponsorTags: MutableState<*>
  private lateinit var visaType: MutableState<*>

  /**
   * Label 2 passes these seven inputs and the action to FormSubmitJob unchanged.
   */
  private lateinit var busy: MutableState<Boolean>
  private lateinit var firstInput: MutableState<*>
  private lateinit var secondInput: MutableState<*>
  private lateinit var thirdInput: MutableState<*>
  private lateinit var fourthInput: MutableState<*>
  private lateinit var fifthInput: MutableState<*>
  private lateinit var sixthInput: MutableState<*>
  private lateinit var seventhInput: MutableState<*>
  private lateinit var action: Function<*>

  constructor(viewModel: CampusInternshipViewModel, onDone: () -> Unit, companyName: MutableState<String>, startDate: MutableState<String?>, endDate: MutableState<String?>, creditAwarded: MutableState<String>, errorMsg: MutableState<String?>, placeName: MutableState<String?>, role: MutableState<String>, hoursInput: MutableState<String>) {
    label = 0
    this.viewModel = viewModel
    this.onDone = onDone
    this.companyName = companyName
    this.startDate = startDate
    this.endDate = endDate
    this.creditAwarded = creditAwarded
    this.errorMsg = errorMsg
    this.placeName = placeName
    this.role = role
    this.hoursInput = hoursInput
  }

  constructor(scope: CoroutineScope, city: MutableState<Boolean>, country: MutableState<String?>, company: MutableState<String>, desc: CareerEntityRepository, stream: JobSelection, entryLevel: String, errorMsg: MutableState<String?>, sponsorTags: MutableState<*>, visaType: MutableState<*>) {
    label = 1
    this.scope = scope
    this.city = city
    this.country = country
    this.company = company
    this.desc = desc
    this.stream = stream
    this.entryLevel = entryLevel
    this.errorMsg = errorMsg
    this.sponsorTags = sponsorTags
    this.visaType = visaType
  }

  constructor(busy: MutableState<Boolean>, firstInput: MutableState<*>, secondInput: MutableState<*>, thirdInput: MutableState<*>, fourthInput: MutableState<*>, fifthInput: MutableState<*>, sixthInput: MutableState<*>, seventhInput: MutableState<*>, action: Function<*>, scope: CoroutineScope) {
    label = 2
    this.busy = busy
    this.firstInput = firstInput
    this.secondInput = secondInput
    this.thirdInput = thirdInput
    this.fourthInput = fourthInput
    this.fifthInput = fifthInput
    this.sixthInput = sixthInput
    this.seventhInput = seventhInput
    this.action = action
    this.scope = scope
  }

  override fun invoke() {
    when (label) {
      0 -> {
        // The length is measured after trimming, so " A " counts as 1 and fails the two-character
        // minimum.
        val nameLen = companyName.value.trim().length
        // Only the first failing check's message is kept. The order is name, both dates present,
        // end not before start, then credits parse as a number. Equal start and end dates pass
        // because isBefore is strict.
        val error = if (nameLen < 2) {
          "Enter the company name"
        } else if (startDate.value != null && endDate.value != null) {
          // Both dates must be ISO strings, or LocalDate.parse throws here instead of producing a
          // message.
          if (LocalDate.parse(endDate.value).isBefore(LocalDate.parse(startDate.value))) {
            "The end date is before the start date"
          } else if (creditAwarded.value.toDoubleOrNull() == null) {
            "Enter the credits from your syllabus"
          } else {
            null
          }
        } else {
          "Pick the start and end dates"
        }
        // This is assigned even on success, so null clears a message left by an earlier attempt.
        errorMsg.value = error
        if (error == null) {
          // Copies the validated values into locals, so the submit block does not read the mutable
          // states again.
          val org = placeName.value
          val name = companyName.value
          val roleValue = role.value
          val start = startDate.value!!
          val end = endDate.value!!
          val credits = creditAwarded.value
          val hours = hoursInput.value
          val model = viewModel
          model.reload("intern-submit", "Sent to your placement cell for approval.") {
            val payload = buildJsonObject {
              put("company_name", name.trim())
              put("role", roleValue.trim())
              put("start_date", start)
              put("end_date", end)
              put("credits", credits.trim())
              val hoursText = hours.trim()
              // A blank hours field is sent as "0", so "  " becomes hours_required "0". Credits
              // are sent as trimmed text, not as the parsed number.
              put("hours_required", if (hoursText.isEmpty()) "0" else hoursText)
            }
            // p_org comes from placeName and may be null. The payload goes as one JSON object
            // under "p".
            model.repository.api.rpc().call("internship_submit", RpcClient.params("p_org" to org, "p" to payload))
            null
          }
          // Runs only when validation passed. A failed check just sets errorMsg.
          onDone()
        }
      }
      1 -> {
        // These three states are reset before the launch, so the loader starts with city true, no
        // country and an empty company.
        city.value = true
        country.value = null
        company.value = ""
        scope.launch(block = LoadDeleteOptions(desc, stream, entryLevel, city, errorMsg, sponsorTags, visaType))
      }
      else -> {
        // busy is raised before the launch, and the same state object is passed to FormSubmitJob
        // with the inputs.
        busy.value = true
        scope.launch(block = FormSubmitJob(action, firstInput, secondInput, thirdInput, fourthInput, fifthInput, sixthInput, seventhInput, busy))
      }
    }
  }
}
