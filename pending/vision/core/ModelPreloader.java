/*
 * Serves two roles through two shared instances. One is a failure listener that logs model preload
 * errors under the MobileVisionBase tag. The other is a component factory that resolves the set of
 * CloseCameraJob components from the container.
 */
package vision.core;

import component.ComponentContainer;
import component.ComponentFactory;
import component.QualifiedType;

import format.NumberFormatter;

import registry.ComponentRegistry;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ModelPreloader implements OnFailureListener, ComponentFactory {

    public static final ModelPreloader failureListener = new ModelPreloader();
    public static final ModelPreloader factory = new ModelPreloader();

    /**
     * Called to construct an instance of this component, with the given container to resolve
     * dependencies.
     */
    @Override
    public final Object create(ComponentContainer componentContainer) {
        QualifiedType qualified = QualifiedType.of(CloseCameraJob.class);
        // The container must be a ComponentRegistry, or this cast throws ClassCastException.
        Set components = ((ComponentRegistry) componentContainer).setOf(qualified);
        ModelPreloader preloader = new ModelPreloader();
        new HashMap();
        new HashMap();

        Iterator i = components.iterator();
        // The first element found makes the loop throw the exception built by
        // NumberFormatter.errorFor, so a new ModelPreloader is returned only when the set is
        // empty.
        while (i.hasNext()) {
            throw NumberFormatter.errorFor(i);
        }
        return preloader;
    }

    @Override
    public final void onFailure(Exception exception) {
        MobileVisionBase.logger.e("MobileVisionBase", "Error preloading model resource", exception);
    }
}
