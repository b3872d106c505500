/*
 * Runs a nested HashHelper chain over EncodedField once, when the class initializes, and exposes
 * one shared INSTANCE as an AudioRouteOption whose accept throws on every call.
 */
package app.analytics;

import app.encoding.Accumulator;
import app.encoding.AudioRouteOption;
import app.helpers.HashHelper;

public final class ChainRegistryFour implements AudioRouteOption {

    public static final ChainRegistryFour INSTANCE = new ChainRegistryFour();

    static {
        Class<EncodedField> firstField = EncodedField.class;
        Class<EncodedField> secondField = EncodedField.class;
        Class<EncodedField> thirdField = EncodedField.class;
        Class<EncodedField> fourthField = EncodedField.class;
        // Read from the inside out: FieldNumber(1) is wrapped and tagged 2, then wrapped and
        // tagged again up to 5, wrapped once more and passed to finish.
        HashHelper.finish(HashHelper.wrap(EncodedField.class,
                HashHelper.tag(HashHelper.wrap(fourthField,
                HashHelper.tag(HashHelper.wrap(thirdField, HashHelper.tag(HashHelper.wrap(secondField,
                HashHelper.tag(HashHelper.wrap(firstField, new FieldNumber(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // A null value first casts context to Accumulator, so another context type fails with
        // ClassCastException before throw null raises NullPointerException.
        if (value == null) {
            Accumulator accumulator = (Accumulator) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
