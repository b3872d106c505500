/*
 * Static LazyValue built by StrategyFactory.newLazyValue around HelpContentSupplier(1), shared by
 * all callers.
 */
package app.help.content;

import app.core.LazyValue;

import app.analytics.StrategyFactory;

public abstract class HttpLazyHolder {
    public static final LazyValue lazyEngine = StrategyFactory.newLazyValue(new HelpContentSupplier(1));
}
