package com.dorvito.FileManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on Robolectric (the README's start command): the phone's part and no more. The
 * notice server's address comes from -Dnotice.server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Phone.useStorage();
        Phone.useNoticeServer(System.getProperty("notice.server", "http://127.0.0.1:8410"));
        FileManagerActivity screen = Phone.startApp();
        // A second of real time lets work started off the main thread finish before idling and
        // reading the screen.
        Thread.sleep(1000);
        Phone.idle();
        for (String text : Phone.texts(screen)) {
            System.out.println(text);
        }
        Phone.screenshot(screen, new File("target/screen.png"));
        System.out.println("screenshot: target/screen.png");
    }
}
