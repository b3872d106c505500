/*
 * Both lookups read entry i of t and wrap it in another type.
 */
package app.privacy

object NameTableUtil {

    fun classIdAt(t: p9.f_2, i: Int): s9.b_2 =
        H4.h7_2.a(t.r(i), t.o(i))

    fun nameAt(t: p9.f_2, i: Int): s9.e_2 = s9.e_2.d(t.getString(i))
}
