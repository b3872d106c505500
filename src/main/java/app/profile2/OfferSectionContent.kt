/*
 * Draws one of several profile-section blocks chosen by variant, acting as a composable lambda of
 * one argument that Compose invokes with its Composer and change flags. Variants 1 and 4 wrap a
 * panel around a nested instance of this class with variant 0 or 3, passing on the same onAction
 * and items, so one object draws both the panel and its contents. Each branch that has a click
 * builds its handler from onAction and caches it in the composition with rememberedValue, so the
 * same handler object survives recompositions until its inputs change. The items list is read
 * under an element type that depends on the variant, so callers must pair each variant with
 * matching data.
 */
package app.profile2

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chips.ValueClickAction
import app.feature.Navigator
import app.heading.SectionTitle
import app.navigation.NavigateAction
import app.offers.OfferClickAction
import app.panel.OcPanel
import app.profile.ListContent
import app.profile.OfferContent
import app.profile.TextClick
import app.profile.TextContent
import com.fenlelix.onecareer.feature.applications.OfferMini
import com.fenlelix.onecareer.feature.jobs.common.ComposableTextLambda
import w0.D0_2
import w0.D2_2

/**
 * Composable content blocks of the profile sections; [variant] selects which block is drawn
 * for the given [items].
 */
@Suppress("UNCHECKED_CAST")
class OfferSectionContent(
    val variant: Int,
    val onAction: Navigator,
    val items: ArrayList<*>,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Defaults to variant 2, the clickable panel that lists items through ListContent.
     */
    constructor(onAction: Navigator, items: ArrayList<*>) : this(2, onAction, items)

    /**
     * p1 is never read, p3 carries the change flags tested before each branch draws anything, and
     * p2 receives every group, remembered value and child call.
     */
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                // Skip when nothing changed since the last composition
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("To complete your profile", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, p2.consume(LocalTypography).h, p2, 6, 0, 65534)
                    // The replace group brackets the loop so the varying number of bullet Text
                    // calls keeps its own slot range, and start and end calls must stay balanced.
                    p2.startReplaceGroup(143875104)
                    // At most four missing items are listed
                    for (item in (items as List<String>).take(4)) {
                        // Each bullet line is padded 4 dp below the one above it. With six items
                        // only the first four reach here, and with an empty list only the heading
                        // and button are drawn.
                        val bullet = "\u2022 $item"
                        val style = p2.consume(LocalTypography).k
                        Text(bullet, Modifier.padding(top = 4.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, p2, 48, 0, 65532)
                    }
                    p2.endReplaceGroup()
                    p2.startReplaceGroup(143880065)
                    // The remembered handler is rebuilt only when onAction is a different instance
                    // or the slot is still empty on first composition. Otherwise the cached
                    // NavigateAction is reused.
                    val actionChanged = p2.changedInstance(onAction)
                    var onClick = p2.rememberedValue()
                    if (actionChanged || onClick == Composer.Empty) {
                        onClick = NavigateAction(onAction, 8)
                        p2.updateRememberedValue(onClick)
                    }
                    p2.endReplaceGroup()
                    // The button's label is the shared ProfileSingletons value and is not built
                    // here.
                    D2_2.m(onClick as Function0<Unit>, null, false, null, null, null, null, null, null,
                        ProfileSingletons.completeProfileButton, p2, 805306368, 510)
                }
            }
            1 -> {
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val color = p2.consume(LocalColorScheme).h
                    // The panel takes a background colour from the scheme and no click handler.
                    // Its body is this class again with variant 0, so the heading, bullets and
                    // button render inside it.
                    OcPanel(null, null, color, 0f,
                        rememberComposableLambda(935388496, true, OfferSectionContent(0, onAction, items), p2),
                        p2, 24576, 11)
                }
            }
            2 -> {
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    p2.startReplaceGroup(-682410517)
                    val actionChanged = p2.changedInstance(onAction)
                    var onClick = p2.rememberedValue()
                    if (actionChanged || onClick == Composer.Empty) {
                        onClick = NavigateAction(onAction, 24)
                        p2.updateRememberedValue(onClick)
                    }
                    p2.endReplaceGroup()
                    // Unlike variants 1 and 4, this panel is itself clickable and passes no
                    // explicit colour.
                    OcPanel(null, onClick as Function0<Unit>, 0L, 0f,
                        rememberComposableLambda(576321, true, ListContent(items, 5), p2), p2, 24576, 13)
                }
            }
            3 -> {
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("Raise it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        p2.consume(LocalTypography).h, p2, 6, 0, 65534)
                    // items must hold Strings here, and each one yields its own button.
                    for (item in items as ArrayList<String>) {
                        // The group is opened for each element so each button's remembered handler
                        // sits in its own slot. Without it, the handlers of different items would
                        // share and overwrite one slot.
                        p2.startReplaceGroup(-1267665410)
                        // The non-short-circuit or makes both change checks run every time, so the
                        // composer records both inputs even when the first already differs.
                        val changed = p2.changed(item) or p2.changedInstance(onAction)
                        var onClick = p2.rememberedValue()
                        if (changed || onClick == Composer.Empty) {
                            onClick = TextClick(item, onAction)
                            p2.updateRememberedValue(onClick)
                        }
                        p2.endReplaceGroup()
                        D2_2.m(onClick as Function0<Unit>, null, false, null, null, null, null, null, null,
                            rememberComposableLambda(545135867, true, TextContent(item, 24), p2), p2, 805306368, 510)
                    }
                }
            }
            4 -> {
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val color = p2.consume(LocalColorScheme).h
                    // This is the same panel as variant 1, but its body is variant 3: the heading
                    // plus one button per string.
                    OcPanel(null, null, color, 0f,
                        rememberComposableLambda(1970831688, true, OfferSectionContent(3, onAction, items), p2),
                        p2, 24576, 11)
                }
            }
            5 -> {
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The title is plural only for more than one offer. Two offers give Offers,
                    // while one offer or an empty list give Offer.
                    SectionTitle(if (items.size > 1) "Offers" else "Offer", null, p2, 0, 2)
                    for (offer in items as ArrayList<OfferMini>) {
                        p2.startReplaceGroup(-1234889483)
                        val changed = p2.changedInstance(onAction) or p2.changed(offer)
                        var onClick = p2.rememberedValue()
                        if (changed || onClick == Composer.Empty) {
                            // Each handler captures its own offer and is rebuilt when either
                            // onAction or that offer changes.
                            onClick = OfferClickAction(onAction, 25, offer)
                            p2.updateRememberedValue(onClick)
                        }
                        p2.endReplaceGroup()
                        D2_2.m(onClick as Function0<Unit>, null, false, null, null, null, null, null, null,
                            rememberComposableLambda(-54221148, true, OfferContent(28, offer), p2), p2, 805306368, 510)
                    }
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Each pair holds a chip label and the value handed to the click action
                    for (entry in items as ArrayList<Pair<*, *>>) {
                        // The first element must be a String, and any other type makes this cast
                        // throw.
                        val label = entry.first as String
                        p2.startReplaceGroup(1363556256)
                        val actionChanged = p2.changedInstance(onAction)
                        val value = entry.second
                        // The handler is rebuilt when onAction or the paired value changes. A new
                        // label alone keeps the cached handler, since the label only feeds the
                        // chip text.
                        val changed = actionChanged or p2.changedInstance(value)
                        var onClick = p2.rememberedValue()
                        if (changed || onClick == Composer.Empty) {
                            onClick = ValueClickAction(onAction, 7, value)
                            p2.updateRememberedValue(onClick)
                        }
                        p2.endReplaceGroup()
                        // Each chip gets its cached handler and a text lambda built from its
                        // label, and the lambda is remembered under a fixed key.
                        D0_2.a(onClick as Function0<Unit>,
                            rememberComposableLambda(-537999548, true, ComposableTextLambda(label, 10), p2),
                            c_2.f(Modifier, 48.dp), false, null, null, null, null, null, null, null, p2, 432, 0, 2040)
                    }
                }
            }
        }
    }
}
