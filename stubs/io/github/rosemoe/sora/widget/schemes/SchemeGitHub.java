/* Stand-in for the sora-editor library's SchemeGitHub (not served by any registry): off-white background, near-black text. */
package io.github.rosemoe.sora.widget.schemes;

public class SchemeGitHub extends EditorColorScheme {
    public SchemeGitHub() {
        super(0xFFF6F8FA, 0xFF24292E);
    }
}
