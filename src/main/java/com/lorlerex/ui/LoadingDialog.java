/*
 * Dialog that shows an indeterminate progress spinner above a centred line of message text. The
 * constructor builds a vertical LinearLayout and installs it through the superclass's
 * setCustomView. It then gives both that layout and the dialog window the same width and height
 * from two dimension resources. Afterwards the message can be set from a String or from a string
 * resource id.
 */
package com.lorlerex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorratec.R;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.ResourceUtils;

public class LoadingDialog extends BaseDialog {

    private ProgressBar progressBar = null;
    private SpaTextView messageView = null;

    /**
     * Outside custom views are ignored, so the spinner layout cannot be replaced. For that reason
     * the constructor calls super.setCustomView directly.
     */
    @Override
    public void setCustomView(View customView) {}

    public LoadingDialog(Context context) {
        super(context);

        LinearLayout contentView = new LinearLayout(getContext());
        contentView.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(
                ResourceUtils.getDimensionPixelSize(R.dimen.w),
                ResourceUtils.getDimensionPixelSize(R.dimen.x)));

        progressBar = new ProgressBar(getContext());
        // The engine's theme colour is used only for the message text; the spinner gets its own
        // tinted drawable.
        int alc = BaseEngine.getInstance().getConfig().getThemeColor();
        Drawable d = ResourceUtils.getTintedDrawable(R.drawable.u3);
        progressBar.setIndeterminateDrawable(d);
        contentView.addView(progressBar);

        messageView = new SpaTextView(getContext());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils
                .getDimensionPixelSize(R.dimen.k));
        messageView.setTextColor(alc);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView.addView(messageView);

        super.setCustomView(contentView);

        // Window size uses the same two dimensions as the content layout params set above.
        setDialogWidth(ResourceUtils.getDimensionPixelSize(R.dimen.w));
        setDialogHeight(ResourceUtils.getDimensionPixelSize(R.dimen.x));
    }

    /**
     * @param resourceId
     *            资源ID
     *
     *            设置提示文本
     */
    public void setMessage(int resourceId) {
        setMessage(ResourceUtils.getString(resourceId));
    }

    /**
     * @param message
     *            提示文本
     *
     *            设置提示文本
     */
    public void setMessage(String message) {
        // Only String arguments reach messageView. A call with a CharSequence-typed value resolves
        // to the inherited setMessage rather than to this overload.
        messageView.setText(message);
    }
}
