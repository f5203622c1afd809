/*
 * Inflates a fixed card layout into this frame, shows a fixed header icon, sets three caption
 * lines (the first two in the bold font from UiUtils) and loads a photo from a URL into the photo
 * view.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;
import com.libs.c.b.f_2;
import com.libs.c.b.g_2;

public class PromoItemView extends FrameLayout {

    private ImageView photoView = null;

    public PromoItemView(Context context, String first, String second,
            String third, String imageUrl) {
        super(context);
        bindViews(context, first, second, third, imageUrl);
    }

    private void bindViews(Context context, String first, String second,
            String third, String imageUrl) {
        // Inflates with this frame as parent and attaches the result, so the findViewById calls
        // below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.a3, this);
        ImageView headView = (ImageView) findViewById(R.id.ch);
        headView.setImageResource(R.drawable.xy);
        photoView = (ImageView) findViewById(R.id.cj);

        SpaTextView firstText = (SpaTextView) findViewById(R.id.ck);
        SpaTextView secondText = (SpaTextView) findViewById(R.id.cm);
        SpaTextView thirdText = (SpaTextView) findViewById(R.id.cn);

        firstText.setTypeface(UiUtils.getMinionBoldFont());
        secondText.setTypeface(UiUtils.getMinionBoldFont());

        loadImage(imageUrl);

        firstText.setText(first);
        secondText.setText(second);
        thirdText.setText(third);
    }

    private void loadImage(String url) {
        // The photo view is wrapped for the image loader, and the xv drawable is passed into the
        // options three times.
        com.libs.c.b.e.d image = new com.libs.c.b.e.d(0,
                photoView);
        g_2.a().a(
                url,
                image,
                new f_2().a(R.drawable.xv)
                        .b(R.drawable.xv).c(R.drawable.xv)
                        .a(true).b(true).a(), null);
    }
}
