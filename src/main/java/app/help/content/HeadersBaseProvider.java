/*
 * Contract for types that expose their headers as a HeadersBuilderBase.
 */
package app.help.content;

public interface HeadersBaseProvider {
    HeadersBuilderBase getHeaders();
}
