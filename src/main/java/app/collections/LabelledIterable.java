/*
 * Declares an iterator together with label, which maps any object to a String.
 */
package app.collections;

import java.util.Iterator;

public interface LabelledIterable {
    Iterator iterator();

    String label(Object obj);
}
