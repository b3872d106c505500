/*
 * Updates a selection when called and hands the result to a callback, with the behaviour chosen by
 * `variant`. Variant 0 adds or removes a whole set of values from the selected set and passes the
 * new set to a `StateSetter`. Every other variant adds or removes one `AssessOption` id from a
 * collection, removes duplicates, and wraps the ids as a JSON object with a single "choices" array
 * for a `Lambda1`. The `default` label comes first in the switch, but that does not change which
 * case matches.
 */
package app.storage;

import app.assess.UploadUtils;
import app.functional.Lambda1;
import app.functional.ValueProvider;
import app.shield.StateSetter;

import core.UnitResult;

import collections.CollectionUtils;
import collections.ListUtils2;
import collections.SetOps;

import json.JsonValues;

import com.fenlelix.onecareer.feature.assess.AssessOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class SelectionUpdateLambda implements ValueProvider {

    public SelectionUpdateLambda(Lambda1 p0, boolean p1, Collection p2, Object p3, int p4) {
        this.variant = p4;
        this.SafeIterator = p0;
        this.isAscending = p1;
        this.contextData = p2;
        this.extra = p3;
    }
    public final boolean isAscending;
    public final Object extra;
    public final Lambda1 SafeIterator;
    public final int variant;
    public final Object contextData;

    @Override
    public final Object provide() {
        switch (this.variant) {
            default: {
                Set sortBy = UploadUtils.supportedExtensions;
                AssessOption option = (AssessOption) this.extra;
                // When `isAscending` is true the option's id is removed; otherwise it is appended.
                // For example, ["a","b"] with id "b" and true gives ["a"], and with id "c" and
                // false gives ["a","b","c"].
                ArrayList comparator = this.isAscending ? ListUtils2.minusElement((Iterable) this.contextData, option.getId()) : ListUtils2.plusElement((Collection) this.contextData, option.getId());
                Map viewScope = new LinkedHashMap();
                // Duplicates are removed before conversion, so appending an id that is already
                // present does not repeat it in "choices".
                Iterable rankings = ListUtils2.distinct(comparator);
                // The initial capacity comes from `sizeOrDefault`, with 10 passed as the fallback.
                ArrayList destination = new ArrayList<>(CollectionUtils.sizeOrDefault(rankings, 10));
                Iterator iterator = rankings.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    // Each id must be a `String`; the cast fails for any other element type.
                    JsonElement containerId = JsonValues.primitive((String) item);
                    destination.add(containerId);
                }
                // The resulting JSON is shaped like {"choices": ["a","c"]}. `LinkedHashMap` keeps
                // that one key in insertion order.
                JsonElement contentType = new JsonArray(destination);
                JsonElement remove = (JsonElement) viewScope.put("choices", contentType);
                this.SafeIterator.invoke(new JsonObject(viewScope));
                return UnitResult.INSTANCE;
            }
            case 0: {
                // In this variant both `contextData` and `extra` must be `Set`s.
                Set selectedInsights = (Set) this.contextData;
                Iterable insight = (Iterable) ((Set) this.extra);
                // True adds every value in `extra`; false removes them. For example, {1,2} and
                // {2,3} give {1,2,3} or {1}.
                Set selectedTags2 = this.isAscending ? SetOps.plusAll(selectedInsights, insight) : SetOps.minusAll(selectedInsights, insight);
                ((StateSetter) this.SafeIterator).invoke(selectedTags2);
                return UnitResult.INSTANCE;
            }
        }
    }
}
