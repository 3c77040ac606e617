/*
 * Read-only three-column table model over AdminFrame.registry, where each row is cast to an
 * ItemInfo. Its title, subtitle and count fill the name, action and date columns. The row count is
 * read from the registry on every call, and tooltips are always empty.
 */
package app.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PlayerLogModel
    extends TableModel
{

    public PlayerLogModel()
    {
    }

    @Override
    public final int getRowCount()
    {
        return AdminFrame.registry.size();
    }

    @Override
    public final int getColumnCount()
    {
        return 3;
    }

    @Override
    public final String getColumnName(int i)
    {
        switch(i)
        {
        case 0: // '\0'
            return "Player Name";

        case 1: // '\001'
            return "Action";

        case 2: // '\002'
            return "Date";
        }
        // Column indexes outside 0 to 2 get an empty header rather than an exception.
        return "";
    }

    @Override
    public final Object getValueAt(int i, int j)
    {
        switch(j)
        {
        case 0: // '\0'
            return ((ItemInfo)AdminFrame.registry.get(i)).title;

        case 1: // '\001'
            return ((ItemInfo)AdminFrame.registry.get(i)).subtitle;

        case 2: // '\002'
            // stored value is in seconds
            DateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
            Date date = new Date();
            // Seconds become milliseconds, so a count of 90 becomes 90000 ms, which is 90 seconds
            // after the epoch. Multiplying by 1000L keeps the product in long arithmetic.
            date.setTime(((ItemInfo)AdminFrame.registry.get(i)).count * 1000L);
            return simpledateformat.format(date);
        }
        // Out-of-range columns yield an empty string.
        return "";
    }

    @Override
    public final Object getToolTipAt(int i, int j)
    {
        return "";
    }
}
