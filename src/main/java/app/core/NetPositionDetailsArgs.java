/*
 * Reads and holds the two required navigation arguments of the net position page, failing fast
 * when either is missing.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the net position page: the account id (read as positionId) and the
 * net position's code, both required, as the net position details flow is opened with them.
 */
public class NetPositionDetailsArgs implements NavArgs {
    private final int positionId;
    @NonNull
    private final String code;

    private NetPositionDetailsArgs(int positionId, @NonNull String code) {
        this.positionId = positionId;
        this.code = code;
    }

    @NonNull
    public static NetPositionDetailsArgs fromBundle(@NonNull Bundle bundle) {
        // Lets parcelable values in the bundle be read with the app's class loader.
        bundle.setClassLoader(NetPositionDetailsArgs.class.getClassLoader());
        // Checked first because getInt would give 0 for a missing key rather than fail.
        if (!bundle.containsKey("account_id")) {
            throw new IllegalArgumentException("Required argument \"account_id\" is missing and does not have an android:defaultValue");
        }
        String code = bundle.getString("code");
        // A key that is present but holds null fails the same way as a missing one.
        if (code == null) {
            throw new IllegalArgumentException("Required argument \"code\" is missing or null");
        }
        return new NetPositionDetailsArgs(bundle.getInt("account_id"), code);
    }

    public int getPositionId() {
        return positionId;
    }

    @NonNull
    public String getCode() {
        return code;
    }
}
