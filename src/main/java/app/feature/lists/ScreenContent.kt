/*
 * Supplies top-bar, button and navigation bodies, each kind bound to one NavController. Kinds 0,
 * 1, 2 and 8 and the default branch show an ActionBar with a fixed title and a back callback.
 * Kinds 3, 9 and 11 show an AppButton with an icon. Kinds 5, 6, 7 and 10 pass a click action and
 * their own buttonContent to u3_2. Kind 4 is not composable and navigates directly. Every
 * composable kind remembers its callback under its own replace-group key and rebuilds it only when
 * the navigator changes or the slot is empty.
 */
package app.feature.lists

import H0.u3_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.assess.ui.JourneyRoutes
import app.certify.ui2.DashboardNavAction
import app.common.MemberReference
import app.dashboard.DashboardSingletons
import app.hiring.NavigationAction
import app.guide.content.GuideSingletons
import app.jobs.ui.ActionBar
import app.ui.lists.AppButton
import app.jobs.ui.IconProvider
import app.jobs.ui.JobIcons
import app.menu.NavController
import app.negotiation.SimulatorReference
import app.offer.OfferReference
import app.overview.MenuAction
import app.overview.content.OverviewSingletons
import app.projects.ProjectNavAction
import app.projects.ProjectSingletons
import app.review.JourneyState
import app.screens.DashboardContent
import app.settings.SettingsActionReference

/**
 * kind selects the branch for the life of the instance; any value outside 0 to 11, negative ones
 * included, falls to the Settings bar.
 */
class ScreenContent(
    private val navigator: NavController,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * In composable kinds the first argument must be the Composer and the second the Int flags.
     * Kind 4 instead takes a String and a JourneyState, so the meaning of the arguments depends on
     * kind.
     */
    override fun invoke(two: Any?, three: Any?) {
        when (kind) {
            0 -> {
                val composer = two as Composer
                val flags = three as Int
                // The two-bit skip test: when (flags and 0x3) is 0x2 and the composer is skipping,
                // the body is skipped. For example, 0x2 skips when skipping is allowed, while 0x3
                // or 0x0 always composes.
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    // The replace group's key ties the remembered slot read below to this branch,
                    // so each kind's callback is stored in its own slot.
                    composer.startReplaceGroup(423125481)
                    // The back reference is remembered and only rebuilt when the navigator changes.
                    val navigatorChanged = composer.changed(navigator)
                    var onBack = composer.rememberedValue()
                    if (navigatorChanged || onBack === Composer.Empty) {
                        // onBack is held as Any and cast to () -> Unit when passed, so
                        // MemberReference must implement that function type or the cast fails.
                        onBack = MemberReference(0, navigator, NavController::class.java, "back", "back()V", 0, 3)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    // The title is fixed, and no fourth argument is given here, unlike kind 1.
                    ActionBar(
                        "Who has my number",
                        onBack as () -> Unit,
                        null,
                        null,
                        composer,
                        6,
                        0x0c,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(-1453476759)
                    val navigatorChanged = composer.changed(navigator)
                    var onBack = composer.rememberedValue()
                    if (navigatorChanged || onBack === Composer.Empty) {
                        onBack = MemberReference(0, navigator, NavController::class.java, "back", "back()V", 0, 7)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    ActionBar(
                        "Contact requests",
                        onBack as () -> Unit,
                        null,
                        T0.b_2.c(1985116090, DashboardContent(navigator, 9), composer),
                        composer,
                        3078,
                        0x04,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(740687205)
                    val navigatorChanged = composer.changed(navigator)
                    var onBack = composer.rememberedValue()
                    if (navigatorChanged || onBack === Composer.Empty) {
                        // Same pattern as kind 0, but with SimulatorReference in place of
                        // MemberReference; it is still bound to back() on the navigator.
                        onBack = SimulatorReference(0, navigator, NavController::class.java, "back", "back()V", 0, 18)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    ActionBar(
                        "Negotiation simulator",
                        onBack as () -> Unit,
                        null,
                        null,
                        composer,
                        6,
                        0x0c,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    // The icon is fetched on every composing pass, outside the replace group, and
                    // is not remembered.
                    val icon = JobIcons.icon()
                    composer.startReplaceGroup(-1327536444)
                    val navigatorChanged = composer.changed(navigator)
                    var onClick = composer.rememberedValue()
                    if (navigatorChanged || onClick === Composer.Empty) {
                        // Kinds 3 and 5 both use DashboardNavAction, with 15 and 20 respectively.
                        onClick = DashboardNavAction(navigator, 15)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    AppButton(
                        "Review a company",
                        icon,
                        false,
                        onClick as () -> Unit,
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                // Kind 4 is a plain callback, not a composable. The first argument must be a
                // String and the second a JourneyState, and no skip or remember step applies.
                val firstArg = two as String
                val secondArg = three as JourneyState
                // The order flips for JourneyRoutes.route: the JourneyState goes first, then the
                // String, then null. The resulting route is navigated to at once.
                val route = JourneyRoutes.route(secondArg, firstArg, null)
                navigator.navigate(route)
            }

            5 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(950350219)
                    val navigatorChanged = composer.changed(navigator)
                    var onClick = composer.rememberedValue()
                    if (navigatorChanged || onClick === Composer.Empty) {
                        onClick = DashboardNavAction(navigator, 20)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // c_2.h receives Modifier and 48f. Kind 5 is the only u3_2 branch that passes
                    // a modifier; kinds 6, 7 and 10 pass null.
                    u3_2.i(
                        onClick as () -> Unit,
                        c_2.h(Modifier, 48f, 0.0f, 2),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        DashboardSingletons.buttonContent,
                        composer,
                        0x30000030,
                        0x1fc,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(74465957)
                    val navigatorChanged = composer.changed(navigator)
                    var onClick = composer.rememberedValue()
                    if (navigatorChanged || onClick === Composer.Empty) {
                        onClick = MenuAction(navigator, 20)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Kinds 6 and 10 both call u3_2.o with different actions and button contents,
                    // while kind 7 calls u3_2.m.
                    u3_2.o(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        OverviewSingletons.buttonContent,
                        composer,
                        0x30000000,
                        0x1fe,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(-106357752)
                    val navigatorChanged = composer.changed(navigator)
                    var onClick = composer.rememberedValue()
                    if (navigatorChanged || onClick === Composer.Empty) {
                        // NavigationAction is also used by kind 9, which passes 14 instead of 6.
                        onClick = NavigationAction(navigator, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    u3_2.m(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        GuideSingletons.buttonContent,
                        composer,
                        0x30000000,
                        0x1fe,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(640326514)
                    val navigatorChanged = composer.changed(navigator)
                    var onBack = composer.rememberedValue()
                    if (navigatorChanged || onBack === Composer.Empty) {
                        // OfferReference takes the place of MemberReference for the Offer bar and
                        // is again bound to back() on the navigator.
                        onBack = OfferReference(0, navigator, NavController::class.java, "back", "back()V", 0, 7)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    ActionBar(
                        "Offer",
                        onBack as () -> Unit,
                        null,
                        null,
                        composer,
                        6,
                        0x0c,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            9 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    // Kinds 9 and 11 take their icon from IconProvider, while kind 3 uses
                    // JobIcons.
                    val icon = IconProvider.icon()
                    composer.startReplaceGroup(1659088509)
                    val navigatorChanged = composer.changed(navigator)
                    var onClick = composer.rememberedValue()
                    if (navigatorChanged || onClick === Composer.Empty) {
                        onClick = NavigationAction(navigator, 14)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    AppButton(
                        "Add offer",
                        icon,
                        false,
                        onClick as () -> Unit,
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(-1480343971)
                    val navigatorChanged = composer.changed(navigator)
                    var onClick = composer.rememberedValue()
                    if (navigatorChanged || onClick === Composer.Empty) {
                        // ProjectNavAction serves kinds 10 and 11, with 0 and 26 respectively.
                        onClick = ProjectNavAction(navigator, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    u3_2.o(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ProjectSingletons.buttonContent,
                        composer,
                        0x30000000,
                        0x1fe,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    val icon = IconProvider.icon()
                    composer.startReplaceGroup(-778485248)
                    val navigatorChanged = composer.changed(navigator)
                    var onClick = composer.rememberedValue()
                    if (navigatorChanged || onClick === Composer.Empty) {
                        onClick = ProjectNavAction(navigator, 26)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    AppButton(
                        "Add project",
                        icon,
                        false,
                        onClick as () -> Unit,
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // The default branch shows the Settings bar, its back callback built with
                // SettingsActionReference under the same remember rule as the other bars.
                val composer = two as Composer
                val flags = three as Int
                if ((flags and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(-1270427639)
                    val navigatorChanged = composer.changed(navigator)
                    var onBack = composer.rememberedValue()
                    if (navigatorChanged || onBack === Composer.Empty) {
                        onBack = SettingsActionReference(0, navigator, NavController::class.java, "back", "back()V", 0, 0)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    ActionBar(
                        "Settings",
                        onBack as () -> Unit,
                        null,
                        null,
                        composer,
                        6,
                        0x0c,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
