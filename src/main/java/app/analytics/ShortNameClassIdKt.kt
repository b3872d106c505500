/*
 * Builds a D8.c_2 from a single short name through D8.d_2.
 */
package app.analytics

fun fqNameOfShortName(shortName: D8.e_2): D8.c_2 {
    val unsafe = D8.d_2(shortName.b(), D8.c_2.c.a, shortName)
    return D8.c_2(unsafe)
}
