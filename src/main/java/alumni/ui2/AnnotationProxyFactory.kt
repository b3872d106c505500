/*
 * Builds an annotation instance at runtime as a JDK dynamic proxy that implements the given
 * annotation interface. Every call on the proxy goes to AnnotationInvocationHandler. The handler
 * receives the member values, the method list, and lazily built toString and hashCode values. The
 * hash follows the Annotation hashCode rule, and array members are hashed by their content.
 */
package alumni.ui2

import java.lang.reflect.Method
import java.lang.reflect.Proxy
import app.analytics.AnnotationInvocationHandler
import app.analytics.StrategyFactory

internal fun <T : Any> createAnnotationInstance(
  annotationClass: Class<T>,
  values: Map<String, Any?>,
  methods: List<Method?>,
): T {
  // Each member adds (127 × name hash) xor value hash, and addition ignores order, so map
  // iteration order cannot change the result. A single member "x" with a null value gives 127 ×
  // 120 xor 0 = 15240.
  val hashCodeLazy = StrategyFactory.newLazyValue {
    values.entries.fold(0) { acc, (name, value) ->
      acc + ((127 * name.hashCode()) xor annotationMemberValueHashCode(value))
    }
  }
  val toStringLazy = StrategyFactory.newLazyValue { "@${annotationClass.name}$values" }
  val handler = AnnotationInvocationHandler(
    annotationClass,
    values,
    toStringLazy,
    hashCodeLazy,
    methods,
  )

  @Suppress("UNCHECKED_CAST")
  return Proxy.newProxyInstance(
    annotationClass.classLoader,
    arrayOf(annotationClass),
    handler,
  ) as T
}

/**
 * Arrays are hashed by their elements instead of identity, so two instances with equal array
 * members get the same hash. A null member counts as 0.
 */
private fun annotationMemberValueHashCode(value: Any?): Int = when (value) {
  null -> 0
  is BooleanArray -> value.contentHashCode()
  is ByteArray -> value.contentHashCode()
  is CharArray -> value.contentHashCode()
  is ShortArray -> value.contentHashCode()
  is IntArray -> value.contentHashCode()
  is LongArray -> value.contentHashCode()
  is FloatArray -> value.contentHashCode()
  is DoubleArray -> value.contentHashCode()
  is Array<*> -> value.contentHashCode()
  else -> value.hashCode()
}
