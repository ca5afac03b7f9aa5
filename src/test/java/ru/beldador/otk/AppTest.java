package ru.beldador.otk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.managers.PreferencesManager;
import ru.beldador.otk.data.network.req.LoginReq;
import ru.beldador.otk.data.network.req.RegisterAbonentReq;
import ru.beldador.otk.data.network.req.RegisterRoomReq;
import ru.beldador.otk.mvp.auth.AuthModel;
import stubs.StubServer;

/**
 * Base of the app's tests: the stub of stubs/ runs once per test run, and the app's hosts point at
 * it through the system properties that AppConfigChild reads. Activities are driven as the app
 * starts them and closed after each test, so none stays on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String USER = "ivanov@mail.example";
    protected static final String PASSWORD = "qwerty1";
    protected static StubServer sStub;

    private final List<ActivityController<?>> mControllers = new ArrayList<>();
    private final List<ActivityController<?>> mStopped = new ArrayList<>();

    @Before
    public void startStub() throws Exception {
        if (sStub == null) {
            sStub = StubServer.start(0, Paths.get("stubs"));
            System.setProperty("HOST", sStub.host());
            System.setProperty("NEWS_URL", sStub.host() + "wp-json/wp/v2/");
            System.setProperty("HOST_DOP_FUNC", sStub.host());
        }
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : mControllers) {
            if (!mStopped.contains(controller)) {
                controller.pause().stop();
            }
            controller.destroy();
        }
    }

    protected PreferencesManager prefs() {
        return FullDataManager.getInstance().getPreferencesManager();
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(App.getContext(), activity));
    }

    /** Starts the activity that the given one asked for, as Android would: the given one stops. */
    protected Activity startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        for (ActivityController<?> controller : mControllers) {
            if (controller.get() == from && !mStopped.contains(controller)) {
                controller.pause().stop();
                mStopped.add(controller);
            }
        }
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, letting the stub answer in between; the
     * looper's clock goes on as the real one does, so delayed work (Picasso's batches) runs too.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            later(20);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** Runs the main looper until the stub has had no request for a while and the answers are handled. */
    protected static void settle() {
        int answered;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            answered = sStub.answered();
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (answered != sStub.answered());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the step with the servers out of reach, then starts the stub again on its port, from
     * its seed.
     */
    protected static void withServersDown(Runnable step) throws IOException {
        int port = URI.create(sStub.host()).getPort();
        sStub.stop();
        try {
            step.run();
        } finally {
            sStub = StubServer.start(port, Paths.get("stubs"));
        }
    }

    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in through the app's own login model, which stores the account as the login screen does. */
    protected void signIn(String email, String password) {
        new AuthModel().loginUser(email, password);
        waitFor(() -> !"".equals(prefs().getUserPlatKod()));
    }

    /** Registers a new e-mail (password secret12) through the app's data facade. */
    protected static String newUser() throws Exception {
        String email = "user" + System.nanoTime() + "@mail.example";
        FullDataManager.getInstance().RegisterAbonent(new RegisterAbonentReq(email, "secret12", "secret12")).execute();
        return email;
    }

    /** A new user with the apartment of this payment code, signed in as the login screen does. */
    protected void signInNewUserOf(String platKod, String surname) throws Exception {
        String email = newUser();
        FullDataManager.getInstance().Login(new LoginReq(email, "secret12")).execute();
        FullDataManager.getInstance().RegisterKvar(new RegisterRoomReq(platKod, surname, "")).execute();
        signIn(email, "secret12");
    }

    /** All visible texts under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
