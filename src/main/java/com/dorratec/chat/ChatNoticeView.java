/*
 * A notice banner, inflated from a layout resource, that shows either a given message's text or,
 * when there is no message, a status prompt about the group's contact. bindNotice picks the style.
 * With a message it shows the text alone. Without one it names the contact, falling back to a
 * default string, and shows a compact notice when the group is active or a notice with a divider
 * and two click areas when it is done. Once a listener is set, those two click areas forward to an
 * OnChatNoticeClickListener.
 */
package com.dorratec.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.Message2;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ContactHandler;
import com.lorlerex.ui.SpaTextView;

public class ChatNoticeView extends FrameLayout implements View.OnClickListener {
	private LinearLayout contentLayout = null;
	private LinearLayout clickLayoutLeft = null;
	private LinearLayout clickLayoutRight = null;
	private SpaTextView titleText = null;
	private View divider = null;

	private OnChatNoticeClickListener clickListener = null;

	public ChatNoticeView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Inflates into this view itself, so the findViewById calls below search the inflated
	 * children; those lookups must come after the inflate call.
	 */
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.e, this);
		setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		setPadding(getResources().getDimensionPixelSize(R.dimen.l_),
				getResources().getDimensionPixelSize(R.dimen.la),
				getResources().getDimensionPixelSize(R.dimen.l_), 0);
		this.setBackgroundResource(R.color.b8);

		this.clickLayoutLeft = (LinearLayout) findViewById(R.id.az);
		this.clickLayoutRight = (LinearLayout) findViewById(R.id.b0);
		this.contentLayout = (LinearLayout) findViewById(R.id.ay);
		this.titleText = (SpaTextView) findViewById(R.id.aw);
		this.divider = findViewById(R.id.ax);
	}

	public void bindNotice(ReadingStateRecord group, ChatMessageEntity message) {
		View noticeLayout = findViewById(R.id.av);

		// With no message, userName starts as a default string and is replaced by the cached
		// contact's description when ContactHandler finds an entry for the group name.
		if (message == null) {
			String userName = this.getResources().getString(R.string.c7);
			Message2 cache = ContactHandler.getInstance().findContact(
					group.getName());
			if (cache != null) {
				userName = cache.getDescription();
			}

			// isActive is tested before isDone, so a group reporting both gets the compact style.
			// If neither is true, nothing in the view changes.
			if (group.isActive()) {
				noticeLayout.setBackgroundResource(R.color.er);
				noticeLayout.setPadding(
						noticeLayout.getPaddingLeft(),
						getResources().getDimensionPixelSize(R.dimen.lc),
						noticeLayout.getPaddingRight(),
						getResources().getDimensionPixelSize(R.dimen.lc));
				this.titleText.setText(this.getResources().getString(
						R.string.ig, userName, userName));
				this.divider.setVisibility(View.GONE);
				this.contentLayout.setVisibility(View.GONE);
			} else if (group.isDone()) {
				noticeLayout.setBackgroundResource(R.drawable.rj);
				this.titleText.setBackgroundResource(R.color.b8);
				noticeLayout.setPadding(
						noticeLayout.getPaddingLeft(),
						getResources().getDimensionPixelSize(R.dimen.lc),
						noticeLayout.getPaddingRight(), 0);
				this.titleText.setText(this.getResources().getString(
						R.string.ih, userName));
				this.divider.setVisibility(View.VISIBLE);
				this.contentLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Unlike the no-message branches, this branch also sets this view's own bottom
			// padding, and those branches leave that padding as it is.
			noticeLayout.setBackgroundResource(R.color.er);
			noticeLayout.setPadding(noticeLayout.getPaddingLeft(),
					getResources().getDimensionPixelSize(R.dimen.lc),
					noticeLayout.getPaddingRight(), getResources()
							.getDimensionPixelSize(R.dimen.lc));
			this.setPadding(getPaddingLeft(), getPaddingTop(),
					getPaddingRight(),
					getResources().getDimensionPixelSize(R.dimen.la));
			this.titleText.setText(message.getDisplayText());
			this.divider.setVisibility(View.GONE);
			this.contentLayout.setVisibility(View.GONE);
		}
	}

	public void setOnChatNoticeClickListener(OnChatNoticeClickListener listener) {
		// A null listener is ignored rather than clearing the current one, and the click areas get
		// no click handler until a non-null listener arrives.
		if (listener != null) {
			clickListener = listener;
			clickLayoutLeft.setOnClickListener(this);
			clickLayoutRight.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			// Dispatch is by view id: the left click area maps to onRoseClick and the right one to
			// onGiftClick; any other id does nothing.
			switch (v.getId()) {
			case R.id.az:
				clickListener.onRoseClick();
				break;
			case R.id.b0:
				clickListener.onGiftClick();
				break;

			default:
				break;
			}
		}
	}

}
