package app.feature

/**
 * A single deep-link rule: [pattern] ⇒ app [route]. Path segments wrapped in `{name}` are bound as
 * [route] args (other key/value args come from the query string); any other segment must match the
 * path, ignoring case. Patterns with more static segments win, so `/org/employee/{id}` beats a generic
 * `/org/{feature}`. [entityType], when set, also registers this link as the in-app route for that
 * entity type (case-insensitive) in [DeepLinkRouter.routesByEntityType], so surfaces that only have
 * `(type, id)` can deep-link into the app. */
data class DeepLink(val pattern: String, val entityType: String? = null, val route: (Map<String, String>) -> Any)
