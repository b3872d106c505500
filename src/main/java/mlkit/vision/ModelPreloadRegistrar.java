/*
 * Acts both as a failure sink that logs model preload errors and as a component factory.
 * createComponent reads every LifecycleLaunchers entry from the plugin context. It returns a new
 * registrar when there are none and throws ClassCastException when there is at least one.
 */
package mlkit.vision;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.image.PluginContext;

import components.ComponentKey;
import components.Traceable;

import tasks.Sink;

public final class ModelPreloadRegistrar implements Sink, Traceable {
    public static final ModelPreloadRegistrar instance = new ModelPreloadRegistrar();
    public static final ModelPreloadRegistrar secondaryInstance = new ModelPreloadRegistrar();

    @Override
    public void onFailure(Exception e) {
        // Logs through the shared BulletReview logger with a fixed tag and message, passing the
        // exception along.
        BulletReview.LOGGER.logError("MobileVisionBase", "Error preloading model resource", e);
    }

    @Override
    public Object createComponent(PluginContext context) {
        // Looked up only to check whether the set is empty.
        Set list = context.getAll(ComponentKey.of(LifecycleLaunchers.class));
        ModelPreloadRegistrar registrar = new ModelPreloadRegistrar();
        new HashMap();
        new HashMap();
        Iterator iterator = list.iterator();
        // Any registered entry has an incompatible type.
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        return registrar;
    }

}
