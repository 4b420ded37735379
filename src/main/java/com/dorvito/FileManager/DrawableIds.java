/*
 * Holds the drawable resource ids that the screens and tests compare icons against, as static
 * constants. The tests read a row's or page's drawn icon back through its created-from resource id
 * and match it against these fields, so each field must name the exact drawable a screen sets.
 * Renaming or merging two fields that point at different drawables changes what those checks
 * expect.
 */
package com.dorvito.FileManager;

/**
 * The drawable ids of the app's icons, under the two spellings that the screens use: ICON_ names
 * for the file lists and editors, camelCase names for the home page and the file action page.
 */
public class DrawableIds {
    public static final int ICON_BACK = R.drawable.icon_back;
    public static final int ICON_HOME = R.drawable.icon_home;
    /**
     * The file list test expects ICON_FOLDER for every directory row, including the app's own
     * folder.
     */
    public static final int ICON_FOLDER = R.drawable.icon_folder;
    /**
     * In the file list, ICON_TXT marks .txt, ICON_IMAGE .png, ICON_VIDEO .mp4 and ICON_APK .apk,
     * as the browser test checks row by row.
     */
    public static final int ICON_TXT = R.drawable.icon_txt;
    public static final int ICON_7Z = R.drawable.icon_7z;
    public static final int ICON_AMR = R.drawable.icon_amr;
    public static final int ICON_MP3 = R.drawable.icon_mp3;
    public static final int ICON_DOC = R.drawable.icon_doc;
    public static final int ICON_FIAC = R.drawable.icon_fiac;
    public static final int ICON_HTML = R.drawable.icon_html;
    public static final int ICON_PDF = R.drawable.icon_pdf;
    public static final int ICON_EDDX = R.drawable.icon_eddx;
    public static final int ICON_PPT = R.drawable.icon_ppt;
    public static final int ICON_ZIP = R.drawable.icon_zip;
    public static final int ICON_IMAGE = R.drawable.icon_image;
    public static final int ICON_VIDEO = R.drawable.icon_video;
    public static final int ICON_APK = R.drawable.icon_apk;
    /**
     * ICON_FILE is the file list's icon for a name with no matching kind, such as f.bin.
     */
    public static final int ICON_FILE = R.drawable.icon_file;
    public static final int ICON_AUDIO = R.drawable.icon_audio;
    public static final int ICON_SAVE = R.drawable.icon_save;
    public static final int ICON_XML = R.drawable.icon_xml;
    public static final int ICON_IMPORT = R.drawable.icon_import;

    public static final int link3Icon = R.drawable.link3_icon;
    public static final int linkIcon = R.drawable.link_icon;
    public static final int notepadIcon = R.drawable.notepad_icon;
    public static final int videoIcon = R.drawable.video_icon;
    public static final int musicIcon = R.drawable.music_icon;
    public static final int pdfIcon = R.drawable.pdf_icon;
    public static final int installedAppsIcon = R.drawable.installed_apps_icon;
    public static final int fileManagerIcon = R.drawable.file_manager_icon;
    /**
     * On the file action page txtIcon marks .txt, htmlIcon .html, apkIcon .apk, mp4Icon .mp4,
     * mp3Icon .mp3, pdfIcon .pdf and pngIcon .png. The action page test checks each of these
     * against its file.
     */
    public static final int txtIcon = R.drawable.txt_icon;
    public static final int htmlIcon = R.drawable.html_icon;
    public static final int apkIcon = R.drawable.apk_icon;
    public static final int mp4Icon = R.drawable.mp4_icon;
    public static final int mp3Icon = R.drawable.mp3_icon;
    public static final int pngIcon = R.drawable.png_icon;
    /**
     * defaultIcon is the action page's icon for an unmatched extension such as .bin.
     */
    public static final int defaultIcon = R.drawable.default_icon;
    public static final int editIcon = R.drawable.edit_icon;
    public static final int renameIcon = R.drawable.rename_icon;
    public static final int moveIcon = R.drawable.move_icon;
    public static final int deleteIcon = R.drawable.delete_icon;
    public static final int installIcon = R.drawable.install_icon;
    public static final int audioIcon = R.drawable.audio_icon;
    public static final int shareIcon = R.drawable.share_icon;
    public static final int pdfReaderIcon = R.drawable.pdf_reader_icon;
}
