/*
 * Shared singleton that builds StreamingAeadWrapper instances and is registered by
 * KeyManagerRegistry. Both class accessors report p_2 as input and output type. c wraps the keyset
 * only when its primary entry M is present; otherwise it throws GeneralSecurityException.
 */
package app.keyset;

import A4.m_2;
import A4.p_2;

import java.security.GeneralSecurityException;

import app.state.k_2;

public final class StreamingAeadWrapperFactory implements m_2 {
    public static final StreamingAeadWrapperFactory INSTANCE = new StreamingAeadWrapperFactory();

    @Override
    public final Class a() {
        return p_2.class;
    }

    @Override
    public final Class b() {
        return p_2.class;
    }

    @Override
    public final Object c(k_2 keyset) throws GeneralSecurityException {
        Object primary = keyset.M;
        StreamingAeadWrapper streamingAeadWrapper = new StreamingAeadWrapper();
        A4.k_2 keysetEntry = (A4.k_2) primary;
        if (keysetEntry != null) {
            streamingAeadWrapper.keyset = keyset;
            return streamingAeadWrapper;
        }
        throw new GeneralSecurityException("Missing primary primitive.");
    }
}
