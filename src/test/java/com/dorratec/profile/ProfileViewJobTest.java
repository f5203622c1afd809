package com.dorratec.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.main.window.FunctionPageId;
import com.dorratec.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 9: another member's profile, opened by uin as a card, a chat or a list opens it, shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ProfileViewJobTest extends ProfileJobs {

	@Test
	public void anotherMembersProfileShowsWhatTheServerHoldsOfThem() throws Exception {
		StubServer server = StubServer.startIfNotRunning();
		server.gift(100003, 100002, 2021);
		// Two gifts of kind 2021 from 100003 to Bruno; the profile shows them as "x2".
		server.gift(100003, 100002, 2021);
		signIn("anna@example.com", "anna1234");
		ProfilePage.open("100002", new FunctionPageId(5, 0), null, null);
		// the free gift from the profile's gift panel
		((ProfilePage) awaitTop(ProfilePage.class)).onRightClick();
		// Lets the gift panel's dialog come up before clicking it.
		idle(500);
		clickDialog(string(R.string.rl));
		// Three gifts: the two seeded ones plus Anna's free one.
		await(() -> server.gifts(100002).size() == 3);
		// Reopened, so the profile loads again with the new gift count.
		ProfilePage.open("100002", new FunctionPageId(5, 0), null, null);
		idle(500);
		await(() -> "Bruno".equals(text(R.id.e_)));
		assertEquals("Cook, cyclist, terrible at chess.", text(R.id.f1));
		assertEquals("Porto", ((ProfileEditInfoItem) find(R.id.ek)).getContent());
		assertTrue(text(R.id.ec).endsWith("M / Porto"));
		// the gifts he received, two of one kind
		await(() -> find(R.id.em) != null && texts(find(R.id.em)).startsWith("Gifts he received\n3\n"));
		assertTrue(texts(find(R.id.em)).contains("x2"));
	}
}
