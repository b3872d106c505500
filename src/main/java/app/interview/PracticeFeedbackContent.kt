/*
 * Draws one of two composable bodies through a single three-argument invoke, selected by
 * caseIndex, which the public constructors set to 0 or 1. Both constructors pack their differing
 * arguments into the same sixteen fields, so several fields hold values unrelated to their names,
 * and each branch of invoke casts them back to the types its constructor stored. Case 0 shows the
 * question, then a reveal button until showForm is true, then the answer field, evaluation,
 * result, grade buttons, saved label and error text. Callbacks passed to children are kept in
 * composer slots and rebuilt only when their inputs change.
 */
package app.interview

import app.common.EvaluateAction
import app.common.ItemContent
import app.common.PairStateContent
import app.common.StateAction
import app.common.StateContent
import app.core.AppServices
import app.rating.ScreenState
import app.semantics.SemanticsBlock
import app.storage.StorageScreenContent
import app.storage.StorageViewModel
import app.ui.ResultNotifier
import app.ui.ScreenBlocks
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.practice.PracticeItem
import kotlin.math.roundToInt
import kotlin.reflect.KFunction

/**
 * Composable content shared by two screens: case 0 renders the practice answer panel,
 * any other case renders the pull-to-refresh body of the storage screen.
 */
class PracticeFeedbackContent private constructor(
	val caseIndex: Int,
	val item: Any?,
	val showForm: A0.j0_2<*>,
	val answerText: A0.j0_2<*>,
	val reasonText: A0.j0_2<*>,
	val viewModel: ResultNotifier,
	val skipDelay: Boolean,
	val onSubmitted: A0.j0_2<*>,
	val startTime: Any?,
	val dismissCallback: p9.c_2,
	val sessionId: Any?,
	val enabled: A0.j0_2<*>,
	val dialogOpen: A0.j0_2<*>,
	val savedAt: A0.j0_2<*>,
	val evaluator: Any?,
	val onGraded: Any?
) : (Any?, Any?, Any?) -> Any? {

	/**
	 * Storage screen form: fixes caseIndex to 1 and stores storageViewModel in item, screenState
	 * in showForm, services in startTime, scope in dismissCallback and snackbarHost in sessionId;
	 * the else branch of invoke casts them back from those fields.
	 */
	constructor(
		screenState: A0.j0_2<*>,
		answerText: A0.j0_2<*>,
		reasonText: A0.j0_2<*>,
		onSubmitted: A0.j0_2<*>,
		enabled: A0.j0_2<*>,
		dialogOpen: A0.j0_2<*>,
		savedAt: A0.j0_2<*>,
		evaluator: A0.j0_2<*>,
		onGraded: A0.j0_2<*>,
		services: AppServices,
		storageViewModel: StorageViewModel,
		notifier: ResultNotifier,
		scope: p9.c_2,
		snackbarHost: w0.e5_2,
		skipDelay: Boolean
	) : this(
		1,
		storageViewModel,
		screenState,
		answerText,
		reasonText,
		notifier,
		skipDelay,
		onSubmitted,
		services,
		scope,
		snackbarHost,
		enabled,
		dialogOpen,
		savedAt,
		evaluator,
		onGraded
	)

	/**
	 * Practice panel form: fixes caseIndex to 0, stores repository in sessionId, prompt in
	 * evaluator and the onGraded function in onGraded; case 0 of invoke relies on exactly this
	 * placement for its casts.
	 */
	constructor(
		item: PracticeItem,
		showForm: A0.j0_2<*>,
		startTime: A0.o0_2,
		answerText: A0.j0_2<*>,
		reasonText: A0.j0_2<*>,
		onSubmitted: A0.j0_2<*>,
		scope: p9.c_2,
		repository: DailySetRepository,
		prompt: String,
		enabled: A0.j0_2<*>,
		notifier: ResultNotifier,
		dialogOpen: A0.j0_2<*>,
		savedAt: A0.j0_2<*>,
		skipDelay: Boolean,
		onGraded: (Int) -> Unit
	) : this(
		0,
		item,
		showForm,
		answerText,
		reasonText,
		notifier,
		skipDelay,
		onSubmitted,
		startTime,
		scope,
		repository,
		enabled,
		dialogOpen,
		savedAt,
		prompt,
		onGraded
	)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
		// Each cached callback below is created anew when its invalidation check is true or when
		// the value read by composer.L() is this marker; otherwise the earlier instance is reused.
		val empty = A0.n_2.a
		when (caseIndex) {
			0 -> {
				val composer = composerArg as A0.s_2
				val changed = (changedArg as Number).toInt()
				if ((changed and 0x11) == 16 && composer.C()) {
					composer.P()
				} else {
					// The gap of 6 is reused for row spacing, the evaluate button's top offset,
					// the score indicator call and the grade button spacing.
					val gap = 6f
					val rowSpacing = e0.m_2.g(gap)
					val columnSpacing = e0.m_2.g(4f)
					val practiceItem = item as PracticeItem
					e0.Q_2.a(
						null,
						rowSpacing,
						columnSpacing,
						0,
						0,
						null,
						I0.e_2.c(1271118528, ItemContent(12, practiceItem), composer),
						composer,
						1573296,
						57
					)
					val modifier = M0.n_2.b
					val spacing = 8f
					e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
					val question = practiceItem.question
					w0.T5_2.b(
						question, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						(composer.l(w0.B6_2.a) as w0.A6_2).h, composer, 0, 0, 65534
					)
					// Whichever branch of showForm runs, the composer.W calls opened here are
					// matched by the same number of composer.q(false) calls before the branch
					// ends.
					composer.W(849477034)
					if (!(showForm.value as Boolean)) {
						composer.W(849478396)
						// The cast holds only in case 0, where the constructor stores an A0.o0_2
						// in startTime.
						val startState = startTime as A0.o0_2
						val invalid = composer.g(showForm) or composer.g(startState)
						var onReveal = composer.L()
						if (invalid || onReveal === empty) {
							// The reveal action captures showForm and the start state, so it is
							// rebuilt when either reports a change through composer.g.
							onReveal = PracticeStateAction(showForm, startState, 1)
							composer.g0(onReveal)
						}
						val onRevealClick = onReveal as () -> Unit
						composer.q(false)
						w0.D2_2.m(
							onRevealClick, null, false, null, null, null, null, null, null,
							PracticeComposables.revealLabel, composer, 805306368, 510
						)
						composer.q(false)
					} else {
						composer.q(false)
						e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
						val text = answerText.value as String
						val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
						composer.W(849484542)
						val answerChanged = composer.g(answerText)
						var onAnswerChange = composer.L()
						if (answerChanged || onAnswerChange === empty) {
							// Answer edits go through this setter bound to answerText; a new
							// setter is made only when answerText itself changes.
							onAnswerChange = PracticeStateSetter(answerText, 3)
							composer.g0(onAnswerChange)
						}
						val onAnswerChangeFn = onAnswerChange as (Any?) -> Unit
						composer.q(false)
						w0.F3_2.b(
							text, onAnswerChangeFn, fieldModifier, false, false, null,
							PracticeComposables.answerLabel, PracticeComposables.answerPlaceholder,
							null, null, null, null, null, false, null, null, null, false, 0, 4, null, null, null,
							composer, 14156160, 805306368, 0, 7864120
						)
						// An empty list is treated like null, so no follow-up line is drawn; for
						// ["Why?", "How?"] the text becomes "Likely follow-ups: Why? · How?".
						var followUps = practiceItem.followUps
						if (followUps == null || followUps.isEmpty()) {
							followUps = null
						}
						composer.W(849493784)
						if (followUps != null) {
							val followUpText = "Likely follow-ups: " + followUps.joinToString(" \u00b7 ")
							val followUpStyle = (composer.l(w0.B6_2.a) as w0.A6_2).l
							w0.T5_2.b(
								followUpText, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L,
								null, null, 0L, 0, false, 0, 0, null, followUpStyle, composer, 0, 0, 65530
							)
						}
						composer.q(false)
						// Evaluation needs an idle panel and an answer of sufficient length
						val canEvaluate = (reasonText.value as String).length == 0 &&
							A0.o_2.c(answerText.value as String) >= 20
						val buttonModifier = androidx.compose.foundation.layout.c_2.f(
							androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, gap, 0.0f, 0.0f, 13),
							48f
						)
						composer.W(849500465)
						// Repository and prompt come from sessionId and evaluator, where the
						// practice constructor placed them.
						val repository = sessionId as DailySetRepository
						val prompt = evaluator as String
						// Boolean `or` does not short-circuit, so all nine change checks run on
						// every pass, even after one has already returned true.
						val invalid = composer.g(reasonText) or composer.g(onSubmitted) or
							composer.i(dismissCallback) or composer.i(repository) or composer.g(prompt) or
							composer.i(practiceItem) or composer.g(answerText) or composer.g(enabled) or
							composer.g(viewModel)
						var onEvaluate = composer.L()
						if (invalid || onEvaluate === empty) {
							onEvaluate = EvaluateAction(
								dismissCallback,
								reasonText,
								onSubmitted,
								repository,
								prompt,
								practiceItem,
								answerText,
								viewModel,
								enabled
							)
							composer.g0(onEvaluate)
						}
						val onEvaluateClick = onEvaluate as () -> Unit
						composer.q(false)
						// The button is enabled only when canEvaluate holds, and its label content
						// reads both reasonText and the stored result.
						w0.D2_2.k(
							onEvaluateClick, buttonModifier, canEvaluate, null, null, null, null, null, null,
							I0.e_2.c(1354562125, PairStateContent(reasonText, enabled, 2), composer),
							composer, 805306416, 504
						)
						// The field enabled holds the GradeResult; while it is null the whole
						// result block is skipped.
						val evaluation = enabled.value as GradeResult?
						composer.W(849510383)
						if (evaluation != null) {
							val resultModifier =
								androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
							composer.W(369459113)
							var semanticsBlock = composer.L()
							if (semanticsBlock === empty) {
								semanticsBlock = SemanticsBlock(12)
								composer.g0(semanticsBlock)
							}
							val semanticsFn = semanticsBlock as (Any?) -> Unit
							composer.q(false)
							val columnModifier = s1.m_2.b(resultModifier, false, semanticsFn)
							val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
							val columnKeyHash = composer.P
							val columnLocals = composer.n()
							val columnMaterialized = M0.a_2.d(composer, columnModifier)
							val nodeConstructor = l1.j.b
							// The column and the row inside it follow the same sequence: read the
							// key hash and locals, build the modifier, branch on composer.O, then
							// apply measure policy, locals, key hash when needed, and modifier.
							composer.a0()
							if (composer.O) {
								composer.m(nodeConstructor)
							} else {
								composer.j0()
							}
							val setMeasurePolicy = l1.j.f
							A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
							val setLocals = l1.j.e
							A0.e_2.a0(composer, setLocals, columnLocals)
							val setKeyHash = l1.j.g
							if (composer.O || composer.L() != columnKeyHash) {
								O2.d_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
							}
							val setModifier = l1.j.d
							A0.e_2.a0(composer, setModifier, columnMaterialized)
							val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
							val rowKeyHash = composer.P
							val rowLocals = composer.n()
							val rowMaterialized = M0.a_2.d(composer, modifier)
							composer.a0()
							if (composer.O) {
								composer.m(nodeConstructor)
							} else {
								composer.j0()
							}
							A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
							A0.e_2.a0(composer, setLocals, rowLocals)
							if (composer.O || composer.L() != rowKeyHash) {
								O2.d_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
							}
							A0.e_2.a0(composer, setModifier, rowMaterialized)
							// A score of 7.5 gives 0.75 to the indicator after the 0..1 bound
							// call, and the label "8", since roundToInt rounds halves upward.
							val score = evaluation.score
							p4.q3_2.f(
								app.ui3.T3_2.f((score / 10).toFloat(), 0.0f, 1.0f), null, 56f, gap,
								score.roundToInt().toString(), null, 0L, composer, 3456, 98
							)
							e0.f_2.b(
								composer,
								androidx.compose.foundation.layout.a_2.o(modifier, 12f, 0.0f, 0.0f, 0.0f, 14)
							)
							w0.T5_2.b(
								"out of 10", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
								null, (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 6, 0, 65534
							)
							// This closes the score row; the second composer.q(true) after the
							// better-answer section closes the column opened above it.
							composer.q(true)
							composer.W(38514161)
							val wentWell = evaluation.wentWell
							// A heading is drawn only when there are points, and each point
							// becomes its own bulleted line in list order.
							if (wentWell.isNotEmpty()) {
								val headerStyle = (composer.l(w0.B6_2.a) as w0.A6_2).i
								w0.T5_2.b(
									"What went well", null, Accent.positive.s, 0L, null, null, null, 0L, null, null,
									0L, 0, false, 0, 0, null, headerStyle, composer, 390, 0, 65530
								)
								for (point in wentWell) {
									w0.T5_2.b(
										"\u2022 $point", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
										false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).l, composer, 0, 0,
										65534
									)
								}
							}
							composer.q(false)
							composer.W(38521336)
							val improve = evaluation.improve
							// Same pattern as the went-well list, with the header in the colour
							// read from w0.N0_2.w.
							if (improve.isNotEmpty()) {
								val headerStyle = (composer.l(w0.B6_2.a) as w0.A6_2).i
								w0.T5_2.b(
									"Improve", null, (composer.l(w0.P0_2.a) as w0.N0_2).w, 0L, null, null, null,
									0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 6, 0, 65530
								)
								for (point in improve) {
									w0.T5_2.b(
										"\u2022 $point", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
										false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).l, composer, 0, 0,
										65534
									)
								}
							}
							composer.q(false)
							composer.W(38528808)
							val betterAnswer = evaluation.betterAnswer
							// A blank or whitespace-only better answer hides both the toggle and
							// the text.
							if (!betterAnswer.isBlank()) {
								composer.W(38530782)
								val expandedChanged = composer.g(dialogOpen)
								var onToggle = composer.L()
								if (expandedChanged || onToggle === empty) {
									// The toggle and its label both bind dialogOpen, and the
									// answer text appears only while dialogOpen is true.
									onToggle = StateAction(dialogOpen, 22)
									composer.g0(onToggle)
								}
								val onToggleClick = onToggle as () -> Unit
								composer.q(false)
								w0.D2_2.m(
									onToggleClick, null, false, null, null, null, null, null, null,
									I0.e_2.c(-497816510, StateContent(dialogOpen, 22), composer),
									composer, 805306368, 510
								)
								if (dialogOpen.value as Boolean) {
									w0.T5_2.b(
										betterAnswer, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
										0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).l, composer, 0, 0, 65534
									)
								}
							}
							composer.q(false)
							composer.q(true)
						}
						composer.q(false)
						// The result is read again because the suggested grade is needed whether
						// or not the result block above was drawn.
						val graded = enabled.value as GradeResult?
						val suggested: Int? = if (graded != null) Sm2Scheduler.suggestedGrade(graded.score) else null
						// The suggested value must match a grade in Sm2Scheduler.grades, because
						// `first` throws when none matches. With no result, the heading is just
						// "How did you do?".
						val suggestion = suggested?.let { grade ->
							" AI suggests \u201c${Sm2Scheduler.grades.first { it.value == grade }.label}\u201d."
						} ?: ""
						val heading = "How did you do?" + suggestion
						val headingStyle = (composer.l(w0.B6_2.a) as w0.A6_2).m
						w0.T5_2.b(
							heading,
							androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
							0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle,
							composer, 48, 0, 65532
						)
						val gradeSpacing = e0.m_2.g(gap)
						// Grade buttons receive the suggested grade together with the same states
						// and repository as the evaluate action. The cast of onGraded to a
						// function holds only in case 0.
						e0.Q_2.a(
							null,
							gradeSpacing,
							null,
							0,
							0,
							null,
							I0.e_2.c(
								-280181705,
								GradeButtonsContent(
									suggested,
									reasonText,
									onSubmitted,
									dismissCallback,
									repository,
									practiceItem,
									answerText,
									enabled,
									startTime as A0.o0_2,
									savedAt,
									viewModel,
									skipDelay,
									onGraded as (Int) -> Unit
								),
								composer
							),
							composer,
							1572912,
							61
						)
						// savedAt holds the label text; while it is null nothing is drawn,
						// otherwise it is prefixed with "Saved · ".
						val savedLabel = savedAt.value as String?
						composer.W(849573200)
						if (savedLabel != null) {
							val savedText = "Saved \u00b7 " + savedLabel
							val savedColor = (composer.l(w0.P0_2.a) as w0.N0_2).a
							composer.W(369524041)
							// The semantics block takes no inputs, so it is created once and then
							// reused from the slot.
							var savedSemantics = composer.L()
							if (savedSemantics === empty) {
								savedSemantics = SemanticsBlock(13)
								composer.g0(savedSemantics)
							}
							val savedSemanticsFn = savedSemantics as (Any?) -> Unit
							composer.q(false)
							w0.T5_2.b(
								savedText, s1.m_2.b(modifier, false, savedSemanticsFn), savedColor, 0L, null, null,
								null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064
							)
						}
						composer.q(false)
						// onSubmitted holds the error message string, drawn in the same colour as
						// the Improve header whenever it is not null.
						val errorMessage = onSubmitted.value as String?
						if (errorMessage != null) {
							w0.T5_2.b(
								errorMessage, null, (composer.l(w0.P0_2.a) as w0.N0_2).w, 0L, null, null, null, 0L,
								null, null, 0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).l,
								composer, 0, 0, 65530
							)
						}
					}
				}
				// Both branches return Unit, as the function type of the class requires a value.
				return Unit
			}

			else -> {
				val padding = scope as e0.m0_2
				val composer = composerArg as A0.s_2
				val changed = (changedArg as Number).toInt()
				var dirty = changed
				// When the low bits of changed are clear, the padding check decides them. For
				// example, changed = 0x10 with unchanged padding gives dirty = 0x12, which matches
				// 18 below. changed = 0 gives dirty = 2, which never matches.
				if ((changed and 6) == 0) {
					dirty = changed or (if (composer.g(padding)) 4 else 2)
				}
				if ((dirty and 0x13) == 18 && composer.C()) {
					composer.P()
				} else {
					// refreshing is true only when a load runs while data already exists, so the
					// very first load, with null data, does not show it.
					val refreshing = (showForm.value as ScreenState<*>).isLoading &&
						(showForm.value as ScreenState<*>).data != null
					composer.W(914966533)
					val storageViewModel = item as StorageViewModel
					val viewModelChanged = composer.i(storageViewModel)
					var onRefresh = composer.L()
					if (viewModelChanged || onRefresh === empty) {
						// The refresh reference is rebuilt only when composer.i reports a
						// different view model instance.
						onRefresh = storageViewModel::refresh
						composer.g0(onRefresh)
					}
					val refreshReference = onRefresh as KFunction<*>
					composer.q(false)
					val onRefreshFn = refreshReference as () -> Unit
					// The content receives every field, cast back to the types the storage
					// constructor stored, so StorageScreenContent sees its original arguments.
					ScreenBlocks(
						refreshing,
						onRefreshFn,
						null,
						I0.e_2.c(
							1169881598,
							StorageScreenContent(
								padding,
								answerText,
								reasonText,
								viewModel,
								showForm,
								skipDelay,
								onSubmitted,
								startTime as AppServices,
								storageViewModel,
								dismissCallback,
								sessionId as w0.e5_2,
								enabled,
								dialogOpen,
								savedAt,
								evaluator as A0.j0_2<*>,
								onGraded as A0.j0_2<*>
							),
							composer
						),
						composer,
						3072,
						4
					)
				}
				return Unit
			}
		}
	}
}
