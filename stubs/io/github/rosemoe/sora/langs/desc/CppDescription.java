/* Stand-in for the sora-editor library's CppDescription (not served by any registry): a marker description. */
package io.github.rosemoe.sora.langs.desc;

import io.github.rosemoe.sora.langs.universal.LanguageDescription;

public class CppDescription implements LanguageDescription {
}
