/*
 * Wrapper holding one final string value set at construction.
 */
package app.core;

public final class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }

}
