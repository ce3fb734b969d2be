/*
 * Checks that preferences fetched while user.home points at a fresh temporary directory return the
 * given defaults for absent keys, return the last value put for each key, and leave a file named
 * NGLPrefs.xml in that directory.
 */
package org.renvezo.newgenlib.workbench.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class NGLPreferencesTest {

    @Test
    public void valuesPutAreReadBackFromTheFileInTheUsersHome() throws Exception {
        String home = System.getProperty("user.home");
        File tempHome = Files.createTempDirectory("prefs").toFile();
        // user.home is redirected only around getUserRoot and is restored in the finally block, so
        // the later file check relies on the root having taken the temporary directory when it was
        // created.
        System.setProperty("user.home", tempHome.getPath());
        NGLPreferences prefs;
        try {
            prefs = NGLPreferences.getUserRoot();
        } finally {
            System.setProperty("user.home", home);
        }
        assertEquals(7, prefs.getInt("count", 7));
        assertEquals(true, prefs.getBoolean("flag", true));
        assertEquals("none", prefs.get("name", "none"));

        prefs.putInt("count", 3);
        // 5000000000 is beyond the int range, so this checks a true long round trip.
        prefs.putLong("big", 5000000000L);
        prefs.putBoolean("flag", false);
        prefs.put("name", "Main");
        // The second put for "count" replaces 3, so 4 is read back.
        prefs.putInt("count", 4);
        assertEquals(4, prefs.getInt("count", 7));
        assertEquals(5000000000L, prefs.getLong("big", 0));
        assertEquals(false, prefs.getBoolean("flag", true));
        assertEquals("Main", prefs.get("name", "none"));
        assertEquals(9L, prefs.getLong("absent", 9));
        assertTrue(new File(tempHome, "NGLPrefs.xml").exists());
    }
}
