/*
 * forVersion joins the scope and the version; for example, scope 3 and version 2 give "scope3-v2".
 */
package app.core;

/**
 * Names a family of type tables by a numeric scope; forVersion gives the name of its table for
 * one protocol version (passed to TypeRegistryBase as its name).
 */
public class ScopeModule {
    public final int scope;

    public ScopeModule(int scope) {
        this.scope = scope;
    }

    public String forVersion(int version) {
        return "scope" + scope + "-v" + version;
    }
}
