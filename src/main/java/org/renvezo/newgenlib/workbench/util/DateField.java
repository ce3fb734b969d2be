package org.renvezo.newgenlib.workbench.util;

import com.holub.ui.Date_selector_dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Date Filed is a validated wrapper of JFormatedTextField component It creates
 * a DateField component complete with validation and a button, which prompts a
 * dialogue to select date
 *
 */
public class DateField extends JFormattedTextField implements ActionListener {

    /**
     * Creates a new instance of DateField
     */
    public DateField() {
        // The arrow button opens the date selector. It keeps the default cursor rather than the
        // text cursor of the field it sits in.
        bab.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        LineBorder lineborder = new LineBorder(Color.cyan);
        this.setBorder(lineborder);
        // Starting with today's date means getValue holds a Date from the outset.
        this.setValue(new Date());
        this.setColumns(15);
        // A BorderLayout on the text field itself lets the arrow button sit inside the field at
        // its right edge.
        this.setLayout(new BorderLayout());
        add(bab, BorderLayout.EAST);
        bab.addActionListener(this);
        this.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent ke) {
                // F2 goes through the same path as a click on the arrow, ending in
                // actionPerformed.
                if (ke.getKeyCode() == KeyEvent.VK_F2) {
                    bab.doClick();
                }
            }
        });
        this.setToolTipText("Press F2 to invoke the Calendar");
    }

    /**
     * sets the value to the current date
     */
    public void setDate() {
        this.setValue(new Date());
    }

    /**
     * sets the filed value to the date represented by the string, which is
     * read as miliseconds since 1970 or, failing that, as a date in the
     * format "MMM dd, yyyy"; an unparsable string leaves the value unchanged
     *
     * @param dateString miliseconds since 1970 value representing the date or
     * a date formated as "MMM dd, yyyy"
     */
    public void setDate(String dateString) {
        try {
            // An all-digit string is read as milliseconds since 1970, so "86400000" is one day
            // after the epoch. Anything else falls through to the text format below.
            this.setValue(new Date(Long.parseLong(dateString)));
        } catch (NumberFormatException ne) {
            // The month abbreviation is matched in the default locale.
            SimpleDateFormat sdft = new SimpleDateFormat("MMM dd, yyyy");
            try {
                this.setValue(sdft.parse(dateString));
            } catch (ParseException pe) {
                System.out.println("parse exception");
            }
        }
    }

    /**
     * checks if the date entered in this compoment is a valid date
     *
     * @return boolena value depending on whether the entered date is valid or
     * not
     */
    public boolean validateDate() {
        Date date = null;
        try {
            // Typed text that cannot be committed is not a valid date, even though the previous
            // value stays.
            commitEdit();
        } catch (ParseException pe) {
            System.out.println("ParseException while commiting edit");
            return false;
        }
        date = (Date) getValue();
        if (date != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * gets the date entered in this component, truncated to midnight
     *
     * @return miliseconds since 1970 representing the date
     */
    public String getDate() {
        GregorianCalendar gCalendar = new GregorianCalendar();
        gCalendar.setTimeInMillis(((Date) this.getValue()).getTime());
        System.out.println("before : " + gCalendar.getTimeInMillis());
        // Rebuilding from year, month and day clears the time fields. For example, 10:30:15.250
        // local time becomes 00:00:00.000 of the same day in the default time zone.
        gCalendar = new GregorianCalendar(gCalendar.get(Calendar.YEAR), gCalendar.get(Calendar.MONTH), gCalendar.get(Calendar.DATE), 0, 0, 0);
        System.out.println("after : " + gCalendar.getTimeInMillis());
        return gCalendar.getTimeInMillis() + "";
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The dialog is parented to the enclosing frame, given a width of 165 and placed 20 pixels
        // below the field's top-left corner.
        Date_selector_dialog dsd = new Date_selector_dialog(JOptionPane.getFrameForComponent(this));
        dsd.setSize(165, dsd.getSize().height);
        dsd.setLocation(this.getLocationOnScreen().x, this.getLocationOnScreen().y + 20);
        dsd.show();

        // When get_selected_date returns null, the value is taken from get_current_date instead.
        if (dsd.get_selected_date() != null) {
            this.setValue(dsd.get_selected_date());
        } else {
            this.setValue(dsd.get_current_date());
        }
    }

    /**
     * Makes componets editable or not editable depending on val
     *
     * @param val true if editable and false if not
     */
    @Override
    public void setEditable(boolean val) {
        try {
            // The arrow button follows the editable state, so a read-only field cannot be changed
            // through the calendar. Exceptions are swallowed.
            super.setEditable(val);
            bab.setEnabled(val);
        } catch (Exception ex) {
        }
    }

    public Date getValueAsDate() {
        System.out.println("getValueAsDate : " + this.getValue());
        return (Date) this.getValue();
    }

    /**
     * Formats as year-month-day with zero padding, for example month index 2 and day 7 give
     * "-03-07". Calendar months start at zero, hence the +1. Fields are read in the default time
     * zone, with no conversion.
     */
    public String getUTCString() {
        Date thisdate = (Date) this.getValue();
        String UTC = "";
        Calendar cl = Calendar.getInstance();
        cl.setTime(thisdate);
        String month = String.valueOf(cl.get(Calendar.MONTH) + 1);
        if (month.trim().length() == 1) {
            month = "0" + month.trim();
        }
        String day = String.valueOf(cl.get(Calendar.DATE));
        if (day.trim().length() == 1) {
            day = "0" + day.trim();
        }
        UTC = cl.get(Calendar.YEAR) + "-" + month + "-" + day;
        return UTC;
    }

    BasicArrowButton bab = new BasicArrowButton(SwingConstants.SOUTH);
}
