/*
 * Helpers that let the tests drive the screens from the test thread. Database helpers open a new
 * connection from DBConnector per call and close it. Field reads private members by reflection.
 * Click runs a button on the event thread and waits; clickLater only queues it, so the test thread
 * stays free to find and answer the modal dialog it opens with waitFor, then waitUntil polls for
 * the outcome.
 */
package org.renvezo.newgenlib.workbench;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.renvezo.newgenlib.workbench.util.DBConnector;

/** Shared helpers of the tests: the database, the screens' fields and their modal dialogs. */
public class TestSupport {

    public static void sql(String... statements) throws Exception {
        // Statements run in order on one Statement; the first failure throws and skips the rest,
        // while earlier ones stay applied under the driver's default auto-commit.
        try (Connection con = DBConnector.getInstance().getDBConnection(); Statement st = con.createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }

    /** The rows of a query, each column as a string. */
    public static List<List<String>> rows(String query) throws Exception {
        List<List<String>> out = new ArrayList<>();
        try (Connection con = DBConnector.getInstance().getDBConnection(); Statement st = con.createStatement();
             ResultSet rs = st.executeQuery(query)) {
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    // getString gives null for SQL NULL, so the tests compare such columns against
                    // null.
                    row.add(rs.getString(i));
                }
                out.add(row);
            }
        }
        return out;
    }

    public static void clearTables() throws Exception {
        // Empties each table the tests insert into or query, so each test starts with no rows.
        sql("delete from document", "delete from adm_co_material_type", "delete from location",
            "delete from catalogue_sublocation", "delete from general_setup_pmt", "delete from patron",
            "delete from dept", "delete from patron_category", "delete from course");
    }

    public static File write(String text, String suffix) throws Exception {
        File f = File.createTempFile("bench", suffix);
        // The file is removed when the JVM exits.
        f.deleteOnExit();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, not its superclasses; a wrong T
        // fails at the caller's assignment with ClassCastException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Clicks the button on the event thread and waits until its handler, modal dialogs and all, returns. */
    public static void click(AbstractButton button) throws Exception {
        onEdt(() -> {
            // If the handler opens a modal dialog, doClick blocks until it closes, so the test
            // thread waits with it.
            button.doClick();
            return null;
        });
    }

    /** Clicks the button and lets whatever modal dialog it opens be handled by the test. */
    public static CountDownLatch clickLater(AbstractButton button) {
        CountDownLatch done = new CountDownLatch(1);
        // The latch counts down once doClick returns, which for a modal chooser or message is
        // after the dialog closes.
        SwingUtilities.invokeLater(() -> {
            button.doClick();
            done.countDown();
        });
        return done;
    }

    /** Clicks a button that opens a file chooser, and chooses the file in it. */
    public static void choose(AbstractButton button, File file) throws Exception {
        CountDownLatch done = clickLater(button);
        // Approving on the event thread closes the chooser, so showOpenDialog returns
        // APPROVE_OPTION and the handler can finish before the latch is released.
        JFileChooser chooser = waitFor(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        done.await();
    }

    public static <T> T onEdt(Callable<T> work) throws Exception {
        List<T> out = new ArrayList<>();
        List<Exception> failure = new ArrayList<>();
        // The lists carry the result or exception out of the Runnable, which can neither return a
        // value nor throw a checked exception; the exception is rethrown on the test thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                out.add(work.call());
            } catch (Exception e) {
                failure.add(e);
            }
        });
        if (!failure.isEmpty()) {
            throw failure.get(0);
        }
        return out.get(0);
    }

    /** Waits up to 20 seconds for a showing window that holds a component of the type. */
    public static <T> T waitFor(Class<T> type) throws Exception {
        // Only showing windows are searched, so a chooser or message that has been hidden is
        // skipped; each pass sleeps 50 ms.
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                T found = w.isShowing() ? find(w, type) : null;
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window with a " + type.getSimpleName());
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Up to 600 polls of 50 ms, about 30 seconds; the check after the loop passes a condition
        // that became true during the last sleep.
        for (int i = 0; i < 600 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    public static <T> T find(Component c, Class<T> type) {
        // Depth-first: c itself first, then its children in component order, returning the first
        // match or null.
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
