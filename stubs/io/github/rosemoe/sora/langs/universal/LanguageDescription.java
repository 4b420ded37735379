/* Stand-in for the sora-editor library's LanguageDescription (not served by any registry): an empty marker for language descriptions. */
package io.github.rosemoe.sora.langs.universal;

public interface LanguageDescription {
}
