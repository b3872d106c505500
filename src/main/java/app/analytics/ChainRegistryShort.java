package app.analytics;

import app.encoding.Accumulator;
import app.encoding.AudioRouteOption;
import app.helpers.HashHelper;

public final class ChainRegistryShort implements AudioRouteOption {

    public static final ChainRegistryShort INSTANCE = new ChainRegistryShort();

    static {
        Class<EncodedField> firstField = EncodedField.class;
        Class<EncodedField> secondField = EncodedField.class;
        // Inside out: FieldNumber(1) is wrapped and tagged 2, wrapped and tagged 3, then wrapped
        // and passed to finish.
        HashHelper.finish(HashHelper.wrap(EncodedField.class, HashHelper.tag(HashHelper.wrap(secondField,
                HashHelper.tag(HashHelper.wrap(firstField, new FieldNumber(1)), 2)), 3)));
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
