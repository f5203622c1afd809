/*
 * Row view for chat-setting entries, used by the record list in mode 9. Construction recolours the
 * inherited title and subtitle. It also builds a left panel with an image aligned left and a count
 * label aligned right, and installs that panel as the row's icon layout. bind fills the head
 * image, title, time and a count read from the entry's data blob. When the entry has a tag value,
 * bind also loads that URL into the left image.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.db.generated.ChatSettingEntity;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.network.proto.CountRequest;
import com.lorlerex.network.proto.CountResponse;
import com.lorlerex.network.proto.Notice2;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.libs.c.b.DisplayImageOptions;
import com.libs.c.b.ImageLoader;

class ProfileCell extends UserRow {

	private FrameLayout leftContainer = null;
	private ImageView avatar = null;
	private SpaTextView countText = null;

	final RecordListAdapter owner;

	public ProfileCell(RecordListAdapter owner, int type, Context context) {
		super(type, context);
		this.owner = owner;
		initViews();
	}

	private void initViews() {
		this.titleText.setTextColor(ResourceUtils.getColor(R.color.jr));
		this.subText.setTextColor(ResourceUtils.getColor(R.color.js));
		initName();
	}

	private void initName() {
		leftContainer = new FrameLayout(getContext());
		// The panel's width comes from a dimension resource, and it fills the row's height.
		leftContainer.setLayoutParams(
				new FrameLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.xw), FrameLayout.LayoutParams.MATCH_PARENT));

		avatar = new ImageView(getContext());
		avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		FrameLayout.LayoutParams lParam0 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lParam0.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.xv);
		lParam0.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.xx);
		leftContainer.addView(avatar, lParam0);

		countText = new SpaTextView(getContext());
		countText.setTextColor(ResourceUtils.getColor(R.color.jt));
		countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.xy));
		FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		leftContainer.addView(countText, lParam);

		this.setBackgroundResource(R.drawable.u7);
		this.setIconLayout(leftContainer);
	}

	final void bind(ChatSettingEntity model) {
		this.nameText.setVisibility(View.GONE);
		Notice2 notice = model.getParsedData();
		this.headView.loadUserHead(notice, 0);
		titleText.setText(notice.getTitle());

		// Sort order is treated as seconds. Multiplying by the long 1000L converts it to
		// milliseconds without int overflow, so 3000 becomes 3000000.
		subText.setText(FormatUtils.formatMessageTime(model.getSortOrder().intValue() * 1000L));
		// The default image is set on every bind, so a reused cell does not keep the previous
		// entry's image; a tag URL below may replace it.
		avatar.setImageResource(R.drawable.y0);

		// Count starts at 1. Revision 1 keeps it, priority level 2 reads it from a CountRequest,
		// and anything else reads it from a CountResponse. A blob that fails to parse leaves it at
		// 1.
		int count = 1;
		if (model.getRevision() == 1) {
			count = 1;
		} else {
			if (model.getPriorityLevel() == 2) {
				try {
					count = CountRequest.parseFrom(model.getDataBlob()).getCount();
				} catch (com.libs.b.a.e e) {
				}
			} else {
				try {
					count = CountResponse.parseFrom(model.getDataBlob()).getCount();
				} catch (com.libs.b.a.e e) {
				}
			}
		}

		// The count is the single argument to the formatted string resource.
		countText.setText(ResourceUtils.getFormattedString(R.string.rq, new Object[] { count }));

		String tagValue = model.getTagValue();
		// Without a tag value the default image stays. With one, the loader fetches it into the
		// image using an RGB_565 bitmap config.
		if (!TextUtils.isEmpty(tagValue)) {
			ImageLoader.getInstance().displayImage(tagValue, avatar,
					new DisplayImageOptions.Builder().a(Bitmap.Config.RGB_565).a((Drawable) null).b(null).c(null).a(true)
							.b(true).a(), null);
		}
	}
}
