/* Stand-in for the sora-editor library's SchemeEclipse (not served by any registry): white background, black text. */
package io.github.rosemoe.sora.widget.schemes;

public class SchemeEclipse extends EditorColorScheme {
    public SchemeEclipse() {
        super(0xFFFFFFFF, 0xFF000000);
    }
}
