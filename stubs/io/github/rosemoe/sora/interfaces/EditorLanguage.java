/* Stand-in for the sora-editor library's EditorLanguage (not served by any registry): an empty marker for editor languages. */
package io.github.rosemoe.sora.interfaces;

public interface EditorLanguage {
}
