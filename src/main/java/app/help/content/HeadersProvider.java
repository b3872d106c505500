/*
 * Contract for types that expose their headers as a HeadersBuilder.
 */
package app.help.content;

public interface HeadersProvider {
    HeadersBuilder getHeaders();
}
