/*
 * Applies a fixed configuration recipe, chosen by variant, to its argument, and every recipe uses
 * the same value string. Variant 0 treats the argument as a Compose SemanticsPropertyReceiver.
 * Every other variant casts it to v8.n_2 and makes a fixed sequence of a, b and c calls on it. The
 * argument's runtime type must match the variant, or the cast throws ClassCastException.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Applies the configuration selected by [variant] to a semantics receiver or a function builder. */
class SemanticsConfigurer(
    val value: String,
    val variant: Int,
) : Function1<Any, Unit> {
    /**
     * The parameter is Any so that one class can serve both receiver kinds, which means type
     * mismatches appear only at runtime.
     */
    override fun invoke(semantics: Any) {
        when (variant) {
            0 -> {
                // The text passed is the value with a prefix; for value "80" it becomes "Readiness
                // 80".
                s1.u_2.e(semantics as SemanticsPropertyReceiver, "Readiness $value")
            }
            1 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b, v8.k_2.b)
            }
            // Codes listed in one branch share an identical recipe, so an edit here changes codes
            // 2, 3, 6, 7 and 26 together.
            2, 3, 6, 7, 26 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b)
            }
            4, 5, 8, 9, 10, 11 -> {
                val builder = semantics as v8.n_2
                builder.c(value, v8.k_2.b)
            }
            12 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b, v8.k_2.b, v8.k_2.b)
            }
            13, 14, 17, 19 -> {
                // This recipe makes two identical a calls before a c call with k_2.a, and the
                // calls run in the order written.
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b)
                builder.a(value, v8.k_2.b)
                builder.c(value, v8.k_2.a)
            }
            15 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b)
                builder.a(value, v8.k_2.b)
                builder.a(value, v8.k_2.b)
                // Variants 15, 18, 24 and 25 end with a b call taking L8.c_2.BOOLEAN after their
                // value calls.
                builder.b(L8.c_2.BOOLEAN)
            }
            16 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b, v8.k_2.b, v8.k_2.b, v8.k_2.b)
            }
            18 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b, v8.k_2.b)
                builder.b(L8.c_2.BOOLEAN)
            }
            20 -> {
                val builder = semantics as v8.n_2
                builder.c(value, v8.k_2.b, v8.k_2.c)
            }
            21 -> {
                val builder = semantics as v8.n_2
                builder.c(value, v8.k_2.c)
            }
            22 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b, v8.k_2.c)
            }
            23 -> {
                val builder = semantics as v8.n_2
                builder.c(value, v8.k_2.a)
            }
            24 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b)
                builder.b(L8.c_2.BOOLEAN)
            }
            25 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b)
                builder.a(value, v8.k_2.b)
                builder.b(L8.c_2.BOOLEAN)
            }
            27 -> {
                val builder = semantics as v8.n_2
                builder.c(value, v8.k_2.b, v8.k_2.b)
            }
            28 -> {
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b)
                builder.a(value, v8.k_2.b)
            }
            else -> {
                // Any code not listed, such as a negative code or one above 28, gets one a call
                // followed by one c call.
                val builder = semantics as v8.n_2
                builder.a(value, v8.k_2.b)
                builder.c(value, v8.k_2.b)
            }
        }
    }
}
