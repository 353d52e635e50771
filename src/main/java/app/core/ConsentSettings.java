/*
 * Keeps a granted, denied or unset status for each zzah consent type in an EnumMap. Instances come
 * from a Bundle of "granted"/"denied" strings, from the compact string that serialize writes, or
 * from two explicit Booleans. They are combined with intersect and union. Equality compares
 * statuses through toCode, so an unset status and a missing entry both count as code 0.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzah;

import java.util.EnumMap;
import java.util.Set;

public final class ConsentSettings {
    public final EnumMap<zzah, Boolean> consents = new EnumMap<>(zzah.class);
    /**
     * Both statuses are unset; fromBundle returns this shared instance for a null bundle.
     */
    public static final ConsentSettings DEFAULT = new ConsentSettings(null, null);

    /**
     * The first argument is stored under zzah.zza and the second under zzah.zzb.
     */
    public ConsentSettings(Boolean adStorageConsent, Boolean analyticsStorageConsent) {
        consents.put(zzah.zza, adStorageConsent);
        consents.put(zzah.zzb, analyticsStorageConsent);
    }

    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return DEFAULT;
        }
        EnumMap<zzah, Boolean> consents = new EnumMap<>(zzah.class);
        for (zzah type : zzah.values()) {
            // The bundle key is each type's zzd string; a missing key or any value other than
            // "granted" or "denied" becomes null.
            consents.put(type, parseStatus(bundle.getString(type.zzd)));
        }
        return new ConsentSettings(consents);
    }

    public static ConsentSettings fromString(String settingsStr) {
        EnumMap<zzah, Boolean> consents = new EnumMap<>(zzah.class);
        if (settingsStr != null) {
            // After the two-character prefix, each character holds the status of one consent type.
            for (int i = 0; i < 2; i++) {
                zzah type = zzah.zzc[i];
                // Example: "G110" gives true for zzah.zzc[0] and false for zzah.zzc[1]; the two
                // prefix characters are not checked.
                int index = i + 2;
                // A string too short for a position leaves that type out of the map, which reads
                // back as unset.
                if (index < settingsStr.length()) {
                    char status = settingsStr.charAt(index);
                    Boolean value = null;
                    // '-' and any character other than '0' or '1' leave the status null.
                    if (status != '-') {
                        if (status != '0') {
                            if (status == '1') {
                                value = true;
                            }
                        } else {
                            value = false;
                        }
                    }
                    consents.put(type, value);
                }
            }
        }
        return new ConsentSettings(consents);
    }

    public static final int toCode(Boolean bool) {
        // Codes: null is 0, true is 1, false is 2.
        return bool == null ? 0 : bool ? 1 : 2;
    }

    public static Boolean parseStatus(String status) {
        if (status == null) return null;
        if (status.equals("granted")) return true;
        else if (status.equals("denied")) return false;
        else return null;
    }

    public ConsentSettings(EnumMap<zzah, Boolean> consents) {
        this.consents.putAll(consents);
    }

    public static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    /**
     * Per type, an unset side yields the other side's value and two set values are ANDed, so true
     * with false gives false and null with true gives true.
     */
    public final ConsentSettings intersect(ConsentSettings other) {
        EnumMap<zzah, Boolean> newSettings = new EnumMap<>(zzah.class);
        for (zzah type : zzah.values()) {
            Boolean consent = consents.get(type);
            Boolean otherConsent = other.consents.get(type);
            if (consent == null) {
                newSettings.put(type, otherConsent);
            } else if (otherConsent == null) {
                newSettings.put(type, consent);
            } else {
                newSettings.put(type, consent && otherConsent);
            }
        }
        return new ConsentSettings(newSettings);
    }

    /**
     * This object's value wins where it is set; only unset types take the other's value, so false
     * here and true there stays false.
     */
    public final ConsentSettings union(ConsentSettings other) {
        EnumMap<zzah, Boolean> newSettings = new EnumMap<>(zzah.class);
        for (zzah type : zzah.values()) {
            Boolean consent = consents.get(type);
            if (consent == null) {
                consent = other.consents.get(type);
            }
            newSettings.put(type, consent);
        }
        return new ConsentSettings(newSettings);
    }

    public final String serialize() {
        StringBuilder sb = new StringBuilder();
        // Output is "G1" followed by one character for each of the first two types in zzah.zzc:
        // '1' for granted, '0' for denied, '-' for unset; fromString reads this form back.
        sb.append("G1");
        for (int i = 0; i < 2; i++) {
            zzah type = zzah.zzc[i];
            Boolean consent = consents.get(type);
            char symbol = consent == null ? '-' : (consent ? '1' : '0');
            sb.append(symbol);
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings that = (ConsentSettings) other;
        for (zzah type : zzah.values()) {
            // Compared by code, so a missing key and a stored null count as equal.
            if (toCode(consents.get(type)) != toCode(that.consents.get(type))) {
                return false;
            }
        }
        return true;
    }

    public final boolean isGranted(zzah targetType) {
        Boolean consent = consents.get(targetType);
        // An unset status counts as granted.
        return consent == null || consent;
    }

    public final boolean isDeniedIn(ConsentSettings newSettings) {
        // Checks every type that has an entry in this map, including entries that hold null.
        Set<zzah> deniedInNew = consents.keySet();
        return isDeniedFor(newSettings, deniedInNew.toArray(new zzah[0]));
    }

    @Override
    public final int hashCode() {
        int hash = 17;
        for (Boolean f : consents.values()) {
            // Folds the codes of the stored values in enum order, starting from 17 with multiplier
            // 31.
            hash = (hash * 31) + toCode(f);
        }
        return hash;
    }

    public final boolean isDeniedFor(ConsentSettings newSettings, zzah... targetSettings) {
        for (zzah targetSetting : targetSettings) {
            Boolean consent = consents.get(targetSetting);
            Boolean consentInOther = newSettings.consents.get(targetSetting);
            // True only when this side is denied and the other is granted or unset; for example,
            // false here and null there returns true, while false on both sides returns false.
            if (consent == Boolean.FALSE && consentInOther != Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder output = new StringBuilder("settings: ");
        zzah[] values = zzah.values();
        int len = values.length;
        // Lists every zzah constant by name and writes "uninitialized" for an unset status.
        for (int token = 0; token < len; token++) {
            zzah type = values[token];
            if (token != 0) {
                output.append(", ");
            }
            output.append(type.name()).append("=");
            Boolean consent = consents.get(type);
            if (consent == null) {
                output.append("uninitialized");
            } else {
                output.append(consent ? "granted" : "denied");
            }
        }
        return output.toString();
    }
}
