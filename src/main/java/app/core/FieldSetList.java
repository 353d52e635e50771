package app.core;

import com.google.android.gms.internal.measurement.zzjd;

import java.util.List;

/**
 * A {@link List} that can also hold {@link zzjd} values.
 */
public interface FieldSetList extends List {
    void addField(zzjd value);

    /**
     * Returns entries untyped, since the list holds both plain and zzjd values.
     */
    Object getAt(int index);

    FieldSetList makeImmutable();

    List mutableCopy();
}
