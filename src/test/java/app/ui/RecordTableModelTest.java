/*
 * Checks column 2 of the record table. A shown row formats its profile's update time, given in
 * seconds, as a yyyy-MM-dd date. A hidden row shows a fixed string instead.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.jupiter.api.Test;

class RecordTableModelTest {
    @Test
    void aHiddenRecordShowsTheFixedTextInPlaceOfItsLastUpdate() {
        RecordTableModel model = new RecordTableModel();
        PlayerProfile profile = new PlayerProfile();
        profile.name = "ash";
        // 400 days in seconds; the expected date multiplies by 1000 to get milliseconds.
        profile.updatedTime = 86400 * 400;
        PlayerRecord shown = new PlayerRecord();
        shown.profile = profile;
        PlayerRecord hidden = new PlayerRecord();
        hidden.profile = profile;
        hidden.hidden = true;
        model.rows = new PlayerRecord[]{shown, hidden};

        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(86400L * 400 * 1000)), model.getValueAt(0, 2));
        assertEquals(Strings4.get(1678), model.getValueAt(1, 2));
    }
}
