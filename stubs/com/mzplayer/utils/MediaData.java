/* Stand-in for the mzplayer library's MediaData (not served by any registry): a title, a URL and a start position. */
package com.mzplayer.utils;

public class MediaData {
    public final String title;
    public final String url;
    public final int position;

    public MediaData(String title, String url, int position) {
        this.title = title;
        this.url = url;
        this.position = position;
    }
}
