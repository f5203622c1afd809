package com.dorratec.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorratec.main.AppContext;
import com.lorlerex.app.BaseEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat input: the rose stands in for send while the box is empty, send works once there is text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class SpaEditTextTest {

	@Test
	public void sendTakesThePlaceOfTheRoseOnlyWhileThereIsText() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// the photo panel belongs to the activity on screen, as MainActivity is in the app
		BaseEngine.getInstance().setCurrentActivity(activity);
		SpaEditText input = new SpaEditText(activity);
		input.setShowRoseImageView(true);
		assertEquals(View.VISIBLE, input.roseButton.getVisibility());
		assertEquals(View.GONE, input.sendButton.getVisibility());

		input.editText.setText("Hi Bruno");
		assertEquals(View.GONE, input.roseButton.getVisibility());
		assertEquals(View.VISIBLE, input.sendButton.getVisibility());
		assertTrue(input.sendButton.isClickable());
		assertEquals("Hi Bruno", input.getText());

		input.editText.setText("");
		assertEquals(View.VISIBLE, input.roseButton.getVisibility());

		// without the rose, an empty box shows send, not clickable
		input.setShowRoseImageView(false);
		assertEquals(View.VISIBLE, input.sendButton.getVisibility());
		assertFalse(input.sendButton.isClickable());
	}
}
