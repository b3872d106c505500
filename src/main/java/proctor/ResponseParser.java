/*
 * Turns a JSON response object into a ProctorStartResult, filling in defaults for fields that are
 * absent.
 */
package proctor;

import app.jobs.ui.JsonFields;

public final class ResponseParser
{
    public static ProctorStartResult parseResponse(final kotlinx.serialization.json.c_2 jsonObject) {
        // A null object yields a result from a different constructor, with "empty" as its first
        // argument.
        if (jsonObject == null) {
            return new ProctorStartResult("empty", null, false, 252, null);
        }
        final boolean ok = JsonFields.getBoolean(jsonObject, "ok", false);
        final String error = JsonFields.getString("error", jsonObject);
        final String recordingId = JsonFields.getString("recording_id", jsonObject);
        String prefix;
        // A missing prefix becomes "", and missing parts or frames become 0. ok and resumed
        // default to false. error, recording_id and frames_every_s stay null when absent.
        if ((prefix = JsonFields.getString("prefix", jsonObject)) == null) {
            prefix = "";
        }
        final boolean resumed = JsonFields.getBoolean(jsonObject, "resumed", false);
        Integer parts;
        if ((parts = JsonFields.getInt("parts", jsonObject)) == null) {
            parts = 0;
        }
        final int partCount = parts;
        Integer frames;
        if ((frames = JsonFields.getInt("frames", jsonObject)) == null) {
            frames = 0;
        }
        return new ProctorStartResult(ok, error, recordingId, prefix, resumed, partCount, frames, JsonFields.getInt("frames_every_s", jsonObject));
    }
}
