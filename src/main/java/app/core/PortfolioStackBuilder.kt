package app.core

import com.fenvetro.dxmarket.client.model.chart.ChartDrawer
import java.util.Arrays

/**
 * Groups the portfolio's orders and positions into the stacks the chart draws beside its price
 * axis (the portfolio kind of [Dispatcher], on its own).
 */
class PortfolioStackBuilder(private val payload: PortfolioData) {

    fun buildStacks(
        source: ChartRangeModel,
        view: AxisContext,
        i: Int
    ): List<RequestGroup> {
        val times = source.dataSource
        val width = view.height
        val size = payload.getCount()
        val step = view.barWidth
        val offsets = ChartDrawer.computeBarLayout(step)
        val firstOffset = offsets[0]
        val secondOffset = offsets[1]
        val markers = arrayOfNulls<PendingOrderLine>(size)
        for (index in 0 until size) {
            val marker = payload.getItem(index)
            var gridIndex = -1
            // Find the time interval that contains the marker; the last interval also takes later markers.
            var column = 1
            while (column < times.size()) {
                val left = times.getTimestamp(column - 1)
                val right = times.getTimestamp(column)
                if ((left < marker.timestamp && marker.timestamp <= right)
                    || (column == times.size() - 1 && marker.timestamp > right)
                ) {
                    // Example: step 10, column 3, offsets 2 and 4 gives gridIndex 36.
                    gridIndex = step * column + secondOffset + firstOffset
                    break
                }
                column++
            }
            // Clamped into 0..width so every marker keeps a drawable position.
            var position = source.primaryAxis.toY(marker.value, width)
            if (position < 0) {
                position = 0
            } else if (position > width) {
                position = width
            }
            markers[index] = PendingOrderLine(marker, gridIndex, position, column)
        }
        // Grouping below relies on this sort, since each group only compares against its starting
        // key.
        Arrays.sort(markers, IntKeyComparator())
        val groups = ArrayList<RequestGroup>(size)
        var current: RequestGroup? = null
        // Markers closer than i to the start of the current group are merged into it.
        for (index in 0 until size) {
            val m = markers[index]!!
            val position = m.getEndColumn()
            // Markers whose end column lies outside 0..width are dropped from all groups.
            if (position > width || position < 0) {
                continue
            }
            // The distance is measured from the group's key, not from the last member, so a group
            // spans at most i.
            if (current != null && position - current.key <= i) {
                current.remaining = position
                current.members.add(m)
            } else {
                current = RequestGroup(m)
                groups.add(current)
            }
        }
        return groups
    }
}
