/*
 * Clicks each Tools menu item once on the event thread and checks that the desktop then holds
 * three visible frames, of the three screen classes in menu order. A setup row with an empty field
 * list is inserted before the screens are built.
 */
package org.renvezo.newgenlib.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;

import org.junit.Test;

public class WorkBenchTest {

    @Test
    public void eachMenuItemOpensItsScreenInTheDesktop() throws Exception {
        TestSupport.clearTables();
        TestSupport.sql("insert into general_setup_pmt values (1, '<Fields/>')");
        WorkBench bench = TestSupport.onEdt(WorkBench::new);
        JMenu menu = bench.getJMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++) {
            TestSupport.click(menu.getItem(i));
        }
        // getAllFrames returns the frames in the order the assertions below expect, which matches
        // the menu order.
        JInternalFrame[] frames = bench.desktop.getAllFrames();
        assertEquals(3, frames.length);
        for (JInternalFrame frame : frames) {
            assertTrue(frame.isVisible());
        }
        assertEquals(UpdateItemsIF.class, frames[0].getClass());
        assertEquals(ImportPatronsFromXml.class, frames[1].getClass());
        assertEquals(SOULILSImport.class, frames[2].getClass());
        bench.dispose();
    }
}
