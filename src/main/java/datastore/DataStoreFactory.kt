/*
 * Assembles a p_2 from context-derived parts, and a j from a config.
 */
package datastore

import android.content.Context
import android.os.Build
import app.state.j
import z1.p_2
import z1.z

object DataStoreFactory {
    @JvmStatic
    fun createDataStore(context: Context): p_2 {
        val serializer = L3.c_2(context, 7)
        // Below API level 31, z1.c_2 receives 0 instead of z.a.a(context).
        val encryption =
            if (Build.VERSION.SDK_INT >= 31) z.a.a(context)
            else 0
        val crypto = z1.c_2(encryption)
        return p_2(serializer, crypto)
    }

    @JvmStatic
    fun createScope(config: z5.a_2): j = j(config, A5.a_2.a)
}
