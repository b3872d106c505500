package app.ui

import app.feature.DeepLink

/** A [DeepLink] as OrgModule writes it: its entity [type] and the [to] route. */
fun DeepLink(pattern: String, type: String?, to: (Map<String, String>) -> Any) =
    DeepLink(pattern = pattern, entityType = type, route = to)
