/* Stand-in for the sora-editor library's SchemeNotepadXX (not served by any registry): white background, dark grey text. */
package io.github.rosemoe.sora.widget.schemes;

public class SchemeNotepadXX extends EditorColorScheme {
    public SchemeNotepadXX() {
        super(0xFFFFFFFF, 0xFF333333);
    }
}
