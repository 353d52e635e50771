package app.core;

import java.util.Objects;

public final class Cursor2 {
    /**
        * The reference given at construction; never null.
        */
    public final ReferenceSource reference;

    /**
     * Starts at zero by Java default; nothing here bounds it.
     */
    public long position;

    public Cursor2(ReferenceSource reference) {
        Objects.requireNonNull(reference, "null reference");
        this.reference = reference;
    }
}
