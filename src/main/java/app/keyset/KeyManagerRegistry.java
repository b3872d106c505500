/*
 * Registers streaming key managers once, when the class is loaded. The static block first builds
 * two maps of primitive class to factory, with ids 12 and 13, and rejects a duplicate primitive in
 * either one. It then calls registerKeyManagers, which always registers the
 * StreamingAeadWrapperFactory. Unless E4.a_2.b is set, it also registers two key managers: one for
 * l_2 with the factory id 12 and one for D_2 with id 13. A GeneralSecurityException during loading
 * becomes an ExceptionInInitializerError, so the class cannot be used afterwards.
 */
package app.keyset;

import A4.n_2;
import A4.p_2;
import B4.f_2;
import B4.h_2;
import M4.D_2;
import M4.E0_2;
import M4.l_2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyManagerRegistry {

    static {
        f_2[] firstFactories = {new f_2(p_2.class, 12)};
        HashMap firstMap = new HashMap<>();
        for (f_2 factory : firstFactories) {
            // A second factory for the same primitive class throws IllegalArgumentException before
            // the map is updated.
            boolean containsKey = firstMap.containsKey(factory.a);
            Class primitiveClass = factory.a;
            if (containsKey) {
                throw new IllegalArgumentException(O2.d_2.p(primitiveClass,
                        new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
            }
            firstMap.put(primitiveClass, factory);
        }
        if (firstFactories.length > 0) {
            Class firstPrimitive = firstFactories[0].a;
        }
        Collections.unmodifiableMap(firstMap);
        f_2[] secondFactories = {new f_2(p_2.class, 13)};
        HashMap secondMap = new HashMap<>();
        for (f_2 factory : secondFactories) {
            boolean containsKey = secondMap.containsKey(factory.a);
            Class primitiveClass = factory.a;
            if (containsKey) {
                throw new IllegalArgumentException(O2.d_2.p(primitiveClass,
                        new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
            }
            secondMap.put(primitiveClass, factory);
        }
        if (secondFactories.length > 0) {
            Class firstPrimitive = secondFactories[0].a;
        }
        Collections.unmodifiableMap(secondMap);
        int configNameField = E0_2.CONFIG_NAME_FIELD_NUMBER;
        try {
            registerKeyManagers();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerKeyManagers() throws GeneralSecurityException {
        n_2.g(StreamingAeadWrapperFactory.INSTANCE);
        // When the flag is set, only the wrapper factory is registered and both key managers are
        // skipped.
        if (E4.a_2.b.get()) {
            return;
        }
        f_2[] firstFactories = {new f_2(p_2.class, 12)};
        // Both managers are registered with the flag true.
        n_2.e(new h_2(l_2.class, firstFactories, 9), true);
        f_2[] secondFactories = {new f_2(p_2.class, 13)};
        n_2.e(new h_2(D_2.class, secondFactories, 10), true);
    }
}
