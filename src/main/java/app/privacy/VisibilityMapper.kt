/*
 * Each method maps a kind with a when, and its else branch also takes null.
 */
package app.privacy

object VisibilityMapper {

    fun toVisibility(kind: n9.f0_2?): U8.o_2 = when (kind) {
        // An unlisted or null kind gives the same result as PRIVATE.
        n9.f0_2.INTERNAL -> U8.p_2.d
        n9.f0_2.PRIVATE -> U8.p_2.a
        n9.f0_2.PRIVATE_TO_THIS -> U8.p_2.b
        n9.f0_2.PROTECTED -> U8.p_2.c
        n9.f0_2.PUBLIC -> U8.p_2.e
        n9.f0_2.LOCAL -> U8.p_2.f
        else -> U8.p_2.a
    }

    fun toKindCode(kind: n9.z?): Int = when (kind) {
        // An unlisted or null kind gives 1, the same as FINAL.
        n9.z.FINAL -> 1
        n9.z.OPEN -> 2
        n9.z.ABSTRACT -> 3
        n9.z.SEALED -> 4
        else -> 1
    }
}
