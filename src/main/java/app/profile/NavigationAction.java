/*
 * Navigates from a LocalRecord when provide() runs, with the branch chosen by the integer fixed at
 * construction. Id 0 opens the project edit route for the record's name. Any other id builds a
 * learn path from the name and an optional level attribute and navigates to it as a string path.
 */
package app.profile;

import app.data.LocalRecord;
import app.feature.Navigator;
import app.functional.ValueProvider;
import application.JsonUtils;
import base.Unit;
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class NavigationAction implements ValueProvider {
    /**
     * Selects the branch only: 0 opens the edit route, and every other value builds the learn
     * path.
     */
    public final int $totalLessons;
    public final Navigator $title;
    public final LocalRecord $description;

    public NavigationAction(Navigator navigator, LocalRecord localRecord, int i) {
        this.$totalLessons = i;
        this.$title = navigator;
        this.$description = localRecord;
    }

    @Override
    public final Object provide() {
        switch (this.$totalLessons) {
            case 0:
                {
                    ProjectEditRoute route = new ProjectEditRoute(this.$description.name);
                    // Only the record's name reaches the edit route; no other record data is
                    // passed.
                    this.$title.navigate(route);
                    return Unit.INSTANCE;
                }
            default:
                {
                    LocalRecord localRecord = this.$description;
                    String name = localRecord.name;
                    // attributes must be null or a JsonObject; any other type makes this cast
                    // throw ClassCastException.
                    JsonObject attributes = (JsonObject) localRecord.attributes;
                    Integer level = null;
                    JsonElement element;
                    if (attributes != null) {
                        element = (JsonElement) attributes.get("level");
                    } else {
                        element = null;
                    }
                    JsonPrimitive primitive;
                    // A missing key, an array or a nested object leaves primitive null, which
                    // later yields the default level.
                    if (element instanceof JsonPrimitive) {
                        primitive = (JsonPrimitive) element;
                    } else {
                        primitive = null;
                    }
                    // The level may be stored as an integer or as a floating-point number.
                    Long longValue;
                    if (primitive != null) {
                        longValue = JsonUtils.longOrNull(primitive);
                        if (longValue == null) {
                            Double doubleValue = JsonUtils.doubleOrNull(primitive);
                            if (doubleValue != null) {
                                // The cast to long drops the fraction toward zero, so 2.9 becomes
                                // 2 and -1.5 becomes -1.
                                longValue = (long) doubleValue.doubleValue();
                            } else {
                                longValue = null;
                            }
                        }
                    } else {
                        longValue = null;
                    }
                    if (longValue != null) {
                        // Narrowing to int keeps only the low 32 bits; values within int range
                        // pass through unchanged.
                        level = (int) longValue.longValue();
                    }
                    // The name is URL-encoded. Example: name "kotlin" with level 3.0 gives
                    // "/dashboard/learn?term=kotlin&level=3", and no level gives "&level=2".
                    String path = "/dashboard/learn?term=" + android.net.Uri.encode(name) + "&level=" + (level != null ? level.intValue() : 2);
                    this.$title.navigateToPath(path);
                    return Unit.INSTANCE;
                }
        }
    }
}
