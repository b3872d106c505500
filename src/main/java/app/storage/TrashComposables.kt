/*
 * Defines constant Compose lambdas used as fixed content in the trash and storage UI: button
 * labels, empty-state list items, explanatory notes and section spacers. Every lambda ignores its
 * first argument and takes only the composer and a changed mask. None holds state or takes a
 * callback, so anything dynamic, such as what a button does when pressed, lives wherever these
 * lambdas are passed in. Labels and notes go through T5_2.b, and list items go through
 * ButtonComponents.emptyState or RatingComponents.sectionSpacer.
 */
package app.storage

import A0.s_2
import T0.u_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.data.load.Icons
import app.rating.RatingComponents
import app.ui3.ButtonComponents
import e0.v0_2
import w0.A6_2
import w0.B6_2
import w0.N0_2
import w0.P0_2
import w0.T5_2

// Each lambda skips its content when the composer reports nothing to recompose.
val MoveToTrashButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        // Unlike the plain labels, this passes a value read through composer.l(P0_2.a) as the
        // third argument instead of 0L, and 131066 instead of 131070 as the last argument.
        // DeleteForeverButton and both Empty Trash buttons pass the same pair.
        T5_2.b(
            "Move to Trash", null, (composer.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 6, 0, 131066
        )
    }
}
/**
 * CancelButton, DismissButton and DefaultCancelButton pass identical arguments but are separate
 * values, so editing one leaves the other two unchanged.
 */
val CancelButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070
        )
    }
}
val AddSpaceButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        // The third argument here is u_2.e rather than a composer lookup, and the first trailing
        // int is 390 where the other labels pass 6.
        T5_2.b(
            "Add space", null, u_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 390, 0, 131066
        )
    }
}
/**
 * SpacerItemA, SpacerItemB and SpacerItemC make the same sectionSpacer call. Each can be changed
 * on its own without affecting the others.
 */
val SpacerItemA: (LazyItemScope, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        RatingComponents.sectionSpacer(null, null, composer, 0, 3)
    }
}
/**
 * A plain label with exactly the argument pattern of CancelButton, differing only in its text.
 * AddButton, SeeCreditsButton and KeepButton follow the same pattern.
 */
val RemoveNowButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "Remove them now", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 6, 0, 131070
        )
    }
}
val NothingToCleanUpItem: (LazyItemScope, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        // Same argument pattern as TrashEmptyItem and NoStoragePacksItem; only the icon, title and
        // message differ.
        ButtonComponents.emptyState(
            438, 56, composer, null, null, Icons.EmptyState, "Nice and tidy", "Nothing to clean up right now.",
            null
        )
    }
}
val SignedOffersNoteItem: (LazyItemScope, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        // The style comes from composer.l(B6_2.a) and is passed just before the composer, with
        // 65530 as the last argument. CreditsItem repeats this pattern.
        val style = (composer.l(B6_2.a) as A6_2).l
        T5_2.b(
            "Signed or accepted offers, ID documents and verification evidence are never suggested here.",
            null, (composer.l(P0_2.a) as N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, style, composer, 6, 0, 65530
        )
    }
}
val SpacerItemB: (LazyItemScope, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        RatingComponents.sectionSpacer(null, null, composer, 0, 3)
    }
}
/**
 * The 30-day wording is fixed text; nothing in this lambda reads an actual retention period.
 */
val TrashEmptyItem: (LazyItemScope, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        ButtonComponents.emptyState(
            438, 56, composer, null, null, Icons.EmptyTrash, "Trash is empty",
            "Deleted files wait here for 30 days, so you can change your mind.", null
        )
    }
}
val EmptyTrashButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "Empty Trash", null, (composer.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 6, 0, 131066
        )
    }
}
/**
 * Despite its name, it shows the label Cancel, exactly as CancelButton does.
 */
val DismissButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070
        )
    }
}
val SpacerItemC: (LazyItemScope, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        RatingComponents.sectionSpacer(null, null, composer, 0, 3)
    }
}
/**
 * Uses Icons.EmptyState, as NothingToCleanUpItem does, rather than the Icons.EmptyTrash icon used
 * by TrashEmptyItem.
 */
val NoStoragePacksItem: (LazyItemScope, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        ButtonComponents.emptyState(
            438, 56, composer, null, null, Icons.EmptyState, "No storage packs right now",
            "Clean up instead, or check back later.", null
        )
    }
}
val AddButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "Add", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070
        )
    }
}
/**
 * Its statements about the order in which credits are used and about keeping files over the limit
 * are static text, not derived from any value.
 */
val CreditsItem: (LazyItemScope, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        val style = (composer.l(B6_2.a) as A6_2).l
        T5_2.b(
            "Credits are taken from your monthly credits first, then bought credits. Files above your space are never deleted; you just can't add new ones until there's room.",
            null, (composer.l(P0_2.a) as N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, style, composer, 6, 0, 65530
        )
    }
}
val SeeCreditsButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "See my credits", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 6, 0, 131070
        )
    }
}
val DeleteForeverButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "Delete forever", null, (composer.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066
        )
    }
}
val KeepButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "Keep", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070
        )
    }
}
/**
 * Identical to EmptyTrashButton argument for argument; a change to one does not reach the other.
 */
val EmptyTrashButtonTwo: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "Empty Trash", null, (composer.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 6, 0, 131066
        )
    }
}
/**
 * A third lambda with the Cancel label, matching CancelButton and DismissButton exactly.
 */
val DefaultCancelButton: (v0_2, s_2, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.C()) {
        composer.P()
    } else {
        T5_2.b(
            "Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070
        )
    }
}
