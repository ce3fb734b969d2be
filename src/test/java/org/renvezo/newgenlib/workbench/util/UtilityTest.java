/*
 * Checks how Utility assigns new location and sublocation ids and finds them by name. Each new id
 * is one more than the largest id held by that library: library 1 holds location ids 1, 2 and 5,
 * so Annex gets 6 and library 2's 9 is ignored, and sublocation id 3 leads to 4. Lookups match
 * names regardless of case, and a non-numeric library id or a name in another library gives an
 * empty string.
 */
package org.renvezo.newgenlib.workbench.util;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.renvezo.newgenlib.workbench.TestSupport;

public class UtilityTest {

    @Test
    public void newIdsFollowTheLargestAndLookupsIgnoreCase() throws Exception {
        TestSupport.clearTables();
        TestSupport.sql("insert into location (library_id, location_id, location) values (1, 1, 'A'), (1, 2, 'B'), (1, 5, 'C'), (2, 9, 'D')",
                "insert into catalogue_sublocation (library_id, id, sublocation) values (1, 3, 'Top')");
        try (Connection con = DBConnector.getInstance().getDBConnection()) {
            // The padded library id " 1 " is still accepted and gives id 6.
            assertEquals("6", Utility.insertLocation(con, " 1 ", "Annex", "admin"));
            assertEquals("6", Utility.getShelvingLocationId(con, "ANNEX", "1"));
            assertEquals("", Utility.getShelvingLocationId(con, "Annex", "2"));
            assertEquals("4", Utility.insertSubLocation(con, "1", "Bottom", "admin"));
            assertEquals("4", Utility.getSubLocationId(con, "bottom", "1"));
            assertEquals("", Utility.insertLocation(con, "x", "Annex", "admin"));
            assertEquals("", Utility.getSubLocationId(con, "Top", "x"));
        }
        // The padded-id insert is stored under library 1 exactly once.
        assertEquals(1, TestSupport.rows("select * from location where location = 'Annex' and entry_library_id = 1").size());

        // While one connection's new rows are uncommitted, another waits for them and takes the next ids.
        try (Connection first = DBConnector.getInstance().getDBConnection();
             Connection second = DBConnector.getInstance().getDBConnection()) {
            // With autocommit off, ids 7 and 5 stay uncommitted while the other thread runs.
            first.setAutoCommit(false);
            assertEquals("7", Utility.insertLocation(first, "1", "Wing", "admin"));
            assertEquals("5", Utility.insertSubLocation(first, "1", "Middle", "admin"));
            FutureTask<String> other = new FutureTask<>(() -> Utility.insertLocation(second, "1", "Hall", "admin")
                    + " " + Utility.insertSubLocation(second, "1", "Side", "admin"));
            new Thread(other).start();
            // The pause lets the second thread reach its inserts before the commit; once the first
            // connection commits, it takes 8 and 6, the ids after 7 and 5.
            Thread.sleep(500);
            first.commit();
            assertEquals("8 6", other.get());
        }
        assertEquals(2, TestSupport.rows("select * from location where location in ('Wing', 'Hall')").size());
    }
}
