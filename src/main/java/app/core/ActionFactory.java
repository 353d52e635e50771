/*
 * Produces an ActionId from an input value and the observer that will handle its result.
 */
package app.core;

import com.fenvetro.pipestone.client.api.actions.ActionId;

public interface ActionFactory<X, Y> {

    ActionId createActionId(X x, RequestObserver<X, Y> actionSpec);
}
