/*
 * show and onDateSet form a two-step chain. This object listens to the date picker, while the
 * listener passed in receives the time picker's result itself, so only the date is written here.
 * Both pickers share TAG, the fragment manager and the cancel listener.
 */
package app.core;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

/**
 * Asks for a GTD expiry: a date picker from today on, then a time picker. The chosen date goes
 * into the listener's order at once; the time goes to the listener's onTimeSet. Cancelling either
 * picker calls the cancel listener.
 */
public final class PickerDialog implements DatePickerDialog.OnDateSetListener {
    public static final String TAG = "PickerDialog";

    /**
     * The editor whose order gets the expiry.
     */
    public interface Listener extends TimePickerDialog.OnTimeSetListener {
        EditableOrderModel getOrderData();
    }

    public final FragmentManager fragmentManager;
    public final Listener listener;
    public final DialogInterface.OnCancelListener cancelListener;

    public PickerDialog(FragmentManager fragmentManager, Listener listener, DialogInterface.OnCancelListener cancelListener) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.cancelListener = cancelListener;
    }

    public void show() {
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, expiry());
        // Calendar.getInstance is the current moment, so days before today cannot be picked.
        dialog.setMinDate(Calendar.getInstance());
        dialog.setOnCancelListener(cancelListener);
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = expiry();
        // set changes only year, month and day, keeping the expiry's hour and minute; monthOfYear
        // goes in unchanged, so it must be zero-based as Calendar's months are. For example, an
        // expiry of 3 June 14:30 with 10 June picked becomes 10 June 14:30.
        calendar.set(year, monthOfYear, dayOfMonth);
        listener.getOrderData().parameters.expireAt = calendar.getTimeInMillis();
        TimePickerDialog dialog = TimePickerDialog.newInstance(listener,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.setOnCancelListener(cancelListener);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * The order's expiry, or now while none is set.
     */
    private Calendar expiry() {
        Calendar calendar = Calendar.getInstance();
        long expireAt = listener.getOrderData().parameters.expireAt;
        // 0 means no expiry is set; any other value, even a past one, becomes the starting point.
        if (expireAt != 0) {
            calendar.setTimeInMillis(expireAt);
        }
        return calendar;
    }
}
