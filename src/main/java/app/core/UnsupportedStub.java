/*
 * Implements StatusSource2 with each method throwing NullPointerException, because throw null
 * raises it, so no value is ever returned.
 */
package app.core;

public final class UnsupportedStub implements StatusSource2 {
    @Override
    public final ResultStatus getStatus() {
        throw null;
    }

    @Override
    public final boolean isComplete() {
        throw null;
    }

    @Override
    public final int getErrorCode() {
        throw null;
    }
}
