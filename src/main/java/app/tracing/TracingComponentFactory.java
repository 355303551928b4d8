/*
 * Wraps a component's factory so that each instance creation runs inside an Android trace section
 * named after the component.
 */
package app.tracing;

import android.os.Trace;

import components.ComponentSpec;
import components.DependencyContainer;
import components.InstanceFactory;

public final class TracingComponentFactory implements InstanceFactory {

    public final ComponentSpec<?> component;

    public final String sectionName;

    public TracingComponentFactory(String sectionName, ComponentSpec<?> component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public final Object create(DependencyContainer container) {
        String str = this.sectionName;
        ComponentSpec componentSpec = this.component;
        try {
            Trace.beginSection(str);
            // endSection sits in finally so the section closes even when the wrapped factory
            // throws; Android requires a section to end on the same thread that began it.
            return componentSpec.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }
}
