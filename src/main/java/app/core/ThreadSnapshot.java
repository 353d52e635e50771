/*
 * Immutable value for one thread in a crash report event, holding its name, importance and stack
 * frames and returning them through the ThreadInfo getters. Equality, hashing and the text form
 * are all built from these three fields.
 */
package app.core;

import androidx.annotation.NonNull;

public final class ThreadSnapshot extends CrashReport.Session.Event.Application.Execution.ThreadInfo {

    public final String name;

    public final int importance;

    public final ImmutableListView<CrashReport.Session.Event.Application.Execution.ThreadInfo.Frame> frames;

    private ThreadSnapshot(
            String name, int importance, ImmutableListView frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    @NonNull
    public String getName() {
        return name;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    @NonNull
    public ImmutableListView<CrashReport.Session.Event.Application.Execution.ThreadInfo.Frame> getFrames() {
        return frames;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ThreadInfo compares through its getters, so this can equal another implementation
        // with the same name, importance and frames; name must be non-null or this throws.
        if (o instanceof CrashReport.Session.Event.Application.Execution.ThreadInfo) {
            CrashReport.Session.Event.Application.Execution.ThreadInfo that =
                    (CrashReport.Session.Event.Application.Execution.ThreadInfo) o;
            return (this.name.equals(that.getName()))
                    && (this.importance == that.getImportance())
                    && (this.frames.equals(that.getFrames()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field in turn; since equals uses the same three
        // fields, equal objects hash alike, and field order changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.name.hashCode();
        h$ *= 1000003;
        h$ ^= this.importance;
        h$ *= 1000003;
        h$ ^= this.frames.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // Gives e.g. Thread{name=main, importance=4, frames=...}, with frames in their own
        // toString form.
        return "Thread{"
                + "name=" + name
                + ", importance=" + importance
                + ", frames=" + frames
                + "}";
    }
}
