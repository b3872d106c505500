/*
 * Declares an empty final class; RegionRule keeps one shared instance of it as Companion.
 */
package app.assess;

public final class RegionRuleCompanion {
}
