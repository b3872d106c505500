/*
 * Renders one line of card text from a kotlinx JsonObject, with kind choosing which fields are
 * read and how they are joined. Each invoke branch runs the same skip test on the Integer flags
 * and calls composer.P() when it passes. Otherwise it builds a string and emits it through b7_2.b,
 * or, for kind 1, through h3_2.a with a header icon. Field text comes either from
 * JsonFields.getStringOrNull or from contentOf, which drops blank and "null" values. Every branch
 * returns app.util.coroutine.B_2.a.
 */
package app.campus.ui;

import app.me.JsonFields;
import app.privacy.PrivacyIcons;

import H0.b7_2;
import H0.h3_2;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class CardTextLines implements F8.n_2 {
    public final int kind;
    public final JsonObject json;

    public CardTextLines(JsonObject json, int kind) {
        this.kind = kind;
        this.json = json;
    }

    // Text of a JSON primitive, or null when missing, JSON null, empty or "null"
    private static String contentOf(JsonElement element) {
        // Objects, arrays and a null element are not JsonPrimitive instances, so each of them
        // gives null here.
        JsonPrimitive prim = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        if (prim == null) return null;
        // JsonNull is itself a JsonPrimitive in kotlinx.serialization, so it needs its own check
        // after the cast.
        if (prim instanceof JsonNull) return null;
        prim.m();
        String content = prim.h();
        // The literal text "null" also counts as absent, so {"org":"null"} and {"org":""} both
        // give null.
        if (content != null && content.length() > 0 && !content.equals("null")) {
            return content;
        }
        return null;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Kinds 0 to 4 each have their own text. Kind 5 and the default branch have identical
        // bodies, so kind 5 and any other value, including negatives, render name and local_name.
        switch (kind) {
            case 0: {
                L0.p_2 composer = (L0.p_2) object;
                // Skips only when flags & 3 equals 2 and composer.C() is true; e.g. flags 2 skips
                // if C() agrees, while flags 0 or 1 always emit.
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The title, the " · " separator and the employer are each read with
                    // JsonFields.getStringOrNull and handed to A0.q_2.l, and its result is the
                    // text shown.
                    b7_2.b(
                            A0.q_2.l(
                                    JsonFields.getStringOrNull("title", json),
                                    " · ",
                                    JsonFields.getStringOrNull("employer", json)
                            ),
                            null, 0L, 0L,
                            null, null,
                            null, 0L,
                            null, null, 0L,
                            0, false,
                            0, 0, null, null,
                            composer, 0, 0, 131070
                    );
                }
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                L0.p_2 composer = (L0.p_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Unlike the other kinds, this one emits through h3_2.a, pairing
                    // PrivacyIcons.headerIcon() with the label.
                    k1.f_2 icon = PrivacyIcons.headerIcon();
                    // json is null-checked before get, so a null json passes null to contentOf,
                    // which returns null for the org part.
                    String label = u.s_2.e("More for ", contentOf(json != null ? (JsonElement) json.get("org") : null));
                    h3_2.a(
                            icon,
                            label,
                            null,
                            0L,
                            composer,
                            0, 12
                    );
                }
                return app.util.coroutine.B_2.a;
            }
            case 2: {
                L0.p_2 composer = (L0.p_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Uses the same org lookup as kind 1, with the "Block " prefix joined by
                    // u.s_2.e and emitted as plain text.
                    String msg = u.s_2.e("Block ", contentOf(json != null ? (JsonElement) json.get("org") : null));
                    b7_2.b(
                            msg,
                            null, 0L, 0L,
                            null, null,
                            null, 0L,
                            null, null, 0L,
                            0, false,
                            0, 0, null, null,
                            composer, 0, 0, 131070
                    );
                }
                return app.util.coroutine.B_2.a;
            }
            case 3: {
                L0.p_2 composer = (L0.p_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Calls json.get directly, so this kind needs a non-null json. Ja.b_2.g places
                    // the org text between "Report " and "?".
                    String msg = Ja.b_2.g("Report ", contentOf((JsonElement) json.get("org")), "?");
                    b7_2.b(
                            msg,
                            null, 0L, 0L,
                            null, null,
                            null, 0L,
                            null, null, 0L,
                            0, false,
                            0, 0, null, null,
                            composer, 0, 0, 131070
                    );
                }
                return app.util.coroutine.B_2.a;
            }
            case 4: {
                L0.p_2 composer = (L0.p_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Reads "label" rather than "org" and places it inside the curly quotes of the
                    // fixed warning text; json must be non-null here too.
                    String msg = Ja.b_2.g("Every site using “", contentOf((JsonElement) json.get("label")), "” stops showing your card right away. This can't be undone — you can make a new link.");
                    b7_2.b(
                            msg,
                            null, 0L, 0L,
                            null, null,
                            null, 0L,
                            null, null, 0L,
                            0, false,
                            0, 0, null, null,
                            composer, 0, 0, 131070
                    );
                }
                return app.util.coroutine.B_2.a;
            }
            case 5: {
                L0.p_2 composer = (L0.p_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // name and local_name go into a String array, then through r8.l_2.s, then to
                    // r8.m_2.P with " · " and the constant 62. Both lookups use getStringOrNull,
                    // so either one may be null.
                    String msg = r8.m_2.P(
                            r8.l_2.s(new String[]{
                                    JsonFields.getStringOrNull("name", json),
                                    JsonFields.getStringOrNull("local_name", json)
                            }),
                            " · ",
                            null,
                            null,
                            null,
                            62
                    );

                    b7_2.b(
                            msg,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            0,
                            0,
                            131070
                    );
                }
                return app.util.coroutine.B_2.a;
            }
            default: {
                L0.p_2 composer = (L0.p_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Has the same body as kind 5 and runs for every kind not matched above.
                    String msg = r8.m_2.P(
                            r8.l_2.s(new String[]{
                                    JsonFields.getStringOrNull("name", json),
                                    JsonFields.getStringOrNull("local_name", json)
                            }),
                            " · ",
                            null,
                            null,
                            null,
                            62
                    );

                    b7_2.b(msg,
                            null, 0L, 0L,
                            null, null,
                            null, 0L,
                            null, null, 0L,
                            0, false,
                            0, 0, null, null,
                            composer, 0, 0, 131070
                    );
                }
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
