/*
 * Serialises a Bundle through a Parcel into single-line Base64 text and back. The file also holds
 * the ChartKey marker interface.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

/**
 * Turns a Bundle into a string that a preference can hold, and back.
 */
public final class ChartKeys {

    private ChartKeys() {
    }

    /**
     * Names a kind of tappable chart item of type T.
     */
    public interface ChartKey<T> {
    }

    public static String encodeBundle(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            // Recycled in finally, so the pooled parcel is returned even if writing fails.
            parcel.recycle();
        }
    }

    /**
     * Null when the text is not an encoded Bundle.
     */
    public static Bundle decodeBundle(String text) {
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it must be rewound before
            // reading.
            parcel.setDataPosition(0);
            return parcel.readBundle(ChartKeys.class.getClassLoader());
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
