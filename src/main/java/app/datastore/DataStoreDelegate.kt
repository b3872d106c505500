/*
 * Property delegate that builds a data store on first read from a Context and caches it, so every
 * later read through this delegate returns the same instance. Construction uses the application
 * context, the supplied migrations factory and the given scope.
 */
package app.datastore

import A0.E0_2
import L9.l_2
import Z9.p_2
import android.content.Context
import app.factory.b_2
import h2.O_2
import h2.e_2
import j2.f_2
import k9.A_2
import l2.d_2
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    private val migrationsFactory: (Context) -> List<Any>,
    private val scope: A_2
) {

    /**
     * Volatile so that the first, unlocked read in getValue sees an instance another thread
     * published.
     */
    @Volatile
    private var cachedDataStore: d_2? = null

    private val lock = Any()

    // Creates the data store once, on first access, using double-checked locking.
    operator fun getValue(thisRef: Context, property: KProperty<*>): d_2 {
        return cachedDataStore ?: synchronized(lock) {
            cachedDataStore ?: run {
                // The application context is passed on instead of thisRef, so the cached instance
                // keeps no shorter-lived Context.
                val applicationContext = thisRef.applicationContext
                val migrations = migrationsFactory.invoke(applicationContext)

                val produce = E0_2(applicationContext, 12, this)

                val storage = f_2(
                    p_2.a,
                    l_2(1, produce)
                )

                val corruptionHandler = b_2(15)
                // The factory's migrations are wrapped as the only entry in the init task list.
                val initTasks = listOf(e_2(migrations, null))

                val dataStore = O_2(
                    storage,
                    initTasks,
                    corruptionHandler,
                    scope
                )

                d_2(d_2(dataStore)).also {
                    cachedDataStore = it
                }
            }
        }
    }
}
