/* Stand-in for the sora-editor library's HTMLLanguage (not served by any registry): a marker language with no highlighting. */
package io.github.rosemoe.sora.langs.html;

import io.github.rosemoe.sora.interfaces.EditorLanguage;

public class HTMLLanguage implements EditorLanguage {
}
