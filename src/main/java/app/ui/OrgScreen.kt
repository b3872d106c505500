/*
 * Defines four organization tabs as composable lambdas that take an OrgMembership and ignore their
 * list argument. Each tab builds a LoadViewModel whose loader calls container.api, keyed by the
 * org id so different organizations keep separate loads. The analytics tab also puts its range and
 * job filters into the key, so changing a filter creates and loads a new view model. The intros
 * tab holds a selected intro and opens a sheet for it. The availability tab copies the loaded
 * Availability into a draft, checks the edits on each recomposition and saves only when no problem
 * is found.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Activity tab of an organization. */
val orgActivityTab: @Composable (OrgMembership, List<*>) -> Unit = { org, _ ->
    val container = LocalAppContainer.current
    val vm: LoadViewModel<OrgActivity> = viewModel(
        key = "org-act-" + org.id,
        factory = viewModelFactory { initializer { LoadViewModel { container.api.orgActivity(org.id) } } },
    )
    val navigator = LocalNavigator.current
    LoadStateList(vm) { activity -> activityItems(activity, navigator) }
}

/** Analytics tab of an organization; interviewers get an explanation instead. */
val orgAnalyticsTab: @Composable (OrgMembership, List<*>) -> Unit = { org, _ ->
    if (org.role == "interviewer") {
        // Only the exact role string "interviewer" takes this branch, and in that case no
        // analytics or jobs view models are created.
        EmptyState(
            icon = Icons.Outlined.Lock,
            title = "Analytics are for recruiters",
            message = "Your role shows your own interviews only.",
        )
    } else {
        // rememberSaveable keeps the chosen range across configuration changes. It starts at the
        // key of the first pair in analyticsRanges.
        val range = rememberSaveable { mutableStateOf(analyticsRanges.first().first) }
        // Null means no job filter. It appears as "all" in the view model key.
        val job = rememberSaveable { mutableStateOf<String?>(null) }
        val container = LocalAppContainer.current
        // The job list is keyed only by org id, so changing range or job never reloads it.
        val jobsVm: LoadViewModel<List<OrgJob>> = viewModel(
            key = "org-an-jobs-" + org.id,
            factory = viewModelFactory { initializer { LoadViewModel { container.api.orgJobs(org.id) } } },
        )
        val jobs by jobsVm.state.collectAsState()
        // Keyed by the filters so every combination gets its own view model.
        val vm: LoadViewModel<OrgAnalytics> = viewModel(
            key = "org-an-" + org.id + "-" + range.value + "-" + (job.value ?: "all"),
            factory = viewModelFactory {
                // The factory reads range.value and job.value only when a view model for a new key
                // is created. The key above makes those values match the load: for org id 42 with
                // no job, the key is "org-an-42-<range>-all".
                initializer { LoadViewModel { container.api.orgAnalytics(org.id, range.value, job.value) } }
            },
        )
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the selector take the row's free width.
                ChipSelector(analyticsRanges, range.value, { range.value = it }, Modifier.weight(1f))
            }
            // Picking a job writes job.value, which changes the key above, so the next
            // recomposition gets a different view model. Earlier combinations keep their own view
            // models and data.
            JobFilter(jobs.data ?: emptyList(), job.value, { job.value = it })
            LoadStateList(vm) { analytics -> analyticsItems(analytics) }
        }
    }
}

/** Introductions tab of an organization. */
val orgIntrosTab: @Composable (OrgMembership, List<*>) -> Unit = { org, _ ->
    val container = LocalAppContainer.current
    val vm: LoadViewModel<List<Intro>> = viewModel(
        key = "org-intro-" + org.id,
        factory = viewModelFactory { initializer { LoadViewModel { container.api.orgIntros(org.id) } } },
    )
    val actionState = vm.actionState.collectAsState()
    val repo = remember(container) { OrgRepository(container.api) }
    val selected = remember { mutableStateOf<Intro?>(null) }
    val filter = remember { mutableStateOf("active") }
    LoadStateList(vm) { intros -> introItems(intros, filter, selected) }
    val intro = selected.value
    if (intro != null) {
        // Keying remember on intro.id resets status and note whenever another intro is selected. A
        // null note becomes an empty string.
        val status = remember(intro.id) { mutableStateOf(intro.status) }
        val note = remember(intro.id) { mutableStateOf(intro.note ?: "") }
        // Dismissing the sheet clears the selection, and the sheet disappears on the next
        // recomposition.
        AppSheet(intro.title, { selected.value = null }, false) {
            // IntroDetail receives the same state holders and the selection, so it can change the
            // intro's fields or close the sheet itself.
            IntroDetail(intro, note, vm, repo, status, actionState, selected)
        }
    }
}

/** Availability tab: working days, hours and limits used when offering interview slots. */
@OptIn(ExperimentalLayoutApi::class)
val orgAvailabilityTab: @Composable (OrgMembership, List<*>) -> Unit = { org, _ ->
    val container = LocalAppContainer.current
    val vm: LoadViewModel<Availability> = viewModel(
        key = "org-av-" + org.id,
        factory = viewModelFactory { initializer { LoadViewModel { container.api.myAvailability(org.id) } } },
    )
    val state by vm.state.collectAsState()
    val repo = remember(container) { OrgRepository(container.api) }
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val feedback = rememberFeedback()
    val availability = state.data
    if (availability == null) {
        // An error is shown only while there is no data at all.
        if (state.error != null) {
            // The !! is needed because Kotlin can't smart-cast a delegated property, even after
            // the null check above.
            ErrorState(state.error!!, onRetry = { vm.reload() })
        } else {
            LoadingPlaceholder(5)
        }
    } else {
        // Keying on availability throws away the draft and both time texts when a new object
        // arrives, such as after a reload or save.
        val draft = remember(availability) { mutableStateOf(availability) }
        val startText = remember(availability) { mutableStateOf(TimeOfDay.format(availability.startMinute)) }
        val endText = remember(availability) { mutableStateOf(TimeOfDay.format(availability.endMinute)) }
        // saving is not keyed, so it survives a reload of availability.
        val saving = remember { mutableStateOf(false) }
        // Unparsable times become -1 so validation reports them.
        val edited = draft.value.copy(
            startMinute = TimeOfDay.parse(startText.value) ?: -1,
            endMinute = TimeOfDay.parse(endText.value) ?: -1,
        )
        // The checks run in order and the first match wins. For example, with days picked, start
        // 600 and end 540 fails at the end-after-start check, and start 600 with end 600 fails
        // there too because the comparison is <=.
        val problem = when {
            edited.startMinute < 0 || edited.endMinute < 0 -> "Times look like 09:30."
            edited.workingDays.isEmpty() -> "Pick at least one working day."
            edited.endMinute <= edited.startMinute -> "End time must be after the start time."
            // The -/+ buttons below do not clamp, so the count can leave 1..12. This check then
            // disables saving.
            edited.interviewsPerDay !in 1..12 -> "Interviews per day is 1 to 12."
            edited.breakMinutes !in 0..60 -> "Break between interviews is 0 to 60 minutes."
            // A blank calendar link passes this check.
            edited.calendarUrl.isNotBlank() &&
                !edited.calendarUrl.startsWith("https://") &&
                !edited.calendarUrl.startsWith("webcal://") ->
                "The calendar link must start with https:// or webcal://."
            else -> null
        }
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
        ) {
            HelperText("Candidates only see free times inside these hours when you offer interview slots. Busy times from your calendar link are blocked too.")
            SectionLabel("Working days")
            // FlowRow wraps the day chips onto new lines, and it is the reason for the
            // ExperimentalLayoutApi opt-in.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // WorkingDayChips gets the draft state holder, so its changes land in draft.value.
                WorkingDayChips(draft)
            }
            SectionLabel("Hours")
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                // Both time fields keep raw text. Parsing happens only when edited is built, so a
                // half-typed time never overwrites the draft.
                OutlinedTextField(
                    value = startText.value,
                    onValueChange = { startText.value = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("Start") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                OutlinedTextField(
                    value = endText.value,
                    onValueChange = { endText.value = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("End") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }
            // The chosen time zone is written straight into the draft and needs no parsing.
            TimeZonePicker(draft.value.timeZone, { draft.value = draft.value.copy(timeZone = it) })
            SectionLabel("Interviews per day")
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(
                    onClick = { draft.value = draft.value.copy(interviewsPerDay = draft.value.interviewsPerDay - 1) },
                    modifier = Modifier.semantics { contentDescription = "Fewer interviews" },
                ) { Text("-") }
                Text(
                    draft.value.interviewsPerDay.toString(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.titleMedium,
                )
                IconButton(
                    onClick = { draft.value = draft.value.copy(interviewsPerDay = draft.value.interviewsPerDay + 1) },
                    modifier = Modifier.semantics { contentDescription = "More interviews" },
                ) { Text("+") }
            }
            SectionLabel("Break between interviews")
            val breakOptions = listOf("0", "10", "15", "30", "60").map { it to "$it min" }
            ChipSelector(
                breakOptions,
                draft.value.breakMinutes.toString(),
                { draft.value = draft.value.copy(breakMinutes = it.toInt()) },
            )
            OutlinedTextField(
                value = draft.value.calendarUrl,
                onValueChange = { draft.value = draft.value.copy(calendarUrl = it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Calendar link") },
                supportingText = { Text("https:// or webcal://") },
                singleLine = true,
            )
            // ErrorText receives null when the edits pass every check.
            ErrorText(problem)
            // The save sends edited rather than draft, so the parsed times are included. The
            // button is enabled only while problem is null and shows progress while saving is
            // true.
            PrimaryButton(
                "Save my availability",
                { saveAvailability(scope, saving, repo, org, edited, feedback, vm, container, snackbar) },
                Modifier.fillMaxWidth(),
                loading = saving.value,
                enabled = problem == null,
            )
        }
    }
}
