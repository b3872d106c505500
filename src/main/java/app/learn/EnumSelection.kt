/*
 * Picks an enum value from a set of options, either by a fixed primary-then-secondary default rule
 * or through helpers on C7.
 */
package app.learn

fun pickEnumValue(options: Set<Enum<*>>, primaryEnumValue: Enum<*>, secondaryEnumValue: Enum<*>, preferredEnumValue: Enum<*>?, defaultsToPrimary: Boolean): Any? {
    if (defaultsToPrimary) {
        val defaultValue = if (options.contains(primaryEnumValue)) primaryEnumValue else if (options.contains(secondaryEnumValue)) secondaryEnumValue else null
        // With primary in options and preferred equal to secondary, this returns null; a null
        // preferred falls back to the default.
        return if (defaultValue == primaryEnumValue && preferredEnumValue == secondaryEnumValue) {
            null
        } else {
            preferredEnumValue ?: defaultValue
        }
    } else {
        return C7.p_2.e0(if (preferredEnumValue != null) C7.p_2.t0(C7.L_2.f(options, preferredEnumValue)) else options)
    }
}
