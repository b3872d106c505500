package app.util

import app.core.Pair2

/** A read-only map from [Pair2]s, a later key winning (app/shield/ChecklistData). */
object MapUtils {
    @JvmStatic fun mapOf(vararg pairs: Pair2): Map<Any?, Any?> = pairs.associate { it.first to it.second }
}
