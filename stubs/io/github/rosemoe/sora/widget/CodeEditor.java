/* Stand-in for the sora-editor library's CodeEditor (not served by any registry): a plain editable text view. */
package io.github.rosemoe.sora.widget;

import android.content.Context;
import android.widget.EditText;

import io.github.rosemoe.sora.interfaces.EditorLanguage;
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme;

public class CodeEditor extends EditText {
    private boolean autoCompletionEnabled;
    private float dividerWidth;
    private EditorColorScheme colorScheme;
    private EditorLanguage editorLanguage;

    public CodeEditor(Context context) {
        super(context);
    }

    public void setWordwrap(boolean wrap) {
        setHorizontallyScrolling(!wrap);
    }

    public void setAutoCompletionEnabled(boolean enabled) {
        autoCompletionEnabled = enabled;
    }

    public boolean isAutoCompletionEnabled() {
        return autoCompletionEnabled;
    }

    public void setDividerWidth(float width) {
        dividerWidth = width;
    }

    public float getDividerWidth() {
        return dividerWidth;
    }

    public void setColorScheme(EditorColorScheme scheme) {
        colorScheme = scheme;
        setBackgroundColor(scheme.getBackgroundColor());
        setTextColor(scheme.getTextColor());
    }

    public EditorColorScheme getColorScheme() {
        return colorScheme;
    }

    /**
     * Only keeps the language: sora-editor's CodeEditor also uses it to analyze and highlight the
     * text, which this stub never does.
     */
    public void setEditorLanguage(EditorLanguage language) {
        editorLanguage = language;
    }

    public EditorLanguage getEditorLanguage() {
        return editorLanguage;
    }
}
