/*
 * Keeps one static, insertion-ordered set shared across the whole process; duplicate entries are
 * ignored.
 */
package app.attachments2;

import java.util.LinkedHashSet;

public abstract class SelectionStore {

    public static final LinkedHashSet selectedFiles = new LinkedHashSet<>();
}
