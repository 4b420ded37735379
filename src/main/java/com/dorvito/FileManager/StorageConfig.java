package com.dorvito.FileManager;

import java.util.ArrayList;

public class StorageConfig
{
    /**
     * Shared mutable static state with no synchronization; every caller sees the same list and
     * strings.
     */
    public static ArrayList<String> listedPaths = new ArrayList<String>();
    /**
     * The browser's shown directory and the path of the row last clicked there, both starting at
     * the storage root; selectedPath is the file or address that the next screen opens.
     */
    public static String shownDirectory = "/storage/emulated/0/";
    public static String clickedPath = "/storage/emulated/0";
    public static String selectedPath = "";
}
