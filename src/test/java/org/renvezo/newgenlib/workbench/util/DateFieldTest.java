/*
 * Shows a DateField in a frame, opens its calendar popup by F2 and by the arrow button bab, and
 * picks a day by pressing its cell in the day table. It then checks text, millisecond and Date
 * conversions, validation, and that a non-editable field disables the button.
 */
package org.renvezo.newgenlib.workbench.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.CountDownLatch;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jdatepicker.impl.JDatePanelImpl;
import org.junit.Test;
import org.renvezo.newgenlib.workbench.TestSupport;

public class DateFieldTest {

    @Test
    public void calendarPicksAndShowsDatesAndValuesConvert() throws Exception {
        DateField field = TestSupport.onEdt(() -> {
            DateField f = new DateField();
            JFrame frame = new JFrame();
            frame.add(f);
            frame.pack();
            frame.setVisible(true);
            return f;
        });

        // F2 opens the calendar; clicking day 20 of the month it shows makes that the value.
        CountDownLatch done = new CountDownLatch(1);
        // The key press is queued with a latch, so the test thread is free to work the popup; the
        // latch is awaited only after the pick.
        SwingUtilities.invokeLater(() -> {
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
            done.countDown();
        });
        JTable days = TestSupport.find(TestSupport.waitFor(JDatePanelImpl.class), JTable.class);
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < days.getRowCount(); r++) {
                for (int c = 0; c < days.getColumnCount(); c++) {
                    // Day cells hold Integer values; the press lands two pixels inside the cell
                    // holding 20.
                    if (Integer.valueOf(20).equals(days.getValueAt(r, c))) {
                        Rectangle cell = days.getCellRect(r, c, true);
                        days.dispatchEvent(new MouseEvent(days, MouseEvent.MOUSE_PRESSED, 0, 0,
                                cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
                    }
                }
            }
        });
        done.await();
        Calendar picked = Calendar.getInstance();
        picked.setTime(field.getValueAsDate());
        assertEquals(20, picked.get(Calendar.DATE));

        // The arrow opens it too; closed without a pick, the field keeps the date it shows (today).
        CountDownLatch closed = TestSupport.clickLater(field.bab);
        JDatePanelImpl panel = TestSupport.waitFor(JDatePanelImpl.class);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).setVisible(false));
        closed.await();
        // Closing the popup without a pick leaves today's date, compared in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), field.getUTCString());

        field.setDate("Jan 05, 2024");
        assertEquals("2024-01-05", field.getUTCString());
        field.setValue(new GregorianCalendar(2024, 0, 5, 10, 30, 15).getTime());
        // setValue drops the time of day: getDate returns the milliseconds of midnight on that day
        // as a string.
        assertEquals(String.valueOf(new GregorianCalendar(2024, 0, 5).getTimeInMillis()), field.getDate());
        // Digits alone are read as milliseconds since the epoch, 86400000 being one day.
        field.setDate("86400000");
        assertEquals(86400000L, field.getValueAsDate().getTime());
        field.setDate("not a date");
        // Unparseable text leaves the previous value in place.
        assertEquals(86400000L, field.getValueAsDate().getTime());
        field.setText("not a date");
        // setText stores the text without parsing, so validateDate then reports it invalid.
        assertFalse(field.validateDate());

        field.setEditable(false);
        assertFalse(field.bab.isEnabled());
    }
}
