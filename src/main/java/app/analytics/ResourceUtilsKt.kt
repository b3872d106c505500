/*
 * Turns ids into readable names and matches navigation destinations by walking their parents or
 * comparing a route's id.
 */
package app.analytics

import android.content.Context
import android.content.res.Resources
import androidx.navigation.NavDestination
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

fun resourceName(context: Context, id: Int): String {
    // Ids without a package byte are not resource ids.
    if (id <= 0xFFFFFF) return id.toString()
    // An id the resources cannot find also falls back to its decimal text.
    return try {
        context.resources.getResourceName(id)
    } catch (_: Resources.NotFoundException) {
        id.toString()
    }
}

/**
 * Yields this destination first, then each parent until a null parent ends the sequence.
 */
fun NavDestination.hierarchy(): Sequence<NavDestination> = generateSequence(this) { it.parent }

@OptIn(InternalSerializationApi::class)
fun NavDestination.isSelected(route: KClass<*>): Boolean {
    return N2.d_2.c(route.serializer()) == id
}
