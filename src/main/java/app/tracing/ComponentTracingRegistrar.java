/*
 * Takes a Firebase ComponentRegistrar's components and returns a new list in the same order, where
 * each named component gets its factory replaced by a TracingComponentFactory while keeping its
 * types, dependencies, mode, kind and published values; unnamed components pass through unchanged.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import components.ComponentSpec;

import java.util.ArrayList;
import java.util.List;

public final class ComponentTracingRegistrar {
    public final List<ComponentSpec<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (ComponentSpec<?> component : componentRegistrar.getComponents()) {
            String str = component.name;
            if (str != null) {
                TracingComponentFactory tracingComponentFactory = new TracingComponentFactory(str, component);
                component = new ComponentSpec<>(str, component.providedTypes, component.dependencies, component.mode, component.kind, tracingComponentFactory, component.published);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
