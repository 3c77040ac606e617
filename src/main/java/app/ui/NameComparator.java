/*
 * Orders NamedRecord objects by their descriptor names using String.compareTo; BY_NAME is a shared
 * stateless instance.
 */
package app.ui;

import java.util.Comparator;

/**
 * 按描述对象的名称比较两个 NamedRecord。
 */
public final class NameComparator implements Comparator {

    public static final NameComparator BY_NAME = new NameComparator();

    @Override
    public final int compare(Object first, Object second) {
        NamedRecord left = (NamedRecord)first;
        NamedRecord right = (NamedRecord)second;
        return left.getDescriptor().name.compareTo(right.getDescriptor().name);
    }
}
