/*
 * Declares an empty marker interface with no methods.
 */
package Ca;

public interface E_2 {}
