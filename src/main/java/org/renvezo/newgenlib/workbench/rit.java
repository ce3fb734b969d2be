/*
 * Declares an empty package-private class with no members or behavior.
 */
package org.renvezo.newgenlib.workbench;

class rit {
}
