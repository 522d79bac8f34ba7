package com.aries.software.dmv.database;

/**
 * Holds the decode table that HomeActivity reads from the native library.
 */
public class Decoder {
    private static int[] tbl = new int[0];

    public static void setTbl(int[] table) {
        tbl = table;
    }

    public static int[] getTbl() {
        return tbl;
    }
}
