/*
 * Robolectric tests of how the app starts. SplashScreen opens AuthActivity when no payment code is
 * stored and MainActivity when one is. Each test lets 800 ms of looper time pass so the splash's
 * delayed step runs, then starts the requested activity through startNext, which stops the splash.
 * A separate test checks that the Bebas views load their typefaces.
 */
package ru.beldador.otk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import ru.beldador.otk.ui.activities.AuthActivity;
import ru.beldador.otk.ui.activities.MainActivity;
import ru.beldador.otk.ui.custom_views.ETBebas;
import ru.beldador.otk.ui.custom_views.TVTitleBebas;

public class AppStartTest extends AppTest {

    @Test
    public void withoutPaymentCodeSplashOpensLogin() {
        SplashScreen splash = start(SplashScreen.class);
        // Moves the main looper's clock on so the splash's delayed transition fires.
        later(800);

        Activity next = startNext(splash);
        assertTrue(splash.isFinishing());
        assertEquals(AuthActivity.class, next.getClass());
        // With no mode extra, the login panel opens in its idle state, with the card closed.
        assertTrue(((AuthActivity) next).getAuthPanel().isIdle());
        assertTrue(texts(next.getWindow().getDecorView()).contains("Войти"));
    }

    @Test
    public void withPaymentCodeSplashOpensMain() {
        // Any non-empty payment code is enough for the splash to go straight to the main screen.
        prefs().setUserPlatKod("1000000001");
        SplashScreen splash = start(SplashScreen.class);
        later(800);

        assertEquals(MainActivity.class, startNext(splash).getClass());
    }

    @Test
    public void bebasViewsLoadTheirFonts() {
        // A plain Activity is built only to give the views a context, so the fonts are checked
        // apart from any screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(new ETBebas(activity).getTypeface());
        assertNotNull(new TVTitleBebas(activity).getTypeface());
    }
}
