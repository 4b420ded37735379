package com.dorvito.FileManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileSizeUtils {
    private static double 四舍五入(double val, int precision) {
        // Going through String.valueOf rounds the printed decimal instead of the exact binary
        // value, half up, so 1.005 becomes 1.01.
        return new BigDecimal(String.valueOf(val)).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }

    /**获得扩展名*/
    public static final String getExtension(final String filename) {
        // A null name is treated like a name without a dot.
        if (filename == null) {
            return "";
        }
        int extensionPos = filename.lastIndexOf(".");
        // Only the text after the last dot is returned, so "a.tar.gz" gives "gz" and "name." gives
        // "".
        return extensionPos == -1 ? "" : filename.substring(extensionPos + 1);
    }

    /**自动文件大小单位换算*/
    public static final String formatSize(long size) {
        // Each branch divides by the largest power of 1024 below the size, then rounds to two
        // places, with the unit of that power (B, KB, MB, GB). For example, 1536 becomes 1.5KB and
        // 3221225472 becomes 3.0GB. Sizes of 1024^4 and
        // above are returned as the raw byte count with no unit.
        if (size < 1024L) {
            return 四舍五入(size, 2) + "B";
        } else if (size < 1024L * 1024L) {
            return 四舍五入((double) size / 1024L, 2) + "KB";
        } else if (size < 1024L * 1024L * 1024L) {
            return 四舍五入((double) size / (1024L * 1024L), 2) + "MB";
        } else if (size < 1024L * 1024L * 1024L * 1024L) {
            return 四舍五入((double) size / (1024L * 1024L * 1024L), 2) + "GB";
        } else {
            return size + "";
        }
    }
}
