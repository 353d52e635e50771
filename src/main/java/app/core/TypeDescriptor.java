/*
 * Immutable record of an id, a versionSince value and an instance flag. toString prints them in
 * "VersionInfo{...}" form with versionSince first.
 */
package app.core;

public class TypeDescriptor {
    public final int id;
    public final int versionSince;
    public final boolean instance;

    public TypeDescriptor(int id, int versionSince, boolean instance) {
        this.id = id;
        this.versionSince = versionSince;
        this.instance = instance;
    }

    @Override
    public String toString() {
        return "VersionInfo{versionSince=" + this.versionSince + ", id=" + this.id + ", instance=" + this.instance + '}';
    }
}
