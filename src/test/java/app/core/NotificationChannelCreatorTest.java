/*
 * Calls createChannel on a NotificationChannelCreator and reads the channel back from the system
 * NotificationManager, checking its name against the app's string resource and its importance
 * against the default.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The push notification channel is created with the app's name and description.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelCreatorTest {

    @Test
    public void theChannelIsCreated() {
        Context context = RuntimeEnvironment.getApplication();

        new NotificationChannelCreator(context).createChannel();

        // The channel is looked up by the id "111"; if createChannel registered it under another
        // id, the lookup returns null and assertNotNull fails.
        NotificationChannel channel =
                context.getSystemService(NotificationManager.class).getNotificationChannel("111");
        assertNotNull(channel);
        assertEquals(context.getString(com.taldalin.dx.R.string.notification_channel_name), channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    }
}
