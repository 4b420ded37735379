/* Stand-in for the sora-editor library's EditorColorScheme (not served by any registry): a background and a text colour. */
package io.github.rosemoe.sora.widget.schemes;

public class EditorColorScheme {
    private final int backgroundColor;
    private final int textColor;

    public EditorColorScheme(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
