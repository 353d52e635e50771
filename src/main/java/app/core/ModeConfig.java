/*
 * Marker that holds a script context, a name and a mode number. The constructor assigns source and
 * name the same way for every mode, so mode is only recorded.
 */
package app.core;

public final class ModeConfig implements Marker4 {
    public final int mode;
    public final ScriptContext source;
    public final String name;

    public ModeConfig(ScriptContext source, String name, int i) {
        this.mode = i;
        if (i != 1) {
            if (i != 2) {
                this.source = source;
                this.name = name;
                return;
            }
            this.source = source;
            this.name = name;
            return;
        }
        this.source = source;
        this.name = name;
    }
}
