/*
 * Extends U8.O_2 and adds no members.
 */
package H9;

import U8.O_2;

public interface l_2 extends O_2 {}
