/*
 * Drives the signed-in app against the stub server, stops the activity, lets a like or chat
 * messages arrive, and checks what Robolectric's shadow NotificationManager records. Each test
 * then restarts the activity and sends the notification's content intent to see which page it
 * opens. The second test also checks that a message arriving while its chat is on top posts no
 * notification.
 */
package com.dorratec.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dorratec.chat.ChatPage;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;
import com.dorratec.topic.OtherMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Anna is signed in; what reaches her while the app is in the background shows as a notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest extends SignedInApp {

    @Test
    public void aMatchInTheBackgroundIsNotifiedAndItsTapOpensTheChat() throws Exception {
        StubServer server = StubServer.startIfNotRunning();
        signIn("anna@example.com", "anna1234");
        server.like(100001, 100002);
        // The activity is paused and stopped between the two likes, so the returning like reaches
        // the app while it is in the background.
        app.pause().stop();
        server.like(100002, 100001);
        final NotificationManager manager = (NotificationManager) app.get().getSystemService(Context.NOTIFICATION_SERVICE);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !shadowOf(manager).getAllNotifications().isEmpty();
            }
        });
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bruno liked you", shadowOf(notification).getContentText().toString());

        // The activity is restarted and resumed before the content intent is sent, so the page it
        // opens lands in a running window; the wait then polls until something other than the
        // recommend page is on top.
        app.restart().resume();
        notification.contentIntent.send();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !(top() instanceof RecommendPage);
            }
        });
        assertEquals(12, top().getPageId().id);
        assertEquals(100002, top().getPageId().subId);
        // Opening the page from the notification leaves the manager with no notifications.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void aMessageInTheBackgroundIsNotifiedButNotWhileItsChatIsOnTop() throws Exception {
        signIn("anna@example.com", "anna1234");
        OtherMember bruno = OtherMember.signIn("bruno@example.com", "bruno1234");
        app.pause().stop();
        bruno.chat(ANNA, "Hi Anna");
        bruno.chat(ANNA, "Coffee on Sunday?");
        final NotificationManager manager = (NotificationManager) app.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two messages give a single notification while the chat database counts both, and the
        // notification's text is the later message.
        await(() -> shadowOf(manager).getAllNotifications().size() == 1 && ChatDaoHelper.getInstance().countConversations("100002") == 2);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bruno: Coffee on Sunday?", shadowOf(notification).getContentText().toString());

        app.restart().resume();
        notification.contentIntent.send();
        await(() -> top() instanceof ChatPage);
        bruno.chat(ANNA, "Are you there?");
        await(() -> ChatDaoHelper.getInstance().countConversations("100002") == 3);
        // Idling half a second gives a notification for the third message time to be posted, so
        // the empty check that follows means none was.
        idle(500);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        bruno.close();
    }
}
