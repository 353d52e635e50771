/*
 * Wraps an int identifier as a serializable value whose equality and hash code come from that int
 * alone, so equal ids act as the same map key.
 */
package com.fenvetro.pipestone.client.api.actions;

import java.io.Serializable;

public final class ActionId implements Serializable {
    public final int id;

    public ActionId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ActionId.class != o.getClass()) return false;
        @SuppressWarnings("DataFlowIssue") final ActionId that = (ActionId) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "ActionId{id=" + id + '}';
    }
}
