/*
 * Stand-in for com.holub.ui.Date_selector_dialog, which no registry serves: a modal dialog that
 * hands on to the calendar panel of jdatepicker. Clicking a day picks it and closes the dialog.
 */
package com.holub.ui;

import java.awt.Frame;
import java.util.Date;
import java.util.Properties;

import javax.swing.JDialog;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.UtilDateModel;

public class Date_selector_dialog extends JDialog {

    private final UtilDateModel model = new UtilDateModel(new Date());
    private Date selected;

    public Date_selector_dialog(Frame owner) {
        super(owner, true);
        Properties text = new Properties();
        text.setProperty("text.today", "Today");
        JDatePanelImpl panel = new JDatePanelImpl(model, text);
        panel.addActionListener(e -> {
            selected = model.getValue();
            setVisible(false);
        });
        getContentPane().add(panel);
        pack();
    }

    /** The picked day, or null when the dialog was closed without a pick. */
    public Date get_selected_date() {
        return selected;
    }

    /** The day the calendar shows. */
    public Date get_current_date() {
        return model.getValue();
    }
}
