/*
 * Maps the requested model class through N2_2.b, then M4_2.a, and ignores the extras.
 */
package app.viewmodel

import H2.e_2
import W7.d_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.h0_2
import app.analytics.M4_2
import app.ui3.N2_2

object ViewModelFactory : h0_2 {

    override fun b(modelClass: d_2, extras: e_2): f0_2 {
        val javaClass = N2_2.b(modelClass)
        return M4_2.a(javaClass)
    }
}
