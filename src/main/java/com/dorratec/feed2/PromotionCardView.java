/*
 * Vertical card that inflates the aj layout, loads an image from a URL over a placeholder
 * drawable, and sets up its bottom button by type: 0 hides the button row, 1 shows it with the
 * primary action, 2 sets the secondary action. Button taps go to the PromotionCardListener set
 * through setOnPromotionCardClickListener, which the two click listener classes read.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.libs.c.b.f_2;
import com.libs.c.b.g_2;

public class PromotionCardView extends LinearLayout {
    private ImageView imageView = null;
    PromotionCardListener listener = null;
    private int bottomBtnType = 0;
    private int placeholderRes = R.drawable.xu;

    public PromotionCardView(Context context, int i, int i2, String str) {
        super(context);
        // Assigned before initView, since loadImage reads the placeholder.
        this.placeholderRes = i;
        this.bottomBtnType = i2;
        initView(context, i2, str);
    }

    public int getBottomBtnType() {
        return this.bottomBtnType;
    }

    private void initView(Context context, int i, String str) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.aj, this);
        this.imageView = (ImageView) findViewById(R.id.fj);
        SpaTextView spaTextView = (SpaTextView) findViewById(R.id.fl);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fk);
        // Type 2 leaves the row's visibility as the layout defines it; types outside 0 to 2 change
        // nothing but still load the image.
        switch (i) {
            case 0:
                linearLayout.setVisibility(View.GONE);
                break;
            case 1:
                linearLayout.setVisibility(View.VISIBLE);
                spaTextView.setText(R.string.rw);
                spaTextView.setOnClickListener(new PromotionCardPrimaryClickListener(this));
                break;
            case 2:
                spaTextView.setText(R.string.ry);
                spaTextView.setOnClickListener(new PromotionCardSecondaryClickListener(this));
                break;
        }
        loadImage(str);
    }

    private void loadImage(String str) {
        com.libs.c.b.e.d imageAware = new com.libs.c.b.e.d(0, this.imageView);
        // The placeholder is set before the load so the view has an image while the URL is
        // fetched.
        this.imageView.setImageResource(this.placeholderRes);
        g_2.a().a(str, imageAware,
                new f_2().a(this.placeholderRes).b(this.placeholderRes).c(this.placeholderRes).a(true).b(true).a(), null);
    }

    public Bitmap getShareBmp() {
        return null;
    }

    public void setOnPromotionCardClickListener(PromotionCardListener promotionCardListener) {
        this.listener = promotionCardListener;
    }
}
