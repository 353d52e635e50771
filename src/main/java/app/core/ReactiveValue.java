package app.core;

import io.reactivex.disposables.Disposable;

/**
 * ReactiveValue<T> は、値の参照機能（Lookup）と購読解除機能（Disposable）の両方を持つインターフェースです。
 */
public interface ReactiveValue<T> extends Lookup<T>, Disposable {
}
