package app.analytics

import app.navigator.NavigatorNameAnnotation
import app.navigator.nameCache

/** Name declared by the class's navigator name annotation, cached per class. */
public fun Class<*>.getNavigatorName(): String =
  nameCache.getOrPut(this) {
    // The annotation is read once per class and then served from the cache.
    val annotation = getAnnotation(NavigatorNameAnnotation::class.java)
    val annotationName = annotation?.value
    // An empty annotation value counts as missing and throws.
    annotationName?.takeIf { it.isNotEmpty() }
      ?: throw IllegalArgumentException("No @Navigator.Name annotation found for ${this.simpleName}")
  }
