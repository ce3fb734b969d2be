/*
 * Builds the main window: a Tools menu whose items each construct a new internal frame on click
 * and add it to the desktop pane, which is the window's content pane.
 */
package org.renvezo.newgenlib.workbench;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import java.util.function.Supplier;

/**
 * Main window: a desktop pane whose menu opens each screen of the workbench inside it.
 */
public class WorkBench extends JFrame {

    /**
     * Package-visible; the tests in this package read the opened screens from it with
     * getAllFrames.
     */
    final JDesktopPane desktop = new JDesktopPane();

    public WorkBench() {
        super("Work Bench");
        JMenu menu = new JMenu("Tools");
        // Menu order fixes each item's index: 0 opens the update screen, 1 the XML import and 2
        // the SOUL import, the indexes the tests click by.
        addItem(menu, "Batch Update Accession Number Details", UpdateItemsIF::new);
        addItem(menu, "Import Patrons from XML", ImportPatronsFromXml::new);
        addItem(menu, "Import Data from SOUL ILS", SOULILSImport::new);
        JMenuBar bar = new JMenuBar();
        bar.add(menu);
        setJMenuBar(bar);
        setContentPane(desktop);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(900, 650);
    }

    private void addItem(JMenu menu, String text, Supplier<JInternalFrame> screen) {
        JMenuItem item = new JMenuItem(text);
        // The supplier calls the constructor on each click, so clicking an item twice adds two
        // separate frames.
        item.addActionListener(e -> desktop.add(screen.get()));
        menu.add(item);
    }

    public static void main(String[] args) {
        javax.swing.SwingUtilities.invokeLater(() -> new WorkBench().setVisible(true));
    }
}
