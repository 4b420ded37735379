/*
 * Wraps a DialogX InputDialog behind the MessageDialogWrapper API, with the typed text going to
 * one optional InputCallback. The superclass constructor first builds a MessageDialog, then this
 * constructor builds the InputDialog that the overridden getDX returns, so inherited setTitle and
 * show act on the InputDialog. Because 监听器 is empty here, the inherited show, dismiss, back and
 * mask callbacks are not attached to this InputDialog.
 */
package app.dialog;

import android.view.View;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;

public class InputDialogWrapper extends MessageDialogWrapper {

    /**
     * Hides the superclass dx; the wrapper's methods reach this InputDialog through the overridden
     * getDX.
     */
    InputDialog dx = null;

    public InputDialogWrapper(){
        dx = InputDialog.build();
        监听器();
    }

    @Override
    public InputDialog getDX() {
        return dx;
    }

    @Override
    public void 监听器() {
        // Left empty: also runs from the superclass constructor, before dx is set.
    }


    public final String getInputText(){
        return getDX().getInputText();
    }

    public final InputDialogWrapper setInputHint(String hint){
        getDX().setInputHintText(hint);
        return this;
    }

    /**
     * Each OK click hands the typed text to dispatchInput and returns its answer to DialogX.
     */
    public final MessageDialogWrapper setOkButton(String text){
        getDX().setOkButton(text, new OnInputDialogButtonClickListener<InputDialog>() {
            @Override
            public boolean onClick(InputDialog dialog, View v, String inputStr) {
                // With no callback set the result is false.
                return dispatchInput(inputStr);
            }
        });
        return this;
    }


    private InputCallback inputCallback;
    public final void setInputCallback(InputCallback inputCallback){
        this.inputCallback = inputCallback;
    }
    public final boolean dispatchInput(String inputStr){
        if(inputCallback!=null) {
            return inputCallback.dispatch(inputStr);
        }
        return false;
    }
    public interface InputCallback{
        boolean dispatch(String text);
    }


}
