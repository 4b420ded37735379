/* Stand-in for the sora-editor library's SchemeVS2019 (not served by any registry): very dark background, light text. */
package io.github.rosemoe.sora.widget.schemes;

public class SchemeVS2019 extends EditorColorScheme {
    public SchemeVS2019() {
        super(0xFF1E1E1E, 0xFFDCDCDC);
    }
}
