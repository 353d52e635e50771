/*
 * Holds the navigation arguments for the mandatory-update screen, which consist of a single
 * required store URL. fromBundle is the checked way in: it sets the class loader, then rejects a
 * missing key or a null value, so any instance it returns holds a non-null URL. equals, hashCode
 * and toString all work from that one map entry.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MandatoryUpdateFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public MandatoryUpdateFragmentArgs() {
        // The no-argument constructor leaves the map empty, so getStoreUrl returns null until an
        // entry is put.
        this.arguments = new HashMap();
    }

    @NonNull
    public static MandatoryUpdateFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MandatoryUpdateFragmentArgs mandatoryUpdateFragmentArgs = new MandatoryUpdateFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(MandatoryUpdateFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("store_url")) {
            String string = bundle.getString("store_url");
            if (string != null) {
                mandatoryUpdateFragmentArgs.arguments.put("store_url", string);
                return mandatoryUpdateFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"store_url\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"store_url\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public String getStoreUrl() {
        return (String) this.arguments.get("store_url");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MandatoryUpdateFragmentArgs.class != obj.getClass()) {
            return false;
        }
        MandatoryUpdateFragmentArgs mandatoryUpdateFragmentArgs = (MandatoryUpdateFragmentArgs) obj;
        // Two objects that differ in whether the key is present are unequal, even when both URLs
        // read as null.
        if (this.arguments.containsKey("store_url") != mandatoryUpdateFragmentArgs.arguments.containsKey("store_url")) {
            return false;
        }
        if (getStoreUrl() == null ? mandatoryUpdateFragmentArgs.getStoreUrl() == null : getStoreUrl().equals(mandatoryUpdateFragmentArgs.getStoreUrl())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same null-or-value basis as equals; with no URL the hash is 31.
        return 31 + (getStoreUrl() != null ? getStoreUrl().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MandatoryUpdateFragmentArgs{storeUrl=" + getStoreUrl() + "}";
    }
}
