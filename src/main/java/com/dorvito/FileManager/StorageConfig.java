package com.dorvito.FileManager;

import java.util.ArrayList;

public class StorageConfig
{
    /**
     * Shared mutable static state with no synchronization; every caller sees the same list and
     * strings.
     */
    public static ArrayList<String> recentPaths = new ArrayList<String>();
    /**
     * The same root with and without the trailing slash, kept as two fields.
     */
    public static String sdcardRootPath = "/storage/emulated/0/";
    public static String sdcardRoot = "/storage/emulated/0";
    public static String currentDirectory = "";
}
