/*
 * One row in UploadTabView's upload strip, with a thumbnail and an action area showing either a
 * progress bar or a failure label with retry and dismiss icons. UploadTabView binds a TaskState
 * and drives the row through setProgress and refreshOrRemove. refreshOrRemove checks the
 * database's failed list to choose between the failure state and detaching the row.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.FileUtils;

import java.util.List;

class UploadRowView extends LinearLayout {
	final UploadTabView owner;
	/**
	 * Holds whichever of the progress bar or the failure controls is showing; both modes clear it
	 * first.
	 */
	LinearLayout actionContainer;
	ImageView thumbnail;
	ProgressBarView progressView;
	/**
	 * The bound task; its messageId links the row to a stored moment and is read by the click
	 * listeners.
	 */
	TaskState task;
	/**
	 * Highest progress shown so far, which keeps the bar from moving backwards.
	 */
	int progress = 0;

	public UploadRowView(UploadTabView owner, Context context) {
		super(context);
		this.owner = owner;
		initLayout();
	}

	private void initLayout() {
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.fm));
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.os)));

		thumbnail = new ImageView(getContext());
		thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(
			  getResources().getDimensionPixelSize(R.dimen.ot)
		    , getResources().getDimensionPixelSize(R.dimen.ot));
		plp.gravity = Gravity.CENTER_VERTICAL;
		plp.leftMargin = getResources().getDimensionPixelSize(R.dimen.ou);
		plp.rightMargin = getResources().getDimensionPixelSize(R.dimen.ov);
		addView(thumbnail, plp);

		actionContainer = new LinearLayout(getContext());
		actionContainer.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams acLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		addView(actionContainer, acLp);

		setOnClickListener(new NoOpClickListener(this));
	}

	public void bindTask(TaskState task) {
		this.task = task;
		// The local image path is normalized before it is loaded as the thumbnail.
		String fixPath = FileUtils.normalizePath(task.remoteUrl);
		ImageLoaderUtil.displayRawImage(fixPath, thumbnail, null);
	}

	public void showProgress() {
		// The bar is created once and reused, so its drawn progress survives a switch to the
		// failure state and back.
		if(progressView == null) {
			progressView = new ProgressBarView(owner, getContext());
		}
		actionContainer.removeAllViews();
		LinearLayout.LayoutParams pbLp = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, 
			getResources().getDimensionPixelSize(R.dimen.ow));
		pbLp.gravity = Gravity.CENTER;
		pbLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.ov);
		actionContainer.addView(progressView, pbLp);
	}

	public void showFailed() {
		actionContainer.removeAllViews();

		int actionIconWrapSize = getResources().getDimensionPixelSize(R.dimen.ox);
		SpaTextView spl = new SpaTextView(getContext());
		spl.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.oe));
		spl.setTextColor(ResourceUtils.getColor(R.color.b0));
		spl.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		spl.setText("Upload Failed");
		LinearLayout.LayoutParams splLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		actionContainer.addView(spl, splLp);

		ImageView rbIcon = new ImageView(getContext());
		rbIcon.setImageDrawable(getResources().getDrawable(R.drawable.zp));
		// Retry resends the same task, and the dismiss icon below detaches the row and deletes its
		// stored moment.
		rbIcon.setOnClickListener(new RetryClickListener(this));
		LinearLayout.LayoutParams rtLp = new LinearLayout.LayoutParams(actionIconWrapSize, actionIconWrapSize);
		rtLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.oy);
		rtLp.gravity = Gravity.CENTER_VERTICAL;
		actionContainer.addView(rbIcon, rtLp);

		ImageView rtIcon = new ImageView(getContext());
		rtIcon.setImageDrawable(getResources().getDrawable(R.drawable.zo));
		rtIcon.setOnClickListener(new DismissClickListener(this));
		LinearLayout.LayoutParams rbIconLp = new LinearLayout.LayoutParams(actionIconWrapSize, actionIconWrapSize);
		rbIconLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.oy);
		rbIconLp.gravity = Gravity.CENTER_VERTICAL;
		actionContainer.addView(rtIcon, rbIconLp);
	}

	public void setProgress(int p) {
		// This also swaps any failure controls back for the bar, so each progress update brings
		// the progress view back.
		showProgress();
		// Progress never drops: if the stored value is 60 and 40 arrives, 60 is shown and kept.
		if(p < this.progress) {
			p = this.progress;
		}
		progressView.setProgress(p);
		this.progress = p;
	}

	public void refreshOrRemove() {
		// A task still in the failed list keeps the row as a failure; otherwise the row detaches
		// from its parent.
		if(hasPendingTask()) {
			showFailed();
		}else {
			ViewGroup v = (ViewGroup)getParent();
			if(v != null)
				v.removeView(this);
		}
	}

	public boolean hasPendingTask() {
		// Each failed record's uid is compared to the task's messageId, ignoring case. Empty uids
		// never match, and a null or empty list gives false.
		List<ConversationRecord> failedList = MomentsDbHelper.getInstance().getFailedMoments();
		if(failedList == null || failedList.size() == 0) {
			return false;
		}

		for(ConversationRecord item : failedList) {
			if(!TextUtils.isEmpty(item.getUid()) 
					&& item.getUid().equalsIgnoreCase(task.messageId)) {
				return true;
			}
		}
		
		return false;
	}
}
