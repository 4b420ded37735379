/*
 * Hosts an EasyVideoView from mzplayer as a page and relays each of its fourteen player events to
 * a separate optional callback. onCreateView builds the view and installs one VideoViewCallBack,
 * and each of its methods forwards to the matching dispatch method. Each dispatch method calls its
 * stored callback only when one is set, and passes on any int or boolean argument unchanged. The
 * control methods open, releasePlayer and the option adders act on the inherited view field
 * through getView. Each callback slot holds one listener, so setting it again replaces the
 * previous one, and all slots are read when the event fires.
 */
package app.video;

import android.content.Context;

import com.mzplayer.utils.MediaData;
import com.mzplayer.videoview.EasyVideoView;
import com.mzplayer.videoview.VideoViewCallBack;

import app.view.page.BaseViewPage;

public class VideoPlayer extends BaseViewPage {

    public VideoPlayer(Context context) {
        super(context);
    }

    /**
     * The return type is narrowed to EasyVideoView; the anonymous callback captures this page, so
     * events reach whatever callbacks are stored at the time they fire.
     */
    @Override
    public EasyVideoView onCreateView(Context context) {
        EasyVideoView view = new EasyVideoView(context);
        view.setCallBack(new VideoViewCallBack() {
            @Override
            public void onTinyResumeClick() {
                dispatchTinyResume();
            }

            @Override
            public void onTinyCloseClick() {
                dispatchTinyClose();
            }

            @Override
            public void onNormalBackClick() {
                dispatchNormalBack();
            }

            @Override
            public void onFullBackClick() {
                dispatchFullBack();
            }

            // The int from the view reaches FullKeyBackCallback unchanged.
            @Override
            public void onFullKeyBackEvent(int i) {
                dispatchFullKeyBack(i);
            }

            @Override
            public void onToggleFull() {
                dispatchToggleFull();
            }

            @Override
            public void onToggleFloat() {
                dispatchToggleFloat();
            }

            @Override
            public void onToggleNormal() {
                dispatchToggleNormal();
            }

            @Override
            public void onPreparing() {
                dispatchPreparing();
            }

            // The boolean from the view reaches PreparedCallback unchanged, and the same holds for
            // onCompletion below.
            @Override
            public void onPrepared(boolean b) {
                dispatchPrepared(b);
            }

            @Override
            public void onCompletion(boolean b) {
                dispatchCompletion(b);
            }

            @Override
            public void onLongTouchDown() {
                dispatchLongTouchDown();
            }

            @Override
            public void onLongTouchMove(int i) {
                dispatchLongTouchMove(i);
            }

            @Override
            public void onLongTouchUp() {
                dispatchLongTouchUp();
            }
        });
        return view;
    }

    /**
     * Narrows the inherited view with a cast; if that field holds any other view type, this throws
     * ClassCastException.
     */
    @Override
    public EasyVideoView getView() {
        return (EasyVideoView) view;
    }

    /**
     * Passes i straight to addToggleFloat; nothing is checked here.
     */
    public final void enableFloatToggle(int i){
        getView().addToggleFloat(i);
    }
    /**
     * The index and value pairs go to EasyVideoView unchanged, here and in addSoundTrackOption;
     * Object lets any value type through.
     */
    public final void addSpeedOption(int i,Object value){
        getView().addSpeed(i,value);
    }
    public final void addSoundTrackOption(int i, Object value){
        getView().addSoundTrack(i,value);
    }
    /**
     * Wraps title and url in a MediaData with 0 as its third argument; neither string is checked
     * for null or emptiness here.
     */
    public final void open(String title,String url){
        getView().openVideo(new MediaData(title,url,0));
    }
    /**
     * Only the view is released; the stored callbacks stay set.
     */
    public final void releasePlayer(){
        getView().release();
    }

    /**
     * Each of the fourteen slots from here on follows one pattern: a private field, a setter that
     * overwrites it, a dispatch method that skips a null field, and a one-method interface.
     */
    private ToggleNormalCallback toggleNormalCallback;
    public final void setToggleNormalCallback(ToggleNormalCallback callback){
        this.toggleNormalCallback = callback;
    }
    /**
     * Public, so other code can raise the event directly without the view.
     */
    public final void dispatchToggleNormal(){
        if(toggleNormalCallback!=null) toggleNormalCallback.dispatch();
    }
    public interface ToggleNormalCallback{
        void dispatch();
    }

    private ToggleFloatCallback toggleFloatCallback;
    public final void setToggleFloatCallback(ToggleFloatCallback callback){
        this.toggleFloatCallback = callback;
    }
    public final void dispatchToggleFloat(){
        if(toggleFloatCallback!=null) toggleFloatCallback.dispatch();
    }
    public interface ToggleFloatCallback{
        void dispatch();
    }

    private ToggleFullCallback toggleFullCallback;
    public final void setToggleFullCallback(ToggleFullCallback callback){
        this.toggleFullCallback = callback;
    }
    public final void dispatchToggleFull(){
        if(toggleFullCallback!=null) toggleFullCallback.dispatch();
    }
    public interface ToggleFullCallback{
        void dispatch();
    }

    private LongTouchUpCallback longTouchUpCallback;
    public final void setLongTouchUpCallback(LongTouchUpCallback callback){
        this.longTouchUpCallback = callback;
    }
    public final void dispatchLongTouchUp(){
        if(longTouchUpCallback!=null) longTouchUpCallback.dispatch();
    }
    public interface LongTouchUpCallback{
        void dispatch();
    }

    private LongTouchMoveCallback longTouchMoveCallback;
    public final void setLongTouchMoveCallback(LongTouchMoveCallback callback){
        this.longTouchMoveCallback = callback;
    }
    /**
     * The int from onLongTouchMove is forwarded untouched; a null slot drops it.
     */
    public final void dispatchLongTouchMove(int i){
        if(longTouchMoveCallback!=null) longTouchMoveCallback.dispatch(i);
    }
    public interface LongTouchMoveCallback{
        void dispatch(int i);
    }

    private LongTouchDownCallback longTouchDownCallback;
    public final void setLongTouchDownCallback(LongTouchDownCallback callback){
        this.longTouchDownCallback = callback;
    }
    public final void dispatchLongTouchDown(){
        if(longTouchDownCallback!=null) longTouchDownCallback.dispatch();
    }
    public interface LongTouchDownCallback{
        void dispatch();
    }

    private NormalBackCallback normalBackCallback;
    public final void setNormalBackCallback(NormalBackCallback callback){
        this.normalBackCallback = callback;
    }
    public final void dispatchNormalBack(){
        if(normalBackCallback!=null) normalBackCallback.dispatch();
    }
    public interface NormalBackCallback{
        void dispatch();
    }

    private FullBackCallback fullBackCallback;
    public final void setFullBackCallback(FullBackCallback callback){
        this.fullBackCallback = callback;
    }
    public final void dispatchFullBack(){
        if(fullBackCallback!=null) fullBackCallback.dispatch();
    }
    public interface FullBackCallback{
        void dispatch();
    }

    private TinyCloseCallback tinyCloseCallback;
    public final void setTinyCloseCallback(TinyCloseCallback callback){
        this.tinyCloseCallback = callback;
    }
    public final void dispatchTinyClose(){
        if(tinyCloseCallback!=null) tinyCloseCallback.dispatch();
    }
    public interface TinyCloseCallback{
        void dispatch();
    }

    private TinyResumeCallback tinyResumeCallback;
    public final void setTinyResumeCallback(TinyResumeCallback callback){
        this.tinyResumeCallback = callback;
    }
    public final void dispatchTinyResume(){
        if(tinyResumeCallback!=null) tinyResumeCallback.dispatch();
    }
    public interface TinyResumeCallback{
        void dispatch();
    }

    private CompletionCallback completionCallback;
    public final void setCompletionCallback(CompletionCallback callback){
        this.completionCallback = callback;
    }
    /**
     * The boolean from onCompletion passes straight through to the callback.
     */
    public final void dispatchCompletion(boolean b){
        if(completionCallback!=null) completionCallback.dispatch(b);
    }
    public interface CompletionCallback{
        void dispatch(boolean b);
    }

    private PreparedCallback preparedCallback;
    public final void setPreparedCallback(PreparedCallback callback){
        this.preparedCallback = callback;
    }
    /**
     * The boolean from onPrepared passes straight through to the callback.
     */
    public final void dispatchPrepared(boolean b){
        if(preparedCallback!=null) preparedCallback.dispatch(b);
    }
    public interface PreparedCallback{
        void dispatch(boolean b);
    }

    private PreparingCallback preparingCallback;
    public final void setPreparingCallback(PreparingCallback callback){
        this.preparingCallback = callback;
    }
    /**
     * Takes no argument, unlike dispatchPrepared, which follows it in the view's event order only
     * if the view calls them that way.
     */
    public final void dispatchPreparing(){
        if(preparingCallback!=null) preparingCallback.dispatch();
    }
    public interface PreparingCallback{
        void dispatch();
    }

    private FullKeyBackCallback fullKeyBackCallback;
    public final void setFullKeyBackCallback(FullKeyBackCallback callback){
        this.fullKeyBackCallback = callback;
    }
    /**
     * The int from onFullKeyBackEvent is handed on unchanged; with no callback set, the event is
     * ignored.
     */
    public final void dispatchFullKeyBack(int i){
        if(fullKeyBackCallback!=null) fullKeyBackCallback.dispatch(i);
    }
    public interface FullKeyBackCallback{
        void dispatch(int i);
    }


}
