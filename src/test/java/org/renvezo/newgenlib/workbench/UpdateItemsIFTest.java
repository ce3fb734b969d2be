/*
 * Runs the batch update screen against the database. setUp empties the tables, then inserts a
 * custom-field setup naming Donor and Grant, a Book material type and documents A1, A2 and A4. The
 * first test loads a CSV through the chooser, checks the preview, chooses a log path, runs the
 * import and checks document rows, the location and sublocation tables and the log. The second
 * covers the column list, the blank CSV template, the preview limit, the default log file and
 * Cancel.
 */
package org.renvezo.newgenlib.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.renvezo.newgenlib.workbench.TestSupport.choose;
import static org.renvezo.newgenlib.workbench.TestSupport.click;
import static org.renvezo.newgenlib.workbench.TestSupport.field;
import static org.renvezo.newgenlib.workbench.TestSupport.rows;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

public class UpdateItemsIFTest {

    /**
     * Thirteen columns; the last two match the custom field names in the setup row, and the
     * preview checks thirteen columns.
     */
    private static final String HEADER = "ACCESSION NUMBER,REFERENCE ACCESSION NUMBER,MATERIAL TYPE,SHELVING LOCATION,"
            + "BARCODE,ORDERED PRICE,DISCOUNT,INVOICE COST,SUBLOCATION,CURRENT SUBLOCATION,ACCESSION SERIES,DONOR,GRANT\n";

    private UpdateItemsIF screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearTables();
        // A1 has a barcode and custom fields, A2 only a barcode, A4 neither; A3 is absent, so the
        // import must insert it.
        TestSupport.sql("insert into general_setup_pmt values (1, '<Fields><Field NAME=\"Donor\"/><Field NAME=\"Grant\"/></Fields>')",
                "insert into adm_co_material_type values (1, 'Book')",
                "insert into document (accession_number, library_id, barcode, custom) values ('A1', 1, 'old', "
                        + "'<Fields><Field NAME=\"Donor\">Library Fund</Field><Field NAME=\"Grant\">G1</Field></Fields>')",
                "insert into document (accession_number, library_id, barcode) values ('A2', 1, 'keep')",
                "insert into document (accession_number, library_id) values ('A4', 1)");
        screen = TestSupport.onEdt(UpdateItemsIF::new);
    }

    private void runImport(File log) throws Exception {
        JButton importButton = field(screen, "jButton2");
        TestSupport.clickLater(importButton);
        // The run counts as finished once the log exists and the import button is enabled again.
        TestSupport.waitUntil(() -> log.exists() && importButton.isEnabled());
    }

    @Test
    public void importUpdatesCopiesAndLogsEachRecord() throws Exception {
        // A1 fills every column; A3 names A1 as reference and gives only a lower-case location and
        // a donor; A2 has a non-numeric price; A4 names a material type with no match.
        File csv = TestSupport.write(HEADER
                + "A1,,book,Stacks,B1,250.50,10,225.45,Shelf 1,Shelf 2,GEN,,G2\n"
                + "A3,A1,,stacks,,,,,,,,Trust,\n"
                + "A2,,,,,abc,,,,,,,\n"
                + "A4,,Unknown,,,,,,,,,,\n", ".csv");
        choose(field(screen, "jButton1"), csv);
        DefaultTableModel preview = screen.dtm1;
        assertEquals(4, preview.getRowCount());
        assertEquals(13, preview.getColumnCount());
        assertEquals("G2", preview.getValueAt(0, 12));
        assertEquals("Trust", preview.getValueAt(1, 11));

        // A chooser closed without a file keeps the loaded file's columns for the import.
        CountDownLatch closed = TestSupport.clickLater(field(screen, "jButton1"));
        JFileChooser chooser = TestSupport.waitFor(JFileChooser.class);
        SwingUtilities.invokeAndWait(chooser::cancelSelection);
        closed.await();

        File log = new File(Files.createTempDirectory("log").toFile(), "items");
        // The log path has no extension; ".csv" is added to it, which is the file runImport waits
        // for.
        choose(field(screen, "jButton8"), log);
        runImport(new File(log.getPath() + ".csv"));

        List<List<String>> doc = rows("select accession_number, material_type_id, location_id, barcode, mrp_value, discount,"
                + " invoice_cost, sub_location_id, current_sublocation_id, accession_series, custom from document order by 1");
        // "book" matches the Book type as id 1; the first location and the first sublocation get
        // id 0, and the current sublocation gets id 1.
        assertEquals(Arrays.asList("A1", "1", "0", "B1", "250.50", "10", "225.45", "0", "1", "GEN"), doc.get(0).subList(0, 10));
        // The blank Donor cell keeps the stored value, while G2 replaces G1.
        assertTrue(doc.get(0).get(10).contains("<Field NAME=\"Donor\">Library Fund</Field><Field NAME=\"Grant\">G2</Field>"));
        // The non-numeric price leaves A2 unchanged, its barcode included.
        assertEquals(Arrays.asList("A2", null, null, "keep"), doc.get(1).subList(0, 4));
        // A3 is inserted with A1's values, its blank barcode becomes its accession number, and
        // "stacks" maps to the same location id 0.
        assertEquals(Arrays.asList("A3", "1", "0", "A3", "250.50", "10", "225.45", "0", "1", "GEN"), doc.get(2).subList(0, 10));
        // A3 gets its own donor, and its blank Grant takes A1's new value.
        assertTrue(doc.get(2).get(10).contains("<Field NAME=\"Donor\">Trust</Field><Field NAME=\"Grant\">G2</Field>"));
        assertEquals("8", doc.get(3).get(1));
        // The lower-case location adds no second row.
        assertEquals(Arrays.asList(Arrays.asList("0", "Stacks")), rows("select location_id, location from location"));
        assertEquals(Arrays.asList(Arrays.asList("0", "Shelf 1"), Arrays.asList("1", "Shelf 2")),
                rows("select id, sublocation from catalogue_sublocation order by id"));

        List<String> logLines = Files.readAllLines(new File(log.getPath() + ".csv").toPath());
        // Log rows follow the CSV order after a quoted header, each with an UPDATE or INSERT
        // status.
        assertEquals(Arrays.asList("\"ACCESSION NUMBER\",\"STATUS\"", "\"A1\",\"UPDATE-SUCCESS\"", "\"A3\",\"INSERT-SUCCESS\"",
                "\"A2\",\"UPDATE-FAIL\"", "\"A4\",\"UPDATE-SUCCESS\""), logLines);
    }

    @Test
    public void columnNamesBlankCsvPreviewBoundDefaultLogAndCancel() throws Exception {
        String names = ((JTextArea) field(screen, "jTextArea2")).getText();
        // The list ends with the two custom field names from the setup row, upper-cased.
        assertTrue(names.endsWith("ACCESSION SERIES\nDONOR\nGRANT"));

        File blank = new File(Files.createTempDirectory("blank").toFile(), "blank");
        // The blank template holds only the header, each name quoted; the regex wraps every
        // comma-separated name in quotes to build the expected line.
        choose(field(screen, "jButton7"), blank);
        assertEquals(Arrays.asList(HEADER.trim().replaceAll("([^,]+)", "\"$1\"")),
                Files.readAllLines(new File(blank.getPath() + ".csv").toPath()));

        StringBuilder many = new StringBuilder(HEADER);
        // 1500 data rows: the preview shows 100 of them, yet the log below has 1501 lines, the
        // header plus every row.
        for (int i = 0; i < 1500; i++) {
            many.append("X").append(i).append(",,,,,,,,,,,,\n");
        }
        choose(field(screen, "jButton1"), TestSupport.write(many.toString(), ".csv"));
        assertEquals(100, screen.dtm1.getRowCount());

        // With the log path left blank the log is a dated file in the user's home. Cancel clicked
        // while the import runs leaves the columns it reads alone.
        String home = System.getProperty("user.home");
        File tempHome = Files.createTempDirectory("home").toFile();
        // The default log name carries the current month, day and year.
        File log = new File(tempHome, "ItemsUpdatedLog_" + new java.text.SimpleDateFormat("MM_dd_yyyy").format(new java.util.Date()) + ".csv");
        // user.home points at a temp folder for the run and is restored in the finally block.
        System.setProperty("user.home", tempHome.getPath());
        try {
            JButton importButton = field(screen, "jButton2");
            TestSupport.clickLater(importButton);
            // Waiting for the button to disable makes sure the import has started before Cancel.
            TestSupport.waitUntil(() -> !importButton.isEnabled());
            click(field(screen, "jButton3"));
            TestSupport.waitUntil(() -> log.exists() && importButton.isEnabled());
        } finally {
            System.setProperty("user.home", home);
        }
        List<String> logLines = Files.readAllLines(log.toPath());
        assertEquals(1501, logLines.size());
        assertEquals("\"X1499\",\"UPDATE-SUCCESS\"", logLines.get(1500));

        // Clicked again once idle, Cancel empties the path field and the preview and sets the
        // accession-number column index to -1.
        click(field(screen, "jButton3"));
        assertEquals("", ((JTextField) field(screen, "jTextField1")).getText());
        assertEquals(0, screen.dtm1.getRowCount());
        assertEquals(-1, (int) (Integer) field(screen, "COLUMN_ACCESSION_NUMBER"));
    }
}
