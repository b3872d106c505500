/*
 * Marker interface with no members for session commands; StartRequest implements it.
 */
package app.assess;

public interface SessionCommand {
}
