/*
 * Base class built from a non-null BaseHolder; it declares no fields or methods.
 */
package app.core;

import androidx.annotation.NonNull;

public class WrapperBase {
    public WrapperBase(@NonNull BaseHolder b) {
    }
}
