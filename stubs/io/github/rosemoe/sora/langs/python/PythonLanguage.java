/* Stand-in for the sora-editor library's PythonLanguage (not served by any registry): a marker language with no highlighting. */
package io.github.rosemoe.sora.langs.python;

import io.github.rosemoe.sora.interfaces.EditorLanguage;

public class PythonLanguage implements EditorLanguage {
}
