/*
 * Checks two member comparators: under LAST_ONLINE an online member counts as active now, so amy
 * sorts after bob, whose last activity is 100; NAME sorts by name.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class MemberSortTest {

    @Test
    void sortOrdersRankByNameAndTreatOnlineMembersAsActiveNow() {
        MemberEntry bob = new MemberEntry("bob");
        MemberEntry amy = new MemberEntry("amy");
        bob.getActivity().lastActiveTime = 100;
        amy.online = true;
        // The list starts as amy, bob so the first sort has to swap them and the second has to
        // swap them back.
        List<MemberEntry> rows = new ArrayList<>(Arrays.asList(amy, bob));

        rows.sort(SortOrder.LAST_ONLINE.comparator);
        assertEquals(Arrays.asList(bob, amy), rows);

        rows.sort(SortOrder2.NAME.comparator);
        assertEquals(Arrays.asList(amy, bob), rows);
    }
}
