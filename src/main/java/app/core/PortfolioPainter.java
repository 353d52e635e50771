/*
 * paint walks each stack twice. The first pass draws a dashed line for every shown item and works
 * out the stack's colour, shown count and first shown item. The second draws one label or, for a
 * selected stack, a list of labels through drawLabel. Both passes filter by settings, so lines and
 * labels agree, and null settings show every item.
 */
package app.core;

import android.graphics.Color;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

import java.util.List;

/**
 * Draws the portfolio overlay of the price chart: a dashed line at the price of every order and
 * position and, at the right of the plot, one label per stack of nearby items (the item's price, or
 * the number of items); a selected stack lists all its items. Buys are drawn in the positive colour,
 * sells in the negative one, a stack with both in the label colour.
 */
public class PortfolioPainter {

    /**
     * @param axis   the price axis context: canvas, metrics, plot top and right edge; stack and item
     *               positions are relative to the plot top
     * @param stacks the stacks of the visible items, by position
     */
    public void paint(AxisContext axis, List<RequestGroup> stacks, PortfolioSettings settings) {
        ChartCanvas canvas = (ChartCanvas) axis.canvas;
        ChartMetrics metrics = axis.metrics;
        int right = axis.right;
        int textHeight = canvas.getTextHeight("0");
        // Sizes follow the height of "0": a text height of 20 gives a padding of 10 and rows 40
        // apart.
        int padding = textHeight / 2;
        int rowHeight = textHeight + 2 * padding;
        for (RequestGroup stack : stacks) {
            int color = 0;
            int shown = 0;
            TextPosition first = null;
            for (TextPosition item : stack.members) {
                if (settings != null && !settings.shows(item.source.type)) {
                    continue;
                }
                int itemColor = item.source.index == 1 ? metrics.getPositiveColor() : metrics.getNegativeColor();
                // The stack colour is the items' colour while they all agree, and the label colour
                // from the first mismatch on. Positive, negative, positive gives positive, then
                // label, then label.
                color = shown == 0 || color == itemColor ? itemColor : metrics.getLabelColor();
                if (first == null) {
                    first = item;
                }
                shown++;
                int y = axis.top + item.getEndColumn();
                canvas.setColor(itemColor);
                canvas.drawDashedLine(0, y, right, y);
            }
            // A stack whose items are all filtered out gets no label.
            if (shown == 0) {
                continue;
            }
            // The label is centred midway between stack.key and stack.remaining, taken as offsets
            // from the plot top: with 100 and 140 it sits 120 below axis.top.
            int y = axis.top + (stack.key + stack.remaining) / 2;
            if (stack.selected && shown > 1) {
                // The items are listed downwards from the stack's place.
                for (TextPosition item : stack.members) {
                    if (settings == null || settings.shows(item.source.type)) {
                        int itemColor = item.source.index == 1 ? metrics.getPositiveColor() : metrics.getNegativeColor();
                        drawLabel(canvas, right, y, padding, axis.format(item.source.value), itemColor);
                        y += rowHeight;
                    }
                }
            } else {
                // first is set here, since shown is at least 1.
                String text = shown == 1 ? axis.format(first.source.value) : String.valueOf(shown);
                drawLabel(canvas, right, y, padding, text, color);
            }
        }
    }

    /** A filled box ending at right, centred on y, with text in white. */
    public void drawLabel(ChartCanvas canvas, int right, int y, int padding, String text, int color) {
        int width = canvas.getTextWidth(text);
        int height = canvas.getTextHeight(text);
        // With right 500, text width 30 and padding 10, the box runs from 460 to 500, and the text
        // starts one padding in from its left edge.
        int left = right - width - 2 * padding;
        canvas.setColor(color);
        canvas.fillRoundRect(left, y - height / 2 - padding, right, y + height / 2 + padding, padding);
        canvas.setColor(Color.WHITE);
        canvas.drawText(left + padding, y - height / 2, text);
    }
}
