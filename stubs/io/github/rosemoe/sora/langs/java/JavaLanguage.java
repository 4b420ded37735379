/* Stand-in for the sora-editor library's JavaLanguage (not served by any registry): a marker language with no highlighting. */
package io.github.rosemoe.sora.langs.java;

import io.github.rosemoe.sora.interfaces.EditorLanguage;

public class JavaLanguage implements EditorLanguage {
}
