package app.analytics

import app.names.FqName

/** Strips [prefix] from this name; returns this name unchanged when it is not [prefix] or below it. */
internal fun FqName.stripPrefix(prefix: FqName): FqName {
  // The '.' check after the prefix stops "a.bc" from counting as a child of "a.b".
  val isSelfOrChild =
    this == prefix ||
      prefix.unsafe.isRoot() ||
      unsafe.name.startsWith(prefix.unsafe.name) && unsafe.name[prefix.unsafe.name.length] == '.'

  // A root prefix leaves the name unchanged. For "a.b.c" with prefix "a.b" the result is "c".
  return if (isSelfOrChild && !prefix.unsafe.isRoot()) {
    when (this) {
      prefix -> FqName.ROOT
      else -> FqName(unsafe.name.substring(prefix.unsafe.name.length + 1))
    }
  } else {
    this
  }
}
