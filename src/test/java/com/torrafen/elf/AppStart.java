package com.torrafen.elf;

import android.app.Activity;

import com.torrafen.elf.mvp.view.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B -q test -Dtest=AppStart): starts the app from its launcher
 * activity under Robolectric, follows it as a user would to MainActivity, prints the text of each
 * screen it reached and writes a PNG of the last one to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        phone.followTo(MainActivity.class, 30);
        for (Activity screen : phone.screens) {
            System.out.println("== " + screen.getClass().getName());
            for (String text : Phone.texts(screen.getWindow().getDecorView())) System.out.println("   " + text);
        }
        Phone.screenshot(phone.current(), new File("target/screen.png"));
        System.out.println("== last screen drawn to target/screen.png");
    }
}
