/*
 * Runs when its alarm fires. It posts a notification that opens Places_Background_Screen, then
 * re-arms itself through schedule for 9:30 the next day, so one pending alarm keeps a daily
 * reminder going. schedule builds the same broadcast PendingIntent on every call, so a later call
 * replaces the earlier alarm.
 */
package com.garromex.famouseplacesbackgroundedit.Library;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.R;

import java.util.Calendar;
import java.util.Random;

public class Places_NotificationDisplay extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, Places_Background_Screen.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Random random = new Random();
        // A random id keeps each reminder from replacing the previous one in the shade; a repeated
        // id would overwrite it.
        int notificationId = random.nextInt();

        String channelId = "default";
        // Channels exist from Android 8, and creating one that already exists does not add a
        // second, so this runs on every receipt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelId);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_icon));
        builder.setSmallIcon(R.drawable.ic_small_notification);
        builder.setContentTitle(context.getResources().getString(R.string.app_name));
        builder.setContentText("Create your awesome image using Famous Places World Background Edit Image app");
        // On Android 8 and later, sound and importance come from the channel, so setSound and
        // setPriority only affect older versions.
        builder.setSound(soundUri);
        builder.setStyle(new NotificationCompat.BigTextStyle());
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, builder.build());
        // Today's date at 9:30:00 plus INTERVAL_DAY, so the next alarm is always the following
        // day's 9:30, whatever the time now: a reminder received at 8:00 or at 21:00 both wait for
        // 9:30 tomorrow. The fixed 24 hours shifts by an hour across a daylight-saving change.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        schedule(context, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
    }

    /** Sets the one reminder alarm of this receiver to go off at triggerAt. */
    public static void schedule(Context context, long triggerAt) {
        // The same target, request code 0 and flags on every call give the same PendingIntent,
        // which AlarmManager treats as one alarm to replace.
        Intent reminderIntent = new Intent(context, Places_NotificationDisplay.class);
        PendingIntent alarmIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmIntent = PendingIntent.getBroadcast(context, 0, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmIntent = PendingIntent.getBroadcast(context, 0, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From API 19, set() is inexact and the alarm may come later.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent);
    }
}
