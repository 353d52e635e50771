/*
 * Immutable key that pairs a request type with a name and compares by value, so equal pairs match
 * as hash map keys.
 */
package app.core;

public final class FeedId<X, Y> {
    public final RequestType<X, Y> type;
    public final String name;

    public FeedId(RequestType<X, Y> type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FeedId.class != obj.getClass()) {
            return false;
        }
        FeedId<?, ?> feedId = (FeedId<?, ?>) obj;
        // A null name equals only another null name, and a null type equals only another null
        // type.
        if (this.name != null ? !this.name.equals(feedId.name) : feedId.name != null) {
            return false;
        }
        return this.type != null ? this.type.equals(feedId.type) : feedId.type == null;
    }

    @Override
    public int hashCode() {
        // For example, a null type and a null name hash to 0 * 31 + 0 = 0.
        return ((this.type != null ? this.type.hashCode() : 0) * 31) + (this.name != null ? this.name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FeedId{type=" + this.type + ", name='" + this.name + '\'' + '}';
    }
}
