package app.ui3

import app.reflect.toFunctionImpl
import app.reflect.toPropertyImpl
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

/** The JVM [Field] backing this property, or null. */
public val KProperty<*>.javaFieldOrNull: Field?
    get() = toPropertyImpl()?.javaFieldLazy?.value as Field?

/** The JVM [Method] backing this function, or null. */
public val KFunction<*>.javaMethodOrNull: Method?
    get() = toFunctionImpl()?.caller?.member as? Method
