/*
 * Forwards each accepted value to an RxJava subject, first casting it to the type chosen by kind:
 * 0 casts to login state, 1 to scope-holder state, and any other kind to Integer.
 */
package app.core;

import io.reactivex.subjects.Subject;

public final class ForwardingConsumer implements Consumer2 {
    public final int kind;
    public final Subject target;

    public ForwardingConsumer(Subject eventRelay, int i) {
        this.kind = i;
        // Both branches store the same subject; kind affects only the cast in accept.
        switch (i) {
            case 1:
                this.target = eventRelay;
                return;
            default:
                this.target = eventRelay;
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        Object value;
        switch (this.kind) {
            case 0:
                value = (LoginController.LoginState) obj;
                break;
            case 1:
                value = (ScopeHolder.State) obj;
                break;
            default:
                // A value of the wrong type throws ClassCastException before it reaches the
                // subject.
                value = (Integer) obj;
                break;
        }
        this.target.onNext(value);
    }
}
