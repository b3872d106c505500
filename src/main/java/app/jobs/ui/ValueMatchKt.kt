package app.jobs.ui

import descriptors.ClassDeclaration
import descriptors.TypeParameterDeclaration
import descriptorutils.fqNameOf
import names.KnownNames
import support.upperBoundOf
import types.TypeProvider
import valueclasses.isFlattenedValueType
import valueclasses.isSingleFieldValueClass
import valueclasses.isValueClass
import java.util.Locale
import java.util.regex.Pattern

/** [raw] without whitespace and hyphens, upper-cased. */
fun normalizeCode(raw: String): String {
    // For example, "ab-12 3" becomes "AB123".
    val compile = Pattern.compile("[\\s-]")
    val replaceAll = compile.matcher(raw).replaceAll("")
    // Locale.ROOT keeps the result the same whatever the device locale is.
    return replaceAll.uppercase(Locale.ROOT)
}

/** True when the normalized [raw] fully matches [pattern]. A null pattern, or one that fails
 *  to compile or match, accepts anything. */
fun matchesPattern(pattern: String?, raw: String): Boolean {
    if (pattern == null) return true
    // The pattern runs against the normalized text, so it must expect upper case with no spaces or
    // hyphens. An invalid regex is caught and treated as a match.
    return runCatching { Pattern.compile(pattern).matcher(normalizeCode(raw)).matches() }.getOrDefault(true)
}

/** True for a value class type (other than the exempt class), a flattened value type, or a type
 *  parameter whose upper bound is such a type. */
fun isInlineOrValueType(v: TypeProvider): Boolean {
    val klass = v.typeConstructor().declaration()
    // Falls through to the upper-bound check unless the type is a qualifying value class or a
    // flattened value type.
    if (klass == null || (!isValueClass(klass) || !isSingleFieldValueClass(klass) || fqNameOf(klass as ClassDeclaration) == KnownNames.EXEMPT_CLASS) && !isFlattenedValueType(v)) {
        val parameter = v.typeConstructor().declaration()
        // Anything other than a type parameter gives false here.
        return (parameter as? TypeParameterDeclaration)?.let { p: TypeParameterDeclaration -> isInlineOrValueType(upperBoundOf(p)) } ?: false
    }
    return true
}
