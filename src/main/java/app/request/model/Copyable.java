/*
 * Contract for objects that produce a RequestModel copy of themselves.
 */
package app.request.model;

public interface Copyable {
    RequestModel copy();
}
