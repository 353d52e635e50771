/*
 * Turns an array of chart timestamps into a time axis of labeled ticks and hands it to the
 * ChartView carried by the message. Walking adjacent pairs from the end, it takes the first
 * calendar field in TimeAxis.TIME_FIELDS, checked from the last entry down, whose value is lower
 * in the earlier sample and for which some step in TimeAxis.FIELD_STEPS shows a boundary. It
 * rounds the later sample down to that boundary and places the tick as a fraction of the gap
 * between the two samples. The finished axis is set on the view and a redraw is requested.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;

import java.util.Calendar;
import java.util.Vector;

public final class ChartTimestampsCallback implements Handler.Callback {

    /**
     * The class has no fields, so one shared instance can serve every handler.
     */
    public static final ChartTimestampsCallback INSTANCE = new ChartTimestampsCallback();

    @Override
    public final boolean handleMessage(Message message) {
        // Only messages with what 1 are handled, yet true is returned for all, so the Handler's
        // own handleMessage never runs for any of them.
        if (message.what == 1) {
            ChartView chartView = (ChartView) message.obj;
            long[] chartTimestamps = message.getData().getLongArray(".chart_timestamps");
            // Without an array under this key the view is left unchanged.
            if (chartTimestamps != null) {
                TimeAxis timeAxis = new TimeAxis();
                int length = chartTimestamps.length;
                TimeTick[] timeTicks = new TimeTick[length];
                Calendar testCalendar = Calendar.getInstance();
                Calendar calendarNext = Calendar.getInstance();
                Calendar calendarPrev = Calendar.getInstance();
                // An empty array still gives the view a new axis, with an empty tick array.
                if (length != 0) {
                    int[] timeFields = TimeAxis.TIME_FIELDS;
                    int[] time = TimeAxis.FIELD_UNITS;
                    Vector vector = TimeAxis.FIELD_STEPS;
                    // i2 is the later and i3 the earlier sample of each pair; calendarNext holds
                    // the earlier time, calendarPrev the later, and any tick for the pair is
                    // stored at i3, so the last index never gets one.
                    int i = length - 1;
                    int i2 = i;
                    while (i2 > 0) {
                        int i3 = i2 - 1;
                        long checkTimestamp = chartTimestamps[i3];
                        calendarNext.setTimeInMillis(checkTimestamp);
                        long timestamp = chartTimestamps[i2];
                        calendarPrev.setTimeInMillis(timestamp);
                        int timeFieldsIndex = timeFields.length - 1;
                        // Stops at the first field that yields a tick, so each pair gets at most
                        // one.
                        while (timeTicks[i3] == null && timeFieldsIndex >= 0) {
                            int timeField = timeFields[timeFieldsIndex];
                            int timestampFieldValue = calendarPrev.get(timeField);
                            int checkTimestampFieldValue = calendarNext.get(timeField);
                            if (checkTimestampFieldValue < timestampFieldValue) {
                                int[] vectorArrayElement = (int[]) vector.elementAt(timeFieldsIndex);
                                // If the tick already built at i2 from the next pair has a size
                                // above this field, only a step of 1 is tried.
                                if (i2 < i && timeTicks[i2] != null && timeTicks[i2].size > timeField) {
                                    vectorArrayElement = new int[]{1};
                                }
                                // Steps are tried from the last entry down, and one counts when
                                // integer division by it separates the two values: minutes 3 and 7
                                // with step 5 give 0 and 1, a boundary, while step 10 gives 0 and
                                // 0.
                                for (int j = vectorArrayElement.length - 1; j >= 0; j--) {
                                    int vectorArrayElementValue = vectorArrayElement[j];
                                    if (checkTimestampFieldValue / vectorArrayElementValue < timestampFieldValue / vectorArrayElementValue) {
                                        int divisor = time[timeFieldsIndex] * vectorArrayElementValue;
                                        int periodFactor = vectorArrayElement[j];
                                        testCalendar.setTimeInMillis(timestamp);
                                        // Calendar fields: 14 and 13 clear milliseconds and
                                        // seconds, then minute (12), hour of day (11), day of
                                        // month (5) and month (2) are each floored to a multiple
                                        // of the step when chosen, or reset when finer than the
                                        // chosen field.
                                        testCalendar.set(14, 0);
                                        testCalendar.set(13, 0);
                                        if (timeField == 12) {
                                            testCalendar.set(12, (testCalendar.get(12) / periodFactor) * periodFactor);
                                        } else {
                                            testCalendar.set(12, 0);
                                            if (timeField == 11) {
                                                testCalendar.set(11, (testCalendar.get(11) / periodFactor) * periodFactor);
                                            } else {
                                                testCalendar.set(11, 0);
                                                if (timeField == 5) {
                                                    // Days start at 1, so a floored value of 0 (step 5
                                                    // on day 3 gives 0) becomes day 1.
                                                    int dayOfMonth = (periodFactor * (testCalendar.get(5) / periodFactor)) == 0 ? 1 : periodFactor * (testCalendar.get(5) / periodFactor);
                                                    testCalendar.set(5, dayOfMonth);
                                                } else {
                                                    testCalendar.set(5, 1);
                                                    if (timeField == 2) {
                                                        testCalendar.set(2, (testCalendar.get(2) / periodFactor) * periodFactor);
                                                    } else {
                                                        testCalendar.set(2, 0);
                                                        // Any other chosen field floors the year (1) to a
                                                        // multiple of the step.
                                                        testCalendar.set(1, (testCalendar.get(1) / periodFactor) * periodFactor);
                                                    }
                                                }
                                            }
                                        }
                                        // The fraction runs from the later sample toward the
                                        // earlier one: for 10:58 and 11:02 with an hour boundary,
                                        // 11:00 gives (-2 min) / (-4 min) = 0.5. The divisor
                                        // passed along is the field's unit times the step.
                                        timeTicks[i3] = new TimeTick(TimeAxis.createLabel(testCalendar, divisor), divisor, ((double) (testCalendar.getTimeInMillis() - timestamp)) / (checkTimestamp - timestamp), timeField);
                                        break;
                                    }
                                }
                            }
                            timeFieldsIndex--;
                        }
                        i2 = i3;
                    }
                    // With more than one sample and a tick at index 0, the ticks are packed: slot
                    // 0 labels the first timestamp at offset 0.0 using that tick's count and size,
                    // then every non-null tick, index 0's included, follows from slot 1, and
                    // trailing slots stay null. Otherwise the sparse array with its nulls is used
                    // as is.
                    TimeTick timeTickReturn = timeTicks[0];
                    if (length != 1 && timeTickReturn != null) {
                        TimeTick[] calendarTime = new TimeTick[length];
                        testCalendar.setTimeInMillis(chartTimestamps[0]);
                        calendarTime[0] = new TimeTick(TimeAxis.createLabel(testCalendar, timeTickReturn.count), timeTickReturn.count, 0.0d, timeTickReturn.size);
                        int i4 = 1;
                        for (int i5 = 0; i5 < length; i5++) {
                            TimeTick timeTick = timeTicks[i5];
                            if (timeTick != null && i4 < length) {
                                calendarTime[i4] = timeTick;
                                i4++;
                            }
                        }
                        timeTicks = calendarTime;
                    }
                }
                timeAxis.ticks = timeTicks;
                chartView.timeAxis = timeAxis;
                // postInvalidate may be called off the UI thread and schedules a redraw.
                chartView.postInvalidate();
            }
        }
        return true;
    }
}
