/*
 * Holds a one-element array of attribute ids.
 */
package app.ui.attrs2;

public abstract class AttrIds {
    public static int[] ATTRS = {
            2130970044
    };
}
