/*
 * Supplies four Compose content bodies behind one three-argument function object, picked by the
 * kind that each constructor overload fixes. invoke casts its arguments to a scope receiver, the
 * composer p_2 and an Int change mask, then draws for that kind. Kind 0 draws a label with an
 * optional navigation button, and kind 1 draws a panel tinted by UiState.highlighted that nests a
 * kind-0 instance. Kind 2 draws an icon action only for non-empty setup entries, and kind 3 draws
 * a clickable panel around JobSectionContent. Each click callback is kept across calls through the
 * composer's L()/g0() slot and rebuilt only when its inputs change.
 */
package app.assessment

import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.Y0_2
import H0.b7_2
import H0.u3_2
import L0.b0_2
import L0.p_2
import T0.b_2
import X0.n_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.hiring.NavigationAction as HiringNavigationAction
import app.menu.AppNavigator
import app.tortevan.AskAction
import app.tortevan.TorteVanComposables
import app.tortevan.SetupState
import app.screens.NavigationAction
import app.ui.lists.Panels
import com.fenlelix.onecareer.feature.jobs.common.JobSectionContent
import e1.v_2
import kotlin.reflect.KFunction
import p0.o0_2
import p0.x_2

class ResumeContentLambda : (Any?, Any?, Any?) -> Any? {
  /**
   * Set only by which constructor runs: the order (uiState, text, navController) gives 1, (text,
   * navController, uiState) gives 0, (navController, uiState, text) gives 2 and (navController,
   * text, uiState) gives 3; invoke sends any value other than 0, 1 or 2 to the last branch.
   */
  @JvmField val kind: Int
  /**
   * Read with getValue() and cast per kind: kinds 0 and 1 need a UiState, kind 2 needs a
   * SetupState, and any other type makes the cast throw; kind 3 only forwards it to
   * JobSectionContent.
   */
  @JvmField val uiState: b0_2
  @JvmField val text: String
  @JvmField val navController: AppNavigator

  constructor(uiState: b0_2, text: String, navController: AppNavigator) {
    this.kind = 1
    this.uiState = uiState
    this.text = text
    this.navController = navController
  }

  constructor(text: String, navController: AppNavigator, uiState: b0_2) {
    this.kind = 0
    this.text = text
    this.navController = navController
    this.uiState = uiState
  }

  constructor(navController: AppNavigator, uiState: b0_2, text: String) {
    this.kind = 2
    this.navController = navController
    this.uiState = uiState
    this.text = text
  }

  constructor(navController: AppNavigator, text: String, uiState: b0_2) {
    this.kind = 3
    this.navController = navController
    this.text = text
    this.uiState = uiState
  }

  /**
   * The result is always Unit, whichever branch runs; p1 is cast to the branch's scope type but
   * not otherwise used.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // When the composer's L() returns this marker, a branch builds a new callback and stores it
    // with g0().
    val empty = L0.l_2.a
    val unit = Unit
    when (kind) {
      0 -> {
          // Content of the header panel.
          val `$this$OcPanel` = p1 as x_2
          val `$composer` = p2 as p_2
          val `$changed` = (p3 as Number).toInt()
          // P() replaces the body only when (changed & 0x11) equals 16 and C() returns true; e.g.
          // changed 0x10 gives 16 and may skip, while 0x11 gives 17 and always draws.
          if ((`$changed` and 0x11) == 16 && `$composer`.C()) {
            `$composer`.P()
          } else {
            val labelTypography = (`$composer`.l(M7_2.a) as L7_2).k
            b7_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelTypography, `$composer`, 0, 0, 65534)
            val list = ObservableState.list
            // While showHeaderAction is false, kind 0 draws only the text.
            if ((uiState.getValue() as UiState).showHeaderAction) {
              `$composer`.W(-1641049499)
              val changed = `$composer`.i(navController)
              var value: Any? = `$composer`.L()
              // A new NavigationAction is built only when i(navController) returns true or nothing
              // is stored yet, so an unchanged navigator keeps the same click object.
              if (changed || value == empty) {
                value = NavigationAction(navController, 15)
                `$composer`.g0(value)
              }
              val onClick = value as () -> Any?
              `$composer`.q(false)
              u3_2.o(onClick, c_2.f(n_2.b, 48f), false, null, null, null, null, null, null,
                      ResumeComposables.headerActionContent, `$composer`, 805306416, 508)
            }
          }
      }
      1 -> {
          val `$this$item` = p1 as LazyItemScope
          val `$composer` = p2 as p_2
          val `$changed` = (p3 as Number).toInt()
          if ((`$changed` and 0x11) == 16 && `$composer`.C()) {
            `$composer`.P()
          } else {
            val list = ObservableState.list
            val panelColor: Long
            // A highlighted panel takes colour y of W0_2 run through v_2.b with 0.4f; otherwise
            // colour h is used as is.
            if ((uiState.getValue() as UiState).highlighted) {
              `$composer`.W(-2022783140)
              panelColor = v_2.b(0.4f, (`$composer`.l(Y0_2.a) as W0_2).y)
            } else {
              `$composer`.W(-2022781540)
              panelColor = (`$composer`.l(Y0_2.a) as W0_2).h
            }
            `$composer`.q(false)
            // The panel's content is a kind-0 instance over the same text, navController and
            // uiState, so the header reads the same state as this panel.
            Panels.panel(null, null, panelColor, 0.0f,
                    b_2.c(-1193473160, ResumeContentLambda(text, navController, uiState), `$composer`),
                    `$composer`, 24576, 11)
          }
      }
      2 -> {
          val `$this$OcScaffold` = p1 as o0_2
          val `$composer` = p2 as p_2
          val `$changed` = (p3 as Number).toInt()
          if ((`$changed` and 0x11) == 16 && `$composer`.C()) {
            `$composer`.P()
          } else if (!(uiState.getValue() as SetupState).entries.isEmpty()) {
            `$composer`.W(-1323650995)
            // All three inputs are captured by AskAction, so a change in any of them rebuilds it.
            val changed = `$composer`.i(navController) or `$composer`.g(uiState) or `$composer`.g(text)
            var value: Any? = `$composer`.L()
            if (changed || value == empty) {
              value = AskAction(navController, uiState, text, 0)
              `$composer`.g0(value)
            }
            val action = value as KFunction<*>
            `$composer`.q(false)
            u3_2.k(action as () -> Any?, null, false, null, null, TorteVanComposables.iconContent,
                    `$composer`, 196608, 30)
          }
      }
      else -> {
          val `$this$item` = p1 as LazyItemScope
          val `$composer` = p2 as p_2
          val `$changed` = (p3 as Number).toInt()
          if ((`$changed` and 0x11) == 16 && `$composer`.C()) {
            `$composer`.P()
          } else {
            // Reached for kind 3 and any other unmatched value: the panel gets a cached
            // HiringNavigationAction as its click handler and JobSectionContent over text and
            // uiState as content.
            `$composer`.W(750511875)
            val changed = `$composer`.i(navController)
            var value: Any? = `$composer`.L()
            if (changed || value == empty) {
              value = HiringNavigationAction(navController, 27)
              `$composer`.g0(value)
            }
            val onClick = value as () -> Any?
            `$composer`.q(false)
            Panels.panel(null, onClick, 0L, 0.0f,
                    b_2.c(1207492468, JobSectionContent(text, uiState, 10), `$composer`),
                    `$composer`, 24576, 13)
          }
      }
    }
    return unit
  }
}
