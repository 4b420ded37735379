/* Stand-in for the sora-editor library's UniversalLanguage (not served by any registry): a language that keeps its description. */
package io.github.rosemoe.sora.langs.universal;

import io.github.rosemoe.sora.interfaces.EditorLanguage;

public class UniversalLanguage implements EditorLanguage {
    private final LanguageDescription description;

    public UniversalLanguage(LanguageDescription description) {
        this.description = description;
    }

    public LanguageDescription getDescription() {
        return description;
    }
}
