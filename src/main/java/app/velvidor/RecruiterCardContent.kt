/*
 * Renders one recruiter reveal request as a card body. It shows who is asking, their role and
 * organisation, a verification chip, the requested field with its stored value and purpose, an
 * optional quoted note, and how long ago the request was made. Two chip groups let the user choose
 * the audience and the duration, and each choice is written to a holder keyed by the request id.
 * The chosen values come back in as status and remember, and the approve, defer and decline
 * handlers receive them. A second composable places the calls list inside a refresh container.
 */
package app.velvidor

import H5.ActionCallback
import K0.w_2
import L5.AppConfig
import R5.RefreshContainer
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calls.CallsList
import app.calls.CallsUi
import app.calls.IncomingCallViewModel
import com.fenlelix.onecareer.feature.jobs.common.Chip
import com.fenlelix.onecareer.feature.jobs.common.ChipCategory
import java.util.Locale
import app.ui3.age
import alumni.ui2.ChoiceChips
import alumni.ui2.HintText
import alumni.ui2.StatusChip
import w0.B6_2
import w0.D2_2

/** Card body for a recruiter's request to see one of the user's fields. */
@Composable
internal fun ColumnScope.RecruiterCardContent(
	request: RevealRequest,
	labels: LabelStore,
	advice: ActionCallback,
	status: String,
	remember: Int,
	onRemember: w_2<String, String>,
	onDismiss: w_2<String, Int>,
	onDecision: RevealDecider,
	retracted: MutableState<String?>,
) {
	Row(verticalAlignment = Alignment.CenterVertically) {
		Column(modifier = Modifier.weight(1f)) {
			Text(
				text = request.requester,
				style = B6_2.a.current.h,
			)
			// A null role gives the subtitle "Recruiter, " followed by the organisation name.
			val header: String? = request.role
			HintText(
				text = java.lang.StringBuilder()
					.append(header ?: "Recruiter")
					.append(", ")
					.append(request.org)
					.toString(),
			)
		}
		// The verified flag selects between two fixed chips, GOOD for verified and NEUTRAL for not
		// verified.
		val tag: Chip = if (request.verified) {
			Chip("Verified recruiter", ChipCategory.GOOD, null)
		} else {
			Chip("Not verified", ChipCategory.NEUTRAL, null)
		}
		StatusChip(tag)
	}
	Spacer(modifier = Modifier.height(6.dp))
	val fieldLabel = RevealOptions.fieldLabel(request.field)
	// With no stored value for the field, the sentence reads "Asks for your <label> (on file) for
	// …".
	val stored = labels.fieldValues[request.field] ?: "on file"
	// Purposes without a label fall back to their key with spaces.
	val purpose = (RevealOptions.purposeLabels[request.purpose] ?: request.purpose.replace('_', ' '))
		.lowercase(Locale.ROOT)
	// The purpose is lowercased with Locale.ROOT, so an unlabelled key "Job_Offer" appears as "job
	// offer".
	Text(
		text = "Asks for your $fieldLabel ($stored) for $purpose.",
		style = B6_2.a.current.k,
	)
	// The quoted note line appears only when the request carries a note.
	request.note?.let {
		Text(
			text = "\u201c$it\u201d",
			modifier = Modifier.padding(top = 4.dp),
			style = B6_2.a.current.l,
		)
	}
	HintText(
		text = java.lang.StringBuilder()
			.append("Asked ")
			.append(age(request.askedAt, advice))
			.append(". Shared only for the purpose stated.")
			.toString(),
	)
	Spacer(modifier = Modifier.height(8.dp))
	Text(
		text = "Who can see it",
		style = B6_2.a.current.m,
	)
	// The keys "requester" and "team" are the values written through onRemember, and the labels
	// are what the user sees.
	val settingPairs: List<Pair<String, String>> = listOf(
		"requester" to "Only ${request.requester}",
		"team" to "${request.org}'s hiring team",
	)
	ChoiceChips(settingPairs, status) { onRemember[request.id] = it }
	Text(
		text = "For",
		style = B6_2.a.current.m,
	)
	// Each duration becomes a chip labelled "<n> days", so 30 shows as "30 days", and the tapped
	// number is stored through onDismiss.
	val durationPairs: List<Pair<Int, String>> = RevealOptions.durations.map { it to "$it days" }
	ChoiceChips(durationPairs, remember) { onDismiss[request.id] = it }
	Spacer(modifier = Modifier.height(8.dp))
	Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
		// All three actions pass the current status and remember values and stay enabled only
		// while retracted is null.
		D2_2.b(
			onClick = { onDecision.approve(request, status, remember) },
			enabled = retracted.value == null,
			content = RevealButtonLabels.approve,
		)
		D2_2.k(
			onClick = { onDecision.defer(request, status, remember) },
			enabled = retracted.value == null,
			content = RevealButtonLabels.defer,
		)
		D2_2.m(
			onClick = { onDecision.decline(request, status, remember) },
			enabled = retracted.value == null,
			content = RevealButtonLabels.decline,
		)
	}
}

/** Scaffold body that wraps the calls list in a pull-to-refresh container. */
@Composable
internal fun CallsRefreshContent(
	p: PaddingValues,
	count: Int,
	uiState: MutableState<CallsUi>,
	extraState: MutableState<*>,
	callback: ActionCallback,
	config: AppConfig,
	context: Context,
	viewModel: IncomingCallViewModel,
	label: String,
	items: List<*>,
) {
	// The refreshing flag in the UI state and viewModel::refresh are handed to the container, and
	// the padding is applied around it.
	RefreshContainer(
		uiState.value.refreshing,
		viewModel::refresh,
		Modifier.padding(p),
	) {
		CallsList(count, uiState, extraState, callback, config, context, viewModel, label, items)
	}
}
