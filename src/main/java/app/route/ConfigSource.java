/*
 * Read-only contract for a source's display text, URL, category, priority, item cap, enabled flag
 * and Executor.
 */
package app.route;

import java.util.concurrent.Executor;

public interface ConfigSource {
    String getLabel();
    String getSubtitle();
    String getDescription();
    String getUrl();
    String getCategory();
    int getPriority();
    int getMaxItems();
    boolean isEnabled();
    Executor getExecutor();
}
