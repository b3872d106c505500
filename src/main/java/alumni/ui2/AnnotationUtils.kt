/*
 * Finds the first annotation in an array whose derived name matches a key, and wraps any array's
 * entries into a list.
 */
package alumni.ui2

fun Array<Annotation>.findAnnotation(
    fqName: D8.c_2,
): l8.d_2? =
    firstOrNull { annotation ->
        l8.c_2.a(app.ui3.N2_2.b(app.ui3.N2_2.a(annotation))).a() == fqName
    }?.let { l8.d_2(it) }

fun Array<Annotation>.wrapAnnotations(): ArrayList<l8.d_2> = ArrayList(map { l8.d_2(it) })
