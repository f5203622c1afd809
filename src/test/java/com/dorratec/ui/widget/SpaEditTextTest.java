/*
 * Checks two parts of the chat input built in a bare Robolectric activity: the swap between the
 * rose and send buttons as the box fills and empties, and the first page of the emoji panel. Each
 * test registers its activity with BaseEngine before it creates the SpaEditText.
 */
package com.dorratec.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.main.AppContext;
import com.lorlerex.app.BaseEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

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
		// With the rose on and the box empty, the rose shows and send is hidden.
		assertEquals(View.VISIBLE, input.roseButton.getVisibility());
		assertEquals(View.GONE, input.sendButton.getVisibility());

		input.editText.setText("Hi Bruno");
		// Any text swaps the two buttons, and getText returns the box's text.
		assertEquals(View.GONE, input.roseButton.getVisibility());
		assertEquals(View.VISIBLE, input.sendButton.getVisibility());
		assertTrue(input.sendButton.isClickable());
		assertEquals("Hi Bruno", input.getText());

		// Emptying the box brings the rose back.
		input.editText.setText("");
		assertEquals(View.VISIBLE, input.roseButton.getVisibility());

		// without the rose, an empty box shows send, not clickable
		input.setShowRoseImageView(false);
		assertEquals(View.VISIBLE, input.sendButton.getVisibility());
		// Send shows for an empty box but cannot be clicked.
		assertFalse(input.sendButton.isClickable());
	}

	@Test
	public void anEmojiPageShowsItsThirtyFourEmojisInOrderThenTheBackspaceKey() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BaseEngine.getInstance().setCurrentActivity(activity);
		SpaEditText input = new SpaEditText(activity);
		// The panel's first child is the pager, and its adapter's first view is the first emoji
		// page, a column of row layouts.
		ViewPager pager = (ViewPager) input.emojiPanel.getChildAt(0);
		LinearLayout page = (LinearLayout) ((ViewListPagerAdapter) pager.getAdapter()).views.get(0);
		List<String> shown = new ArrayList<String>();
		for (int row = 0; row < page.getChildCount(); row++) {
			LinearLayout line = (LinearLayout) page.getChildAt(row);
			for (int i = 0; i < line.getChildCount(); i++) {
				// Each key carries its entry as its tag; these are collected row by row, left to
				// right.
				shown.add(((com.libs.emoji.a.a) line.getChildAt(i).getTag()).a());
			}
		}
		// 34 emojis plus one backspace key make 35 cells.
		assertEquals(35, shown.size());
		for (int i = 0; i < 34; i++) {
			// The page shows the first 34 entries of the a_3 table, in table order.
			assertEquals(com.libs.emoji.a.d.a_3[i].a(), shown.get(i));
		}
		// The last cell is the backspace key, tagged spa_back.
		assertEquals("spa_back", shown.get(34));
	}
}
