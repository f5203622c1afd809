// Belongs in SettingsJobsTest (uses its openDetail). Fails: WindowNavigator.openDefaultChat opens chat 100000 only when its chat group exists, and the stub server has no official account (100000) whose message would create it.
package com.dorratec.setting;

import static org.junit.Assert.assertEquals;

import com.dorratec.R;
import com.dorratec.chat.ChatPage;
import com.dorratec.main.window.BasePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsJobTest extends SignedInApp {

    @Test
    public void contactUsOpensTheOfficialAccountsChat() throws Exception {
        BasePage options = openDetail(null);
        tap(options, string(R.string.iz));
        ChatPage chat = (ChatPage) awaitTop(ChatPage.class);
        assertEquals(100000, chat.getPageId().subId);
    }

}
