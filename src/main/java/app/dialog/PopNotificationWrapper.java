/*
 * Wraps a DialogX PopNotification, offering icon, title and message setters and relaying its
 * lifecycle and click events to three optional callbacks. Both constructors end by calling 监听器,
 * which registers listeners that forward to the dispatch methods, and each dispatch method calls
 * its stored callback only if one is set. Callbacks are read when the event fires, so they can be
 * set before or after show. Unlike MessageDialogWrapper, show returns nothing, so it must come
 * last in a setter chain.
 */
package app.dialog;

import android.view.View;

import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

public class PopNotificationWrapper {
    PopNotification dx = null;

    public PopNotificationWrapper(){
        dx = PopNotification.build();
        监听器();
    }
    /**
     * Wraps an existing notification and sets this wrapper's lifecycle and click listeners on it;
     * a null argument throws NullPointerException at the first call inside 监听器.
     */
    public PopNotificationWrapper(PopNotification dx){
        this.dx = dx;
        监听器();
    }
    public PopNotification getDX(){
        return dx;
    }

    /**
     * Package-private, so only a subclass in app.dialog can override it; it runs after dx is
     * assigned in both constructors.
     */
    void 监听器(){
        getDX().setDialogLifecycleCallback(new DialogLifecycleCallback<PopNotification>() {
            @Override
            public void onShow(PopNotification dialog) {
                dispatchShow();
            }

            @Override
            public void onDismiss(PopNotification dialog) {
                dispatchDismiss();
            }
        });
        getDX().setOnPopNotificationClickListener(new OnDialogButtonClickListener<PopNotification>() {
            @Override
            public boolean onClick(PopNotification dialog, View v) {
                return dispatchClick();
            }
        });
    }

    /**
     * Both icon setters return this for chaining, like setTitle and setMessage.
     */
    public final PopNotificationWrapper setSuccessIcon(){
        getDX().iconSuccess();
        return this;
    }
    public final PopNotificationWrapper setWarningIcon(){
        getDX().iconWarning();
        return this;
    }

    public final PopNotificationWrapper setTitle(String title){
        getDX().setTitle(title);
        return this;
    }

    public final PopNotificationWrapper setMessage(String message){
        getDX().setMessage(message);
        return this;
    }
    public final void show(){
        getDX().show();
    }

    private ClickCallback clickCallback;
    public final void setClickCallback(ClickCallback clickCallback){
        this.clickCallback = clickCallback;
    }
    /**
     * Its boolean goes back to the notification click listener; it is false when no callback is
     * set.
     */
    public final boolean dispatchClick(){
        if(clickCallback!=null) {
            return clickCallback.dispatch();
        }
        return false;
    }
    public interface ClickCallback{
        boolean dispatch();
    }

    private ShowCallback showCallback;
    public final void setShowCallback(ShowCallback showCallback){
        this.showCallback = showCallback;
    }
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
