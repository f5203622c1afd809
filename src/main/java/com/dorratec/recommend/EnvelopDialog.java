/*
 * Dialog with a transparent background that fills the screen with a RecommendEnvelopView and
 * starts the view's flap animation as soon as it is built. The view is bound to an envelope image
 * resource and a Notice3 user. Its two controls get send and cancel click listeners. Both
 * listeners read the package-visible listener field and then dismiss the dialog.
 */
package com.dorratec.recommend;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.ui.dialog.BaseDialog;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.util.DeviceInfo;

public class EnvelopDialog extends BaseDialog {

	public EnvelopDialog(Activity activity, int envelopImageResId, Notice3 user) {
		super(activity);

		setTransparentBackground();

		RecommendEnvelopView view = createEnvelopView(envelopImageResId, user);
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

		// The full screen height is passed as the animation's argument. The call runs inside the
		// constructor, so it happens before any caller can show the dialog.
		view.animateFlap(DeviceInfo.getScreenHeight());
	}

	/**
	 * Inflating with a null parent drops the layout params of the XML root, which is why the
	 * constructor passes MATCH_PARENT params to setContentView itself.
	 */
	private RecommendEnvelopView createEnvelopView(int envelopImageResId, Notice3 user) {
		RecommendEnvelopView view = (RecommendEnvelopView) LayoutInflater.from(getContext()).inflate(
						R.layout.ao, null);
		view.bindEnvelope(envelopImageResId, user);
		view.findViewById(R.id.ge).setOnClickListener(
						new EnvelopSendClickListener(this, envelopImageResId));
		view.findViewById(R.id.gf).setOnClickListener(
						new EnvelopCancelClickListener(this));
		return view;
	}

	/**
	 * Read directly by EnvelopSendClickListener and EnvelopCancelClickListener. It may stay null,
	 * in which case a click only dismisses the dialog.
	 */
	EnvelopListener listener;

	public void setListener(EnvelopListener listener) {
		this.listener = listener;

	}

}
