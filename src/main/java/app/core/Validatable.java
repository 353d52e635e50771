/*
 * Reports through isValid whether an object is currently valid.
 */
package app.core;

public interface Validatable {

    boolean isValid();

}
