/*
 * Runs a three-level nested HashHelper chain over EncodedField once, at class initialization, and
 * exposes one shared INSTANCE as an AudioRouteOption whose accept throws on every call.
 */
package app.analytics;

import app.encoding.Accumulator;
import app.encoding.AudioRouteOption;
import app.helpers.HashHelper;

public final class ChainRegistryMid implements AudioRouteOption {

    public static final ChainRegistryMid INSTANCE = new ChainRegistryMid();

    static {
        Class<EncodedField> firstField = EncodedField.class;
        Class<EncodedField> secondField = EncodedField.class;
        Class<EncodedField> thirdField = EncodedField.class;
        // Inside out: FieldNumber(1) is wrapped and tagged 2, wrapped and tagged 3, wrapped and
        // tagged 4, then wrapped and passed to finish.
        HashHelper.finish(HashHelper.wrap(EncodedField.class, HashHelper.tag(HashHelper.wrap(thirdField,
                HashHelper.tag(HashHelper.wrap(secondField,
                HashHelper.tag(HashHelper.wrap(firstField, new FieldNumber(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            Accumulator accumulator = (Accumulator) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
