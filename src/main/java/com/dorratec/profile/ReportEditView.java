/*
 * Report form inside a ScrollView: seven reason rows that act as a single choice, an info item
 * that leads to the next step, and a free-text detail box. Picking a reason clears the others,
 * checks the picked one, and moves focus and the soft keyboard to the detail box. Each run of
 * updateSubmitState tells the ResultCallback whether the form can be sent, meaning a reason is
 * checked and the trimmed text is non-empty. An uploaded image's URL, the reason code and the
 * detail text are read back through getters when the report is sent.
 */
package com.dorratec.profile;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.setting.SettingItem;
import com.dorratec.setting.SettingItemClickListener;
import com.dorratec.setting.SettingItemView;
import com.dorratec.ui.dialog.RoundProgressDialog;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.network.PictureUploader;
import com.lorlerex.util.UiUtils;

public class ReportEditView extends ScrollView implements SettingItemClickListener{
	
	private LinearLayout contentLayout = null;
	private ProfileCheckItemView reasonSpam = null;
	private ProfileCheckItemView reasonFake = null;
	private ProfileCheckItemView reasonAbuse = null;
	private ProfileCheckItemView reasonAdult = null;
	private ProfileCheckItemView reasonFraud = null;
	private ProfileCheckItemView reasonHarass = null;
	private ProfileCheckItemView reasonOther = null;
	private EditText detailEdit = null;
	
	public ReportEditView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews() {
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundResource(2131034274);
		contentLayout = new LinearLayout(getContext());
		// fillViewport stretches the content layout to the full height even when the rows are
		// shorter.
		setFillViewport(true);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,  
                LayoutParams.MATCH_PARENT);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.addView(contentLayout, lp);
		reasonSpam = new ProfileCheckItemView(getContext(), SettingItem.createItemVisible(getResources().getString(R.string.lc), 0));
		reasonFake = new ProfileCheckItemView(getContext(), SettingItem.createItemVisible(getResources().getString(R.string.ld), 0));
		reasonAbuse = new ProfileCheckItemView(getContext(), SettingItem.createItemVisible(getResources().getString(R.string.le), 0));
		reasonAdult = new ProfileCheckItemView(getContext(), SettingItem.createItemVisible(getResources().getString(R.string.lf), 0));
		reasonFraud = new ProfileCheckItemView(getContext(), SettingItem.createItemVisible(getResources().getString(R.string.lg), 0));
		reasonHarass = new ProfileCheckItemView(getContext(), SettingItem.createItemVisible(getResources().getString(R.string.lh), 0));
		reasonOther = new ProfileCheckItemView(getContext(), SettingItem.createItemVisible(getResources().getString(R.string.li), 0));
		// Spacer and label rows get a null click listener, so only the seven reason rows call
		// onItemClick.
		addItem(new SettingItemView(getContext(), SettingItem.createSpacer()), null);
		addItem(reasonSpam, this);
		addItem(reasonFake, this);
		addItem(reasonAbuse, this);
		addItem(reasonAdult, this);
		addItem(reasonFraud, this);
		addItem(reasonHarass, this);
		addItem(reasonOther, this);
		addItem(new SettingItemView(getContext(), SettingItem.createSpacer()), null);
		// initInfoItem and initDetailEdit must run before their views are added, since both fields
		// stay null until then.
		initInfoItem();
		contentLayout.addView(infoItem);
		addItem(new SettingItemView(getContext(), SettingItem.createSpacer()), null);
		addItem(new SettingItemView(getContext(), SettingItem.createItemVisible(getResources().getString(R.string.lj), 8)), null);
		initDetailEdit();
		contentLayout.addView(detailEdit);
		addItem(new SettingItemView(getContext(), SettingItem.createSpacer()), null);
	}
	
	ProfileEditInfoItem infoItem = null;
	/**
	 * Set by setReportViewListener; it receives both the submit validity and the info item's
	 * onFinish.
	 */
	ResultCallback listener = null;
	private void initInfoItem() {
		infoItem = new ProfileEditInfoItem(getContext());
		infoItem.setHeight(getResources().getDimensionPixelSize(R.dimen.m2));
		infoItem.setTitle(getResources().getString(R.string.ll));
		infoItem.setHintStr(getResources().getString(R.string.cc));
		infoItem.setOnContentClickListener(new ProfileEditContentListener(this));		
	}
	
	String pendingImagePath = null;
	Dialog confirmDialog = null;
	RoundProgressDialog loadingDialog = null;
	
	
	public void uploadImage(String imagePath) {
		// loadingDialog is assigned before the upload starts, because ReportUploadCallback
		// dismisses it on success.
		pendingImagePath = imagePath;
		loadingDialog = DialogUtil.createCancelableDialog(getContext(), false);
		// Uploads as type 4 through ReportUploadCallback, which stores the resulting URL in
		// imageUrl.
		PictureUploader.getInstance().upload(getContext(), imagePath, 4, new ReportUploadCallback(this));
		loadingDialog.show();
	}
	
	/**
	 * Stays null until an upload succeeds; getReportImageUrl returns it.
	 */
	String imageUrl = null;	
	
	private void initDetailEdit() {
		detailEdit = new EditText(getContext());
		detailEdit.setGravity(Gravity.TOP);
		// Three lines with top gravity give a fixed multi-line box in which text starts at the
		// top.
		detailEdit.setLines(3);
		detailEdit.setBackgroundColor(getResources().getColor(R.color.dp));
		int padding = getResources().getDimensionPixelSize(R.dimen.jd);
		detailEdit.setPadding(padding, 0, padding, padding);
		detailEdit.setTextColor(getResources().getColor(R.color.dt));
		detailEdit.setHintTextColor(getResources().getColor(R.color.ds));
		detailEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.jc));
	}

	public void addItem(SettingItemView item, SettingItemClickListener listener) {
		contentLayout.addView(item);
		item.setOnSettingItemClickListener(listener);
	}

	@Override
	public void onItemClick(SettingItemView view) {
		// The cast holds because only reason rows register this view as their listener.
		ProfileCheckItemView tview = (ProfileCheckItemView)view;
		clearReasonChecks();
		tview.setChecked(true);
		// Checked after the tap is applied, so the state counts the reason just chosen.
		updateSubmitState(detailEdit.getText().toString());
		detailEdit.setFocusable(true);
		detailEdit.setFocusableInTouchMode(true);
		detailEdit.requestFocus();
		((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
			.showSoftInput(detailEdit, 0);
	}

	private void clearReasonChecks() {
		reasonSpam.setChecked(false);
		reasonFake.setChecked(false);
		reasonAbuse.setChecked(false);
		reasonAdult.setChecked(false);
		reasonFraud.setChecked(false);
		reasonHarass.setChecked(false);
		reasonOther.setChecked(false);
	}

	public void setReportViewListener(ResultCallback listener) {
		this.listener = listener;
		// Each call adds another ReportTextWatcher to the detail box.
		detailEdit.addTextChangedListener(new ReportTextWatcher(this));
	}

	final void updateSubmitState(String string) {
		// Sends true only when the trimmed text is non-empty and getReportType is not
		// Integer.MAX_VALUE, so text of only spaces, or no reason checked, sends false; nothing is
		// sent while no listener is set.
		if(listener != null)
		{
			//不为空
			if(string.trim().length() != 0 && getReportType() != 0x7fffffff)
			{
				listener.onResult(true);
			}
			else
			{
				listener.onResult(false);
			}
		}
		
	}

	public int getReportType() {
		// Tests the rows in a fixed order and returns the first checked row's code: spam 100, fake
		// 101, abuse 102, adult 103, other 120, fraud 104, harass 105, and Integer.MAX_VALUE when
		// none is checked. With only reasonFraud checked, the first five tests fail and 104 is
		// returned.
		return reasonSpam.isChecked() ? 100 : reasonFake.isChecked() ? 101 : reasonAbuse.isChecked() ? 102 : 
			reasonAdult.isChecked() ? 103 : reasonOther.isChecked() ? 120 : 
				reasonFraud.isChecked() ? 104 : reasonHarass.isChecked() ? 105 : 0x7fffffff;
	}
	
	public String getReportImageUrl()
	{
		return imageUrl;
	}
	
	public String getReportDetails()
	{
		// Returns the raw text untrimmed, unlike the check in updateSubmitState.
		return detailEdit.getText().toString();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch outside the detail box hides the keyboard, and the event is still passed on as
		// usual.
		if (UiUtils.isTouchOutside(ev, detailEdit)) {
			UiUtils.hideKeyboard(ReportEditView.this);
		}
		return super.dispatchTouchEvent(ev);
	}
}
