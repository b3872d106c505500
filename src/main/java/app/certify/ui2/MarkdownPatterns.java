/*
 * Holds line-level patterns that spot code fences and list markers, plus one inline pattern that
 * matches either a backtick code span or a double-asterisk bold span within a single line.
 */
package app.certify.ui2;

import regex.ListStateKey;

public abstract class MarkdownPatterns {

    public static final ListStateKey CODE_FENCE_LANG = new ListStateKey("^\\s*```\\s*([\\w+#.-]*)\\s*$");
    public static final ListStateKey CODE_FENCE_END = new ListStateKey("^\\s*```\\s*$");
    public static final ListStateKey BULLET_PREFIX = new ListStateKey("^\\s*[-*\u2022]\\s+");
    public static final ListStateKey NUMBERED_PREFIX = new ListStateKey("^\\s*\\d+[.)]\\s+");
    public static final ListStateKey INLINE_FORMAT = new ListStateKey(
            "(`[^`\\n]+`|\\*\\*[^*\\n]+\\*\\*)");
}
