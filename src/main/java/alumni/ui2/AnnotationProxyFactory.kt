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
  // hashCode and toString depend only on the class name and values, so they are wrapped as lazy
  // values rather than built up front.
  val hashCodeLazy = StrategyFactory.newLazyValue { values.hashCode() }
  val toStringLazy = StrategyFactory.newLazyValue { "@${annotationClass.name}$values" }
  val handler = AnnotationInvocationHandler(
    annotationClass,
    values,
    toStringLazy,
    hashCodeLazy,
    methods,
  )

  // The proxy implements only annotationClass, which makes the cast to T hold.
  @Suppress("UNCHECKED_CAST")
  return Proxy.newProxyInstance(
    annotationClass.classLoader,
    arrayOf(annotationClass),
    handler,
  ) as T
}
