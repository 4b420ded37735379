/*
 * Wraps a sora CodeEditor widget in a page object and gives callers a small API over it: reading
 * and replacing text, toggling word wrap and auto completion, setting the divider width, and
 * choosing a color scheme and a language by integer index. Every setter goes through getView, so
 * they all act on the editor held in the inherited view field, and applyDefaults bundles one fixed
 * set of these choices.
 */
package com.dorvito.FileManager;

import android.content.Context;

import io.github.rosemoe.sora.langs.css3.CSS3Language;
import io.github.rosemoe.sora.langs.desc.CDescription;
import io.github.rosemoe.sora.langs.desc.CppDescription;
import io.github.rosemoe.sora.langs.desc.JavaScriptDescription;
import io.github.rosemoe.sora.langs.desc.PhpDescription;
import io.github.rosemoe.sora.langs.html.HTMLLanguage;
import io.github.rosemoe.sora.langs.java.JavaLanguage;
import io.github.rosemoe.sora.langs.python.PythonLanguage;
import io.github.rosemoe.sora.langs.universal.UniversalLanguage;
import io.github.rosemoe.sora.widget.CodeEditor;
import io.github.rosemoe.sora.widget.schemes.HTMLScheme;
import io.github.rosemoe.sora.widget.schemes.SchemeDarcula;
import io.github.rosemoe.sora.widget.schemes.SchemeEclipse;
import io.github.rosemoe.sora.widget.schemes.SchemeGitHub;
import io.github.rosemoe.sora.widget.schemes.SchemeNotepadXX;
import io.github.rosemoe.sora.widget.schemes.SchemePurple;
import io.github.rosemoe.sora.widget.schemes.SchemeVS2019;

import app.framework.base.BaseViewPage;

public class CodeEditorPage extends BaseViewPage {

    /**
     * Creates a new editor bound to the given context each time it is called; getView below
     * assumes the inherited view field holds the editor made here.
     */
    @Override
    public CodeEditor onCreateView( Context context )
    {
        return new CodeEditor( context );
    }
    
    public CodeEditorPage( Context context )
    {
        super( context );
    }
    
    @Override
    public CodeEditor getView()
    {
        // The cast throws ClassCastException if view holds anything other than a CodeEditor, so
        // every method in this class depends on it.
        return (CodeEditor) view;
    }
    
    /**
     * Applies nothing when load is false. When it is true, index 6 selects SchemeVS2019 and index
     * 6 of applyLanguage selects JavaLanguage, then wrap and completion are switched on and the
     * divider width is set to 2.
     */
    public final void applyDefaults( boolean load ) {
        if( load ) {
            applyColorScheme( 6 );
            applyLanguage( 6 );
            setWordWrap( true );
            setAutoCompletion( true );
            setDividerWidth( 2 );
        }
    }
    
    /**
     * Converts the editor's content to a new String on each call, so the returned value does not
     * follow later edits.
     */
    public final String getText() {
        return getView().getText().toString();
    }
    
    public final void setWordWrap( boolean wordWrap ) {
        getView().setWordwrap( wordWrap );
    }
    
    public final void setAutoCompletion( boolean enabled ) {
        getView().setAutoCompletionEnabled( enabled );
    }
    
    public final void setDividerWidth( float dip ) {
        getView().setDividerWidth( dip );
    }
    
    public final void setText( String text ) {
        getView().setText( text );
    }
    
    /**
     * Indexes 0 to 6 each pick one scheme class and install a new instance of it; any other index
     * falls through the switch and leaves the current scheme in place.
     */
    public final void applyColorScheme( int type ) {
        switch( type ) {
        case 0:
            getView().setColorScheme( new HTMLScheme() );
            break;
        case 1:
            getView().setColorScheme( new SchemeDarcula() );
            break;
        case 2:
            getView().setColorScheme( new SchemeEclipse() );
            break;
        case 3:
            getView().setColorScheme( new SchemeGitHub() );
            break;
        case 4:
            getView().setColorScheme( new SchemeNotepadXX() );
            break;
        case 5:
            getView().setColorScheme( new SchemePurple() );
            break;
        case 6:
            getView().setColorScheme( new SchemeVS2019() );
            break;
        }
    }
    
    /**
     * Indexes 0 to 3 wrap a description in UniversalLanguage, 4 to 7 use a dedicated language
     * class, and other values change nothing. A failure while building or setting a language is
     * printed and swallowed, so the editor keeps its previous language.
     */
    public final void applyLanguage( int type ) {
        switch( type ) {
        case 0:
            try {
                getView().setEditorLanguage( new UniversalLanguage( new CDescription() ) );
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 1:
            try {
                getView().setEditorLanguage( new UniversalLanguage( new CppDescription() ) );
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 2:
            try {
                getView().setEditorLanguage( new UniversalLanguage( new JavaScriptDescription() ) );
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 3:
            try {
                getView().setEditorLanguage( new UniversalLanguage( new PhpDescription() ) );
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 4:
            try {
                getView().setEditorLanguage( new CSS3Language() );
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 5:
            try {
                getView().setEditorLanguage( new HTMLLanguage() );
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 6:
            try {
                getView().setEditorLanguage( new JavaLanguage() );
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 7:
            try {
                getView().setEditorLanguage( new PythonLanguage() );
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }
}
