/*
 * Turns an ActivityResult into a navigation on the given NavController when e() is called. Variant
 * 0 builds a learn-page path from the result's value and an optional level read from its JSON
 * data. Every other variant opens a ProjectEditRoute for the value.
 */
package app.actions;

import app.menu.NavController;

import com.fenlelix.onecareer.feature.projects.ProjectEditRoute;

import continuation.ActivityResult;

import kotlin.Unit;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class LearnRouteAction implements F8.a_2 {
    public final int variant;
    public final NavController context;
    public final ActivityResult source;

    public LearnRouteAction(NavController context, ActivityResult source, int i) {
        this.variant = i;
        this.context = context;
        this.source = source;
    }

    @Override
    public final Object e() {
        Long levelLong;
        switch (this.variant) {
            case 0:
                String term = this.source.value;
                JsonObject jsonObject = (JsonObject) this.source.data;
                Integer levelInt = null;
                // Null data, a missing level key or a non-primitive level all leave levelLong
                // null, which later yields the default.
                JsonElement jsonElement = jsonObject != null ? jsonObject.get("level") : null;
                JsonPrimitive primitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
                if (primitive != null) {
                    // The primitive is first read through za.l_2.m. Only if that gives null is
                    // za.l_2.g tried, and a non-null Double is cast to long, which truncates
                    // toward zero: 3.9 becomes 3 and -1.5 becomes -1.
                    levelLong = za.l_2.m(primitive);
                    if (levelLong == null) {
                        Double levelDouble = za.l_2.g(primitive);
                        levelLong = levelDouble != null ? Long.valueOf((long) levelDouble.doubleValue()) : null;
                    }
                } else {
                    levelLong = null;
                }
                if (levelLong != null) {
                    // Narrowing to int keeps only the low 32 bits, so a level outside the int
                    // range wraps around.
                    levelInt = Integer.valueOf((int) levelLong.longValue());
                }
                StringBuilder sb = new StringBuilder("/dashboard/learn?term=");
                // Percent-encoding keeps spaces or & in the term from breaking the query; term
                // "C++ basics" with level 3 gives /dashboard/learn?term=C%2B%2B%20basics&level=3.
                sb.append(android.net.Uri.encode(term));
                sb.append("&level=");
                // The level defaults to 2 when the data has no numeric "level"
                sb.append(levelInt != null ? levelInt.intValue() : 2);
                this.context.navigateToPath(sb.toString());
                break;
            default:
                // Any variant other than 0, including negative numbers, takes this branch.
                this.context.navigate(new ProjectEditRoute(this.source.value));
                break;
        }
        return Unit.INSTANCE;
    }
}
