/*
 * Polls the server for notifications in the background and shows each one as a system notification
 * with the default notification sound. The constructor does all the work: it registers a channel
 * on Android O and later, schedules a repeating alarm that broadcasts to BootBroadcast, and, if
 * notifications are on in preferences, starts the chain of login, count request, detail request
 * and posting. Since BootBroadcast builds a new helper on each alarm, every firing reschedules the
 * alarm and runs one check. Steps are chained through Retrofit callbacks, so each begins only
 * after the previous answer.
 */
package ru.beldador.otk.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.req.LoginReq;
import ru.beldador.otk.data.network.res.LoginRes;
import ru.beldador.otk.data.network.res.NotificationListRes;
import ru.beldador.otk.data.network.res.NotificationsCountRes;
import ru.beldador.otk.mvp.main.IMainFragmentModel;
import ru.beldador.otk.ui.activities.MainActivity;

public class NotificationHelper {

    private static final String NOTIFICATION_CHANNEL_ID = "notification_channel_id";
    private static final String NOTIFICATION_Service_CHANNEL_ID = "service_channel";
    /**
     * 5 × 60000 = 300000 ms, five minutes; the alarm uses twice this, 600000 ms.
     */
    private static final int POLL_INTERVAL = 5*60000;
    private FullDataManager mDataManager = FullDataManager.getInstance();
    /**
     * The context comes from the data manager singleton, not from the broadcast that created the
     * helper.
     */
    private Context mContext = mDataManager.getContext();
    private IMainFragmentModel mMainModel;
    private static final int NOTIFY_ID = 101;
    /**
     * Reassigned on every sendNotify call.
     */
    NotificationManager mNotificationManager;

    private AlarmManager mAlarmManager;

    public NotificationHelper(){
        mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        // Channels exist only from API 26, and there the channel must be registered before
        // sendNotify posts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        onStart();
    }

    private void startNotify(){
        Intent serviceIntent = new Intent(mContext, BootBroadcast.class);
        // Same intent and request code 0 as every earlier call, so cancel removes any alarm a
        // previous helper set and only one schedule stays.
        PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, serviceIntent, 0);
        mAlarmManager.cancel(pending);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(System.currentTimeMillis());
        // First firing 10 seconds after this call; each call replaces the earlier schedule with
        // this new start time.
        time.add(Calendar.SECOND, 10);
        long millis = time.getTimeInMillis();
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, millis, POLL_INTERVAL*2, pending);
    }

    private void onStart() {
        // The alarm is scheduled even when notifications are off in preferences; only the server
        // check is skipped.
        startNotify();
        logLoop();
    }

    private void logLoop(){
        Log.d("myapp", "новый поток для уведомлений");
        if (mDataManager.getPreferencesManager().getNotifyOn()){
            Authorization(0);
        }
    }

    /**
     * step counts failed attempts: 0, 1 and 2 send a login, and a call with 3 returns without a
     * request. Failures from getNews use the same counter.
     */
    private void Authorization(final int step){
        if (step<=2) { //пытаемся пройти авторизацию 3 раза, в случае неудачи ничего не делаем
            // Credentials are read again from stored preferences on each attempt.
            String email = mDataManager.getPreferencesManager().getEmail();
            String pass = mDataManager.getPreferencesManager().getPass();
            mDataManager.Login(new LoginReq(email, pass)).enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    if (response.code() == 200) {
                        // step is passed on so a failed count request still uses the remaining
                        // attempts.
                        getNews(step);
                    } else {
                        Authorization(step + 1);
                    }
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Authorization(step + 1);
                }
            });
        }
    }

    private void getNews(final int step){
        mDataManager.NotificationsCount().enqueue(new Callback<NotificationsCountRes>() {
            @Override
            public void onResponse(Call<NotificationsCountRes> call, Response<NotificationsCountRes> response) {
                if (response.code() == 200){
                    // A non-200 answer or a zero count ends the chain without retrying; only a
                    // failed call goes back to Authorization.
                    if (response.body().count>0){
                        getNewsDetail();
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationsCountRes> call, Throwable t) {
                Authorization(step+1);
            }
        });
    }

    private void getNewsDetail(){
        mDataManager.Notifications().enqueue(new Callback<List<NotificationListRes>>() {
            @Override
            public void onResponse(Call<List<NotificationListRes>> call, Response<List<NotificationListRes>> response) {
                if (response.code() == 200){
                    parseNewsDetail(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NotificationListRes>> call, Throwable t) {
            }
        });
    }

    private void parseNewsDetail(List<NotificationListRes> body) {
        // One notification per entry, each with its own sound.
        for (NotificationListRes mes : body) {
            sendNotify(mes);
        }
    }

    private void createNotificationChannel() {

        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registered with the id that sendNotify sets on API 26 and later; creating it again with
        // the same values on each construction leaves it unchanged.
        NotificationChannel mChannel = new NotificationChannel("my_channel_01", "channel", NotificationManager.IMPORTANCE_LOW);
        mChannel.setDescription("description");
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        mNotificationManager.createNotificationChannel(mChannel);
    }

    //отправка уведомления взависимости от версии
    private void sendNotify(NotificationListRes message){
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(mContext, MainActivity.class);
        // Request code 0 and no extras, so every notification opens MainActivity through the same
        // pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A new player per message, released in its completion listener, so several messages play
        // overlapping sounds.
        MediaPlayer mp = MediaPlayer.create(mContext, alarmSound);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();

        Notification mNotification;
        // From API 26 the builder sets the channel id; below it the builder has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builderNote = new Notification.Builder(mContext)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(message.title)
                    .setContentText(message.description)
                    .setTicker(message.body)
                    .setSmallIcon(R.drawable.icon)
                    .setChannelId("my_channel_01")
                    .setAutoCancel(true);
            mNotification = builderNote.build();
        } else  {
            Notification.Builder builderNote = new Notification.Builder(mContext)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(message.title)
                    .setContentText(message.description)
                    .setTicker(message.body)
                    .setSmallIcon(R.drawable.icon)
                    .setAutoCancel(true);
            mNotification = builderNote.build();
        }

        // The server id is the notification id, so a message with the same id replaces the one
        // already shown, while different ids stack.
        mNotificationManager.notify(message.id, mNotification);
    }
}
