/*
 * Syncs the signed-in user's event registrations through the offline repository, and reads
 * optional string fields from JSON rows.
 */
package app.events;

import app.core.Unit;

import app.coroutine.result.CoroutineSingletons;

import app.coroutines.impl.SuspendLambda;

import app.data.OfflineRepository;
import app.data.RowKeys;

import app.data.remote.AppContainer;

import app.json.JsonValues;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class EventRegistrations {
    /**
     * Column names handed to fetchAndStore for the event_registrations table.
     */
    public static final RowKeys registrationColumns = new RowKeys("event_id", null, "registered_at", null, null, 8);

    /**
     * Returns Unit at once when there is no user id or sync is disabled, so nothing is fetched in
     * those cases. Otherwise it passes the table name, registrationColumns and a
     * RegistrationsLoader for the user id to fetchAndStore. A COROUTINE_SUSPENDED result is passed
     * up so the caller suspends too, and any other result becomes Unit.
     */
    public static Object syncRegistrations(AppContainer appContainer, SuspendLambda continuation) {
        AppContainer serviceContainer = appContainer;
        String userId = appContainer.sessionManager.getUserId();
        if (userId == null) {
            return Unit.INSTANCE;
        }
        if (!serviceContainer.preferences.isSyncEnabled()) {
            return Unit.INSTANCE;
        }
        OfflineRepository repository = serviceContainer.getTimerRepository();
        Object fetchAndStore = repository.fetchAndStore("event_registrations", null, registrationColumns, new RegistrationsLoader(serviceContainer, null, userId), continuation);
        if (fetchAndStore == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchAndStore;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the text of row[key] from JsonValues.contentOf only when that value is a
     * JsonPrimitive. A null row, a missing key, or an object or array value gives null; for
     * example, key event_id in {"event_id":{}} gives null.
     */
    public static final String optionalString(String key, JsonObject row) {
        JsonElement value;
        JsonPrimitive primitive = null;
        if (row != null) {
            value = (JsonElement) row.get(key);
        } else {
            value = null;
        }
        if (!(value instanceof JsonPrimitive)) {
            value = null;
        }
        JsonPrimitive p = (JsonPrimitive) value;
        if (p != null) {
            primitive = p;
        }
        if (primitive != null) {
            return JsonValues.contentOf(primitive);
        }
        return null;
    }
}
