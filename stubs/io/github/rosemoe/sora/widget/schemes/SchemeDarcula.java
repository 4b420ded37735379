/* Stand-in for the sora-editor library's SchemeDarcula (not served by any registry): dark grey background, light grey text. */
package io.github.rosemoe.sora.widget.schemes;

public class SchemeDarcula extends EditorColorScheme {
    public SchemeDarcula() {
        super(0xFF2B2B2B, 0xFFA9B7C6);
    }
}
