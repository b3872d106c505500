/*
 * Compares project results only by their featured flag.
 */
package app.project

import app.me.getBoolean
import continuation.ActivityResult
import kotlinx.serialization.json.c_2

// Orders featured projects before the others
class FeaturedFirstComparator : Comparator<ActivityResult> {

    /**
     * Passing b's flag first reverses false-before-true, so featured sorts ahead; a missing or
     * non-true flag counts as false.
     */
    override fun compare(a: ActivityResult, b: ActivityResult): Int = compareValues(
        getBoolean("featured", b.data as c_2) == true,
        getBoolean("featured", a.data as c_2) == true
    )
}
