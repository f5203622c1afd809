/*
 * Builds the app's dialogs and wires them to the click handlers in this package. The BaseDialog
 * builders funnel into buildDialog, where -1 means leave that title, message or button out. The
 * String-taking variants pass -1 there and set the text afterwards. The methods named show* only
 * build a dialog, so callers must still call show(), as ChoiceClickListener does. Button roles are
 * positional: the positive listener goes on the left button, and the negative or neutral listener
 * goes on the right.
 */
package com.dorratec.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorratec.R;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.main.window.PageWindow;
import com.dorratec.ui.dialog.ConfirmDialog;
import com.dorratec.ui.dialog.RoundProgressDialog;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.ui.BaseDialog;
import com.lorlerex.ui.LoadingDialog;
import com.lorlerex.util.DeviceInfo;

/**
 * 
 * 一些dialog.
 */
public class DialogUtil {

	/**
	 * Untitled three-item list. ChoiceClickListener maps the clicked index to reporting, deleting
	 * or nothing, so the item order here must match its switch.
	 */
	public static Dialog showActionDialog(Context context,
			final PageWindow pageWindow, final int contactUid,
			final String nickName, final String content, final int position,
			final Callback callback) {
		Dialog dialog = createListDialog(context, -1,
				new String[] {
						context.getResources().getString(R.string.bm),
						context.getResources().getString(R.string.by),
						context.getResources().getString(R.string.bh) },
				new ChoiceClickListener(pageWindow, contactUid, content,
						position, context, nickName, callback));
		return dialog;
	}

	public static Dialog showDeleteConfirmDialog(Context context,
			int contactUid, String nickName, Callback callback) {
		// Both strings are formatted with nickName. The left button R.string.bh has no listener,
		// and only the right button R.string.c0 runs DeleteClickListener.
		Dialog dialog = createStringConfirmDialog(context,
				context.getResources().getString(R.string.bz, nickName),
				context.getResources().getString(R.string.fu, nickName),
				R.string.bh, R.string.c0, null, new DeleteClickListener(
						contactUid, callback));
		return dialog;
	}

	public static Dialog showConfirmDialog(Context context, String nickName,
			String contactUid, OnClickListener listener) {
		// R.string.fv receives nickName twice, once per format argument. The right button
		// R.string.c1 runs ConfirmClickListener, which forwards the click to the given listener
		// after updating the contact.
		return createStringConfirmDialog(context, context.getResources()
				.getString(R.string.c2, nickName), context.getResources()
				.getString(R.string.fv, nickName, nickName), R.string.bh,
				R.string.c1, null, new ConfirmClickListener(contactUid,
						listener));
	}

	public static LoadingDialog createProgressDialog(Context context,
			int messageId, OnCancelListener listener) {
		LoadingDialog dialog = new LoadingDialog(context);

		if (messageId != -1) {
			dialog.setMessage(messageId);
		}

		dialog.setCanceledOnTouchOutside(false);

		// With a cancel listener, the dialog can be cancelled by the back key but never by
		// touching outside. Without one it cannot be cancelled at all, so the caller must dismiss
		// it.
		if (listener != null) {
			dialog.setCancelable(true);
			dialog.setOnCancelListener(listener);
		} else {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
		}

		return dialog;
	}

	public static AlertDialog createSpinnerDialog(Context context) {
		FrameLayout layout = new FrameLayout(context);
		ProgressBar bar = new ProgressBar(context);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Top and bottom margins are each a tenth of the screen height, and gravity 17 centres the
		// spinner in the frame.
		layoutParams.bottomMargin = DeviceInfo.getScreenHeight() / 10;
		layoutParams.topMargin = DeviceInfo.getScreenHeight() / 10;
		layoutParams.gravity = 17;
		layout.addView(bar, layoutParams);

		return new AlertDialog.Builder(context, 3).setView(layout)
				.setCancelable(false).create();
	}

	public static BaseDialog createTwoButtonDialog(Context context,
			int titleResId, int messageId,
			OnClickListener onPositiveListener,
			OnClickListener onNegativeListener) {
		return createResourceConfirmDialog(context, titleResId, messageId,
				R.string.bh, R.string.bi, onPositiveListener,
				onNegativeListener);
	}

	/**
	 * No left button is set because positiveResId is -1, so the listener named onPositiveListener
	 * ends up on the single right button, labelled R.string.bc.
	 */
	public static BaseDialog createOneButtonDialog(Context context,
			int titleResId, int messageId, OnClickListener onPositiveListener) {
		return createResourceConfirmDialog(context, titleResId, messageId, -1,
				R.string.bc, null, onPositiveListener);
	}

	public static BaseDialog createDialogWithButton(Context context,
			int titleId, int messageId, int positiveResId, int negativeResId,
			OnClickListener listener) {
		return createResourceConfirmDialog(context, titleId, messageId,
				positiveResId, negativeResId, null, listener);
	}

	public static BaseDialog createSingleButtonDialog(Context context,
			int titleId, int positiveResId, OnClickListener listener) {
		// The single button comes through the neutral slot, which buildDialog also places with
		// setRightButton; no message is set.
		return buildDialog(context, titleId, -1, -1, -1, positiveResId, null,
				null, null, listener);
	}

	public static BaseDialog createListDialog(Context context, int titleId,
			String[] items, OnClickListener listener) {
		// The item listener travels in the neutral-listener slot, and because neutralResId is -1,
		// buildDialog passes it to setItems.
		return buildDialog(context, titleId, -1, -1, -1, -1, items, null, null,
				listener);
	}

	public static BaseDialog createResourceConfirmDialog(Context context,
			int titleResId, int messageId, int positiveResId,
			int negativeResId, OnClickListener onPositiveListener,
			OnClickListener onNegativeListener) {
		return buildDialog(context, titleResId, messageId, positiveResId,
				negativeResId, -1, null, onPositiveListener,
				onNegativeListener, null);
	}

	public static BaseDialog createStringConfirmDialog(Context context,
			String titleResId, String messageId, int positiveResId,
			int negativeResId, OnClickListener onPositiveListener,
			OnClickListener onNegativeListener) {
		return buildDialogWithText(context, titleResId, messageId,
				positiveResId, negativeResId, -1, null, onPositiveListener,
				onNegativeListener, null);
	}

	/**
	 * Leaves out any part whose id is -1. A neutral button and a list are exclusive: items are
	 * ignored when neutralResId is set. The right button is assigned by the neutral branch first
	 * and by the negative branch afterwards, so when both ids are set the negative call comes
	 * later.
	 */
	private static BaseDialog buildDialog(Context context, int titleResId,
			int messageId, int positiveResId, int negativeResId,
			int neutralResId, String[] items,
			OnClickListener onPositiveListener,
			OnClickListener onNegativeListener, OnClickListener onNeutralListener) {
		BaseDialog dialog = new BaseDialog(context);

		if (-1 != titleResId) {
			dialog.setTitle(titleResId);
		}

		if (-1 != messageId) {
			dialog.setMessage(messageId);
		}

		if (-1 != neutralResId) {
			dialog.setRightButton(neutralResId, onNeutralListener);
		} else if (null != items) {
			dialog.setItems(items, onNeutralListener);
		}

		if (-1 != positiveResId) {
			dialog.setLeftButton(positiveResId, onPositiveListener);
		}

		if (-1 != negativeResId) {
			dialog.setRightButton(negativeResId, onNegativeListener);
		}

		return dialog;
	}

	private static BaseDialog buildDialogWithText(Context context,
			String titleResId, String messageId, int positiveResId,
			int negativeResId, int neutralResId, String[] items,
			OnClickListener onPositiveListener,
			OnClickListener onNegativeListener, OnClickListener onNeutralListener) {
		// Passing -1 for title and message keeps buildDialog from setting them, so the text set
		// below is the only title and message.
		BaseDialog mAlertDialog = buildDialog(context, -1, -1, positiveResId,
				negativeResId, neutralResId, items, onPositiveListener,
				onNegativeListener, onNeutralListener);

		mAlertDialog.setTitle(titleResId);
		mAlertDialog.setMessage(messageId);

		return mAlertDialog;
	}

	public static Dialog createWarningDialog(Context context,
			String message, String url, OnClickListener listener) {
		// No left button is set. The right button R.string.bc runs the listener, and the message
		// is inserted into R.string.f2 under the R.string.bd title.
		return createStringConfirmDialog(context, context.getResources()
				.getString(R.string.bd), context.getResources().getString(
				R.string.f2, message), -1, R.string.bc, null, listener);

	}

	public static Dialog createNoticeDialog(Context context,
			String message, String url, OnClickListener listener) {
		// Same layout as createWarningDialog, differing only in the message format R.string.f3.
		return createStringConfirmDialog(context, context.getResources()
				.getString(R.string.bd), context.getResources().getString(
				R.string.f3, message), -1, R.string.bc, null, listener);

	}

	public static Dialog createPhoneDialog(Activity activity, String title,
			String content, String url) {
		// The title is always R.string.jw. The right button R.string.c8 makes
		// ActivityClickListener pass url on to UiUtils.openAppStore.
		Dialog dialog = createStringConfirmDialog(activity, activity
				.getResources().getString(R.string.jw), content,
				R.string.bh, R.string.c8, null,
				new ActivityClickListener(activity, url));
		return dialog;
	}

	public static RoundProgressDialog createCancelableDialog(Context context,
			boolean cancelable) {
		RoundProgressDialog dialog = new RoundProgressDialog(context);
		// One flag controls both back-key cancelling and cancelling on an outside touch.
		dialog.setCancelable(cancelable);

		dialog.setCanceledOnTouchOutside(cancelable);
		return dialog;
	}

	public static Dialog createCallbackDialog(Context context,
			ActionListener callback) {
		return new ConfirmDialog(context, new CallbackClickListener(callback));
	}

	public static Dialog createRecordActionDialog(Activity activity,
			FeedEntry feedEntry, RecordActionCallback callback) {
		// The entry counts as the user's own when its subject equals the logged-in uin as a
		// string. A null subject never matches, so it gets the other-user list.
		boolean self = false;
		String userUid = String.valueOf(LoginManager.getInstance().getUin());
		String subject = feedEntry.getSubject();
		if (userUid.equals(subject)) {
			self = true;
		}
		String[] items = new String[] {
				activity.getResources().getString(R.string.bm),
				activity.getResources().getString(R.string.bh) };
		// Only the first item differs between the two lists. RecordClickListener uses the same
		// self flag to decide which callback that first item triggers.
		if (self) {
			items = new String[] {
					activity.getResources().getString(R.string.ca),
					activity.getResources().getString(R.string.bh) };
		}
		Dialog dialog = createListDialog(activity, R.string.bd, items,
				new RecordClickListener(callback, self, feedEntry, activity));
		return dialog;
	}
}
