/*
 * Runs the XML patron import against the database. Each test starts from empty tables and a new
 * screen built on the event thread. The migrate helper writes a Patrons document to a temp file,
 * picks it through the chooser, clears the message label, queues a Migrate click and polls until
 * the label begins with "Task complete". The tests cover created and modified patrons, the lookup
 * tables, the result rows and icons, the empty-path dialog, Cancel and the date formats.
 */
package org.renvezo.newgenlib.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.renvezo.newgenlib.workbench.TestSupport.choose;
import static org.renvezo.newgenlib.workbench.TestSupport.field;
import static org.renvezo.newgenlib.workbench.TestSupport.rows;

import java.io.File;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;
import org.renvezo.newgenlib.workbench.util.StaticValues;

public class ImportPatronsFromXmlTest {

    private ImportPatronsFromXml screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearTables();
        screen = TestSupport.onEdt(ImportPatronsFromXml::new);
    }

    /**
     * Builds one Patron element; a null end leaves out MembershipEndDate, and the id is reused in
     * the email and Twitter values so each row can be told apart.
     */
    private static String patron(String id, String fname, String dept, String course, String category, String end) {
        return "<Patron id=\"" + id + "\"><Name><fname>" + fname + "</fname><mname/><lname>Rao</lname></Name>"
                + "<MembershipStartDate>15-01-2024</MembershipStartDate>"
                + (end == null ? "" : "<MembershipEndDate>" + end + "</MembershipEndDate>")
                + "<Department>" + dept + "</Department><Course>" + course + "</Course><PatronCategory>" + category
                + "</PatronCategory><CurrentAddress>1 Main St</CurrentAddress><PermanentAddress>2 Hill Rd</PermanentAddress>"
                + "<EmailId>" + id + "@example.org</EmailId><City>Pune</City><State>MH</State><Country>India</Country>"
                + "<ZipCode>411001</ZipCode><Phone>020</Phone><Mobile>98</Mobile><TwitterId>@" + id + "</TwitterId></Patron>";
    }

    private void migrate(String xml) throws Exception {
        choose(field(screen, "jButton1"), TestSupport.write("<Patrons>" + xml + "</Patrons>", ".xml"));
        // Clearing first keeps the wait below from matching the "Task complete" text left by an
        // earlier run.
        screen.lbmessage1.setText("");
        TestSupport.clickLater(screen.bnMigrate);
        TestSupport.waitUntil(() -> screen.lbmessage1.getText().startsWith("Task complete"));
    }

    @Test
    public void migrateCreatesThenUpdatesPatronsAndReportsEachRow() throws Exception {
        // The PatronPassword property becomes the user_password of every created patron, which the
        // count of three below checks.
        StaticValues.getInstance().getConfigProperties().setProperty("PatronPassword", "first-login");
        // Four records: one with an ISO end date, one in month/day/year form, one whose id
        // attribute is removed, and one with no end date.
        migrate(patron("P1", "Asha", "Physics", "MSc", "Student", "2025-12-31")
                + patron("P2", "Ravi", "Chemistry", "BSc", "Faculty", "12/31/2025")
                + patron("P4", "Anon", "Physics", "MSc", "Student", null).replace(" id=\"P4\"", "")
                + patron("P3", "Mira", "Physics", "MSc", "Student", null));

        // Only three patrons result: the record without an id creates none. Both end-date forms
        // are stored as the same ISO day, a missing end date leaves the expiry null, and the
        // day-month-year start date is stored in ISO form.
        assertEquals(Arrays.asList(Arrays.asList("P1", "Asha", "Rao", "2024-01-15", "2025-12-31", "Physics", "MSc", "Student",
                "1 Main St", "2 Hill Rd", "P1@example.org", "411001", "@P1"), Arrays.asList("P2", "Ravi", "Rao", "2024-01-15",
                "2025-12-31", "Chemistry", "BSc", "Faculty", "1 Main St", "2 Hill Rd", "P2@example.org", "411001", "@P2"),
                Arrays.asList("P3", "Mira", "Rao", "2024-01-15", null, "Physics", "MSc", "Student", "1 Main St", "2 Hill Rd",
                "P3@example.org", "411001", "@P3")),
                rows("select patron_id, fname, lname, membership_start_date, membership_expiry_date, dept_name, course_name,"
                        + " patron_category_name, address1, paddress1, email, pin, twitter_id from patron p"
                        + " join dept d on d.dept_id = p.dept_id join course c on c.course_id = p.course_id"
                        + " join patron_category g on g.patron_category_id = p.patron_category_id order by 1"));
        // Physics appears in three records yet dept holds two rows, so an existing name is reused
        // rather than added again; course and category behave the same.
        assertEquals(2, rows("select * from dept").size());
        assertEquals(2, rows("select * from course").size());
        assertEquals(2, rows("select * from patron_category").size());
        assertEquals(3, rows("select * from patron where user_password = 'first-login'").size());
        // The model has one row per record, failures included; row 2 is the id-less record, with
        // the error status and an icon in the third column.
        assertEquals(4, screen.dtm1.getRowCount());
        assertEquals("Created", screen.dtm1.getValueAt(0, 1));
        assertEquals("Error while creating the record", screen.dtm1.getValueAt(2, 1));
        assertEquals(ImageIcon.class, screen.jTable2.getColumnClass(2));
        assertTrue(screen.dtm1.getValueAt(2, 2) instanceof ImageIcon);
        assertFalse(screen.bnMigrate.isEnabled());

        // Same id again: the row reads Modified, the two-digit-year dotted date is stored with a
        // four-digit year, and the new department adds a third dept row.
        migrate(patron("P1", "Asha", "Biology", "MSc", "Student", "31.12.26"));
        assertEquals("Modified", screen.dtm1.getValueAt(0, 1));
        assertEquals(Arrays.asList(Arrays.asList("2026-12-31", "Biology")), rows("select membership_expiry_date, dept_name"
                + " from patron p join dept d on d.dept_id = p.dept_id where patron_id = 'P1'"));
        assertEquals(3, rows("select * from dept").size());
    }

    @Test
    public void emptyPathIsReportedAndCancelStopsARun() throws Exception {
        // No file chosen yet; the click is queued because the modal message it opens would block a
        // waiting click.
        TestSupport.clickLater(screen.bnMigrate);
        JOptionPane message = TestSupport.waitFor(JOptionPane.class);
        assertEquals("Please select the excel file", message.getMessage());
        TestSupport.onEdt(() -> {
            // Setting the value closes the option pane; Migrate is enabled again afterwards.
            message.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        TestSupport.waitUntil(() -> screen.bnMigrate.isEnabled());

        StringBuilder many = new StringBuilder();
        // Four hundred records keep the run going long enough for Cancel to arrive mid-run.
        for (int i = 0; i < 400; i++) {
            many.append(patron("C" + i, "N", "Physics", "MSc", "Student", "2025-12-31"));
        }
        choose(field(screen, "jButton1"), TestSupport.write("<Patrons>" + many + "</Patrons>", ".xml"));
        TestSupport.clickLater(screen.bnMigrate);
        TestSupport.waitUntil(() -> screen.dtm1.getRowCount() > 0);
        // Cancel clears process; the run stops before its next record, leaves the model empty and
        // saves fewer than all 400 patrons.
        TestSupport.click((JButton) field(screen, "jButton3"));
        TestSupport.waitUntil(() -> screen.lbmessage1.getText().startsWith("Task complete"));
        assertEquals(0, screen.dtm1.getRowCount());
        assertTrue(rows("select * from patron").size() < 400);
    }

    @Test
    public void datesInEachListedFormatBecomeIsoDates() {
        // Built with a null frame, since only the date conversion is used.
        Migration1 migration = new Migration1(null);
        for (String date : new String[] {"15-01-2024", "01/15/2024 10:30:00 AM", "01/15/2024", "15/01/2024", "15.01.24",
                "15.01.2024", "15 01 2024", "15/01/24", "2024-01-15 08:00:00", "2024-01-15"}) {
            // Each listed format gives the same ISO day; the date text doubles as the failure
            // message.
            assertEquals(date, "2024-01-15", migration.setDateWithTimeStamp(date));
        }
        // Text that matches no format returns an empty string.
        assertEquals("", migration.setDateWithTimeStamp("soon"));
    }
}
