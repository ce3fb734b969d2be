/*
 * Static helpers that look up or add shelving locations and sublocations for a library over a
 * caller-supplied JDBC connection. The insert helpers take one more than the library's current
 * maximum id under a table lock, insert the row and return that id as a string. The lookups match
 * names without regard to case and return the stored id. Each public helper catches its own
 * failures, prints them and returns "" instead of throwing, so callers must treat "" as no result.
 * None of them closes the connection.
 */
package org.renvezo.newgenlib.workbench.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class Utility {

    /**
     * Adds a location with the next id for the library and returns that id as a string. Any
     * failure, such as a non-numeric libraryId, prints a stack trace and returns "". The table is
     * locked from reading the next id until the insert commits (at once with autocommit on, else
     * with the caller's transaction), so another connection cannot take the same id.
     */
    public static String insertLocation(Connection con, String libraryId, String shlLocId, String entryId) {
        String retStr = "";
        boolean autoCommit = true;
        try {
            autoCommit = con.getAutoCommit();
            int libId = Integer.parseInt(libraryId.trim());
            // Autocommit must be off before the lock, since with it on the lock statement would be
            // its own transaction and release at once.
            con.setAutoCommit(false);
            PreparedStatement lock = con.prepareStatement("LOCK TABLE location IN SHARE ROW EXCLUSIVE MODE");
            lock.execute();
            lock.close();
            // With ids 1, 2 and 5 the query yields 6; with no rows for the library max is NULL,
            // getInt reads it as 0, so the first id is 0.
            String sele = "select max(location_id+1)from location where library_id = ?";

            PreparedStatement stat = con.prepareStatement(sele);
            stat.setInt(1, libId);
            ResultSet rs = stat.executeQuery();
            String maxid = "";
            // The aggregate returns exactly one row, so this loop runs once.
            while (rs.next()) {
                maxid = rs.getInt(1) + "";
            }
            rs.close();
            stat.close();



            String insert = "INSERT INTO location(library_id, location_id, location,  entry_id, entry_date, entry_library_id)" +
                    "VALUES (?, " + maxid + ", ?,  ?, CURRENT_TIMESTAMP, ?)";
            
            PreparedStatement stat1 = con.prepareStatement(insert);
            stat1.setInt(1, libId);
            stat1.setString(2, shlLocId);
            stat1.setString(3, entryId);
            stat1.setInt(4, libId);
            stat1.executeUpdate();
            stat1.close();
            // Set only after executeUpdate succeeds, so any earlier failure returns "".
            retStr=maxid;

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            restoreAutoCommit(con, autoCommit);
        }
        return retStr;
    }

    public static String insertSubLocation(Connection con, String libraryId, String subLocId, String entryId) {
        String retStr = "";
        boolean autoCommit = true;
        try {

            autoCommit = con.getAutoCommit();
            int libId = Integer.parseInt(libraryId.trim());
            // Same next-id rule and table lock as insertLocation, applied to catalogue_sublocation.id.
            con.setAutoCommit(false);
            PreparedStatement lock = con.prepareStatement("LOCK TABLE catalogue_sublocation IN SHARE ROW EXCLUSIVE MODE");
            lock.execute();
            lock.close();
            String query1 = "select max(id+1) from catalogue_sublocation where library_id = ?";
            PreparedStatement stat = con.prepareStatement(query1);
            stat.setInt(1, libId);
            ResultSet rs = stat.executeQuery();
            String maxid = "";
            while (rs.next()) {
                maxid = rs.getInt(1) + "";
            }
            rs.close();
            stat.close();

            // Unlike the location insert, the id is the first column here and entry_date the last.
            String query2 = "INSERT INTO catalogue_sublocation(id, library_id, sublocation, entry_id, entry_library_id, entry_date) " +
                    " VALUES (" + maxid + ", ?, ?, ?, ?, CURRENT_TIMESTAMP)";
            PreparedStatement stat1 = con.prepareStatement(query2);
            stat1.setInt(1, libId);
            stat1.setString(2, subLocId);
            stat1.setString(3, entryId);
            stat1.setInt(4, libId);
            stat1.executeUpdate();
            stat1.close();
            retStr=maxid;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            restoreAutoCommit(con, autoCommit);
        }
        return retStr;
    }

    // Where the caller had autocommit on, turning it back on commits the insert, or ends a failed
    // one, and releases the lock; otherwise the caller's transaction keeps both.
    private static void restoreAutoCommit(Connection con, boolean autoCommit) {
        try {
            con.setAutoCommit(autoCommit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getShelvingLocationId(Connection con, String shlLocId, String libraryId) {
        String retStr="";
        try {
            // Applying upper to both sides makes the match case-insensitive, so "stack" finds a
            // stored "STACK".
            String select = "SELECT location_id FROM location where library_id=? and upper(location)=upper(?)";
            PreparedStatement stat = con.prepareStatement(select);
            stat.setInt(1, Integer.parseInt(libraryId.trim()));
            stat.setString(2, shlLocId);
            ResultSet rs = stat.executeQuery();
            String locationId = "";
            // If several rows match, the last one read wins; if none match, "" is returned.
            while (rs.next()) {
                locationId = rs.getString("location_id");
            }
            rs.close();
            stat.close();
            retStr=locationId;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return retStr;
    }

    public static String getSubLocationId(Connection con, String subLocId, String libraryId) {
        String retStr="";
        try {

            String select = "SELECT id FROM catalogue_sublocation where library_id=? and upper(sublocation)=upper(?)";
            PreparedStatement stat = con.prepareStatement(select);
            stat.setInt(1, Integer.parseInt(libraryId.trim()));
            stat.setString(2, subLocId);
            ResultSet rs = stat.executeQuery();
            String id = "";
            // Same rule as getShelvingLocationId: last match wins, no match or a non-numeric
            // libraryId gives "".
            while (rs.next()) {
                id = rs.getString("id");
            }
            rs.close();
            stat.close();
            retStr=id;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return retStr;
    }
}
