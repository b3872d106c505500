/*
 * Builds a U8.v_2 from a y8 source, a string and two U8.z values.
 */
package app.interop;

import y8.P_2;

public interface TypeBuilder {
    U8.v_2 buildType(P_2 source, String str, U8.z first, U8.z second);
}
