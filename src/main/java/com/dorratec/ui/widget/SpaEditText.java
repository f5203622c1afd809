/*
 * Chat-style input widget stacking a divider, an input bar and a hidden panel container. The bar
 * holds a photo button, an emoji button beside the text field, and one slot shared by the send and
 * rose buttons. The photo and emoji buttons each toggle their own panel: the first tap attaches
 * the panel lazily, hides the keyboard and marks the icon active, and a tap on an active icon
 * restores the keyboard and hides the container. Switching directly between open panels animates
 * instead of swapping. Photo submission, dismissal and openCamera calls go out through the
 * InputActionListener.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.photofilter.ImageGridView;
import com.dorratec.photofilter.PathSelectListener;
import com.dorratec.ui.animation.HeightAnimation;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.CheckUtils;
import com.libs.emoji.EmojiconEditText;
import com.libs.emoji.EmojiconTextView;
import com.libs.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpaEditText extends LinearLayout implements View.OnClickListener, PathSelectListener {
    /**
     * Built on the main looper in initViews; onClick posts message 3 to it 70 ms after asking the
     * keyboard to hide when a panel opens.
     */
    Handler handler;
    private FrameLayout panelContainer;
    private LinearLayout inputBar;
    private ImageGridView photoPicker;
    private ViewPager emojiPager;
    private SpaTextView photoSendButton = null;
    private SpaTextView cancelButton = null;
    public ImageView photoButton;
    private ImageView emojiButton;
    public EmojiconEditText editText;
    public SpaTextView sendButton;
    protected ImageView roseButton;
    private Drawable photoActiveDrawable;
    private Drawable photoDrawable;
    private Drawable emojiDrawable;
    private Drawable emojiActiveDrawable;
    private InputActionListener listener;
    private boolean showRoseImage;
    /**
     * Target panel height for showEmojiPanel; it reads the same dimension t_ that gives the emoji
     * panel its layout height, so the animation ends at the panel's laid-out size.
     */
    int emojiPanelHeight;
    boolean panelOpen;
    /**
     * photoPanel and emojiPanel are built in initViews but added to panelContainer only on the
     * first tap of their button, detected through getParent().
     */
    LinearLayout photoPanel;
    LinearLayout emojiPanel;

    public void setSpaEditTextListener(InputActionListener listener) {
        this.listener = listener;
    }

    /**
     * Order matters: the drawables load before createInputBar, which puts photoDrawable on the
     * photo button and calls setEmojiButtonActive, and editText exists only after createInputBar,
     * so its listeners must come later. Children are added in call order, giving divider, input
     * bar, then panel container from top to bottom.
     */
    private void initViews() {
        panelOpen = false;
        handler = new SpaEditTextHandler(this, Looper.getMainLooper());
        photoActiveDrawable = ResourceUtils.getDrawable(R.drawable.y8);
        photoDrawable = ResourceUtils.getDrawable(R.drawable.y9);
        emojiDrawable = ResourceUtils.getDrawable(R.drawable.ya);
        emojiActiveDrawable = ResourceUtils.getDrawable(R.drawable.yb);
        listener = null;
        showRoseImage = false;
        setOrientation(LinearLayout.VERTICAL);
        addTopDivider();
        createInputBar();
        createPanelContainer();
        createPhotoPanel();
        createEmojiPanel();
        editText.setOnClickListener(new SpaEditTextClickListener(this));
        // The field starts empty, so send starts unclickable until updateSendState runs with text
        // present.
        sendButton.setClickable(false);
        editText.addTextChangedListener(new SpaEditTextWatcher(this));
    }

    public void setShowRoseImageView(boolean showRose) {
        showRoseImage = showRose;
        updateSendState();
    }

    /**
     * Decides what fills the right-hand slot: the rose button only when it is enabled and the
     * field is empty; otherwise the send button, clickable in colour el when there is text and
     * unclickable in em when not. Example: rose enabled with "hi" typed shows an active send
     * button.
     */
    final void updateSendState() {
        if(showRoseImage && editText.getText().length() == 0) {
            roseButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            roseButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            if(editText.getText().length() > 0) {
                sendButton.setClickable(true);
                sendButton.setTextColor(this.getResources().getColor(R.color.el));
            } else {
                sendButton.setTextColor(this.getResources().getColor(R.color.em));
                sendButton.setClickable(false);
            }
        }

    }

    public void setOnRoseClickListener(OnClickListener listener) {
        roseButton.setOnClickListener(listener);
    }

    /**
     * A full-width 1 px line above the input bar.
     */
    private void addTopDivider() {
        View divider = new View(this.getContext());
        divider.setBackgroundColor(ResourceUtils.getColor(R.color.hd));
        this.addView(divider, new LayoutParams(-1, 1));
    }

    /**
     * Starts GONE holding only a 1 px divider pinned to its top; the panels join it lazily from
     * onClick.
     */
    private void createPanelContainer() {
        panelContainer = new FrameLayout(this.getContext());
        LayoutParams params = new LayoutParams(-1, -2);
        panelContainer.setVisibility(View.GONE);
        View divider = new View(this.getContext());
        divider.setBackgroundColor(ResourceUtils.getColor(R.color.hd));
        panelContainer.addView(divider, new android.widget.FrameLayout.LayoutParams(-1, 1, Gravity.TOP));
        this.addView(panelContainer, params);
    }

    /**
     * Lays out, left to right, the photo button, a weighted container with the emoji button and
     * text field, and a FrameLayout slot where send and rose overlap so updateSendState can show
     * one of them.
     */
    private void createInputBar() {
        inputBar = new LinearLayout(this.getContext());
        inputBar.setBackgroundColor(ResourceUtils.getColor(R.color.h_));
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.ti);
        photoButton = new ImageView(this.getContext());
        // Ids 0 and 1 are set on the two icon buttons, but onClick matches buttons by reference,
        // not by id.
        photoButton.setId(0);
        photoButton.setOnClickListener(this);
        photoButton.setPadding(padding, padding, padding, padding);
        photoButton.setImageDrawable(this.photoDrawable);
        android.widget.LinearLayout.LayoutParams lineParam = new android.widget.LinearLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.t6), ResourceUtils.getDimensionPixelSize(R.dimen.t6));
        int iconBottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tf);
        // The photo button sits tf + tb above the bar's bottom, the same as the emoji button,
        // which has tf inside editContainer whose own bottom margin is tb, so both icons line up.
        lineParam.bottomMargin = iconBottomMargin + ResourceUtils.getDimensionPixelSize(R.dimen.tb);
        lineParam.gravity = Gravity.BOTTOM;
        lineParam.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tg);
        inputBar.addView(photoButton, lineParam);
        LinearLayout editContainer = new LinearLayout(this.getContext());
        editContainer.setOrientation(LinearLayout.HORIZONTAL);
        emojiButton = new ImageView(this.getContext());
        emojiButton.setPadding(padding, padding, padding, padding);
        emojiButton.setId(1);
        android.widget.LinearLayout.LayoutParams emotionLp = new android.widget.LinearLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.t6), ResourceUtils.getDimensionPixelSize(R.dimen.t6));
        emotionLp.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tf);
        emotionLp.gravity = Gravity.BOTTOM;
        emojiButton.setOnClickListener(this);
        setEmojiButtonActive(false);
        editContainer.addView(emojiButton, emotionLp);
        editText = new SpaEditTextInput(this, this.getContext());
        editText.setEmojiconSize(ResourceUtils.getDimensionPixelSize(R.dimen.l6));
        editText.setBackgroundDrawable(null);
        int inputPadding = ResourceUtils.getDimensionPixelSize(R.dimen.tk);
        // Uneven padding from one unit p (dimension tk): left p, top 2p, right 2p, bottom 3p; for
        // example p = 4 gives 4, 8, 8 and 12 px.
        editText.setPadding(inputPadding, inputPadding * 2, inputPadding * 2, inputPadding * 3);
        editText.setHint(ResourceUtils.getString(R.string.ia));
        editText.setHintTextColor(ResourceUtils.getColor(R.color.ek));
        editText.setTextColor(ResourceUtils.getColor(R.color.ej));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.l5));
        editText.setMinLines(1);
        LinearLayout.LayoutParams editLp = new LinearLayout.LayoutParams(-1, -2);
        editContainer.addView(editText, editLp);
        // Width -1 with weight 1 lets this container take the width the photo button and send slot
        // leave free.
        LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(-1, -2, 1.0F);
        linearLp.gravity = Gravity.CENTER_VERTICAL;
        linearLp.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tg);
        linearLp.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tb);
        linearLp.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tb);
        linearLp.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tb);
        inputBar.addView(editContainer, linearLp);
        FrameLayout container = new FrameLayout(this.getContext());
        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(-2, -2);
        containerLp.gravity = Gravity.BOTTOM;
        containerLp.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.te);
        inputBar.addView(container, containerLp);
        sendButton = new SpaTextView(this.getContext());
        sendButton.getPaint().setFakeBoldText(true);
        sendButton.setTextColor(ResourceUtils.getColor(R.color.em));
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.l5));
        sendButton.setText(ResourceUtils.getString(R.string.bo));
        FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM);
        textLp.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tc);
        container.addView(sendButton, textLp);
        roseButton = new ImageView(this.getContext());
        roseButton.setImageResource(R.drawable.x5);
        roseButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(-2, ResourceUtils.getDimensionPixelSize(R.dimen.t6), Gravity.CENTER);
        imageLp.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.td);
        container.addView(roseButton, imageLp);
        // Hidden at start; updateSendState later chooses between rose and send.
        roseButton.setVisibility(View.GONE);
        this.addView(inputBar, new LayoutParams(-1, -2));
    }

    /**
     * The drawable set here doubles as toggle state: onClick compares the current drawable to
     * photoActiveDrawable by reference, so the icon must be switched only through this method.
     */
    public void setPhotoButtonActive(boolean active) {
        if(active) {
            photoButton.setImageDrawable(photoActiveDrawable);
        } else {
            photoButton.setImageDrawable(photoDrawable);
        }
    }

    /**
     * Same reference-as-state rule for the emoji icon, checked against emojiActiveDrawable in
     * onClick.
     */
    private void setEmojiButtonActive(boolean active) {
        if(active) {
            emojiButton.setImageDrawable(emojiActiveDrawable);
        } else {
            emojiButton.setImageDrawable(emojiDrawable);
        }
    }

    /**
     * Collapses everything at once: drops any photo selection, hides the container without
     * animation and resets both icons, so the next tap on either button opens its panel again.
     */
    public void hidePanels() {
        photoPicker.clearSelection();
        panelContainer.setVisibility(View.GONE);
        setEmojiButtonActive(false);
        setPhotoButtonActive(false);
    }

    public void showPanelContainer() {
        panelContainer.setVisibility(View.VISIBLE);
    }

    /**
     * isShown is also false when this view or any ancestor is not visible, so this reports whether
     * the panel area is really on screen rather than just the container's own flag.
     */
    public boolean isPanelShowing() {
        return panelContainer.isShown();
    }

    /**
     * Vertical stack of the image grid (one image-size tall), the photo send button, a divider and
     * the cancel button; both text buttons send their clicks to this view.
     */
    private void createPhotoPanel() {
        photoPanel = new LinearLayout(this.getContext());
        photoPanel.setOrientation(LinearLayout.VERTICAL);
        photoPanel.setBackgroundColor(ResourceUtils.getColor(R.color.ha));
        // The grid gets the current activity from AppContext and this view as its
        // PathSelectListener, so selection changes arrive in onPathsSelected and camera calls in
        // openCamera.
        photoPicker = new ImageGridView(false, false, AppContext.getInstance().getActivity(), this);
        photoPicker.setBackgroundDrawable(null);
        photoPanel.addView(photoPicker, new LinearLayout.LayoutParams(-1, ImageGridView.getImageViewSize()));
        photoSendButton = new SpaTextView(this.getContext());
        photoSendButton.setOnClickListener(this);
        photoSendButton.setGravity(Gravity.CENTER_HORIZONTAL);
        photoSendButton.setText(R.string.rj);
        photoSendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.tn));
        photoSendButton.setTextColor(ResourceUtils.getColorStateList(R.color.b0, R.color.b1));
        photoSendButton.setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.to), 0, ResourceUtils.getDimensionPixelSize(R.dimen.to));
        photoPanel.addView(photoSendButton, new LinearLayout.LayoutParams(-1, -2));
        View divider = new View(this.getContext());
        divider.setBackgroundResource(R.color.hd);
        photoPanel.addView(divider, new android.widget.LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixelSize(R.dimen.bq)));
        this.cancelButton = new SpaTextView(this.getContext());
        this.cancelButton.setGravity(Gravity.CENTER_HORIZONTAL);
        this.cancelButton.setOnClickListener(this);
        this.cancelButton.setText(R.string.bh);
        this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)ResourceUtils.getDimensionPixelSize(R.dimen.tn));
        this.cancelButton.setTextColor(ResourceUtils.getColorStateList(R.color.b0, R.color.b1));
        this.cancelButton.setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.to), 0, ResourceUtils.getDimensionPixelSize(R.dimen.to));
        photoPanel.addView(this.cancelButton, new LayoutParams(-1, -2));
    }

    /**
     * Builds the emoji pager and its page indicator; the page count is the source array size
     * divided by 35, rounded down, and is computed before the loop grows the list. Example: 140
     * items give 4 pages.
     */
    private void createEmojiPanel() {
        emojiPanel = new LinearLayout(this.getContext());
        emojiPanel.setBackgroundColor(ResourceUtils.getColor(R.color.ha));
        emojiPanel.setOrientation(LinearLayout.VERTICAL);
        emojiPager = new ViewPager(getContext());
        ViewListPagerAdapter adapter = new ViewListPagerAdapter();
        // Copied into an ArrayList because the loop inserts into it through subList, which the
        // fixed-size list from Arrays.asList would reject.
        List list = new ArrayList();
        list.addAll(Arrays.asList(com.libs.emoji.a.d.a_3));
        List subData = null;
        int size = list.size();
        int pageCount = size / 35;

        // each page shows 34 emojis followed by a backspace key
        for(int i = 0; i < pageCount; ++i) {
            // The window is a view onto list, so adding the back key inserts it into list at index
            // i*35+34 and shifts the rest by one; the next window at (i+1)*35 then begins at the
            // next unused emoji. Example: page 0 takes originals 0 to 33, page 1 takes originals
            // 34 to 67.
            subData = list.subList(i * 35, i * 35 + 35 - 1);
            subData.add(new com.libs.emoji.a.a("spa_back"));
            adapter.views.add(createEmojiPage(subData));
        }

        emojiPager.setAdapter(adapter);
        LinearLayout.LayoutParams pagerLp = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        pagerLp.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.t9);
        emojiPanel.addView(emojiPager, pagerLp);
        CirclePageIndicator indicator = new CirclePageIndicator(this.getContext());
        indicator.setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.tj), 0, 0);
        indicator.setStrokeColor(ResourceUtils.getColor(R.color.hb));
        indicator.setFillColor(ResourceUtils.getColor(R.color.hc));
        indicator.setViewPager(emojiPager);
        LinearLayout.LayoutParams indicatorLp = new LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixelSize(R.dimen.t8));
        indicatorLp.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.t9);
        // 1.5 times the t9 spacing, truncated to whole pixels; for example 10 px gives 15.
        indicatorLp.bottomMargin = (int)(ResourceUtils.getDimensionPixelSize(R.dimen.t9) * 1.5);
        emojiPanel.addView(indicator, indicatorLp);
    }

    /**
     * Takes a 35-item list and lays out four rows of 9, 9, 9 and 8 items, with index 34 (the
     * backspace key) ending the last row.
     */
    private LinearLayout createEmojiPage(List<com.libs.emoji.a.a> emojiList) {
        LinearLayout pageContainer = new LinearLayout(this.getContext());
        pageContainer.setOrientation(LinearLayout.VERTICAL);
        // Wrap-content height with weight 1 on each row makes the four rows split the page's spare
        // height equally.
        LinearLayout.LayoutParams pageLp = new LinearLayout.LayoutParams(-1, -2, 1.0F);
        LinearLayout line1 = new LinearLayout(this.getContext());
        line1.setOrientation(LinearLayout.HORIZONTAL);
        pageContainer.addView(line1, pageLp);
        LinearLayout line2 = new LinearLayout(this.getContext());
        line2.setOrientation(LinearLayout.HORIZONTAL);
        pageContainer.addView(line2, pageLp);
        LinearLayout line3 = new LinearLayout(this.getContext());
        line3.setOrientation(LinearLayout.HORIZONTAL);
        pageContainer.addView(line3, pageLp);
        LinearLayout line4 = new LinearLayout(this.getContext());
        line4.setOrientation(LinearLayout.HORIZONTAL);
        pageContainer.addView(line4, pageLp);
        addEmojiRow(line1, emojiList.subList(0, 9));
        addEmojiRow(line2, emojiList.subList(9, 18));
        addEmojiRow(line3, emojiList.subList(18, 27));
        addEmojiRow(line4, emojiList.subList(27, 35));
        return pageContainer;
    }

    private void addEmojiRow(LinearLayout line, List<com.libs.emoji.a.a> rowData) {
        // Width -1 with weight 1 on every cell gives each cell an equal share of the row, so cells
        // in the 8-cell last row come out wider than those in the 9-cell rows.
        LinearLayout.LayoutParams emojiLp = new LinearLayout.LayoutParams(-1, -2, 1.0F);
        emojiLp.gravity = Gravity.CENTER;
        for(com.libs.emoji.a.a e : rowData) {
            EmojiconTextView textView = new SpaEditTextView(this, this.getContext());
            int padding = ResourceUtils.getDimensionPixelSize(R.dimen.tl);
            textView.setPadding(0, padding, 0, padding);
            textView.setEmojiconSize(ResourceUtils.getDimensionPixelSize(R.dimen.t7));
            textView.setGravity(Gravity.CENTER);
            // The back marker item shows an icon instead of text, drawn t7 square and shifted
            // right by th, and also gets a long-click handler; every cell keeps its item as its
            // tag so onClick can tell cells apart.
            if("spa_back".equalsIgnoreCase(e.a())) {
                Drawable backDrawable = ResourceUtils.getDrawable(R.drawable.vm);
                int marginLeft = ResourceUtils.getDimensionPixelSize(R.dimen.th);
                backDrawable.setBounds(marginLeft, 0, ResourceUtils.getDimensionPixelSize(R.dimen.t7) + marginLeft, ResourceUtils.getDimensionPixelSize(R.dimen.t7));
                textView.setCompoundDrawables(backDrawable, null, null, null);
                textView.setOnLongClickListener(new SpaEditTextLongClickListener(this));
            } else {
                textView.setText(e.a());
            }

            textView.setTag(e);
            textView.setOnClickListener(this);
            line.addView(textView, emojiLp);
        }

    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Dispatches on the clicked view: the two panel toggles first, then the photo send and cancel
     * buttons, then emoji cells recognised by their tag.
     */
    @Override
    public void onClick(View view) {
        if(view == photoButton) {
            // An active icon means its panel is open, so this tap closes it: the keyboard comes
            // back, the icon resets and the container hides without animation.
            if(photoButton.getDrawable() == photoActiveDrawable) {
                showKeyboard();
                setPhotoButtonActive(false);
                panelContainer.setVisibility(View.GONE);
            } else {
                // Attached once on first use; later taps find it already parented.
                if(photoPanel.getParent() == null) {
                    panelContainer.addView(photoPanel, new ViewGroup.LayoutParams(-1, -2));
                }

                // If the emoji panel is already open, switch with the height and slide animation;
                // otherwise just bring the photo panel to the front and hide the emoji panel.
                if(emojiPanel.getVisibility() == View.VISIBLE && panelContainer.getVisibility() == View.VISIBLE) {
                    showPhotoPanel();
                } else {
                    photoPanel.bringToFront();
                    photoPanel.setVisibility(View.VISIBLE);
                    emojiPanel.setVisibility(View.GONE);
                }

                hideKeyboard();
                // Message 3 is posted 70 ms after the keyboard hide request; nothing in this
                // branch makes panelContainer visible directly.
                handler.sendEmptyMessageDelayed(3, 70L);
                setPhotoButtonActive(true);
            }

            // Runs in both branches, so the emoji icon never stays active next to the photo panel.
            setEmojiButtonActive(false);
        } else if(view == emojiButton) {
            // The photo icon is reset first, whichever way the emoji toggle goes.
            setPhotoButtonActive(false);
            if(emojiButton.getDrawable() == emojiActiveDrawable) {
                setEmojiButtonActive(false);
                showKeyboard();
                panelContainer.setVisibility(View.GONE);
            } else {
                if(emojiPanel.getParent() == null) {
                    // Fixed height t_, the same value emojiPanelHeight holds for the switch
                    // animation.
                    panelContainer.addView(emojiPanel, new ViewGroup.LayoutParams(-1, ResourceUtils.getDimensionPixelSize(R.dimen.t_)));
                }

                if(photoPanel.getVisibility() == View.VISIBLE && panelContainer.getVisibility() == View.VISIBLE) {
                    showEmojiPanel();
                } else {
                    emojiPanel.bringToFront();
                    emojiPanel.setVisibility(View.VISIBLE);
                    photoPanel.setVisibility(View.GONE);
                }

                hideKeyboard();
                setEmojiButtonActive(true);
                handler.sendEmptyMessageDelayed(3, 70L);
            }
        } else if(view == photoSendButton) {
            // Does nothing without a listener; with one, an empty selection dismisses, otherwise
            // only the first selected path is submitted as text and the selection is then cleared.
            if(this.listener != null) {
                if(!CheckUtils.isNotEmpty(photoPicker.getSelectPath())) {
                    listener.onDismiss();
                } else {
                    listener.onTextSubmit((String) photoPicker.getSelectPath().get(0));
                    photoPicker.clearSelection();
                }
            }
        } else if(view == cancelButton) {
            hidePanels();
        } else if(view.getTag() instanceof com.libs.emoji.a.a && "spa_back".equalsIgnoreCase(((com.libs.emoji.a.a)view.getTag()).a())) {
            com.libs.emoji.j.a(editText);
        } else {
            com.libs.emoji.j.a(editText, (com.libs.emoji.a.a) view.getTag());
        }

    }

    /**
     * Each of the three constructors reads emojiPanelHeight from dimension t_ and then builds the
     * views through initViews.
     */
    public SpaEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        emojiPanelHeight = ResourceUtils.getDimensionPixelSize(R.dimen.t_);
        initViews();
    }

    public SpaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        emojiPanelHeight = ResourceUtils.getDimensionPixelSize(R.dimen.t_);
        initViews();
    }

    public SpaEditText(Context context) {
        super(context);
        emojiPanelHeight = ResourceUtils.getDimensionPixelSize(R.dimen.t_);
        initViews();
    }

    /**
     * Used when switching from the open emoji panel: this view's height animates toward the photo
     * panel plus input bar height, for example 400 + 120 = 520 px, while the photo panel slides up
     * from one panel-height below its place. Both run 250 ms so they finish together, and
     * SpaEditTextFirstToggleListener gets the height animation's events.
     */
    void showPhotoPanel() {
        HeightAnimation holdHeightAni = new HeightAnimation(this, photoPanel.getHeight() + inputBar.getHeight());
        Animation.AnimationListener holdHeightAniListener = new SpaEditTextFirstToggleListener(this);
        holdHeightAni.setAnimationListener(holdHeightAniListener);
        holdHeightAni.setDuration(250L);
        TranslateAnimation panelAni = new TranslateAnimation(0.0F, 0.0F, (float)photoPanel.getHeight(), 0.0F);
        panelAni.setDuration(250L);
        photoPanel.startAnimation(panelAni);
        this.startAnimation(holdHeightAni);
    }

    /**
     * Same switch toward the emoji panel, but the heights come from emojiPanelHeight rather than a
     * measured height, and SpaEditTextSecondToggleListener gets the events.
     */
    void showEmojiPanel() {
        HeightAnimation holdHeightAni = new HeightAnimation(this, emojiPanelHeight + inputBar.getHeight());
        Animation.AnimationListener holdHeightAniListener = new SpaEditTextSecondToggleListener(this);
        holdHeightAni.setAnimationListener(holdHeightAniListener);
        holdHeightAni.setDuration(250L);
        TranslateAnimation panelAni = new TranslateAnimation(0.0F, 0.0F, (float)emojiPanelHeight, 0.0F);
        panelAni.setDuration(250L);
        emojiPanel.startAnimation(panelAni);
        this.startAnimation(holdHeightAni);
    }

    /**
     * Resets the emoji icon but not the photo icon, so the photo branch of onClick resets that
     * icon itself.
     */
    public void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
        setEmojiButtonActive(false);
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and the request is tied to the field's
        // window token.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 2);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Each time the window regains focus, any open panel collapses and the photo selection is
        // dropped.
        if(hasWindowFocus) {
            hidePanels();
        }

        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Label bo, the same text as the main send button, needs at least one path; a null or empty
     * list restores rj.
     */
    @Override
    public void onPathsSelected(List<String> paths) {
        if(paths != null && !paths.isEmpty()) {
            photoSendButton.setText(R.string.bo);
        } else {
            photoSendButton.setText(R.string.rj);
        }

    }

    /**
     * Forwarded to the listener's onPrimaryAction; ignored when no listener is set.
     */
    @Override
    public void openCamera() {
        if(this.listener != null) {
            this.listener.onPrimaryAction();
        }

    }

    public void resetPhotoPicker() {
        photoPicker.loadImages();
    }
}
