/*
 * Declares nine query methods. Six of them take an A0.a_2 container plus a source and return List.
 * The three that return ArrayList take no container.
 */
package app.interop;

import java.util.ArrayList;
import java.util.List;

import y8.F_2;
import y8.P_2;
import y8.V_2;
import y8.Y_2;

public interface ClassQueries {
    List getMembers(A0.a_2 container, E8.m_2 source, int index);

    List getSupertypes(A0.a_2 container, y8.s_2 source);

    List getCallables(A0.a_2 container, F_2 source);

    ArrayList getFilteredNames(t_2 source);

    /**
     * DeferredSequence calls this lazily and passes the result on to C7.p_2.o0 as an Iterable.
     */
    List getFunctions(A0.a_2 container, E8.m_2 source, int first, int second, Y_2 extra);

    List getProperties(A0.a_2 container, E8.m_2 source, int index);

    ArrayList getPropertiesFor(V_2 source, A8.f_2 context);

    List getNestedClasses(A0.a_2 container, F_2 source);

    ArrayList getSuperInterfaces(P_2 source, A8.f_2 context);
}
