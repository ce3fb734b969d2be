package org.renvezo.newgenlib.workbench;

import static org.junit.Assert.assertTrue;
import static org.renvezo.newgenlib.workbench.TestSupport.field;

import java.net.ServerSocket;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class SOULILSImportTest {

    @Test
    public void testConnectionShowsTheDriversFailureOnTheForm() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        SOULILSImport screen = TestSupport.onEdt(SOULILSImport::new);
        ((JTextField) field(screen, "jTextField1")).setText("localhost");
        ((JTextField) field(screen, "jTextField2")).setText(String.valueOf(port));
        TestSupport.click(field(screen, "jButton1"));
        String message = ((JLabel) field(screen, "lbMessage1")).getText();
        assertTrue(message, message.startsWith("Connection failed: ") && message.contains(String.valueOf(port)));
    }
}
