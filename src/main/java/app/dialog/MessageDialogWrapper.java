/*
 * Wraps a DialogX MessageDialog and turns its lifecycle, back-press and mask-click listeners into
 * four optional callbacks, one slot each. The constructor builds the dialog and then calls 监听器,
 * which registers listeners that forward to the dispatch methods. Each dispatch method calls the
 * stored callback if one is set. The listeners read the fields when the event fires, so callbacks
 * can be set before or after show, and setting one again replaces the previous one. Every method
 * goes through getDX, so a subclass that overrides getDX changes which dialog all of them act on.
 */
package app.dialog;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;

public class MessageDialogWrapper {
    /**
     * Package-private and assigned only in the constructor, before 监听器 runs.
     */
    MessageDialog dx = null;

    public MessageDialogWrapper(){
        dx = MessageDialog.build();
        监听器();
    }
    public MessageDialog getDX(){
        return dx;
    }

    /**
     * Overridable and called from the constructor, so an override runs before the subclass's own
     * field initializers and constructor body.
     */
    public void 监听器(){
        getDX().setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
            @Override
            public void onShow(MessageDialog dialog) {
                dispatchShow();
            }

            @Override
            public void onDismiss(MessageDialog dialog) {
                dispatchDismiss();
            }
        });


        getDX().setOnBackPressedListener(new OnBackPressedListener<MessageDialog>() {
            @Override
            public boolean onBackPressed(MessageDialog dialog) {
                return dispatchBackPressed();
            }
        });
        getDX().setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog dialog, View v) {
                return dispatchBackgroundMaskClick();
            }
        });
    }


    /**
     * Returns this so setters can be chained into show.
     */
    public final MessageDialogWrapper setTitle(String title){
        getDX().setTitle(title);
        return this;
    }

    public final MessageDialogWrapper show(){
        getDX().show();
        return this;
    }

    private BackPressedCallback backPressedCallback;
    public final void setBackPressedCallback(BackPressedCallback backPressedCallback){
        this.backPressedCallback = backPressedCallback;
    }
    /**
     * Its result goes back to DialogX's back-press listener; it is false when no callback is set.
     */
    public final boolean dispatchBackPressed(){
        if(backPressedCallback!=null) {
            return backPressedCallback.dispatch();
        }
        return false;
    }
    public interface BackPressedCallback{
        boolean dispatch();
    }

    private BackgroundMaskCallback backgroundMaskCallback;
    public final void setBackgroundMaskCallback(BackgroundMaskCallback backgroundMaskCallback){
        this.backgroundMaskCallback = backgroundMaskCallback;
    }
    /**
     * Same rule as dispatchBackPressed, for clicks on the background mask.
     */
    public final boolean dispatchBackgroundMaskClick(){
        if(backgroundMaskCallback!=null) {
            return backgroundMaskCallback.dispatch();
        }
        return false;
    }
    public interface BackgroundMaskCallback{
        boolean dispatch();
    }

    private ShowCallback showCallback;
    public final void setShowCallback(ShowCallback showCallback){
        this.showCallback = showCallback;
    }
    /**
     * Nothing happens when no callback is set; no value goes back to DialogX.
     */
    public final void dispatchShow(){
        if(showCallback!=null) {
            showCallback.dispatch();
        }
    }
    public interface ShowCallback{
        void dispatch();
    }

    private DismissCallback dismissCallback;
    public final void setDismissCallback(DismissCallback dismissCallback){
        this.dismissCallback = dismissCallback;
    }
    public final void dispatchDismiss(){
        if(dismissCallback!=null) {
            dismissCallback.dispatch();
        }
    }
    public interface DismissCallback{
        void dispatch();
    }



}
