/*
 * Packs many small UI callbacks into one two-argument function object. A constructor records an
 * integer kind and up to seven captured values in fixed slots, and invoke switches on that kind to
 * run the matching body. Most branches read the arguments as a composer and an integer flag word
 * and emit a fragment: an application, letter or resume row with its menu, a confirm button, a
 * meeting join button, or a list wired to a content lambda. One branch instead handles a drag
 * event and reorders a list by swapping the dragged item with a neighbour. Each branch casts the
 * slots back to the types its constructor stored, so a constructor's slot layout and its branch
 * must change together.
 */
package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationActions
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.grow.GrowActions
import com.fenlelix.onecareer.feature.meet.MeetSession
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.proof.ProofActions
import com.fenlelix.onecareer.feature.resumes.ResumeActions
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import meet.JoinPhase
import meet.MeetController
import meet.MeetListState
import meet.MeetListViewModel
import meet.MeetUiState
import meet.NetworkStatus
import navigation.Navigator
import ui.actions.RowAction
import ui.common.ActionLambda
import ui.common.Feedback
import ui.common.Paddings
import ui.common.Spacing
import ui.components.Buttons
import ui.components.FloatStates
import ui.components.ListRows
import ui.components.RowMenus
import ui.components.StateViews
import ui.dialogs.DialogSingletons
import ui.editor.EditorInput
import ui.editor.EditorModel
import ui.forms.BusyLabel
import ui.generate.GenerateModel
import ui.items.ItemsModel
import ui.lambdas.ClickAction
import ui.lambdas.ListContent
import ui.lambdas.OpenAction
import ui.lambdas.SectionedListContent
import ui.lambdas.SlotContent
import ui.letters.LetterMeta
import ui.meet.MeetAction
import ui.menu.RowMenuState
import ui.refs.MethodReference
import ui.resumes.OrderedItem
import ui.resumes.OrderedItems
import ui.resumes.ResumeRowSlot
import ui.state.StateReads
import ui.sync.TableRowMenus
import ui.theme.RowStyle
import util.DateStyle
import util.Dates

/**
 * Implements F8.n_2 by overriding invoke(p1, p2). An instance holds no mutable state of its own,
 * because every field is assigned once in a constructor.
 */
class ModeItems : F8.n_2 {
  /**
   * Selects the branch in invoke. The typed constructors set 0 to 5, 7, 8, 9 or 11. The last
   * generic constructor takes the value from its caller, and the shown branches read that value as
   * 6 or 10. Any value without its own branch, 11 included, runs the final resume row branch.
   */
  @JvmField val kind: Int
  /**
   * The seven slots are untyped, and their meaning depends on kind: captured1 holds the ea.c_2
   * scope for kind 1 but the LetterRow for kind 3. A value of the wrong type surfaces only as a
   * ClassCastException when invoke casts the slot.
   */
  @JvmField val captured1: Any?
  @JvmField val captured2: Any?
  @JvmField val captured3: Any?
  @JvmField val captured4: Any?
  @JvmField val captured5: Any?
  @JvmField val captured6: Any?
  @JvmField val captured7: Any?

  constructor(
    row: AppRow,
    feedback: Feedback,
    navigator: Navigator,
    menuState: RowMenuState,
    scope: ea.c_2,
    actions: ApplicationActions,
    dateStyle: DateStyle,
  ) {
    // Application row layout: scope in slot 1, row 2, feedback 3, navigator 4, menu state 5,
    // actions 6, date style 7.
    kind = 1
    captured2 = row
    captured3 = feedback
    captured4 = navigator
    captured5 = menuState
    captured1 = scope
    captured6 = actions
    captured7 = dateStyle
  }

  constructor(
    row: LetterRow,
    meta: LetterMeta,
    onClick: F8.a_2,
    onLongClick: F8.a_2,
    menuState: RowMenuState,
    onMenu: F8.a_2,
    dateStyle: DateStyle,
  ) {
    // Letter row layout: row 1, meta 2, click 3, long click 4, menu state 5, menu callback 6, date
    // style 7. The three callbacks are used as given in invoke and are never rebuilt there.
    kind = 3
    captured1 = row
    captured2 = meta
    captured3 = onClick
    captured4 = onLongClick
    captured5 = menuState
    captured6 = onMenu
    captured7 = dateStyle
  }

  constructor(
    row: ResumeRow,
    navigator: Navigator,
    menuState: RowMenuState,
    scope: ea.c_2,
    actions: ResumeActions,
    dateStyle: DateStyle,
    state: L0.b0_2,
  ) {
    // Kind 11 has no branch of its own and reaches the final else branch. The state in slot 4 is
    // handed to the click RowAction.
    kind = 11
    captured2 = row
    captured3 = navigator
    captured5 = menuState
    captured1 = scope
    captured6 = actions
    captured7 = dateStyle
    captured4 = state
  }

  constructor(
    scope: ea.c_2,
    target: ModeTarget,
    choice: ModeChoice,
    firstState: L0.b0_2,
    secondState: L0.b0_2,
    intState: L0.f0_2,
    thirdState: L0.b0_2,
  ) {
    // The confirm branch passes these to its ActionLambda in slot order 4, 2, 3, 1, 5, 7, 6, so
    // the two L0.b0_2 states and the int state must keep their slots.
    kind = 0
    captured1 = scope
    captured2 = target
    captured3 = choice
    captured4 = firstState
    captured5 = secondState
    captured7 = intState
    captured6 = thirdState
  }

  constructor(
    scope: ea.c_2,
    firstState: L0.b0_2,
    onResult: F8.k_2,
    model: EditorModel,
    input: EditorInput,
    secondState: L0.b0_2,
    thirdState: L0.b0_2,
  ) {
    // Editor confirm layout. The result callback sits in slot 2 and the first state in slot 4, and
    // both are part of the rebuild check in branch 8.
    kind = 8
    captured1 = scope
    captured4 = firstState
    captured2 = onResult
    captured3 = model
    captured7 = input
    captured5 = secondState
    captured6 = thirdState
  }

  constructor(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    fifth: Any?,
    sixth: Any?,
    state: L0.b0_2,
    kind: Int,
  ) {
    // The seventh argument always lands in captured4, while the first six fill slots 1, 2, 3, 5, 6
    // and 7 in order, skipping slot 4. Branch 6 reads slot 4 as the MeetListState holder, and
    // branch 10 reads it as the OrderedItems holder.
    this.kind = kind
    captured1 = first
    captured2 = second
    captured3 = third
    captured5 = fourth
    captured6 = fifth
    captured7 = sixth
    captured4 = state
  }

  constructor(
    uiState: MeetUiState,
    session: MeetSession,
    state: MeetState,
    feedback: Feedback,
    controller: MeetController,
    consentState: L0.b0_2,
    otherState: L0.b0_2,
  ) {
    // Meeting join layout: consent state in slot 4, and feedback and controller in slots 6 and 7
    // for the MeetAction.
    kind = 7
    captured1 = uiState
    captured2 = session
    captured3 = state
    captured6 = feedback
    captured7 = controller
    captured4 = consentState
    captured5 = otherState
  }

  constructor(
    json: kotlinx.serialization.json.c_2,
    scope: ea.c_2,
    model: GenerateModel,
    snackbar: H0.k6_2,
    busyState: L0.b0_2,
    otherState: L0.b0_2,
    intState: L0.f0_2,
  ) {
    // Generate confirm layout. The busy state in slot 4 both disables the button and feeds its
    // BusyLabel content.
    kind = 2
    captured2 = json
    captured1 = scope
    captured3 = model
    captured6 = snackbar
    captured4 = busyState
    captured5 = otherState
    captured7 = intState
  }

  constructor(
    innerPadding: p0.f0_2,
    firstState: L0.b0_2,
    dateStyle: DateStyle,
    list: List<*>,
    actions: ProofActions,
    secondState: L0.b0_2,
    navigator: Navigator,
  ) {
    // Proof list layout. The inner padding in slot 1 is combined with Spacing.contentPadding.
    kind = 9
    captured1 = innerPadding
    captured4 = firstState
    captured2 = dateStyle
    captured3 = list
    captured6 = actions
    captured5 = secondState
    captured7 = navigator
  }

  constructor(
    innerPadding: p0.f0_2,
    firstState: L0.b0_2,
    navigator: Navigator,
    actions: GrowActions,
    secondState: L0.b0_2,
    itemsState: L0.b0_2,
    thirdState: L0.b0_2,
  ) {
    // Grow list layout. The item list is read from the state in slot 6, not slot 4.
    kind = 5
    captured1 = innerPadding
    captured4 = firstState
    captured2 = navigator
    captured3 = actions
    captured5 = secondState
    captured6 = itemsState
    captured7 = thirdState
  }

  constructor(
    innerPadding: p0.f0_2,
    scope: ea.c_2,
    model: ItemsModel,
    navigator: Navigator,
    itemsState: L0.b0_2,
    secondState: L0.b0_2,
    thirdState: L0.b0_2,
  ) {
    // Unlike the other list kinds, the inner padding goes in slot 2 and the scope in slot 1, with
    // the items state in slot 4.
    kind = 4
    captured2 = innerPadding
    captured1 = scope
    captured3 = model
    captured7 = navigator
    captured4 = itemsState
    captured5 = secondState
    captured6 = thirdState
  }

  /**
   * Every branch except 10 casts p1 to L0.p_2 and p2 to Number. Branch 10 casts them to q1.o_2 and
   * d1.c_2. A wrong argument type for the instance's kind throws a ClassCastException.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val modifier = X0.n_2.b
    // Compared by identity with what composer.L() returns. A match forces a new callback to be
    // built even when no input reported a change.
    val empty = L0.l_2.a
    when (kind) {
      0 -> {
        val composer = p1 as L0.p_2
        // The branch calls only composer.P() and emits nothing else when the low two bits of p2
        // equal 2 and composer.C() returns true. For p2 = 6, 6 and 3 gives 2, so C() is consulted.
        // For p2 = 3 or 1, the content is always emitted.
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          composer.W(886482502)
          val scope = captured1 as ea.c_2
          val target = captured2 as ModeTarget
          val choice = captured3 as ModeChoice
          // `or` is used instead of `||`, so all three checks run on every pass. If any returns
          // true, or composer.L() gave back `empty`, a new ActionLambda is built and passed to
          // composer.g0. Otherwise the object from composer.L() is reused.
          val changed = composer.i(scope) or composer.i(target) or composer.g(choice)
          var onConfirm = composer.L()
          if (changed || onConfirm === empty) {
            onConfirm = ActionLambda(
              captured4 as L0.b0_2,
              target,
              choice,
              scope,
              captured5 as L0.b0_2,
              captured7 as L0.f0_2,
              captured6 as L0.b0_2,
              3,
            )
            composer.g0(onConfirm)
          }
          composer.q(false)
          // The third argument is fixed to false here, while branch 2 passes its busy-derived flag
          // in that position. The button content is the shared ModeSingletons.confirmContent.
          H0.u3_2.o(
            onConfirm as F8.a_2, null, false, null, null, null, null, null, null,
            ModeSingletons.confirmContent, composer, 805306368, 510,
          )
        }
      }
      1 -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          // column layout node
          val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
          val compoundKeyHash = composer.P
          val localMap = composer.n()
          val materialized = X0.a_2.d(composer, modifier)
          val constructor = w1.j.b
          composer.a0()
          if (composer.O) {
            composer.m(constructor)
          } else {
            composer.j0()
          }
          L0.d_2.c0(w1.j.f, composer, measurePolicy)
          L0.d_2.c0(w1.j.e, composer, localMap)
          val setCompoundHash = w1.j.g
          // The hash is forwarded only when composer.O is true or composer.L() differs from it.
          // For example, a hash of 42 with L() already returning 42 and O false skips the call.
          if (composer.O || composer.L() != compoundKeyHash) {
            androidx.datastore.preferences.protobuf.P_2.t(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
          }
          L0.d_2.c0(w1.j.d, composer, materialized)
          val row = captured2 as AppRow
          var role = row.role
          // A blank role shows the text "Role" as the title. A blank company becomes null, so
          // listOfNotNull leaves it out of the meta line.
          if (role.isBlank()) {
            role = "Role"
          }
          val company = row.company
          val shownCompany = if (company.isBlank()) null else company
          // Location is dropped from the meta only when it is null.
          val location = row.location
          val appliedDate: LocalDate? = Dates.parseDate(row.appliedOn)
          // With company X, a null location and a parsed date D, the meta becomes "X · applied "
          // followed by D formatted in the stored DateStyle. When all three parts are null, the
          // meta is the empty string.
          val meta = listOfNotNull(
            shownCompany,
            location,
            if (appliedDate != null) "applied " + Dates.formatDate(appliedDate, captured7 as DateStyle) else null,
          ).joinToString(" \u00b7 ")
          // Both slots wrap the same row in AppRowSlot, and the trailing 0 and 1 tell the leading
          // slot from the trailing one.
          val leading = T0.b_2.c(-638656518, AppRowSlot(row, 0), composer)
          val trailing = T0.b_2.c(924440537, AppRowSlot(row, 1), composer)
          val description = "${row.role} at ${row.company}, ${StatusLabels.label(row.status)}"
          composer.W(-606098377)
          val feedback = captured3 as Feedback
          val navigator = captured4 as Navigator
          // The click ClickAction, with code 6, is rebuilt when feedback, navigator or row reports
          // a change.
          val changedClick = composer.g(feedback) or composer.i(navigator) or composer.g(row)
          var onClick = composer.L()
          if (changedClick || onClick === empty) {
            onClick = ClickAction(6, feedback, navigator, row)
            composer.g0(onClick)
          }
          // The result of F0.a_2.y, which receives navigator, is or-ed with the row check to
          // decide whether the long-click OpenAction is rebuilt.
          val changedLongClick = F0.a_2.y(composer, false, -606095042, navigator) or composer.g(row)
          var onLongClick = composer.L()
          if (changedLongClick || onLongClick === empty) {
            onLongClick = OpenAction(navigator, 9, row)
            composer.g0(onLongClick)
          }
          composer.q(false)
          ListRows.listRow(
            role, null, meta, null, null, null, leading, trailing, false, description,
            onClick as F8.a_2, onLongClick as F8.a_2, composer, 14155776, 0, 314,
          )
          val menuModifier = androidx.compose.foundation.layout.a_2.m(modifier, 12f, 4f)
          composer.W(-606088647)
          val scope = captured1 as ea.c_2
          val actions = captured6 as ApplicationActions
          val menuState = captured5 as RowMenuState
          // The menu ClickAction, with code 7, is rebuilt on a change to scope, actions or menu
          // state. The table menu is keyed by the literal "job_applications".
          val changedMenu = composer.i(scope) or composer.i(actions) or composer.g(menuState)
          var onMenu = composer.L()
          if (changedMenu || onMenu === empty) {
            onMenu = ClickAction(7, scope, actions, menuState)
            composer.g0(onMenu)
          }
          composer.q(false)
          TableRowMenus.tableRowMenu(menuState, "job_applications", menuModifier, onMenu as F8.a_2, composer, 432)
          composer.q(true)
        }
      }
      2 -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          val busy = captured4 as L0.b0_2
          // The button is disabled whenever the busy state reads true. The same state object goes
          // into the ActionLambda and into BusyLabel, so all three stay in step.
          val enabled = !StateReads.isTrue(busy)
          composer.W(1793258940)
          val json = captured2 as kotlinx.serialization.json.c_2
          val scope = captured1 as ea.c_2
          val model = captured3 as GenerateModel
          val snackbar = captured6 as H0.k6_2
          // All four checks run. Slots 5 and 7 are passed into the ActionLambda but are not
          // checked, so an existing lambda keeps the state objects it was built with.
          val changed = composer.i(json) or composer.i(scope) or composer.i(model) or composer.g(snackbar)
          var onConfirm = composer.L()
          if (changed || onConfirm === empty) {
            onConfirm = ActionLambda(
              json,
              scope,
              busy,
              model,
              captured5 as L0.b0_2,
              snackbar,
              captured7 as L0.f0_2,
              4,
              false,
            )
            composer.g0(onConfirm)
          }
          composer.q(false)
          H0.u3_2.o(
            onConfirm as F8.a_2, null, enabled, null, null, null, null, null, null,
            T0.b_2.c(-1963820723, BusyLabel(busy, 21), composer), composer, 805306368, 506,
          )
        }
      }
      3 -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          // column layout node
          val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
          val compoundKeyHash = composer.P
          val localMap = composer.n()
          val materialized = X0.a_2.d(composer, modifier)
          val constructor = w1.j.b
          composer.a0()
          if (composer.O) {
            composer.m(constructor)
          } else {
            composer.j0()
          }
          L0.d_2.c0(w1.j.f, composer, measurePolicy)
          L0.d_2.c0(w1.j.e, composer, localMap)
          val setCompoundHash = w1.j.g
          if (composer.O || composer.L() != compoundKeyHash) {
            androidx.datastore.preferences.protobuf.P_2.t(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
          }
          L0.d_2.c0(w1.j.d, composer, materialized)
          val row = captured1 as LetterRow
          val displayTitle = row.displayTitle
          // A null or blank manager gives null, and otherwise the text becomes "to " plus the
          // name. Only a method of exactly "ai" adds "AI draft".
          val manager = row.manager?.takeIf { it.isNotBlank() }?.let { "to $it" }
          val method = if (row.method == "ai") "AI draft" else null
          val updated: Instant? = Dates.parseInstant(row.updatedAt)
          // Instant.now() and the system zone are read on every pass, so the relative text depends
          // on when this runs.
          val edited = if (updated != null) {
            val now = Instant.now()
            val zone = ZoneId.systemDefault()
            "edited " + Dates.formatRelative(updated, now, zone, captured7 as DateStyle)
          } else {
            null
          }
          // Manager M, method "ai" and an updatedAt that Dates.parseInstant returns null for give
          // the meta "to M · AI draft".
          val parts = arrayOf<String?>(manager, method, edited)
          val meta = parts.filterNotNull().joinToString(" \u00b7 ")
          val icon = z6.m_2.y
          val style = RowStyle.ACCENT
          val letterMeta = captured2 as LetterMeta
          // The click and long-click callbacks come straight from slots 3 and 4. The description
          // appends the letter meta label and a usage hint to the title.
          ListRows.listRow(
            displayTitle, null, meta, null, icon, style, null,
            T0.b_2.c(-941662619, SlotContent(18, letterMeta), composer), false,
            row.displayTitle + ", " + letterMeta.label + ". Double tap to edit, long press for more.",
            captured3 as F8.a_2, captured4 as F8.a_2, composer, 12779520, 0, 330,
          )
          val menuModifier = androidx.compose.foundation.layout.a_2.n(modifier, 12f, 0.0f, 2)
          val onMenu = captured6 as F8.a_2
          // The captured menu state and callback are passed through unchanged.
          RowMenus.rowMenu(captured5 as RowMenuState, menuModifier, onMenu, composer, 48)
          composer.q(true)
        }
      }
      4 -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          // The list is read from the state at this point on every pass. The cast fails if the
          // state holds anything other than a List.
          val items = (captured4 as L0.b0_2).value as List<*>
          val listModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
          val contentPadding = Paddings.plus(captured2 as p0.f0_2, Spacing.contentPadding, composer)
          val arrangement = p0.m_2.g(Spacing.itemGap)
          composer.W(-1347103606)
          val scope = captured1 as ea.c_2
          val model = captured3 as ItemsModel
          // Only items, scope, model and navigator are checked. The states in slots 5 and 6 are
          // not, so a ListContent built earlier keeps the state objects it was created with.
          val changed = composer.i(items) or composer.i(scope) or composer.i(model) or composer.i(captured7 as Navigator)
          var content = composer.L()
          if (changed || content === empty) {
            content = ListContent(
              items,
              captured5 as L0.b0_2,
              scope,
              model,
              captured6 as L0.b0_2,
              captured7 as Navigator,
            )
            composer.g0(content)
          }
          composer.q(false)
          H4.z6_2.a(listModifier, null, contentPadding, false, arrangement, null, null, false, content as F8.k_2, composer, 6, 234)
        }
      }
      5 -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          // Items come from slot 6 here. The state in slot 7 is passed to ListContent but is left
          // out of the change check.
          val items = (captured6 as L0.b0_2).value as List<*>
          val contentPadding = Paddings.plus(captured1 as p0.f0_2, Spacing.contentPadding, composer)
          val arrangement = p0.m_2.g(Spacing.compactGap)
          composer.W(600650985)
          val changedFirst = composer.i(items) or composer.g(captured4 as L0.b0_2) or composer.i(captured2 as Navigator)
          val actions = captured3 as GrowActions
          val changed = changedFirst or composer.i(actions) or composer.g(captured5 as L0.b0_2)
          var content = composer.L()
          if (changed || content === empty) {
            content = ListContent(
              items,
              captured4 as L0.b0_2,
              captured2 as Navigator,
              actions,
              captured7 as L0.b0_2,
              captured5 as L0.b0_2,
            )
            composer.g0(content)
          }
          composer.q(false)
          H4.z6_2.a(null, null, contentPadding, false, arrangement, null, null, false, content as F8.k_2, composer, 0, 235)
        }
      }
      6 -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          val state: L0.X0_2 = captured4 as L0.b0_2
          // There are three exclusive cases: loading shows the loading view; an error with no
          // items shows the error view; anything else shows the sectioned list.
          if ((state.value as MeetListState).loading) {
            composer.W(679489998)
            StateViews.loading(null, 0, false, composer, 0, 7)
            composer.q(false)
          } else if ((state.value as MeetListState).error != null && (state.value as MeetListState).items.isEmpty()) {
            composer.W(679492392)
            val error = (state.value as MeetListState).error!!
            composer.W(679493321)
            val viewModel = captured1 as MeetListViewModel
            val changed = composer.i(viewModel)
            var onRetry = composer.L()
            if (changed || onRetry === empty) {
              // The retry is a MethodReference to MeetListViewModel.refresh with descriptor
              // "refresh()V". It is rebuilt only when the view model reports a change.
              onRetry = MethodReference(0, viewModel, MeetListViewModel::class.java, "refresh", "refresh()V", 0, 8)
              composer.g0(onRetry)
            }
            val refresh = onRetry as L8.g_2
            composer.q(false)
            StateViews.error(0, 2, refresh as F8.a_2, composer, null, error)
            composer.q(false)
          } else {
            composer.W(679497629)
            val arrangement = p0.m_2.g(Spacing.itemGap)
            composer.W(679501039)
            // Slot 2 is cast to ArrayList, not List, so any other List implementation stored there
            // throws.
            val sessions = captured2 as ArrayList<*>
            val dateStyle = captured3 as DateStyle
            val navigator = captured5 as Navigator
            val secondList = captured6 as List<*>
            val thirdList = captured7 as List<*>
            val changed = composer.i(sessions) or composer.g(dateStyle) or composer.i(navigator) or
              composer.i(secondList) or composer.i(thirdList)
            var content = composer.L()
            if (changed || content === empty) {
              content = SectionedListContent(sessions, secondList, thirdList, dateStyle, navigator)
              composer.g0(content)
            }
            composer.q(false)
            // Unlike branches 4, 5 and 9, Spacing.contentPadding is used alone, with no inner
            // padding added.
            H4.z6_2.a(null, null, Spacing.contentPadding, false, arrangement, null, null, false, content as F8.k_2, composer, 0, 235)
            composer.q(false)
          }
        }
      }
      7 -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          val base = X0.n_2.b
          val columnModifier = androidx.compose.foundation.layout.a_2.m(
            p0.f_2.j(androidx.compose.foundation.layout.c_2.d(base, 1.0f)),
            16f,
            10f,
          )
          // column layout node
          val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
          val compoundKeyHash = composer.P
          val localMap = composer.n()
          val materialized = X0.a_2.d(composer, columnModifier)
          val constructor = w1.j.b
          composer.a0()
          if (composer.O) {
            composer.m(constructor)
          } else {
            composer.j0()
          }
          L0.d_2.c0(w1.j.f, composer, measurePolicy)
          L0.d_2.c0(w1.j.e, composer, localMap)
          val setCompoundHash = w1.j.g
          if (composer.O || composer.L() != compoundKeyHash) {
            androidx.datastore.preferences.protobuf.P_2.t(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
          }
          L0.d_2.c0(w1.j.d, composer, materialized)
          val uiState = captured1 as MeetUiState
          // The error text is drawn above the button only when uiState.error has a non-null
          // message.
          val message = uiState.error?.message
          composer.W(16061802)
          if (message != null) {
            val color = (composer.l(H0.Y0_2.a) as H0.W0_2).w
            val textStyle = (composer.l(H0.M7_2.a) as H0.L7_2).l
            H0.b7_2.b(
              message, androidx.compose.foundation.layout.a_2.p(base, 0.0f, 0.0f, 0.0f, 6f, 7), color, 0L,
              null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528,
            )
          }
          composer.q(false)
          val label = if (uiState.callStarted) "Join call" else "Join now"
          // Loading is true whenever the state is busy. Otherwise it is true only in
          // JoinPhase.JOINING.
          val loading = if (!uiState.busy) uiState.phase == JoinPhase.JOINING else true
          val network = uiState.network
          // A null network makes status null, which is not OFFLINE, so a missing network reading
          // does not disable the button.
          val status = network?.status
          val session = captured2 as MeetSession
          val consent = captured4 as L0.b0_2
          // joining needs a connection and, under a consent policy while recording, the user's consent
          val enabled = if (status != NetworkStatus.OFFLINE) {
            // With policy "consent", a non-null recording and consent false, the button is
            // disabled. Any other policy, or no recording, leaves it enabled while online.
            val needsConsent = session.recordingPolicy == "consent"
            val recording = (captured3 as MeetState).recording != null
            val agreed = (consent.value as Boolean)
            !needsConsent || !recording || agreed
          } else {
            false
          }
          composer.W(16076536)
          val feedback = captured6 as Feedback
          val controller = captured7 as MeetController
          val otherState = captured5 as L0.b0_2
          // The MeetAction, with code 18, is rebuilt on a change to feedback, controller, consent,
          // session or the slot-5 state.
          val changed = composer.g(feedback) or composer.i(controller) or composer.g(consent) or
            composer.i(session) or composer.g(otherState)
          var onJoin = composer.L()
          if (changed || onJoin === empty) {
            onJoin = MeetAction(feedback, controller, session, consent, otherState, 18)
            composer.g0(onJoin)
          }
          composer.q(false)
          // The label switches on callStarted, and loading and enabled come from the checks above.
          Buttons.primaryButton(0, 2, onJoin as F8.a_2, composer, null, label, loading, enabled)
          composer.q(true)
        }
      }
      8 -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          composer.W(-1582401596)
          val scope = captured1 as ea.c_2
          // The check runs in two steps, but with `or` every call still runs. The slot-5 and
          // slot-6 states go into the lambda without being checked.
          val changedFirst = composer.i(scope) or composer.g(captured4 as L0.b0_2) or composer.g(captured2 as F8.k_2)
          val model = captured3 as EditorModel
          val changed = changedFirst or composer.i(model) or composer.i(captured7 as EditorInput)
          var onConfirm = composer.L()
          if (changed || onConfirm === empty) {
            // The ActionLambda, with code 17, receives every slot. The first state in slot 4 is
            // passed last.
            onConfirm = ActionLambda(
              model,
              captured5 as L0.b0_2,
              captured7 as EditorInput,
              scope,
              captured6 as L0.b0_2,
              captured2 as F8.k_2,
              captured4 as L0.b0_2,
              17,
            )
            composer.g0(onConfirm)
          }
          composer.q(false)
          // Same shape as branch 0, but the content is DialogSingletons.confirmContent.
          H0.u3_2.o(
            onConfirm as F8.a_2, null, false, null, null, null, null, null, null,
            DialogSingletons.confirmContent, composer, 805306368, 510,
          )
        }
      }
      9 -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          val contentPadding = Paddings.plus(captured1 as p0.f0_2, Spacing.contentPadding, composer)
          val arrangement = p0.m_2.g(Spacing.compactGap)
          composer.W(1785248647)
          val firstState = captured4 as L0.b0_2
          val dateStyle = captured2 as DateStyle
          // Every input of ListContent is checked, including the slot-5 state and the navigator.
          val changedFirst = composer.g(firstState) or composer.g(dateStyle) or composer.i(captured3 as List<*>)
          val actions = captured6 as ProofActions
          val changed = changedFirst or composer.i(actions) or composer.g(captured5 as L0.b0_2) or
            composer.i(captured7 as Navigator)
          var content = composer.L()
          if (changed || content === empty) {
            content = ListContent(
              firstState,
              captured5 as L0.b0_2,
              actions,
              captured3 as List<*>,
              dateStyle,
              captured7 as Navigator,
            )
            composer.g0(content)
          }
          composer.q(false)
          H4.z6_2.a(null, null, contentPadding, false, arrangement, null, null, false, content as F8.k_2, composer, 0, 235)
        }
      }
      10 -> {
        // This branch emits nothing; it only updates the offset and may reorder the list.
        val change = p1 as q1.o_2
        val dragAmount = (p2 as d1.c_2).a
        change.a()
        val offset = captured7 as L0.e0_2
        val current = offset.e()
        // The offset accumulates: its new value is d1.c_2.e(dragAmount) plus the previous offset.
        FloatStates.setValue(offset, d1.c_2.e(dragAmount) + current)
        val listState: L0.X0_2 = captured4 as L0.b0_2
        val items: List<*> = (listState.value as OrderedItems).items
        val draggedId = (captured5 as OrderedItem).id
        // Finds the dragged item by id in the current list, or gives -1 when it is absent.
        val index = items.indexOfFirst { (it as OrderedItem).id == draggedId }
        // The gap between items is captured1.c() multiplied by 12.
        val gap = (captured1 as q1.A_2).c() * 12
        val dragged = offset.e()
        val onMoved = captured6 as F8.a_2
        val onMove = captured3 as F8.k_2
        val heights = captured2 as V0.v_2
        // swap with a neighbour once dragged past half of its height
        if (dragged > 0.0f && index < items.lastIndex) {
          // The neighbour's height is looked up by its id. A missing entry falls back to
          // Int.MAX_VALUE.
          val height = heights.get((items[index + 1] as OrderedItem).id) as Int?
          val distance = (height ?: Int.MAX_VALUE) + gap
          // With height 100 and gap 24, the distance is 124 and the threshold is 62. An offset of
          // 70 moves the item down by one and leaves an offset of 70 - 124 = -54.
          if (offset.e() > distance / 2) {
            // The reordered OrderedItems is handed to onMove. The list state is never written
            // here.
            onMove.invoke((listState.value as OrderedItems).move(1, draggedId))
            // Subtracting the distance carries the remainder over to the new position, so a
            // further swap needs another half neighbour distance.
            FloatStates.setValue(offset, offset.e() - distance)
            onMoved.e()
          }
        } else if (offset.e() < 0.0f && index > 0) {
          val height = heights.get((items[index - 1] as OrderedItem).id) as Int?
          val distance = (height ?: Int.MAX_VALUE) + gap
          if (-offset.e() > distance / 2) {
            onMove.invoke((listState.value as OrderedItems).move(-1, draggedId))
            FloatStates.setValue(offset, offset.e() + distance)
            onMoved.e()
          }
        }
      }
      else -> {
        val composer = p1 as L0.p_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
          composer.P()
        } else {
          // column layout node
          val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
          val compoundKeyHash = composer.P
          val localMap = composer.n()
          val materialized = X0.a_2.d(composer, modifier)
          val constructor = w1.j.b
          composer.a0()
          if (composer.O) {
            composer.m(constructor)
          } else {
            composer.j0()
          }
          L0.d_2.c0(w1.j.f, composer, measurePolicy)
          L0.d_2.c0(w1.j.e, composer, localMap)
          val setCompoundHash = w1.j.g
          if (composer.O || composer.L() != compoundKeyHash) {
            androidx.datastore.preferences.protobuf.P_2.t(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
          }
          L0.d_2.c0(w1.j.d, composer, materialized)
          val row = captured2 as ResumeRow
          val title = row.title
          // The meta joins the template label, "for " plus a non-blank target job title, and the
          // relative edit time.
          val design = row.template.label
          val target = row.targetJobTitle?.takeIf { it.isNotBlank() }?.let { "for $it" }
          val updated: Instant? = Dates.parseInstant(row.updatedAt)
          val edited = if (updated != null) {
            val now = Instant.now()
            val zone = ZoneId.systemDefault()
            "edited " + Dates.formatRelative(updated, now, zone, captured7 as DateStyle)
          } else {
            null
          }
          // A design label L, a null target and a null parsed time give the meta "L" with no
          // separators.
          val parts = arrayOf<String?>(design, target, edited)
          val meta = parts.filterNotNull().joinToString(" \u00b7 ")
          val leading = T0.b_2.c(1044811791, ResumeRowSlot(row, 0), composer)
          val trailing = T0.b_2.c(-2014475568, ResumeRowSlot(row, 1), composer)
          // Only an isPrimary of exactly true adds ", main resume". Null counts as false.
          val description = row.title + ", " + row.template.label + " design" +
            (if (row.isPrimary == true) ", main resume" else "") +
            ". Double tap to edit, long press for more."
          composer.W(-1665321540)
          // Only the row is checked. The slot-4 state given to RowAction code 20 is not, so an
          // earlier action keeps the state it was built with.
          val changedClick = composer.i(row)
          var onClick = composer.L()
          if (changedClick || onClick === empty) {
            onClick = RowAction(row, 20, captured4 as L0.b0_2)
            composer.g0(onClick)
          }
          composer.q(false)
          composer.W(-1665319543)
          val navigator = captured3 as Navigator
          val changedLongClick = composer.i(navigator) or composer.i(row)
          var onLongClick = composer.L()
          if (changedLongClick || onLongClick === empty) {
            // The long click is RowAction code 21, rebuilt when the navigator or the row reports a
            // change.
            onLongClick = RowAction(navigator, 21, row)
            composer.g0(onLongClick)
          }
          composer.q(false)
          ListRows.listRow(
            title, null, meta, null, null, null, leading, trailing, false, description,
            onClick as F8.a_2, onLongClick as F8.a_2, composer, 14155776, 0, 314,
          )
          val menuModifier = androidx.compose.foundation.layout.a_2.n(modifier, 12f, 0.0f, 2)
          composer.W(-1665314959)
          val scope = captured1 as ea.c_2
          val actions = captured6 as ResumeActions
          val menuState = captured5 as RowMenuState
          // The menu is ClickAction code 25. All three inputs are checked here with composer.i,
          // whereas branch 1 checks the menu state with composer.g.
          val changedMenu = composer.i(scope) or composer.i(actions) or composer.i(menuState)
          var onMenu = composer.L()
          if (changedMenu || onMenu === empty) {
            onMenu = ClickAction(25, scope, actions, menuState)
            composer.g0(onMenu)
          }
          composer.q(false)
          RowMenus.rowMenu(menuState, menuModifier, onMenu as F8.a_2, composer, 48)
          composer.q(true)
        }
      }
    }
    // Every branch ends here, so invoke always returns Unit.
    return Unit
  }
}
