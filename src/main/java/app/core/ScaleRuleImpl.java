/*
 * Stores the current rule and a scale taken from the decimal context at construction. setRule
 * swaps in the server's rule and pushes its default value to every linked field in computed.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.api.util.LongListTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the latest rule the server sent for an input; the scale starts at the context's default.
 * The fields computed under it (a linked field: margin, cost, commission) take its default value
 * when that is a single figure.
 */
public class ScaleRuleImpl implements ScaleRule {
    public int scale;
    public ParameterRuleTO rule = ParameterRuleTO.DEFAULT_RULE;
    public final List<FieldEntry> computed = new ArrayList<>();

    public ScaleRuleImpl(DecimalContext context) {
        this.scale = context.defaultScale;
    }

    @Override
    public void setRule(ParameterRuleTO rule) {
        // A null rule falls back to DEFAULT_RULE before its default values are read.
        this.rule = rule == null ? ParameterRuleTO.DEFAULT_RULE : rule;
        LongListTO values = this.rule.defaultValueExpression.values;
        // Only a single-value default reaches the fields; with zero or several values, they keep
        // what they already hold.
        if (values.size == 1)
            for (FieldEntry field : computed)
                field.setValue(values.get(0));
    }

    @Override
    public ParameterRuleTO getRule() {
        return rule;
    }

    @Override
    public int getScale() {
        return scale;
    }
}
