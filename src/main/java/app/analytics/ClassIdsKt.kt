/*
 * Splits a slash-separated class id into package and class names and builds a D8.b_2 from them, or
 * from a top-level name's b() and a.f() parts.
 */
package app.analytics

// Backticks quote names; the package ends at the last '/' before the first backtick.
fun parseClassId(string: String, local: Boolean): D8.b_2 {
    val delimiter = string.indexOf('`')
    // The slash search runs backwards from the first backtick, so for "a/b/`c/d`" the package is
    // "a.b" and the class is "c/d".
    val classNameEnd = string.lastIndexOf('/', if (delimiter == -1) string.length else delimiter)
    val packageName: String
    val className: String
    if (classNameEnd == -1) {
        packageName = ""
        className = string.replace("`", "")
    } else {
        packageName = string.substring(0, classNameEnd).replace('/', '.')
        className = string.substring(classNameEnd + 1).replace("`", "")
    }
    return D8.b_2(D8.c_2(packageName), D8.c_2(className), local)
}

fun topLevelClassId(topLevelFqName: D8.c_2): D8.b_2 {
    return D8.b_2(topLevelFqName.b(), topLevelFqName.a.f())
}
