/*
 * A Set view over a shared BackingStore in which subclasses supply the iterator, key lookup and
 * key removal, while size, emptiness and clear go straight to the store. Adding elements is
 * refused, so contents change only through the store or by removal. toArray, retainAll and
 * toString are all driven by the subclass iterator, and both array copies take their length from
 * the store's count, so that count has to match what the iterator yields.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public abstract class BackedSetView extends AbstractSet
{

    public final BackingStore backing;

    public BackedSetView(BackingStore data) {
        backing = data;
    }

    public BackedSetView(BackingStore data, int init)
    {
        this(data);
    }

    @Override
    public abstract
    Iterator iterator();

    public abstract
    boolean removeEntry(Object key);

    public abstract
    boolean containsEntry(Object key);

    @Override
    public final
    boolean contains(Object obj)
    {
        // Unlike remove, any ClassCastException thrown by containsEntry reaches the caller.
        return containsEntry(obj);
    }

    @Override
    public final
    boolean remove(Object obj)
    {
        try
        {
            // A ClassCastException from the subclass, such as for a key of the wrong type, is
            // reported as "not removed" instead of being thrown.
            return removeEntry(obj);
        }

        catch (ClassCastException e)
        {
            return false;
        }
    }

    @Override
    public final
    void clear()
    {
        backing.clear();
    }

    @Override
    public final
    boolean add(Object obj)
    {
        // Both add and addAll always throw, so the set only ever shrinks through this view.
        throw new UnsupportedOperationException();
    }

    @Override
    public final
    int size()
    {
        return backing.count;
    }

    @Override
    public final
    Object[] toArray()
    {
        // The length comes from the store's count, so an iterator that yields more elements than
        // that count fails with an index error.
        Object[] obj = new Object[backing.count];

        Iterator iterator = iterator();

        for (int index = 0; iterator.hasNext(); ++index)
            obj[index] = iterator.next();

        return obj;
    }

    @Override
    public final
    Object[] toArray(Object[] obj)
    {
        int size = backing.count;

        // A too-short array is replaced by a new one of the same component type and exact length,
        // so the caller must use the returned array.
        if (obj.length < size)
            obj = (Object[]) Array.newInstance(obj.getClass().getComponentType(), size);

        Iterator iterator = iterator();

        // This takes exactly size elements, so it relies on the iterator having at least that
        // many.
        for (int index = 0; index < size; ++index)
            obj[index] = iterator.next();

        // For example, with a caller array of length 5 and size 3, slot 3 is set to null and slot
        // 4 keeps its old value.
        if (obj.length > size)
            obj[size] = null;

        return obj;
    }

    @Override
    public final
    boolean isEmpty()
    {
        return backing.isEmpty();
    }

    @Override
    public final
    boolean addAll(Collection values)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final
    boolean retainAll(Collection c)
    {
        boolean modified = false;

        Iterator iterator = iterator();

        while (iterator.hasNext())
        {
            if (!c.contains(iterator.next()))
            {
                // Removal goes through the iterator, so the subclass iterator must support remove;
                // the result is true once any element is dropped.
                iterator.remove();
                modified = true;
            }
        }

        return modified;
    }

    @Override
    public final
    String toString()
    {
        Iterator iterator = iterator();

        if (!iterator.hasNext())
            return "{}";

        StringBuilder builder = new StringBuilder();

        builder.append('{');

        for (;;)
        {
            Object obj = iterator.next();

            // If the set contains itself, a placeholder is printed instead, which avoids endless
            // recursion into toString.
            if (obj == this)
                obj = "(this Collection)";

            builder.append(obj);

            if (iterator.hasNext())
                builder.append(", ");
            else
                return builder.append('}').toString();
        }
    }

}
