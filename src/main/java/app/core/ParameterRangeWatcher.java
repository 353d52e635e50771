/*
 * Every edit ends in afterTextChanged, which trims the text, runs it through isValid and only on
 * success stores it as the range's new parameter value; the two other TextWatcher callbacks do
 * nothing. Bounds and parameter type are fixed at construction, so each watcher serves one field
 * and one range.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;

/**
 * Writes a typed parameter value into its range of the edited study when it is valid: a number
 * for INTEGER and DOUBLE parameters, within from..till where those bounds are set. Other text
 * leaves the value as it was.
 */
public final class ParameterRangeWatcher implements TextWatcher {
    public final StudySettingsViewHolder holder;
    public final boolean hasMin;
    public final double min;
    public final String from;
    public final boolean hasMax;
    public final double max;
    public final String till;
    public final StudyParameterRangeTO range;

    public ParameterRangeWatcher(StudySettingsViewHolder holder, boolean hasMin, double min, String from,
                                 boolean hasMax, double max, String till, StudyParameterRangeTO range) {
        this.holder = holder;
        this.hasMin = hasMin;
        this.min = min;
        this.from = from;
        this.hasMax = hasMax;
        this.max = max;
        this.till = till;
        this.range = range;
    }

    /**
     * Non-numeric types accept any non-empty text. INTEGER text must parse as an int, so "7.5"
     * fails there but passes for DOUBLE. With hasMin and min 1, hasMax and max 10, "7" passes and
     * "12" fails. Each bound is inclusive and is checked only when its flag is set.
     */
    public boolean isValid(String text) {
        StudyParameterTypeEnum type = range.value.type;
        if (type != StudyParameterTypeEnum.INTEGER && type != StudyParameterTypeEnum.DOUBLE) {
            return !text.isEmpty();
        }
        double number;
        try {
            number = type == StudyParameterTypeEnum.INTEGER ? Integer.parseInt(text) : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return false;
        }
        return (!hasMin || number >= min) && (!hasMax || number <= max);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        if (!isValid(text)) {
            return;
        }
        // The new text is written through setValue on a clone of the current parameter rather than
        // by editing range.value in place.
        StudyParameterTO parameter = (StudyParameterTO) range.value.clone();
        parameter.setValue(text);
        range.setValue(parameter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
