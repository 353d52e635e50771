/*
 * Defers reading a field of a value source until call, then wraps it in a new ValueWrapper. Mode 0
 * takes secondValue, mode 1 takes firstValue, and any other mode takes the AlternateValueSource
 * value.
 */
package app.core;

import java.util.concurrent.Callable;

public final class FieldValueCallable implements Callable {

    public final Object source;
    public final int mode;

    public FieldValueCallable(ValuePairSource src, int mode) {
        this.mode = mode;
        this.source = src;
    }

    /**
     * This constructor fixes mode 2, which call sends to the default branch.
     */
    public FieldValueCallable(AlternateValueSource src) {
        this.mode = 2;
        this.source = src;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                return new ValueWrapper(((ValuePairSource) this.source).secondValue);
            }

            case 1: {
                return new ValueWrapper(((ValuePairSource) this.source).firstValue);
            }

            default: {
                return new ValueWrapper(((AlternateValueSource) this.source).value);
            }
        }
    }
}
