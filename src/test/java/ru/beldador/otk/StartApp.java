package ru.beldador.otk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command of the README (not a test): starts the stub, launches SplashScreen with App in
 * Robolectric, and shows what opens: the activity, its visible texts and target/start-screen.png.
 * With -Dstart.email and -Dstart.password it signs in on the login screen first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stub: " + sStub.host());
        SplashScreen splash = start(SplashScreen.class);
        later(800);
        Activity opened = startNext(splash);
        String email = System.getProperty("start.email");
        if (email != null) {
            // signs in on the login card, as a resident would
            Activity login = opened;
            login.findViewById(R.id.login_btn).performClick();
            ((EditText) login.findViewById(R.id.login_email_et)).setText(email);
            ((EditText) login.findViewById(R.id.login_password_et)).setText(System.getProperty("start.password", ""));
            login.findViewById(R.id.login_btn).performClick();
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            opened = startNext(login);
        }
        later(3000);
        settle();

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
