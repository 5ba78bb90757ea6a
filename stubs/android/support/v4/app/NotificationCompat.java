// Stand-in for the Android support library's NotificationCompat: its Builder hands every setting on
// to the platform android.app.Notification.Builder and, on API 26+, makes sure the notification
// channel it posts to exists.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class NotificationCompat {

    @SuppressWarnings("deprecation")
    public static class Builder {
        /**
         * The support library's Builder(Context) leaves the channel id null on API 26 and later,
         * while this stub posts every notification to one fixed "default" channel.
         */
        private static final String CHANNEL_ID = "default";

        private final Context context;
        private final Notification.Builder builder;
        private int priority = Notification.PRIORITY_DEFAULT;

        public Builder(Context context) {
            this.context = context;
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** Intent sent when the notification is tapped. */
        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Intent sent when the user clears the notification. */
        public Builder setDeleteIntent(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        /** Whether the time stamp is shown. */
        public Builder setShowWhen(boolean show) {
            builder.setShowWhen(show);
            return this;
        }

        /** Whether tapping the notification cancels it. */
        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        /** Default sound, vibration and lights flags. */
        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** Priority (also picks the channel importance on API 26+). */
        public Builder setPriority(int priority) {
            this.priority = priority;
            builder.setPriority(priority);
            return this;
        }

        public Builder setColor(int color) {
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setColor(color);
            }
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(icon, title, intent);
            return this;
        }

        public Notification build() {
            if (Build.VERSION.SDK_INT >= 26) {
                createChannelIfMissing();
            }
            return builder.build();
        }

        private void createChannelIfMissing() {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The library builder creates no channel. Here the first build on API 26 or later
            // creates one, and an existing channel is kept, so that build's priority fixes the
            // importance for all later notifications.
            if (manager == null || manager.getNotificationChannel(CHANNEL_ID) != null) {
                return;
            }
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            if (priority >= Notification.PRIORITY_HIGH) {
                importance = NotificationManager.IMPORTANCE_HIGH;
            } else if (priority <= Notification.PRIORITY_LOW) {
                importance = NotificationManager.IMPORTANCE_LOW;
            }
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, importance));
        }
    }
}
