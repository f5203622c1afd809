/*
 * Bottom sheet that slides a panel up over a dimmed full-frame mask; the panel holds a header
 * built from the latest synced profile and a row of goods cards. The constructor adds the mask,
 * then the panel, then fills the row with placeholders through setGoods, which also creates the
 * adapter that refreshAdapter later needs. show and hide run 300 ms animations of the mask's alpha
 * and the panel's translationY together, and the animator listeners read and reset the
 * package-visible fields.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.generated.ContactRecord;
import com.dorratec.settings.DataSyncManager;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.UiUtils;
import com.libs.c.b.f_2;
import com.libs.c.b.g_2;
import com.libs.gif.GifImageView;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.libs.recyclerview.LinearLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GiftPanelView extends FrameLayout {
    View maskView = null;
    private RecyclerView goodsRecyclerView = null;
    LinearLayout panelLayout = null;
    /**
     * Never null after construction: setGoods replaces a null or empty list with four blank
     * records.
     */
    List<BookRecord> goodsList = null;
    private GiftGoodsAdapter goodsAdapter = null;
    PromoCallback listener = null;
    String uin = null;
    /**
     * Set true at the start of show() and hide() and cleared by their slide listeners when the
     * animation ends; isShowing returns it.
     */
    boolean showing = false;
    private LinearLayout headIndicator = null;
    private SpaTextView onVipCheck = null;
    private GifImageView onChatClick = null;
    private ImageView animHeadInfo = null;
    private SpaTextView bindViewListeners = null;
    private SpaTextView recommendRejected = null;

    /**
     * Order matters: FrameLayout draws later children on top, so the mask goes in before the
     * panel, and setGoods needs the recycler that initPanel creates.
     */
    public GiftPanelView(String str, Context context, PromoCallback promoCallback) {
        super(context);
        this.uin = str;
        this.listener = promoCallback;
        initMask();
        initPanel();
        setGoods((List) null);
    }

    public void show() {
        this.showing = true;
        setVisibility(View.VISIBLE);
        animateMask(true);
        // measure(0, 0) uses unspecified specs so the panel has a measured height before its first
        // layout; that height is the slide's starting offset.
        this.panelLayout.measure(0, 0);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.panelLayout, "translationY", new float[]{(float) this.panelLayout.getMeasuredHeight(), 0.0f});
        ofFloat.setInterpolator(new OvershootInterpolator());
        ofFloat.setDuration(300);
        ofFloat.addListener(new GiftPanelShowAnimatorListener(this));
        ofFloat.start();
    }

    public void setUin(String str) {
        this.uin = str;
    }

    public void hide(AnimatorListener animator$AnimatorListener) {
        this.showing = true;
        animateMask(false);
        // hide uses the laid-out height since the panel is on screen; the caller's listener is
        // added after the panel's own, so it runs after the view is hidden.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.panelLayout, "translationY", new float[]{0.0f, (float) this.panelLayout.getHeight()});
        ofFloat.setDuration(300);
        ofFloat.setInterpolator(new AnticipateInterpolator());
        ofFloat.addListener(new GiftPanelHideAnimatorListener(this));
        if (animator$AnimatorListener != null) {
            ofFloat.addListener(animator$AnimatorListener);
        }
        ofFloat.start();
    }

    public boolean isShowing() {
        return this.showing;
    }

    private void initMask() {
        this.maskView = new View(getContext());
        this.maskView.setOnClickListener(new GiftPanelCloseClickListener(this));
        this.maskView.setBackgroundResource(R.color.ig);
        addView(this.maskView, new LayoutParams(-1, -1));
    }

    private void initPanel() {
        this.panelLayout = new LinearLayout(getContext());
        // Clickable so taps on the panel are consumed and don't reach the mask beneath.
        this.panelLayout.setClickable(true);
        this.panelLayout.setGravity(Gravity.BOTTOM);
        this.panelLayout.setOrientation(LinearLayout.VERTICAL);
        this.panelLayout.setBackgroundResource(R.color.j1);
        // The panel sits at the foot of the frame.
        LayoutParams layoutParams = new LayoutParams(-1, -2, Gravity.BOTTOM);
        addView(this.panelLayout, layoutParams);
        ImageView imageView = new ImageView(getContext());
        imageView.setOnClickListener(new GiftPanelOptionClickListener(this));
        imageView.setImageResource(R.drawable.wj);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wo);
        layoutParams2.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wp);
        // Gravity 5 is Gravity.RIGHT.
        layoutParams2.gravity = 5;
        this.panelLayout.addView(imageView, layoutParams2);
        // refreshGift runs before the recycler exists, so its indexOfChild lookup returns -1 and
        // the header is appended; the recycler added next lands below it.
        refreshGift();
        this.goodsRecyclerView = new RecyclerView(getContext());
        this.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // Computed once here while goodsList is still null, so the height uses the four-across
        // card width plus the x5 and x4 dimens.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, getGiftGoodsItemWidth() + ResourceUtils.getDimensionPixelSize(R.dimen.x5) + ResourceUtils.getDimensionPixelSize(R.dimen.x4));
        layoutParams3.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wq);
        this.panelLayout.addView(this.goodsRecyclerView, layoutParams3);
    }

    public void setGiftImage(Uri uri) {
        // onChatClick exists only after refreshGift has inflated the header, so earlier URIs are
        // dropped.
        if (this.onChatClick != null) {
            this.onChatClick.setImageURI(uri);
        }
    }

    /**
     * The first call with a profile inflates the header and caches its child views; later calls
     * reuse them and only rewrite alpha, click handler, avatar and texts.
     */
    public void refreshGift() {
        ContactRecord latestProfile = DataSyncManager.getInstance().getLatestProfile();
        CharSequence charSequence = "";
        if (latestProfile != null) {
            int indexOfChild;
            if (this.headIndicator == null) {
                this.headIndicator = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.a, null);
                indexOfChild = this.panelLayout.indexOfChild(this.goodsRecyclerView);
                // Otherwise the header goes just before the recycler, keeping it above the goods
                // row.
                if (indexOfChild < 0) {
                    this.panelLayout.addView(this.headIndicator);
                } else {
                    this.panelLayout.addView(this.headIndicator, indexOfChild);
                }
                this.onVipCheck = (SpaTextView) this.headIndicator.findViewById(R.id.ad);
                this.onChatClick = (GifImageView) this.headIndicator.findViewById(R.id.ae);
                this.animHeadInfo = (ImageView) this.headIndicator.findViewById(R.id.af);
                this.bindViewListeners = (SpaTextView) this.headIndicator.findViewById(R.id.ag);
                this.bindViewListeners.setTypeface(UiUtils.getMinionBoldFont());
                this.recommendRejected = (SpaTextView) this.headIndicator.findViewById(R.id.ah);
            } else if (this.headIndicator.getParent() == null) {
                indexOfChild = this.panelLayout.indexOfChild(this.goodsRecyclerView);
                this.panelLayout.addView(this.headIndicator, indexOfChild);
            }
            // Rank 0 dims the gift image and avatar to 30% and removes the avatar click; any other
            // rank restores full opacity and wires the click to this profile.
            if (latestProfile.getRank().intValue() == 0) {
                this.onChatClick.setAlpha(0.3f);
                this.animHeadInfo.setAlpha(0.3f);
                this.animHeadInfo.setOnClickListener(null);
            } else {
                this.onChatClick.setAlpha(1.0f);
                this.animHeadInfo.setAlpha(1.0f);
                this.animHeadInfo.setOnClickListener(new GiftItemClickListener(this, latestProfile));
            }
            com.libs.c.b.e.d imageAware = new com.libs.c.b.e.d(0, this.animHeadInfo);
            g_2.a().a(latestProfile.getAddress(), imageAware,
                    new f_2().a(Bitmap.Config.RGB_565).a(R.drawable.wl).b(R.drawable.wl).a(new com.libs.c.b.c.b(300)).c(R.drawable.wl).a(true).b(true).a(), null);
            // Colors the first occurrence of getAvatarUrl inside getShortcut with b2; shortcut
            // "ab-cd" with "cd" colors indices 3 to 5.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(latestProfile.getShortcut());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.b2)), latestProfile.getShortcut().indexOf(latestProfile.getAvatarUrl()), latestProfile.getShortcut().indexOf(latestProfile.getAvatarUrl()) + latestProfile.getAvatarUrl().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            this.onVipCheck.setText(spannableStringBuilder);
            SpaTextView spaTextView = this.bindViewListeners;
            // The second text is the email followed directly by the signature, or by nothing when
            // the signature is empty.
            StringBuilder append = new StringBuilder().append(latestProfile.getEmail());
            if (!TextUtils.isEmpty(latestProfile.getSignatureValue())) {
                charSequence = latestProfile.getSignatureValue();
            }
            spaTextView.setText(append.append(charSequence).toString());
            this.recommendRejected.setText(latestProfile.getDepartment());
            return;
        }
        // With no profile the header is detached, but its fields remain set, so a later refresh
        // reuses the views and re-attaches them ahead of the list.
        if (this.headIndicator != null) {
            this.panelLayout.removeView(this.headIndicator);
        }
    }

    public void setGoods(List<BookRecord> list) {
        // The row therefore always has at least one card.
        if (list == null || list.isEmpty()) {
            list = new ArrayList();
            for (int i = 0; i < 4; i++) {
                list.add(new BookRecord());
            }
        }
        this.goodsList = list;
        // Created on the first call, made from the constructor; later calls only swap goodsList
        // before d() runs.
        if (this.goodsAdapter == null) {
            this.goodsAdapter = new GiftGoodsAdapter(this);
            this.goodsRecyclerView.setAdapter(this.goodsAdapter);
        }
        this.goodsAdapter.d();
    }

    private void animateMask(boolean z) {
        this.maskView.setVisibility(View.VISIBLE);
        // The mask is made visible in both directions; fade-in runs alpha 0 to 1, fade-out 1 to 0,
        // and only fade-out hides the panel afterwards.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.maskView, "alpha", new float[]{z ? 0.0f : 1.0f, z ? 1.0f : 0.0f});
        ofFloat.setDuration(300);
        ofFloat.addListener(new GiftPanelFadeAnimatorListener(this, z));
        ofFloat.start();
    }

    /**
     * Card width such that f cards with their margins plus the outer 2·wr fill the screen, with f
     * = 4, or 4.5 for more than four goods; a 1080 px screen and wr = 10 give (1080 − 20 − 80) / 4
     * = 245, or (1080 − 20 − 90) / 4.5 = 215 after truncation.
     */
    final int getGiftGoodsItemWidth() {
        float f = 4.0f;
        if (this.goodsList != null && this.goodsList.size() > 4) {
            f = 4.5f;
        }
        return (int) ((DeviceInfo.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.wr) * 2 - ResourceUtils.getDimensionPixelSize(R.dimen.wr) * 2 * f) / f);
    }

    boolean hasDescription(BookRecord bookRecord) {
        return !TextUtils.isEmpty(bookRecord.getUniqueKey());
    }

    public void refreshAdapter() {
        this.goodsAdapter.d();
    }
}
