/* Stand-in for the sora-editor library's CSS3Language (not served by any registry): a marker language with no highlighting. */
package io.github.rosemoe.sora.langs.css3;

import io.github.rosemoe.sora.interfaces.EditorLanguage;

public class CSS3Language implements EditorLanguage {
}
