/* Stand-in for the sora-editor library's SchemePurple (not served by any registry): deep purple background, pale lilac text. */
package io.github.rosemoe.sora.widget.schemes;

public class SchemePurple extends EditorColorScheme {
    public SchemePurple() {
        super(0xFF2D1B3D, 0xFFE8DDF5);
    }
}
