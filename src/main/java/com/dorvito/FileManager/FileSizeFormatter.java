/*
 * Turns a byte count into a short size string using 1024-based units.
 */
package com.dorvito.FileManager;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    public static String convertFileSize( long fileSize )
    {
        if ( fileSize <= 0 )
            return "0 B";
        String [] units = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};
        // Picks the unit from the base-1024 logarithm: 1536 gives about 1.06, truncated to 1, so
        // 1536 / 1024 prints as 1.5 KB.
        int digitGroups = (int) ( Math.log10( fileSize ) / Math.log10( 1024 ) );
        DecimalFormat decimalFormat = new DecimalFormat( "#,##0.#" );
        // A long is below 1024^7, so the index stays within the seven units.
        return decimalFormat.format( fileSize / Math.pow( 1024, digitGroups ) ) + " " + units[digitGroups];
    }
    
    public static final String formatFileSize( long fileSize )
    {
        return convertFileSize( fileSize );
    }
}
