package app.core;

import java.util.ArrayList;

/**
 * The model of a chart visible area.
 * Computes the area of all series of the data source between the indices passed to the updateRange() method.
 */
public class ChartRangeModel {

    /**
     * Model of a primary axis of a chart.
     */
    public Axis primaryAxis = new Axis();

    /**
     * Model of a secondary axis of a chart.
     */
    public SecondaryAxis secondaryAxis = new SecondaryAxis();
    /**
     * One axis per non-main-chart series, in series order; null when the last range update found
     * no such series.
     */
    public ArrayList<Axis> segments;

    public Axis getSegment(int i) {
        return segments.get(i);
    }

    /**
     * The axes as the chart view lays them out: price = primary, volume = secondary, one study
     * range per study panel (the segments of the last {@link #setVisibleRange} call).
     */
    public final Axis priceRange = primaryAxis;
    public final Axis volumeRange = secondaryAxis;
    public ArrayList<Axis> studyRanges;

    public Axis getStudyRange(int i) {
        return studyRanges.get(i);
    }

    /** The view's switches: portfolio overlay hidden, studies shown; read by {@link #setVisibleRange}. */
    public boolean overlayHidden = true;
    public boolean studiesEnabled = true;

    /**
     * Computes the range of the visible bars start..end (end exclusive) with the view's switches:
     * the portfolio overlay counts unless hidden, the studies only when enabled.
     */
    public void setVisibleRange(int start, int end) {
        ignoreExtra = overlayHidden;
        includeSeries = studiesEnabled;
        updateRange(start, end);
        studyRanges = segments;
    }

    public final PriceSeries dataSource;
    /**
     * Both stay -1 until the first successful updateRange() call.
     */
    public int startIndex = -1, endIndex = -1;

    /**
     * An extra series (PortfolioData instance) to compute within range.
     * Set before the call to the updateRange() method.
     */
    public PortfolioData extraSeries;

    /**
     * Set to true to ignore the extraSeries set.
     */
    public boolean ignoreExtra = true;

    /**
     * Set to true to include the chart series instances while
     * updating the range.
     */
    public boolean includeSeries = true;

    /**
     * Create an instance of the ChartRangeModel and set the
     * source of the data points.
     * @param ps The PriceSeries instance to compute the limits of an axis.
     */
    public ChartRangeModel(PriceSeries ps) {
        this.dataSource = ps;
    }

    /**
     * Compute the range based on the prices between the indices specified.
     * @param start The index of the first point to compute.
     * @param end The index of the next point AFTER the last point to compute.
     */
    public void updateRange(int start, int end) {
        // Accepts an empty range (start == end); the axes then fall back to their default limits.
        if (start < 0 || end < start || end > dataSource.size()) {
            throw new IllegalArgumentException();
        }

        // Set this to null to ensure a fresh state of the collection.
        segments = null;

        startIndex = start;
        endIndex = end;
        // Maximum trackers start at negative infinity and minimum trackers at positive infinity,
        // so any real value replaces them.
        final double MAX_VALUE = Double.NEGATIVE_INFINITY;
        final double MIN_VALUE = Double.POSITIVE_INFINITY;
        double leftMax = MAX_VALUE, leftMin = MIN_VALUE;
        // rightMin starts at 0, not infinity, so the secondary axis always includes zero unless a
        // series value goes below it.
        double rightMin = 0, rightMax = MAX_VALUE,
                segmentMin = MIN_VALUE, segmentMax = MAX_VALUE,
                min, max;

        for (int i = start; i < end; i ++) {
            if (dataSource.getHigh(i) > leftMax) {
                leftMax = dataSource.getHigh(i);
            }
            if (dataSource.getLow(i) < leftMin) {
                leftMin = dataSource.getLow(i);
            }
            if (dataSource.getVolume(i) > rightMax) {
                rightMax = dataSource.getVolume(i);
            }
        }
        // Extra series points are taken whole, not limited to start..end.
        if (extraSeries != null && !ignoreExtra) {
            PortfolioData ds = (PortfolioData)extraSeries;
            int count = ds.getCount();
            for (int i = 0; i < count; i ++) {
                double price = extraSeries.getItem(i).value;
                if (price > leftMax) {
                    leftMax = price;
                } else if (price < leftMin) {
                    leftMin = price;
                }
            }
        }

        for (int ser = 0; ser < dataSource.getStudyCount() && includeSeries; ser ++) {
            ChartPoint cp = dataSource.getStudy(ser);
            // Counting the axes
            // Loop through all lines of each series.
            int count = cp.getPlotCount();
            for (int i = 0; i < count; i ++) {
                // Only visible points on the current viewport.
                for (int j  = start; j < end; j ++) {
                    double price = cp.getValue(i, j);
                    // Main-chart series on axis type 2 go to the secondary axis, other main-chart
                    // series to the primary axis, and non-main series to their own segment.
                    if (!cp.isMainChart() || cp.getAxisType() == ChartPoint.AXIS_SECONDARY) {
                        if (cp.isMainChart() && cp.getAxisType() == ChartPoint.AXIS_SECONDARY) {
                            if (price > rightMax) {
                                rightMax = price;
                            }
                            if (price < rightMin) {
                                rightMin = price;
                            }
                        } else if (!cp.isMainChart()) {
                            if (price > segmentMax) {
                                segmentMax = price;
                            }
                            if (price < segmentMin) {
                                segmentMin = price;
                            }
                        }
                    } else {
                        if (price > leftMax) {
                            leftMax = price;
                        }
                        if (price < leftMin) {
                            leftMin = price;
                        }
                    }
                }
            }

            // If the current series is a segment, we have to build a
            // segment axis.
            if (!cp.isMainChart()) {

                if (segments == null) {
                    segments = new ArrayList<>(dataSource.getStudyCount());
                }

                Axis segment = new Axis();
                // Set the segment's limits.
                min = Double.POSITIVE_INFINITY == segmentMin ? 0 : segmentMin;
                max = Double.NEGATIVE_INFINITY == segmentMax ? min : segmentMax;
                if (Double.isInfinite(max)) {
                    max = min = Double.POSITIVE_INFINITY;
                }
                segment.range = max - min;
                segment.min = min;
                segment.max = max;
                segment.step = Double.NaN;
                // Add the segment to the top level collection.
                segments.add(segment);

                // The variables to compute the segment range are set to the default
                // values to be ready to compute the next series.
                segmentMax = MAX_VALUE;
                segmentMin = MIN_VALUE;
            }
        }

        // With no data the primary axis falls back to 0..1.
        leftMin = leftMin == Double.POSITIVE_INFINITY ? 0 : leftMin;
        leftMax = leftMax == Double.NEGATIVE_INFINITY ? leftMin + 1 : leftMax;

        // A flat range is widened by one unit of the price's last decimal place, for example 12.35
        // gives factor 0.01, so 12.34..12.36. Whole numbers use 2, and prices with more decimal
        // places stop at about 0.01.
        if (leftMin == leftMax) {
            // Increase max and decrease min slightly, by a step matching the decimal places of the price.

            double factor = 2, integerPart = Math.floor(leftMin);
            double divider = leftMin;
            // The epsilon keeps floating point noise in the fraction from running the loop on.
            while (factor > 0.1 && divider - integerPart > 0.000001) {
                factor /= 10;
                divider = 10*(divider - integerPart);
                integerPart = Math.floor(divider);
            }
            leftMin -= factor;
            leftMax += factor;
        }

        // With no volume or secondary values the secondary axis collapses to rightMin..rightMin.
        rightMax = rightMax == Double.NEGATIVE_INFINITY ? rightMin : rightMax;

        primaryAxis.setLimits(leftMin, leftMax);
        secondaryAxis.setLimits(rightMin, rightMax);
    }

    /**
     * Only the axes take part; data source, indices and segments are ignored, so two models over
     * different data can be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ChartRangeModel.class != o.getClass()) return false;

        ChartRangeModel that = (ChartRangeModel) o;

        if (primaryAxis != null ? !primaryAxis.equals(that.primaryAxis) : that.primaryAxis != null) return false;
        if (secondaryAxis != null ? !secondaryAxis.equals(that.secondaryAxis) : that.secondaryAxis != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = primaryAxis != null ? primaryAxis.hashCode() : 0;
        result = 31 * result + (secondaryAxis != null ? secondaryAxis.hashCode() : 0);
        return result;
    }
}
