/*
 * Headers backed by the given map through AbstractHeaders. toString prints "Headers " followed by
 * entries().
 */
package app.help.content;

import java.util.Map;

import app.values.AbstractHeaders;

public final class HeadersImpl extends AbstractHeaders implements HeadersBuilderBase {
    public HeadersImpl(Map map) {
        super(map);
    }

    @Override
    public final String toString() {
        return "Headers " + entries();
    }
}
