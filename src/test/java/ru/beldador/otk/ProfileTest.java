/*
 * Tests for the screens opened from the drawer (profile and house engineering), for the full-size
 * avatar and camera activities, and for notifications after device boot. `openFromDrawer` starts
 * MainActivity, selects a drawer item and waits for the matching fragment. `isPlaceholder` tells a
 * loaded image from a placeholder. `boot` sends BOOT_COMPLETED to the app and checks that an alarm
 * for BootBroadcast was scheduled. The notification tests then count what NotificationManager
 * received.
 */
package ru.beldador.otk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import ru.beldador.otk.service.BootBroadcast;
import ru.beldador.otk.ui.Fragments.IngeneerF;
import ru.beldador.otk.ui.Fragments.ProfileFragment;
import ru.beldador.otk.ui.activities.FullImageActivity;
import ru.beldador.otk.ui.activities.MainActivity;
import ru.beldador.otk.ui.activities.WebRTSPActivity;

public class ProfileTest extends AppTest {

    private MainActivity mActivity;

    private void openFromDrawer(int item, Class<?> screen) {
        mActivity = start(MainActivity.class);
        ((NavigationView) mActivity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        waitFor(() -> screen.isInstance(mActivity.getSupportFragmentManager().findFragmentById(R.id.main_container)));
    }

    private static boolean isPlaceholder(ImageView image, int placeholder) {
        // True when there is no drawable or the drawable came from the given placeholder resource.
        // Waiting for false therefore means a loaded image has replaced it.
        return image.getDrawable() == null || shadowOf(image.getDrawable()).getCreatedFromResId() == placeholder;
    }

    @Test
    public void profileShowsTheResidentAndStoresTheSwitches() {
        signIn(USER, PASSWORD);
        // The phone number and the sound switch come from local settings, so they are set before
        // the profile opens.
        prefs().setPhoneNumber("+79040000001");
        prefs().setSoundOn(false);
        openFromDrawer(R.id.nav_profile, ProfileFragment.class);

        assertEquals("Иванов", ((EditText) mActivity.findViewById(R.id.user_fam_et)).getText().toString());
        assertEquals("Иван", ((EditText) mActivity.findViewById(R.id.user_name_et)).getText().toString());
        assertEquals("Иванович", ((EditText) mActivity.findViewById(R.id.user_otch_et)).getText().toString());
        assertEquals("+79040000001", ((EditText) mActivity.findViewById(R.id.user_phone_et)).getText().toString());
        ImageView avatar = mActivity.findViewById(R.id.user_avatar);
        waitFor(() -> !isPlaceholder(avatar, R.drawable.user_photo));

        SwitchCompat notices = mActivity.findViewById(R.id.notifications_switch);
        SwitchCompat sound = mActivity.findViewById(R.id.sound_switch);
        assertTrue(notices.isChecked());
        assertFalse(sound.isChecked());
        // Each click flips its switch and writes the new value to the settings at once, which the
        // assertions read straight away.
        notices.performClick();
        sound.performClick();
        assertFalse(prefs().getNotifyOn());
        assertTrue(prefs().getSoundOn());
    }

    @Test
    public void houseEngineeringShowsTheSensorsOpensTheBarrierAndTheCamera() throws Exception {
        signIn(USER, PASSWORD);
        openFromDrawer(R.id.nav_ingeneer, IngeneerF.class);
        ListView sensors = mActivity.findViewById(R.id.fragment_controllers_listview);
        // Four sensors are expected. Rows are built through the adapter with a null convert view,
        // so all four are read whether or not they are laid out, and newlines are removed before
        // comparing.
        waitFor(() -> sensors.getCount() == 4);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            rows.add(texts(sensors.getAdapter().getView(i, null, sensors)).toString().replace("\n", ""));
        }
        assertTrue(rows.toString(), rows.contains("[Уличная температура, -4.5, C]"));
        assertTrue(rows.toString(), rows.contains("[Давление в сети холодного водоснабжения , 4.2, Атм]"));
        // The temperature row is found by its text because the order of rows is not assumed. Its
        // icon is the thermometer drawable.
        ImageView icon = sensors.getAdapter().getView(rows.indexOf("[Уличная температура, -4.5, C]"), null, sensors).findViewById(R.id.listitem_controller_image);
        assertEquals(R.drawable.thermometer, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The stub counts barrier openings, so a successful press raises the count by exactly one.
        // The expected toast starts with a space.
        int openings = sStub.barrierOpenings();
        mActivity.findViewById(R.id.open_barrier).performClick();
        waitForToast(" Открыт");
        assertEquals(openings + 1, sStub.barrierOpenings());
        // With the servers unreachable, the same press ends in a connection-error toast.
        withServersDown(() -> {
            mActivity.findViewById(R.id.open_barrier).performClick();
            waitForToast("Ошибка соединения с сервером");
        });

        mActivity.findViewById(R.id.open_camera).performClick();
        WebRTSPActivity camera = (WebRTSPActivity) startNext(mActivity);
        VideoView video = camera.findViewById(R.id.rtspVideo);
        // The camera screen plays an rtsp URI, shows the camera's name as its title, and finishes
        // on back.
        assertTrue(shadowOf(video).getVideoURIString().startsWith("rtsp://"));
        assertEquals("Камера двор", ((TextView) camera.findViewById(R.id.actionbar_title)).getText().toString());
        camera.findViewById(R.id.actionbar_back).performClick();
        waitFor(camera::isFinishing);
    }

    @Test
    public void tappingTheProfilePictureShowsItFull() {
        signIn(USER, PASSWORD);
        openFromDrawer(R.id.nav_profile, ProfileFragment.class);
        mActivity.findViewById(R.id.user_avatar).performClick();
        FullImageActivity full = (FullImageActivity) startNext(mActivity);
        // The full-size screen receives the avatar URL in the "ImageUrl" extra. The URL is built
        // from the server host, the avatar path and the stored user id.
        assertEquals(sStub.host() + "gilcomplex/api/User/GetAvatar?applicationUserId=" + prefs().getUserId(),
                full.getIntent().getStringExtra("ImageUrl"));
        ImageView image = full.findViewById(R.id.full_image_view);
        waitFor(() -> !isPlaceholder(image, R.drawable.user_photo));
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private void boot() {
        // Registers media info for the default notification sound, so a player set up with that
        // URI has something to play under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo());
        // `setPackage` limits the broadcast to this app's receivers.
        App.getContext().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(App.getContext().getPackageName()));
        settle();
        AlarmManager alarms = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm must target BootBroadcast, which shows that handling the boot
        // scheduled it.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(BootBroadcast.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootPostsOneNotificationPerNewNotice() throws Exception {
        // This account has two new notices. Boot posts one notification for each, and each
        // notification opens MainActivity.
        signInNewUserOf("1000000003", "Сидорова");
        boot();
        waitFor(() -> notifications().size() == 2);
        List<String> titles = new ArrayList<>();
        for (Notification notification : notifications()) {
            titles.add(shadowOf(notification).getContentTitle().toString());
            assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(titles.containsAll(List.of("Отключение горячей воды", "Поверка счетчиков")));
    }

    @Test
    public void bootWithNoticesOffOrAFailedSignInPostsNothing() throws Exception {
        signInNewUserOf("1000000003", "Сидорова");
        prefs().setNotifyOn(false);
        int answered = sStub.answered();
        boot();
        // With notices off, boot sends no request at all, so the answered count is unchanged.
        assertEquals(answered, sStub.answered());

        prefs().setNotifyOn(true);
        // With a wrong password, boot makes three sign-in requests and posts no notification.
        prefs().setPass("wrong11");
        boot();
        waitFor(() -> sStub.answered() == answered + 3);
        settle();
        assertEquals("three tries to sign in", answered + 3, sStub.answered());
        assertTrue(notifications().isEmpty());
    }
}
