/*
 * Runs FtpManager against a FakeFtpServer that binds to loopback and serves a Unix-style file
 * system held in memory. Every listener writes into the one result field, and outcome() waits for
 * it, returns it and clears it, so each test awaits one report at a time. The exception is the
 * concurrent test, which collects reports into a list. Most tests connect first, and a listener is
 * checked to run on the main looper.
 */
package com.dorvito.FileManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.framework.base.RequestingActivity;

@RunWith(RobolectricTestRunner.class)
public class FtpManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Listens on the loopback address only. */
    private final FakeFtpServer server = new FakeFtpServer() {
        {
            // An instance initializer sets the server's socket factory, so each listening socket
            // binds to the loopback address with a backlog of 50.
            serverSocketFactory = port -> new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }
    };
    private final UnixFakeFileSystem disk = new UnixFakeFileSystem();
    private final FtpManager ftp = new FtpManager();
    /**
     * Shared by every listener. It stays null until the next report, and outcome() resets it.
     */
    private Object result;

    @Before
    public void startServer() {
        disk.add(new FileEntry("/docs/a.txt", "hello ftp"));
        server.setFileSystem(disk);
        server.addUserAccount(new UserAccount("user", "secret", "/"));
        // Port 0 lets the system pick a free port. getServerControlPort gives the real one once
        // start() returns.
        server.setServerControlPort(0);
        server.start();
        // Records whether the success callback ran on the main looper's thread, so a report made
        // on the background thread fails the equality check.
        ftp.setLoginSuccessListener(() -> result = Looper.getMainLooper().isCurrentThread() ? "logged in" : "off the main looper");
        ftp.setLoginErrorListener(error -> result = error);
        ftp.setDownloadResultListener(ok -> result = ok);
        ftp.setDownloadErrorListener(error -> result = error);
        ftp.setUploadResultListener(ok -> result = ok);
        ftp.setUploadErrorListener(error -> result = error);
    }

    @After
    public void stopServer() {
        // The client disconnects before the server stops.
        ftp.disconnect();
        server.stop();
    }

    /** What the listeners reported next, once the background thread has posted it. */
    private Object outcome() throws InterruptedException {
        Phone.waitFor(() -> result != null);
        Object reported = result;
        // Cleared so the next outcome() waits for a new report instead of returning this one
        // again.
        result = null;
        return reported;
    }

    private Object connect(String password, int port) throws InterruptedException {
        ftp.connect("user", password, "127.0.0.1", port);
        return outcome();
    }

    @Test
    public void connectLogsInAndReportsOnTheMainLooper() throws Exception {
        assertEquals("logged in", connect("secret", server.getServerControlPort()));
    }

    @Test
    public void connectReportsARefusedLoginAndAPortThatAnswersNothing() throws Exception {
        assertEquals("FTP登录失败，请认真检查用户名和密码是否正确！", connect("wrong", server.getServerControlPort()));
        int deadPort;
        // Opening and then closing a socket yields a port that nothing listens on, so the connect
        // attempt there is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            deadPort = socket.getLocalPort();
        }
        assertEquals("FTP连接失败，请认真检查地址和端口是否正确！", connect("secret", deadPort));
    }

    @Test
    public void downloadWritesTheRemoteFileIntoNewFolders() throws Exception {
        connect("secret", server.getServerControlPort());
        // Neither parent folder exists, so the download must create them.
        File local = new File(folder.getRoot(), "new/deeper/a.txt");
        ftp.downloadFile("/docs/a.txt", local.getPath());
        assertEquals(true, outcome());
        assertEquals("hello ftp", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void uploadStoresTheLocalFileOnTheServer() throws Exception {
        connect("secret", server.getServerControlPort());
        File local = folder.newFile("b.txt");
        Files.write(local.toPath(), "sent up".getBytes(StandardCharsets.UTF_8));
        ftp.uploadFile(local.getPath(), "/docs/b.txt");
        assertEquals(true, outcome());
        assertEquals("sent up", new String(((FileEntry) disk.getEntry("/docs/b.txt")).createInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadsAndUploadsAtOnceAllComplete() throws Exception {
        connect("secret", server.getServerControlPort());
        List<Object> results = new ArrayList<>();
        // All four listeners feed one list, so 4 downloads plus 4 uploads must yield 8 reports,
        // every one true.
        ftp.setDownloadResultListener(results::add);
        ftp.setUploadResultListener(results::add);
        ftp.setDownloadErrorListener(results::add);
        ftp.setUploadErrorListener(results::add);
        File local = folder.newFile("b.txt");
        for (int i = 0; i < 4; i++) {
            ftp.downloadFile("/docs/a.txt", new File(folder.getRoot(), i + ".txt").getPath());
            ftp.uploadFile(local.getPath(), "/docs/" + i + ".txt");
        }
        Phone.waitFor(() -> results.size() == 8);
        assertEquals(Collections.nCopies(8, true), results);
    }

    @Test
    public void transfersReportARefusedDownloadAndAMissingLocalFile() throws Exception {
        connect("secret", server.getServerControlPort());
        ftp.downloadFile("/docs/none.txt", new File(folder.getRoot(), "none.txt").getPath());
        // A download the server refuses is reported as false through the result listener. A
        // missing local file is reported as a message through the upload error listener instead.
        assertEquals(false, outcome());
        ftp.uploadFile(new File(folder.getRoot(), "missing.txt").getPath(), "/docs/missing.txt");
        assertEquals("上传文件失败，可能原因：1.没有文件权限 2.文件路径不正确 3.文件不存在", outcome());
        assertFalse(disk.exists("/docs/missing.txt"));
    }

    @Test
    public void transfersBeforeAnyConnectReportThatThereIsNoConnection() throws Exception {
        ftp.downloadFile("/docs/a.txt", new File(folder.getRoot(), "a.txt").getPath());
        // With no connection, both transfers report through their error listeners, each with its
        // own message.
        assertEquals("下载文件失败，还没有成功建立FTP连接！", outcome());
        File local = folder.newFile("c.txt");
        ftp.uploadFile(local.getPath(), "/docs/c.txt");
        assertEquals("上传文件失败，还没有成功建立FTP连接！", outcome());
    }

    @Test
    public void timeoutsAndEncodingSetBeforeConnectReachTheNewClient() throws Exception {
        // Set before any client exists, yet the getters return them after connect, so the values
        // are carried over to the client it creates.
        ftp.setConnectTimeout(4000);
        ftp.setDefaultTimeout(5000);
        ftp.setSoTimeout(6000);
        ftp.setEncoding("GBK");
        assertEquals("logged in", connect("secret", server.getServerControlPort()));
        assertEquals(4000, ftp.getConnectTimeout());
        assertEquals(5000, ftp.getDefaultTimeout());
        assertEquals(6000, ftp.getSoTimeout());
        // The server reads commands in the JVM's charset, so a GBK name arrives as those bytes read that way.
        ftp.uploadFile(folder.newFile("d.txt").getPath(), "/docs/数据.txt");
        assertEquals(true, outcome());
        assertTrue(disk.exists(new String("/docs/数据.txt".getBytes("GBK"), Charset.defaultCharset())));
    }

    @Test
    public void requestPermissionsAsksTheRuntimeForItsThreePermissions() {
        RequestingActivity activity = Robolectric.buildActivity(RequestingActivity.class).setup().get();
        // The request code is passed through unchanged, and the three permissions are asked in
        // this order.
        ftp.requestPermissions(activity, 7);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
