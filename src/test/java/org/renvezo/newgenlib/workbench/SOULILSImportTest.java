/*
 * Opens the SOUL import screen through the workbench menu, points its host and port at a port with
 * nothing listening, and checks that the test-connection message shows the failure with that port.
 * It then shows the window and checks that the host field and button get a real place and width.
 */
package org.renvezo.newgenlib.workbench;

import static org.junit.Assert.assertTrue;
import static org.renvezo.newgenlib.workbench.TestSupport.field;

import java.awt.Component;
import java.net.ServerSocket;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class SOULILSImportTest {

    @Test
    public void testConnectionShowsTheDriversFailureOnTheForm() throws Exception {
        int port;
        // Port 0 asks the system for a free port; the socket closes at the end of the try block,
        // leaving nothing to accept a connection there.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        WorkBench bench = TestSupport.onEdt(WorkBench::new);
        // Index 2 is the SOUL import item in the menu order.
        TestSupport.click(bench.getJMenuBar().getMenu(0).getItem(2));
        SOULILSImport screen = (SOULILSImport) bench.desktop.getAllFrames()[0];
        ((JTextField) field(screen, "jTextField1")).setText("localhost");
        ((JTextField) field(screen, "jTextField2")).setText(String.valueOf(port));
        TestSupport.click(field(screen, "jButton1"));
        String message = ((JLabel) field(screen, "lbMessage1")).getText();
        assertTrue(message, message.contains("Connection failed: ") && message.contains(String.valueOf(port)));
        TestSupport.onEdt(() -> {
            bench.setVisible(true);
            screen.setSize(900, 400);
            screen.validate();
            return null;
        });
        for (String name : new String[] {"jTextField1", "jButton1"}) {
            Component shown = (Component) field(screen, name);
            // After sizing to 900 by 400 and validating, each component needs x of zero or more
            // and width above five pixels.
            assertTrue(name + " " + shown.getBounds(), shown.getX() >= 0 && shown.getWidth() > 5);
        }
        bench.dispose();
    }
}
