/*
 * Draws the coach home panels from a shared CoachHomeUi state: cases 0 and 2 draw the rows for
 * chat threads and saved sessions. Case 1 and the fallback wrap an OcPanel around a new instance
 * of this class built with case 0 or 2, so each panel shows one of those lists. Each row's click
 * handler is remembered in the composer and rebuilt only when the navigator instance or that row
 * changes. The clock supplies the current time for the relative timestamps.
 */
package app.coach

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.icons.AppIcons
import app.jobs.ui.AppPalette
import app.menu.AppNavigator
import app.screens.ApplicationsDataSource
import app.screens.ClickActionHandler
import app.ui.ListRow
import app.ui.OcPanel

/** Composable content of the coach panels; [caseIndex] selects the threads or the sessions list. */
class CoachPanelContent(
  private val state: MutableState<CoachHomeUi>,
  private val clock: ApplicationsDataSource,
  private val navController: AppNavigator, private val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val a: Any? = Unit
    val clock = clock
    val navController = navController
    val state = state
    when (caseIndex) {
      0 -> {
        val action = {
          val composer = p2 as Composer
          if (((p3 as Int) and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
          } else {
            for (thread in state.value.threads) {
              val title = thread.title
              // The subtitle joins the mode label and the relative update time with a middle dot.
              val subtitle = listOf(coachModeFor(thread.mode).label, formatRelative(thread.updatedAt, clock.now())).joinToString(" \u00b7 ")
              // Each row gets its own replace group, so its remembered click handler stays with
              // that row.
              composer.startReplaceGroup(-1690408999)
              val invalid = composer.changedInstance(navController) or composer.changed(thread)
              var onClick = composer.rememberedValue()
              // Composer.Empty means nothing is remembered yet; otherwise the old dispatcher is
              // reused, so ListRow keeps a stable callback.
              if (invalid || onClick === Composer.Empty) {
                // ActionDispatcher case 0 opens this thread's chat.
                onClick = ActionDispatcher(navController, 0, thread)
                composer.updateRememberedValue(onClick)
              }
              composer.endReplaceGroup()
              ListRow(title, null, subtitle, null, AppIcons.ChatBubble, AppPalette.Primary, null, null, true, null, null, onClick as () -> Any?, composer, 100859904, 0, 1738)
            }
          }
        }
        action()
      }
      1 -> {
        val action = {
          val composer = p2 as Composer
          if (((p3 as Int) and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
          } else {
            // The panel content is this class with case 0, the thread list, sharing the same
            // state, clock and navigator.
            OcPanel(null, null, 0L, 4, T0.b_2.c(1149419487, CoachPanelContent(state, clock, navController, 0), composer), composer, 27648, 7)
          }
        }
        action()
      }
      2 -> {
        val action = {
          val composer = p2 as Composer
          if (((p3 as Int) and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
          } else {
            // This key-to-path map is handed to each session's click handler.
            val map = mapOf(
              "salary" to "coach/salary",
              "interview" to "coach/interview",
              "offers" to "coach/offers",
              "readiness" to "skills/readiness",
            )
            for (session in state.value.sessions) {
              var title = session.title
              // Blank session titles show as "Plan".
              if (title.isBlank()) {
                title = "Plan"
              }
              val subtitle = formatRelative(session.createdAt, clock.now())
              composer.startReplaceGroup(-1690386094)
              val invalid = composer.changedInstance(navController) or composer.changed(session)
              var onClick = composer.rememberedValue()
              if (invalid || onClick === Composer.Empty) {
                // ClickActionHandler is built with case 28, the navigator, the path map and this
                // session.
                onClick = ClickActionHandler(28, navController, map, session)
                composer.updateRememberedValue(onClick)
              }
              composer.endReplaceGroup()
              ListRow(title, null, subtitle, null, AppIcons.Plan, AppPalette.Secondary, null, null, true, null, null, onClick as () -> Any?, composer, 100859904, 0, 1738)
            }
          }
        }
        action()
      }
      else -> {
        val action = {
          val composer = p2 as Composer
          if (((p3 as Int) and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
          } else {
            // The same panel as case 1, with the session list (case 2) as content.
            OcPanel(null, null, 0L, 4, T0.b_2.c(544604054, CoachPanelContent(state, clock, navController, 2), composer), composer, 27648, 7)
          }
        }
        action()
      }
    }
    return a
  }
}
