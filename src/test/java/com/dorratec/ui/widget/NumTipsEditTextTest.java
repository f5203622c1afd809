package com.dorratec.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorratec.R;
import com.dorratec.main.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The topic title and description boxes: a limit, the count of what is left, a flash when it is reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class NumTipsEditTextTest {

	@Test
	public void counterShowsWhatIsLeftCutsAtTheLimitAndFlashesWhenTypingGoesOn() {
		// Before a limit is set, the counter is hidden.
		NumTipsEditText box = new NumTipsEditText(RuntimeEnvironment.getApplication());
		// no limit: no counter
		assertEquals(View.GONE, box.tipsView.getVisibility());

		// With a limit of 10, the counter shows what is left: "abcd" leaves 10 - 4 = 6.
		box.setMaxInputNum(10);
		assertEquals(View.VISIBLE, box.tipsView.getVisibility());
		assertEquals("10", box.tipsView.getContent());
		box.getInputEdit().setText("abcd");
		assertEquals("6", box.tipsView.getContent());
		// Twelve characters are cut to the first ten, and the counter reads 0.
		box.getInputEdit().setText("abcdefghijkl");
		assertEquals("abcdefghij", box.getInputText());
		assertEquals("0", box.tipsView.getContent());

		View warning = box.tipsView.findViewById(R.id.kb);
		// A key typed at the limit is dropped, and the warning shows.
		box.getInputEdit().append("k");
		assertEquals("abcdefghij", box.getInputText());
		assertEquals(View.VISIBLE, warning.getVisibility());
		// the count fades out, and shows again at the next key past the limit
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.GONE, warning.getVisibility());
		// A warning that has faded shows again on the next key past the limit.
		box.getInputEdit().append("l");
		assertEquals(View.VISIBLE, warning.getVisibility());
	}
}
