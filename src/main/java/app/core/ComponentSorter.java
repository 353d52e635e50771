/*
 * Checks a list of component definitions for dependency cycles; it reorders nothing and returns
 * nothing, and only reports a problem by throwing. Each component becomes one node, indexed under
 * every interface it provides by a key of that interface and a flag that is true for non-value
 * components. Dependencies with injection type 0 are then linked as edges between nodes. Nodes
 * with no remaining dependencies are peeled off repeatedly, and if fewer nodes are visited than
 * components were given, the leftover nodes are reported in a DependencyCycleException.
 */
package app.core;

import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComponentSorter {

  public static void sortComponents(List<ComponentDefinition<?>> components) {
    Set<ComponentNode> components2 = new HashSet<>();
    Map<DependencyKey, Set<ComponentNode>> index = new HashMap<>(components.size());

    for (ComponentDefinition<?> component : components) {
      ComponentNode node = new ComponentNode(component);
      for (Class<?> anInterface : component.providedInterfaces) {
        // The flag is the negation of isValue, so value components are indexed with false and all
        // others with true.
        DependencyKey key = new DependencyKey(anInterface, !component.isValue());
        if (!index.containsKey(key)) {
          index.put(key, new HashSet<>());
        }
        Set<ComponentNode> nodes = index.get(key);
        // The first provider of a key always goes in because the set is empty; after that, more
        // providers are accepted only for true-flag keys, so two value components providing the
        // same interface throw IllegalArgumentException.
        if (nodes.isEmpty() || key.required) {
          nodes.add(node);
        } else {
          throw new IllegalArgumentException(
              String.format("Multiple components provide %s.", anInterface));
        }
      }
    }

    // Add dependencies
    for (Set<ComponentNode> componentNodes : index.values()) {
      for (ComponentNode node : componentNodes) {
        for (ComponentDependency dependency : node.component.dependencies) {
          // Only injection type 0 creates ordering edges; dependencies of every other injection
          // type are skipped here.
          boolean isDirectInit = dependency.injectionType == 0;
          if (!isDirectInit) {
            continue;
          }
          // The lookup needs the provider's flag to match dependency.isSet(). A dependency
          // with no matching provider adds no edge.
          Set<ComponentNode> dependencyNodes = index
              .get(new DependencyKey(dependency.type, dependency.isSet()));
          if (dependencyNodes != null) {
            for (ComponentNode dependencyNode : dependencyNodes) {
              // The consumer lists each provider in its dependents, and each provider lists the
              // consumer in its dependencies, so a provider becomes ready only after all of its
              // type-0 consumers have been removed.
              node.dependents.add(dependencyNode);
              dependencyNode.dependencies.add(node);
            }
          }
        }
      }
    }

    // A node providing several interfaces sits in several index sets, and collecting them into one
    // HashSet counts it once.
    for (Set<ComponentNode> componentNodes : index.values()) {
      components2.addAll(componentNodes);
    }
    Set<ComponentNode> top;
    top = new HashSet<>();
    for (ComponentNode node : components2) {
      if (node.isReady()) {
        top.add(node);
      }
    }
    int visitedNodes = 0;
    // Example: A depends on B, so B.dependencies holds A and A's set is empty; A is taken first,
    // removing it empties B's set, and B is taken next, giving 2 visits for 2 components. If B
    // also depended on A, neither would start ready, there would be 0 visits, and both would be
    // reported.
    while (!top.isEmpty()) {
      ComponentNode node = top.iterator().next();
      top.remove(node);
      visitedNodes++;
      for (ComponentNode dep : node.dependents) {
        dep.dependencies.remove(node);
        if (dep.isReady()) {
          top.add(dep);
        }
      }
    }
    // The count of visited nodes is compared with the number of definitions, so every component
    // must provide at least one interface; a component with none never gets into the index, is
    // never visited, and makes this check throw.
    if (visitedNodes != components.size()) {
      // Dependency cycle detected
      List<ComponentDefinition<?>> components3 = new ArrayList<>();
      for (ComponentNode node : components2) {
        // Nodes still blocked that also have dependents are listed as the cycle's members; nodes
        // blocked only behind them are left out.
        if (!node.isReady() && !node.dependents.isEmpty()) {
          components3.add(node.component);
        }
      }
      throw new DependencyCycleException(components3);
    }
  }

  /**
   * Index key pairing an interface with the flag; the same interface under the two flag values is
   * two distinct keys.
   */
  public static class DependencyKey {

    public final Class<?> type;

    public final boolean required;

    public DependencyKey(Class type, boolean required) {
      this.type = type;
      this.required = required;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof DependencyKey)) {
        return false;
      }
      DependencyKey other = (DependencyKey) obj;
      return other.type.equals(type) && other.required == required;
    }

    @Override
    public int hashCode() {
      // Mixes the type's hash with the flag's Boolean hash, using only the two fields that equals
      // compares, so equal keys always hash alike.
      return ((type.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(required).hashCode();
    }
  }

  public static class ComponentNode {

    public final ComponentDefinition<?> component;

    public final Set<ComponentNode> dependents = new HashSet<>();

    public final Set<ComponentNode> dependencies = new HashSet<>();

    public ComponentNode(ComponentDefinition<?> component) {
      this.component = component;
    }

    /**
     * Readiness changes during the sort, because the sort removes entries from this set as it
     * visits nodes.
     */
    public boolean isReady() {
      return dependencies.isEmpty();
    }
  }
}
