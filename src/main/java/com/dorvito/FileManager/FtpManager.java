/*
 * Runs FTP login, download and upload through an Apache Commons Net FTPClient, each on its own new
 * thread, and reports outcomes by posting to the main looper, so listener callbacks fire on the
 * main thread. Encoding and timeout settings live in fields; the setters also push them to the
 * current client, and connect copies them into the fresh client it creates. Transfers need a prior
 * connect call, because they report an error while ftpClient is still null, and they share the one
 * client under a lock on this object. Each kind of outcome has its own single-slot listener.
 */
package com.dorvito.FileManager;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import app.framework.base.PermissionHelper;
import app.framework.base.RequestingActivity;

public class FtpManager {
    /**
     * Control-channel character set, applied to the client by connect and by setEncoding.
     */
    public String encoding = "UTF-8";
    /**
     * Null until the first connect; each connect replaces it with a new instance, and every
     * transfer thread reads it.
     */
    private FTPClient ftpClient;
    /**
     * Bound to the main looper in the constructor, so runnables posted by worker threads run on
     * the main thread.
     */
    private Handler handler;
    /**
     * Each stored timeout stays 0 until its setter runs, and that 0 is what connect passes to a
     * new client.
     */
    private int connectTimeout;
    private int dataTimeout;
    private int soTimeout;
    private int defaultTimeout;

    private LoginErrorListener loginErrorListener;
    private LoginSuccessListener loginSuccessListener;
    private DownloadResultListener downloadResultListener;
    private DownloadErrorListener downloadErrorListener;
    private UploadResultListener uploadResultListener;
    private UploadErrorListener uploadErrorListener;

    /**
     * Each dispatch is invoked by a notify method; the worker threads call those only through the
     * handler, so on the main thread.
     */
    public interface LoginErrorListener {
        void dispatch( String errorText );
    }

    public interface LoginSuccessListener {
        void dispatch();
    }

    public interface DownloadErrorListener {
        void dispatch( String error );
    }

    public interface DownloadResultListener {
        void dispatch( boolean result );
    }

    public interface UploadErrorListener {
        void dispatch( String error );
    }

    public interface UploadResultListener {
        void dispatch( boolean result );
    }

    public FtpManager() {
        handler = new Handler( Looper.getMainLooper() );
    }
    
    /**
     * Asks for network and external storage read and write permissions in one request; the request
     * code lets the activity match the result.
     */
    public final void requestPermissions( RequestingActivity activity, int requestCode ) {
        PermissionHelper.request( activity, requestCode, new String[] {
            Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        } );
    }

    /**
     * The field is always updated so a later connect uses it; a live client is changed at once as
     * well.
     */
    public final void setEncoding( String encoding ) {
        this.encoding = encoding;
        if ( ftpClient != null ) {
            ftpClient.setControlEncoding( encoding );
        }
    }
    
    public final void setConnectTimeout( int timeout ) {
        this.connectTimeout = timeout;
        if ( ftpClient != null ) {
            ftpClient.setConnectTimeout( timeout );
        }
    }
    
    /**
     * Reads from the live client once one exists, and falls back to the stored value before the
     * first connect.
     */
    public final int getConnectTimeout() {
        return ftpClient == null ? this.connectTimeout : ftpClient.getConnectTimeout();
    }
    
    public final void setDataTimeout( int timeout ) {
        this.dataTimeout = timeout;
        if ( ftpClient != null ) {
            ftpClient.setDataTimeout( timeout );
        }
    }
    
    /**
     * Always returns the stored value, even after connect, unlike the other timeout getters.
     */
    public final int getDataTimeout() {
        return this.dataTimeout;
    }
    
    /**
     * The socket timeout can only be set on an open socket, so on an unconnected client the call
     * fails and is ignored; the stored value is still applied by the next connect after its socket
     * opens.
     */
    public final void setSoTimeout( int timeout ) {
        this.soTimeout = timeout;
        if ( ftpClient != null ) {
            try {
                ftpClient.setSoTimeout( timeout );
            }
            catch( Exception e ) {
            }
        }
    }
    
    /**
     * Returns the live socket's value when the client can report it, otherwise the stored value,
     * for example before the first connect or when the client has no open socket.
     */
    public final int getSoTimeout() {
        try {
            return ftpClient == null ? this.soTimeout : ftpClient.getSoTimeout();
        }
        catch( Exception e ) {
        }
        return this.soTimeout;
    }

    public final void setDefaultTimeout( int timeout ) {
        this.defaultTimeout = timeout;
        if ( ftpClient != null ) {
            ftpClient.setDefaultTimeout( timeout );
        }
    }

    public final int getDefaultTimeout() {
        return ftpClient == null ? this.defaultTimeout : ftpClient.getDefaultTimeout();
    }

    /**
     * Returns at once; the work runs on a new thread, and one of the login listeners is then
     * notified through the handler.
     */
    public final void connect( final String userName, final String password, final String host, final int port ) {
        new Thread( new Runnable() {
                @Override
                public void run() {
                    ftpClient = new FTPClient();
                    // Settings are copied in before connect so the new client honours earlier
                    // setter calls; the socket timeout needs the socket, so it follows connect.
                    ftpClient.setControlEncoding( encoding );
                    try {
                        ftpClient.setConnectTimeout( connectTimeout );
                        ftpClient.setDataTimeout( dataTimeout );
                        ftpClient.setDefaultTimeout( defaultTimeout );
                        ftpClient.connect( host, port );
                        ftpClient.setSoTimeout( soTimeout );
                        ftpClient.login( userName, password );
                        // The decision uses the reply code of the last command rather than the
                        // boolean login returns; a 2xx reply counts as success.
                        if( FTPReply.isPositiveCompletion( ftpClient.getReplyCode() ) ) {
                            // Binary mode makes transfers copy bytes unchanged instead of
                            // translating line endings as the default ASCII type would.
                            ftpClient.setFileType( FTP.BINARY_FILE_TYPE );
                            handler.post( new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyLoginSuccess();
                                    }
                                } );
                        }
                        else {
                            // A rejected login closes the connection before the credential error
                            // message is reported.
                            ftpClient.disconnect();
                            handler.post( new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyLoginError( "FTP登录失败，请认真检查用户名和密码是否正确！" );
                                    }
                                } );
                        }
                    }
                    catch ( Exception e ) {
                        // Any exception from connecting, setting the socket timeout, logging in or
                        // setting the file type ends here and reports the connection error message
                        // instead of the credential one.
                        handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    notifyLoginError( "FTP连接失败，请认真检查地址和端口是否正确！" );
                                }
                            } );
                    }
                }
            } ).start();
    }

    /**
     * Failures are swallowed, including the NullPointerException thrown when no connect has ever
     * created a client.
     */
    public final void disconnect() {
        try {
            ftpClient.disconnect();
        }
        catch( Exception e ) {
        }
    }

    /**
     * fileNameOnFTP is the server path and fileName the local destination. Errors are reported in
     * three stages: no client yet, the local file cannot be opened, or the transfer throws; a call
     * that completes posts retrieveFile's boolean instead.
     */
    public final void downloadFile( final String fileNameOnFTP, final String fileName ) {
        new Thread( new Runnable() {
                @Override
                public void run() {
                    if ( ftpClient == null ) {
                        handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    notifyDownloadError( "下载文件失败，还没有成功建立FTP连接！" );
                                }
                            } );
                        return;
                    }
                    FileOutputStream fos = null;
                    try {
                        File file = new File( fileName );
                        // Only a missing file gets its parent directories created; an existing
                        // file is reused and truncated when the stream opens.
                        if( !file.exists() ) {
                            file.getParentFile().mkdirs();
                        }
                        fos = new FileOutputStream( fileName );
                    }
                    catch ( Exception e ) {
                        handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    notifyDownloadError( "下载文件失败，可能原因：1.没有文件权限 2.文件路径不正确 3.文件不存在" );
                                }
                            } );
                        return;
                    }
                    try {
                        // A false result, meaning the server refused the transfer, goes to the
                        // result listener; only exceptions go to the error listener. One transfer
                        // at a time uses the client's control connection.
                        final boolean result;
                        synchronized ( FtpManager.this ) {
                            result = ftpClient.retrieveFile( fileNameOnFTP, fos );
                        }
                        handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    notifyDownloadResult( result );
                                }
                            } );
                    }
                    catch ( Exception e ) {
                        handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    notifyDownloadError( "下载文件失败，可能原因：1.FTP客户端异常退出" );
                                }
                            } );
                    }
                    finally {
                        try {
                            // fos is non-null here because the open-failure path returned before
                            // this try; close errors are ignored.
                            fos.close();
                        }
                        catch ( Exception e ) {}
                    }
                }
            } ).start();
    }
    

    /**
     * fileName is the local source and targetName the server path; the error stages mirror
     * downloadFile, with a separate message for a missing local file.
     */
    public final void uploadFile( final String fileName, final String targetName ) {
        new Thread( new Runnable() {
                @Override
                public void run() {
                    if ( ftpClient == null ) {
                        handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    notifyUploadError( "上传文件失败，还没有成功建立FTP连接！" );
                                }
                            } );
                        return;
                    }
                    FileInputStream fis = null;
                    try {
                        File file = new File( fileName );
                        // A missing file is caught before opening so it gets its own message;
                        // other open failures land in the catch below.
                        if ( !file.exists() ) {
                            handler.post( new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyUploadError( "上传文件失败，可能原因：1.没有文件权限 2.文件路径不正确 3.文件不存在" );
                                    }
                                } );
                            return;
                        }
                        fis = new FileInputStream( file );
                    }
                    catch ( Exception e ) {
                        handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    notifyUploadError( "上传文件失败，可能原因：1.没有文件权限" );
                                }
                            } );
                        return;
                    }
                    try {
                        // Like download, a refusal comes back as false through the result listener
                        // and exceptions through the error listener, one transfer at a time.
                        final boolean result;
                        synchronized ( FtpManager.this ) {
                            // storeFile reads fis until it ends and returns false when the server
                            // does not accept the data.
                            result = ftpClient.storeFile( targetName, fis );
                        }
                        handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    notifyUploadResult( result );
                                }
                            } );
                    }
                    catch ( Exception e ) {
                        handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    notifyUploadError( "上传文件失败，可能原因：1.FTP客户端异常退出" );
                                }
                            } );
                    }
                    finally {
                        try {
                            // As in downloadFile, fis is set by this point and close errors are
                            // ignored.
                            fis.close();
                        }
                        catch ( Exception e ) {}
                    }
                }
            } ).start();
    }


    /**
     * Each listener slot holds one callback; setting another replaces it, and passing null turns
     * that kind of report off.
     */
    public final void setLoginErrorListener( LoginErrorListener loginErrorListener ) {
        this.loginErrorListener = loginErrorListener;
    }

    /**
     * Public, so it can also be called directly, in which case the listener runs on the caller's
     * thread rather than through the handler. Like every notify method here, it does nothing when
     * no listener is set.
     */
    public final void notifyLoginError( String errorText ) {
        if ( this.loginErrorListener != null ) {
            this.loginErrorListener.dispatch( errorText );
        }
    }

    public final void setLoginSuccessListener( LoginSuccessListener loginSuccessListener ) {
        this.loginSuccessListener = loginSuccessListener;
    }

    public final void notifyLoginSuccess() {
        if ( this.loginSuccessListener != null ) {
            loginSuccessListener.dispatch();
        }
    }

    public final void setDownloadErrorListener( DownloadErrorListener downloadErrorListener ) {
        this.downloadErrorListener = downloadErrorListener;
    }

    public final void notifyDownloadError( String error ) {
        if ( downloadErrorListener != null ) {
            downloadErrorListener.dispatch( error );
        }
    }

    public final void setDownloadResultListener( DownloadResultListener downloadResultListener ) {
        this.downloadResultListener = downloadResultListener;
    }

    public final void notifyDownloadResult( boolean result ) {
        if ( downloadResultListener != null ) {
            downloadResultListener.dispatch( result );
        }
    }
    
    public final void setUploadErrorListener( UploadErrorListener uploadErrorListener ) {
        this.uploadErrorListener = uploadErrorListener;
    }

    public final void notifyUploadError( String error ) {
        if ( uploadErrorListener != null ) {
            uploadErrorListener.dispatch( error );
        }
    }

    public final void setUploadResultListener( UploadResultListener uploadResultListener ) {
        this.uploadResultListener = uploadResultListener;
    }

    public final void notifyUploadResult( boolean result ) {
        if ( uploadResultListener != null ) {
            uploadResultListener.dispatch( result );
        }
    }
}
