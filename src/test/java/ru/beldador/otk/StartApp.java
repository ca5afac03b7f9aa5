package ru.beldador.otk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command of the README (not a test): starts the stub, launches SplashScreen with App in
 * Robolectric, and shows what opens: the activity, its visible texts and target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stub: " + sStub.host());
        SplashScreen splash = start(SplashScreen.class);
        later(800);
        Activity opened = startNext(splash);
        waitFor(() -> true);
        later(3000);

        View screen = opened.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Opened: " + opened.getClass().getName());
        System.out.println("Texts: " + texts(screen));
        System.out.println("Screen: target/start-screen.png");
    }
}
