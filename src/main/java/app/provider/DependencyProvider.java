/*
 * Provider subtype of A7.a_2 that ScopedProvider.of can wrap for caching.
 */
package app.provider;

import A7.a_2;

public interface DependencyProvider extends a_2 {
}
