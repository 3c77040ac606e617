/*
 * Set-style view over a BackingStore's values. Iteration uses ValueIterator, membership delegates
 * to containsValue, and removal scans the slots and removes the first match through removeAt.
 */
package app.ui;

import java.util.Iterator;

public final class MapValuesView extends BackedSetView
{
    public final BackingStore map;

    public MapValuesView(BackingStore map)
    {
        super(map, 0);
        this.map = map;
    }

    @Override
    public Iterator iterator()
    {
        return new ValueIterator(this, this.map);
    }

    @Override
    public boolean containsEntry(Object value)
    {
        return this.map.containsValue(value);
    }

    @Override
    public boolean removeEntry(Object value)
    {
        // index-- > 0 decrements before the body, so the scan runs from the last index down to 0,
        // and it stops after the first removal.
        for (int index = this.map.values.length; index-- > 0; )
        {
            var state = this.map.keys[index];
            var key = this.map.values[index];

            // A slot whose state in keys is not EMPTY or REMOVED and whose value is the same
            // reference matches at once. Otherwise the stored value must be non-null and
            // valuesEqual to the argument.
            if ((state == OpenHashTable.EMPTY || state == OpenHashTable.REMOVED) || value != this.map.values[index])
            {
                if ((key = this.map.values[index]) == null)
                {
                    continue;
                }

                if (!OpenHashTable.valuesEqual(key, value))
                {
                    continue;
                }
            }

            this.map.removeAt(index);
            return true;
        }

        return false;
    }
}
