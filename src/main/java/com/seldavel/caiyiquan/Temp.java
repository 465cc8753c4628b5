/*
 * Two static string arrays shared app-wide; both start as null.
 */
package com.seldavel.caiyiquan;

public class Temp {
    public static String[] tmpUrl;
    public static String[] tmpBitUrl;
}
