/*
 * Rewrites a registrar's component list, replacing the factory of each component that has a name
 * with a NamedComponentFactory built from that name and the original spec. Unnamed components pass
 * through unchanged, and the list keeps the registrar's order.
 */
package app.core;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component.
 */
public class ComponentNameProcessor implements RegistrarProcessor {
    @Override
    public List<ComponentSpec<?>> processRegistrar(ComponentRegistrar registrar) {
        List<ComponentSpec<?>> components = new ArrayList<>();
        for (ComponentSpec<?> component : registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                NamedComponentFactory context =
                        new NamedComponentFactory(name, component);
                // The new spec copies every other field of the original, so only the factory
                // differs.
                component = new ComponentSpec<>(name, component.providedInterfaces,
                        component.dependencies, component.instantiation, component.type, context,
                        component.publishedEvents);
            }
            components.add(component);
        }
        return components;
    }
}
