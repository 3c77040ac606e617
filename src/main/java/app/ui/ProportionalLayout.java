/*
 * Lays children out along one axis by summing their minimum, preferred and maximum sizes and then
 * sharing any surplus or shortfall among them. A child counts only when the layout's forceAll flag
 * is set or the child reports isOpaque; every pass skips the others. sampleRed, sampleGreen and
 * sampleBlue give a child's minimum, preferred and maximum size for the axis. Final sizes are
 * written through setPixel, with an offset that runs along the axis.
 */
package app.ui;

import java.util.Arrays;

public final class ProportionalLayout extends ChildGroup
{
    public final Layout layoutOptions;

    public ProportionalLayout(Layout parent)
    {
        super(parent);
        layoutOptions = parent;
    }

    @Override
    public final int minSize(int axis)
    {
        int total = 0;

        for (int index = 0, count = children.size(); index < count; ++index)
        {
            Rasterizer child = children.get(index);

            if (layoutOptions.forceAll || child.isOpaque())
                total += child.sampleRed(axis);
        }

        return total;
    }

    @Override
    public final int prefSize(int axis)
    {
        int total = 0;

        for (int index = 0, count = children.size(); index < count; ++index)
        {
            Rasterizer child = children.get(index);

            if (layoutOptions.forceAll || child.isOpaque())
                total += child.sampleGreen(axis);
        }

        return total;
    }

    @Override
    public final int maxSize(int axis)
    {
        int total = 0;
        // This works as a flag: it becomes 1 once any counted child reports a positive maximum.
        int resizableCount = 0;

        for (int index = 0, count = children.size(); index < count; ++index)
        {
            Rasterizer child = children.get(index);

            if (layoutOptions.forceAll || child.isOpaque())
            {
                int maxSize = child.sampleBlue(axis);

                if (maxSize > 0)
                {
                    resizableCount = 1;
                    total += maxSize;
                }

                else
                    total += child.sampleGreen(axis);
            }
        }

        // If no child has a positive maximum, the group reports 0. For example, maxima of 0 and 0
        // with preferred sizes 10 and 20 give 0, not 30.
        return resizableCount != 0 ? total : 0;
    }

    @Override
    public final void insertSpacers()
    {
        if (children.size() > 1)
        {
            // Starting as true means no spacer is ever placed before the first counted child.
            boolean wasFlexible = true;

            for (int index = 0; index < children.size(); ++index)
            {
                Rasterizer child = children.get(index);

                if (layoutOptions.forceAll || child.isOpaque())
                {
                    boolean isFlexible;

                    // two fixed children in a row get a spacer between them
                    if ((isFlexible = child instanceof app.ui.SpacerChild || child instanceof app.ui.StatReader) ||
                            wasFlexible)
                        wasFlexible = isFlexible;
                    else
                    {
                        // With children [A fixed, B fixed], the spacer goes in at index 1, giving
                        // [A, S, B]; the post-increment plus the loop step then move past B.
                        children.add(index++, new SpacerChild(layoutOptions, -4, -4, -4, true));
                        wasFlexible = false;
                    }
                }
            }
        }

        super.insertSpacers();
    }

    @Override
    public final void distributeExtra(int axis, int offset, int available)
    {
        int size;

        // Fast path: when the available length equals the summed preferred sizes, each counted
        // child gets exactly its preferred size, placed back to back from offset.
        if (available == (size = prefSize(axis)))
        {
            for (Rasterizer child : children)
            {
                if (layoutOptions.forceAll || child.isOpaque())
                    child.setPixel(axis, offset, size = child.sampleGreen(axis));
                else
                    continue;

                offset += size;
            }
        }

        else if (children.size() == 1)
            children.get(0).setPixel(axis, offset, available);
        else if (children.size() > 1)
        {
            boolean smaller;
            int extra;

            // extra becomes the absolute gap between available and preferred, and smaller records
            // whether children must shrink.
            if ((smaller = (extra = available - size) < 0))
                extra = -extra;

            WeightEntry[] queue = new WeightEntry[children.size()];
            int count = 0;

            for (int index = 0; index < children.size(); ++index)
            {
                Rasterizer child = children.get(index);

                if (layoutOptions.forceAll || child.isOpaque())
                {
                    int capacity;

                    // Shrink room is preferred minus minimum and grow room is maximum minus
                    // preferred. A child with maximum 0 and a positive preferred size therefore
                    // gets no growth share.
                    if (smaller)
                        capacity = child.sampleGreen(axis) - child.sampleRed(axis);
                    else
                        capacity = child.sampleBlue(axis) - child.sampleGreen(axis);

                    if (capacity > 0)
                        queue[count++] = new WeightEntry(index, capacity);
                }
            }

            if (count > 0)
            {
                // Only entries 0 to count-1 are filled, so only that range is sorted, using
                // WeightEntry's own ordering.
                if (count > 1)
                    Arrays.sort(queue, 0, count);

                // share the difference evenly, capped by each child's own capacity
                int[] adjustments = new int[children.size()];
                int remaining = count;

                for (int index = 0; index < count; ++index)
                {
                    WeightEntry entry = queue[index];

                    // Each child in queue order takes an equal share of what is left, capped by
                    // its capacity. For example, extra 10 with capacities 2, 10, 10 gives 2, then
                    // min(10, 8/2)=4, then 4. If the capacities sum to less than the gap, the rest
                    // stays unallocated.
                    int delta = extra / remaining;
                    delta = Math.min(entry.capacity, delta);
                    extra -= delta;
                    --remaining;

                    if (smaller)
                        delta = -delta;

                    // Adjustments are indexed by child position, so children without capacity keep
                    // 0 and stay at their preferred size.
                    adjustments[entry.index] = delta;
                }

                for (int index = 0; index < children.size(); ++index)
                {
                    Rasterizer child = children.get(index);

                    if (layoutOptions.forceAll || child.isOpaque())
                        child.setPixel(axis, offset, size = child.sampleGreen(axis) + adjustments[index]);
                    else
                        continue;

                    offset += size;
                }
            }

            else
            {
                // No child can absorb the gap, so on shrinking each counted child is set to its
                // minimum. On growing it gets its maximum, or its preferred size when that maximum
                // is 0.
                for (Rasterizer child : children)
                {
                    if (layoutOptions.forceAll || child.isOpaque())
                    {
                        if (smaller)
                            size = child.sampleRed(axis);
                        else if ((size = child.sampleBlue(axis)) == 0) {
                            size = child.sampleGreen(axis);
                        }
                        child.setPixel(axis, offset, size);
                    } else
                        continue;
                    offset += size;
                }
            }
        }
    }
}
