package app.ui3

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner

/** Walks up the view hierarchy and returns the nearest owner stored in a view tag. */
fun View.getOwner(): SavedStateRegistryOwner? {
    // Checks this view first, then each ancestor; returns null when no view's tag holds an owner.
    return generateSequence(this) { view -> view.parent as? View }
        .mapNotNull { view -> view.getTag(2131362109) as? SavedStateRegistryOwner }
        .firstOrNull()
}

fun View.setOwner(value: SavedStateRegistryOwner?) {
    // Uses the same tag key as getOwner; passing null clears it.
    setTag(2131362109, value)
}
