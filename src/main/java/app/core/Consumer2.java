/*
 * Re-declares RxJava's Consumer.accept without a throws clause, so callers need no try/catch.
 */
package app.core;

public interface Consumer2<T> extends io.reactivex.functions.Consumer<T> {
    @Override
    void accept(T t);
}
