/*
 * Keeps the chart's studies in a mutable list with an edit position, and remove keeps that
 * position on the same study. Changes end in notifyChanged, which tells the host first and then
 * has the chart params request data.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The studies a chart has, in the order they were added, and the one being edited (-1: none).
 */
public class StudyCollection {
    public final ChartParams params;
    public final ChartHost host;
    /**
     * This list is public and mutable, and getSelectedStudies returns this same list, not a copy.
     */
    public List<StudyItem> items = new ArrayList<>();
    public int editIndex = -1;
    /** How many studies the chart takes at most. */
    public int maxCount;

    public StudyCollection(ChartParams params, ChartHost host) {
        this.params = params;
        this.host = host;
    }

    public List<StudyItem> getSelectedStudies() {
        return items;
    }

    /**
     * The studies holding a place of maxCount: those switched on. The study switches take the free
     * places as maxCount less these, as the list's own rule does.
     */
    public ArrayList<StudyItem> getReservedItems() {
        // Builds a new list on each call, so changing the result leaves items untouched.
        ArrayList<StudyItem> reserved = new ArrayList<>();
        for (StudyItem item : items) {
            if (item.enabled) {
                reserved.add(item);
            }
        }
        return reserved;
    }

    /**
     * Takes the study off the chart: it goes to the end of the list switched off, so the add screen
     * offers it again; the index of the study in edit moves with the list.
     */
    public void remove(StudyItem study) {
        int index = items.indexOf(study);
        // A study that isn't in the list returns at once, with no notification.
        if (index < 0) {
            return;
        }
        items.remove(index);
        study.enabled = false;
        items.add(study);
        // Say items are A, B, C, D with C in edit at index 2. Removing B gives A, C, D, B and
        // moves editIndex to 1, still pointing at C. Removing C itself clears editIndex to -1.
        if (editIndex == index) {
            editIndex = -1;
        } else if (editIndex > index) {
            editIndex--;
        }
        notifyChanged();
    }

    /**
     * Tells the host that the studies changed, so it saves and redraws them, and asks for the
     * chart's data again with the studies now switched on.
     */
    public void notifyChanged() {
        host.onParamsChanged();
        params.requestData();
    }
}
