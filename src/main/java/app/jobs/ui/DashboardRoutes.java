/*
 * Holds a fixed two-entry DeepLink list: the transitions list path, and the same path with an {id}
 * segment tagged "transition".
 */
package app.jobs.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.data.load.HomeRouteMapper;
import app.feature.DeepLink;

public abstract class DashboardRoutes {
    public static final List<DeepLink> all = CollectionsKt.listOf(new DeepLink[]{new DeepLink("/dashboard/transitions", (String) null, new HomeRouteMapper(4)), new DeepLink("/dashboard/transitions/{id}", "transition", new HomeRouteMapper(5))});
}
