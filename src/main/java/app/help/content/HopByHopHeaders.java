/*
 * Fixed list of the two header names Transfer-Encoding and Upgrade.
 */
package app.help.content;

import java.util.List;

import app.collections.ListUtils;

public abstract class HopByHopHeaders {
    public static final List names = ListUtils.asList(new String[]{"Transfer-Encoding", "Upgrade"});
}
