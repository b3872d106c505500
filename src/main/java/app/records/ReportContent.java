/*
 * Two-argument callback that builds one line of text, or an icon with a caption, from fields of a
 * captured JSON object, with the mode picking the fields and the wording. Every mode first checks
 * its second argument and C() on its first, and calls P() instead of building anything when that
 * check passes. Modes 0 and default read "name" and "local_name" through JsonFieldReader, and mode
 * 1 reads "title" and "employer" the same way. Modes 2 to 4 read "org" and mode 5 reads "label"
 * with an inline filter.
 */
package app.records;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import app.account.status.JsonFieldReader;
import app.learn.PortalState2;

import A0.o_2;
import A0.s_2;
import B7.D_2;
import C7.l_2;
import C7.p_2;
import Q7.n_2;
import Z0.f_2;
import u.v_2;
import w0.T5_2;
import w0.t2_2;

/**
 * Composable text and icon content built from fields of a JSON object, chosen by mode.
 */
public final class ReportContent implements n_2 {
    /**
     * Values 0 to 5 pick a layout; any other value renders the same name line as mode 0.
     */
    public final int mode;
    public final JsonObject json;

    public ReportContent(JsonObject json, int i) {
        this.mode = i;
        this.json = json;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                s_2 composer = (s_2) obj;
                int num = ((Number) obj2).intValue();
                // C() is asked only when the low two bits of the int equal 2, as with 6 or 10 but
                // not 3 or 7; if it also returns true, P() runs and no content call is made.
                if ((num & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Both strings come from JsonFieldReader.getString and go into an array passed
                    // through l_2.s, then to p_2.P with " · " as its second argument.
                    String name = JsonFieldReader.getString("name", json);
                    String localName = JsonFieldReader.getString("local_name", json);
                    T5_2.b(p_2.P(l_2.s(new String[] {name, localName}), " \u00b7 ", null, null, null, 62), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return D_2.a;
            case 1:
                s_2 composer2 = (s_2) obj;
                int num2 = ((Number) obj2).intValue();
                if ((num2 & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    String title = JsonFieldReader.getString("title", json);
                    String employer = JsonFieldReader.getString("employer", json);
                    // The title and employer strings go to o_2.l with " · " as the middle
                    // argument.
                    T5_2.b(o_2.l(title, " \u00b7 ", employer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return D_2.a;
            case 2:
                s_2 composer3 = (s_2) obj;
                int num3 = ((Number) obj2).intValue();
                if ((num3 & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    // The f_2 value from PortalState2.icon() is obtained before the JSON is read
                    // and goes to t2_2.a as its first argument, with the caption second.
                    f_2 icon = PortalState2.icon();
                    JsonElement orgEl = json != null ? (JsonElement) json.get("org") : null;
                    JsonPrimitive prim = orgEl instanceof JsonPrimitive ? (JsonPrimitive) orgEl : null;
                    String org = null;
                    if (prim != null) {
                        if (prim instanceof JsonNull) {
                            prim = null;
                        }
                        if (prim != null) {
                            prim.n();
                            String content = prim.h();
                            // org stays null when the object is null, when "org" is missing, not a
                            // primitive or a JSON null, or when h() gives empty text or the word
                            // null; for example {"org": ""} and {"org": null} both leave it null.
                            if (!(content == null || content.length() <= 0 || content.equals("null"))) {
                                org = content;
                            }
                        }
                    }
                    // v_2.e receives org even when it is null, so the prefix "More for " is always
                    // passed.
                    t2_2.a(icon, v_2.e("More for ", org), null, 0L, composer3, 0, 12);
                }
                return D_2.a;
            case 3:
                s_2 composer4 = (s_2) obj;
                int num4 = ((Number) obj2).intValue();
                if ((num4 & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    JsonElement orgEl = json != null ? (JsonElement) json.get("org") : null;
                    JsonPrimitive prim = orgEl instanceof JsonPrimitive ? (JsonPrimitive) orgEl : null;
                    String org = null;
                    if (prim != null) {
                        if (prim instanceof JsonNull) {
                            prim = null;
                        }
                        if (prim != null) {
                            prim.n();
                            String content = prim.h();
                            if (!(content == null || content.length() <= 0 || content.equals("null"))) {
                                org = content;
                            }
                        }
                    }
                    // Same org filter as mode 2, here feeding v_2.e with the prefix "Block ".
                    T5_2.b(v_2.e("Block ", org), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return D_2.a;
            case 4:
                s_2 composer5 = (s_2) obj;
                int num6 = ((Number) obj2).intValue();
                if ((num6 & 3) == 2 && composer5.C()) {
                    composer5.P();
                } else {
                    // Unlike modes 2 and 3, json.get is called with no null check, so this mode
                    // needs a non-null object or it throws NullPointerException.
                    JsonElement orgEl = (JsonElement) json.get("org");
                    JsonPrimitive prim = orgEl instanceof JsonPrimitive ? (JsonPrimitive) orgEl : null;
                    String org = null;
                    if (prim != null) {
                        if (prim instanceof JsonNull) {
                            prim = null;
                        }
                        if (prim != null) {
                            prim.n();
                            String content = prim.h();
                            if (!(content == null || content.length() <= 0 || content.equals("null"))) {
                                org = content;
                            }
                        }
                    }
                    // o_2.v gets three pieces: "Report ", the filtered org and "?".
                    T5_2.b(o_2.v("Report ", org, "?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return D_2.a;
            case 5:
                s_2 composer6 = (s_2) obj;
                int num7 = ((Number) obj2).intValue();
                if ((num7 & 3) == 2 && composer6.C()) {
                    composer6.P();
                } else {
                    // Reads "label" with the same filter as "org", again with no null check on
                    // json.
                    JsonElement labelEl = (JsonElement) json.get("label");
                    JsonPrimitive prim = labelEl instanceof JsonPrimitive ? (JsonPrimitive) labelEl : null;
                    String label = null;
                    if (prim != null) {
                        if (prim instanceof JsonNull) {
                            prim = null;
                        }
                        if (prim != null) {
                            prim.n();
                            String content = prim.h();
                            if (!(content == null || content.length() <= 0 || content.equals("null"))) {
                                label = content;
                            }
                        }
                    }
                    // The filtered label sits between curly quotes as the middle piece passed to
                    // o_2.v.
                    T5_2.b(o_2.v("Every site using \u201c", label, "\u201d stops showing your card right away. This can't be undone \u2014 you can make a new link."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                }
                return D_2.a;
            default:
                s_2 composer7 = (s_2) obj;
                int num5 = ((Number) obj2).intValue();
                if ((num5 & 3) == 2 && composer7.C()) {
                    composer7.P();
                } else {
                    // Builds the same name line as mode 0 from the same two keys.
                    String name2 = JsonFieldReader.getString("name", json);
                    String localName2 = JsonFieldReader.getString("local_name", json);
                    T5_2.b(p_2.P(l_2.s(new String[] {name2, localName2}), " \u00b7 ", null, null, null, 62), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                }
                return D_2.a;
        }
    }
}
