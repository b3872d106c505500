/*
 * Contract each registered feature implements: a key, link and literal lists, and attaching to a
 * navigation graph.
 */
package app.feature;

import L2.E_2;

import java.util.List;

public interface Feature {
    String getKey();

    List getLinks();

    List getLiterals();

    void attach(E_2 navGraphBuilder, Navigator navigator);
}
