/*
 * Carries the navigation arguments of a palette confirmation dialog, whose one required argument
 * is a non-null string stored under the "plot_name" key. fromBundle fills it from a Bundle, and
 * equality, hashing and text all read the value through getPlotName.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PaletteConfirmationDialogArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static PaletteConfirmationDialogArgs fromBundle(@NonNull Bundle bundle) {
        PaletteConfirmationDialogArgs __result = new PaletteConfirmationDialogArgs();
        // The class loader is set before reading so the bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(PaletteConfirmationDialogArgs.class.getClassLoader());
        if (bundle.containsKey("plot_name")) {
            String plotName;
            plotName = bundle.getString("plot_name");
            // A missing key and a null value both fail with IllegalArgumentException, so an
            // instance returned from fromBundle always holds a plot name.
            if (plotName == null) {
                throw new IllegalArgumentException("Argument \"plot_name\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("plot_name", plotName);
        } else {
            throw new IllegalArgumentException("Required argument \"plot_name\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getPlotName() {
        return (String) arguments.get("plot_name");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PaletteConfirmationDialogArgs.class != object.getClass()) {
            return false;
        }
        PaletteConfirmationDialogArgs that = (PaletteConfirmationDialogArgs) object;
        // Two instances are equal only when both have or both lack the key and their plot names
        // match, with null equal to null.
        if (arguments.containsKey("plot_name") != that.arguments.containsKey("plot_name")) {
            return false;
        }
        if (getPlotName() != null ? !getPlotName().equals(that.getPlotName()) : that.getPlotName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getPlotName() != null ? getPlotName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaletteConfirmationDialogArgs{"
                + "plotName=" + getPlotName()
                + "}";
    }
}
