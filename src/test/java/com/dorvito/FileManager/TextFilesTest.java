/*
 * Covers the text editing tool, index 0 of the home grid: its entry list, recording a picked file,
 * refusing other extensions and a cancelled pick, and the editor screen that an entry opens.
 * Entries live under 文件狐/数据1 and hold the real file's path. openEditor writes one entry, opens the
 * tool and taps row 0, so that entry must be the only one. The editor tests read the CodeEditor
 * behind textEditor and compare simple class names of its colour scheme and language, which
 * applyColorScheme and applyLanguage replace.
 */
package com.dorvito.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.github.rosemoe.sora.interfaces.EditorLanguage;
import io.github.rosemoe.sora.langs.universal.UniversalLanguage;
import io.github.rosemoe.sora.widget.CodeEditor;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ui.framework.core.ListComponent;

public class TextFilesTest extends AppTest {

    static List<String> names(ListComponent list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getView().getAdapter().getCount(); i++) {
            names.add(((TextFileItemView) Phone.row(list, i)).nameLabel.getText());
        }
        return names;
    }

    private static TextEditActivity openEditor(File file) throws Exception {
        // The entry is named after the file and holds its full path.
        file("文件狐/数据1/" + file.getName(), file.getPath());
        TextFileListActivity list = (TextFileListActivity) Phone.openTool(0);
        Phone.tap(list.fileList, 0);
        return (TextEditActivity) Phone.next(list);
    }

    @Test
    public void entriesAreListedWithAnIconByExtensionAndOpenTheirPath() throws Exception {
        File target = file("docs/c.xml", "<a/>");
        // These entries hold no path; only c.xml points at a real file, and it is the one tapped.
        for (String name : new String[] {"a.txt", "b.html", "d.json"}) {
            file("文件狐/数据1/" + name, "");
        }
        file("文件狐/数据1/c.xml", target.getPath());
        TextFileListActivity list = (TextFileListActivity) Phone.openTool(0);
        assertTrue(Phone.texts(list).contains("文本编辑"));
        List<String> names = names(list.fileList);
        assertEquals(List.of("a.txt", "b.html", "c.xml", "d.json"), names.stream().sorted().toList());
        String[] byName = {"a.txt", "b.html", "c.xml", "d.json"};
        // Icons are chosen by extension, and .json gets the plain file icon.
        int[] icons = {DrawableIds.ICON_TXT, DrawableIds.ICON_HTML, DrawableIds.ICON_XML, DrawableIds.ICON_FILE};
        for (int i = 0; i < byName.length; i++) {
            TextFileItemView item = (TextFileItemView) Phone.row(list.fileList, names.indexOf(byName[i]));
            // The name is the message, so a failure says which file got the wrong icon.
            assertEquals(byName[i], icons[i], shadowOf(item.iconView.getView().getDrawable()).getCreatedFromResId());
        }
        Phone.tap(list.fileList, names.indexOf("c.xml"));
        // The tapped entry's path reaches the editor through StorageConfig.selectedPath.
        assertEquals(target.getPath(), StorageConfig.selectedPath);
        assertTrue(Phone.next(list) instanceof TextEditActivity);
    }

    @Test
    public void aPickedTextFileIsRecordedAsAnEntry() throws Exception {
        File picked = file("docs/Main.java", "class Main {}");
        TextFileListActivity list = (TextFileListActivity) Phone.openTool(0);
        // Picked by a file URI, unlike the music test's document URI.
        Phone.pick(list, list.selectButton.getView(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The entry takes the picked file's name and holds its path.
        assertEquals(picked.getPath(), Files.readString(new File(Phone.STORAGE, "文件狐/数据1/Main.java").toPath()));
        assertEquals(List.of("Main.java"), names(list.fileList));
        assertTrue(Phone.texts(list).contains("读取成功"));
    }

    @Test
    public void otherExtensionsAndACancelledPickAreRefused() throws Exception {
        File picked = file("docs/notes.md", "# x");
        TextFileListActivity list = (TextFileListActivity) Phone.openTool(0);
        Phone.pick(list, list.selectButton.getView(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(Phone.texts(list).contains("文件无效"));
        // A refused pick must leave the entry folder empty.
        assertEquals(0, new File(Phone.STORAGE, "文件狐/数据1").list().length);
        TextFileListActivity again = (TextFileListActivity) Phone.openTool(0);
        // A cancelled pick with no data gives the same invalid-file notice and writes nothing.
        Phone.pick(again, again.selectButton.getView(), Activity.RESULT_CANCELED, null);
        assertTrue(Phone.texts(again).contains("文件无效"));
        assertEquals(0, new File(Phone.STORAGE, "文件狐/数据1").list().length);
    }

    @Test
    public void theEditorShowsTheFileAndSavesItsText() throws Exception {
        File page = file("docs/page.html", "<p>hello</p>");
        TextEditActivity editor = openEditor(page);
        CodeEditor code = editor.textEditor.getView();
        assertEquals("<p>hello</p>", code.getText().toString());
        // The scheme is VS2019 and the language Java even for an .html file.
        assertEquals("SchemeVS2019", code.getColorScheme().getClass().getSimpleName());
        assertEquals("JavaLanguage", code.getEditorLanguage().getClass().getSimpleName());
        assertTrue(code.isAutoCompletionEnabled());
        assertEquals("page.html", editor.nameField.getText());
        // 12 characters of ASCII make 12 bytes; this label has a space before B, unlike
        // formatSize's output.
        assertEquals("12 B", editor.sizeLabel.getText());
        assertEquals(DrawableIds.ICON_HTML, shadowOf(editor.iconView.getView().getDrawable()).getCreatedFromResId());
        code.setText("<p>bye</p>");
        editor.saveButton.getView().performClick();
        // Saving is checked only after the looper has idled.
        Phone.idle();
        assertEquals("<p>bye</p>", Files.readString(page.toPath()));
        assertTrue(Phone.texts(editor).contains("保存成功！"));
    }

    /**
     * Some languages come wrapped in UniversalLanguage; unwrapping to its description's class lets
     * all eight be compared by class name.
     */
    private static String language(CodeEditor code) {
        EditorLanguage language = code.getEditorLanguage();
        return (language instanceof UniversalLanguage universal ? universal.getDescription() : language).getClass().getSimpleName();
    }

    @Test
    public void schemeAndLanguageCodesReachTheEditorAndOtherCodesChangeNothing() throws Exception {
        CodeEditorPage page = openEditor(file("a.txt", "")).textEditor;
        CodeEditor code = page.getView();
        // Scheme codes 0 to 6 in this order.
        String[] schemes = {"HTMLScheme", "SchemeDarcula", "SchemeEclipse", "SchemeGitHub", "SchemeNotepadXX", "SchemePurple", "SchemeVS2019"};
        for (int i = 0; i < schemes.length; i++) {
            page.applyColorScheme(i);
            assertEquals(schemes[i], code.getColorScheme().getClass().getSimpleName());
        }
        // Language codes 0 to 7 in this order.
        String[] languages = {"CDescription", "CppDescription", "JavaScriptDescription", "PhpDescription",
            "CSS3Language", "HTMLLanguage", "JavaLanguage", "PythonLanguage"};
        for (int i = 0; i < languages.length; i++) {
            page.applyLanguage(i);
            assertEquals(languages[i], language(code));
        }
        // Code 2 sets Eclipse; 7 and -1 lie outside 0 to 6 and must leave it, just as 8 and -1
        // leave Python, set last by code 7.
        page.applyColorScheme(2);
        page.applyColorScheme(7);
        page.applyColorScheme(-1);
        page.applyLanguage(8);
        page.applyLanguage(-1);
        assertEquals("SchemeEclipse", code.getColorScheme().getClass().getSimpleName());
        assertEquals("PythonLanguage", language(code));
    }
}
