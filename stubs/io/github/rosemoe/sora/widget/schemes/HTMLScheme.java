/* Stand-in for the sora-editor library's HTMLScheme (not served by any registry): white background, dark blue text. */
package io.github.rosemoe.sora.widget.schemes;

public class HTMLScheme extends EditorColorScheme {
    public HTMLScheme() {
        super(0xFFFFFFFF, 0xFF000080);
    }
}
