/*
 * Abstract protocol codec base that keeps the view state holder given to its constructor for use
 * by subclasses.
 */
package app.core;

public abstract class ViewStateBinder implements ProtocolCodec {
    public final ViewStateHolder holder;

    public ViewStateBinder(ViewStateHolder viewStateHolder) {
        this.holder = viewStateHolder;
    }
}
