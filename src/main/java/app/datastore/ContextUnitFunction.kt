package app.datastore

import android.content.Context
import kotlin.jvm.internal.Lambda

// Default migrations producer: supplies no migrations.
object ContextUnitFunction : Lambda<List<Any>>(1), (Context) -> List<Any> {
    /**
     * The context is ignored; the arity 1 passed to Lambda matches this parameter.
     */
    override fun invoke(it: Context): List<Any> {
        return emptyList()
    }
}
