package app.data.remote;

import app.runtime.CompositionLocalKey;

import app.ui.RouteSupplier;

public abstract class StoreHolder {
    public static final CompositionLocalKey store;

    static {
        // The key is built once, at class initialisation, with a RouteSupplier of 15.
        RouteSupplier routeSupplier = new RouteSupplier(15);
        store = new CompositionLocalKey(routeSupplier);
    }
}
