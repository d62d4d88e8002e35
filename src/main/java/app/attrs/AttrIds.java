/*
 * Holds one public static array of twelve fixed integer attribute ids, which other code reads
 * directly by index.
 */
package app.attrs;

public abstract class AttrIds {

    public static int[] attrIds = new int[] {
            16842948,
            16842987,
            16842993,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969301,
            2130969677,
            2130969759,
            2130969774
    };
}
