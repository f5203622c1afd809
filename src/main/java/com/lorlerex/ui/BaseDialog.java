/*
 * Builds a dialog whose content is a rounded card holding a vertical column of three frames
 * (title, body, buttons), each created hidden by buildLayout and made visible only when a setter
 * first fills it. setTitle, setMessage, setCustomView and setItems create their views lazily. The
 * last three share the body frame: setCustomView always clears it, while the message and list
 * setters clear it only when they first create their own view. The button setters build a
 * horizontal row on demand and always move the left button to index 0, so it stays first whatever
 * the call order. The size and spacing setters edit the layout params that buildLayout attached,
 * so they must run after construction.
 */
package com.lorlerex.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorratec.R;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.DeviceInfo;
import com.libs.cardview.CardView;

/**
 * 定制框
 * 
 */
public class BaseDialog extends Dialog {

    // 标题区域
    private FrameLayout titleFrame = null;
    // 中间主体区域(提示文本或者自定义视图)
    private FrameLayout messageFrame = null;
    // 按钮区
    private FrameLayout buttonFrame = null;

    // 标题
    private SpaTextView titleView = null;
    // 提示文本
    private SpaTextView messageView = null;
    // 列表视图
    private ListView listView = null;

    // 按钮区
    private LinearLayout buttonRow = null;
    // 左按钮区域
    private SpaTextView leftButton = null;
    // 右按钮区域
    private SpaTextView rightButton = null;

    // 主体
    private LinearLayout rootLayout = null;

    /**
     * 构造
     * 
     * @param context
     *            上下文
     */
    public BaseDialog(Context context) {
        // buildLayout has to run in the constructor because every setter dereferences the frames
        // it creates.
        super(context, R.style.d);

        this.buildLayout();
    }

    /**
     * 布局
     */
    private void buildLayout() {

        // The card is added as the dialog content at MATCH_PARENT in both directions, and its
        // corner radius comes from a dimension resource.
        CardView cardView = new CardView(getContext());
        cardView.setRadius(ResourceUtils.getDimensionPixelSize(R.dimen.g));
        this.addContentView(cardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 主体
        rootLayout = new LinearLayout(getContext());
        rootLayout.setBackgroundColor(ResourceUtils.getColor(R.color.n));

        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // The root column is fixed at 80% of the screen width, so a 1080 px screen gives 864 px,
        // and its height wraps. setDialogWidth and setDialogHeight later edit these same params.
        cardView.addView(rootLayout, new ViewGroup.LayoutParams((int) (DeviceInfo.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));

        // 标题区
        titleFrame = new FrameLayout(getContext());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.i);
        titleParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.j);
        rootLayout.addView(titleFrame, titleParams);
        // GONE rather than INVISIBLE, so the title margins take no space until setTitle first
        // creates titleView.
        titleFrame.setVisibility(View.GONE);

        // 文本区
        messageFrame = new FrameLayout(getContext());
        rootLayout.addView(messageFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The body stays GONE until setMessage, setItems or setCustomView puts a view in it.
        messageFrame.setVisibility(View.GONE);

        // 按钮区
        buttonFrame = new FrameLayout(getContext());
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.m);
        rootLayout.addView(buttonFrame, buttonsParams);
        // The button frame stays GONE until the first button is created.
        buttonFrame.setVisibility(View.GONE);

        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.h);

        buttonFrame.setPadding(padding, padding, padding, padding);
    }

    /**
     * 设置对话框宽
     * 
     * @param width
     *            宽
     */
    public void setDialogWidth(int width) {
        // This edits the existing params object in place, so the new width applies when the root
        // is next laid out, for example before show().
        rootLayout.getLayoutParams().width = width;
    }

    /**
     * 设置对话框高
     * 
     * @param height
     *            高
     */
    public void setDialogHeight(int height) {
        rootLayout.getLayoutParams().height = height;
    }

    /**
     * @see android.app.Dialog#setTitle(java.lang.CharSequence)
     */
    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title is ignored, so any previous title stays and the frame stays hidden
        // if no title was ever set.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        // titleView is created once, and later calls only replace its text.
        if (titleView == null) {
            titleView = new SpaTextView(getContext());
            int padding = ResourceUtils.getDimensionPixelSize(R.dimen.h);
            titleView.setPadding(padding, padding, padding, 0);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.k));
            titleView.setTextColor(ResourceUtils.getColor(R.color.o));
            titleView.setGravity(Gravity.CENTER);

            titleFrame.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            titleFrame.setVisibility(View.VISIBLE);
        }

        titleView.setText(title);
    }

    /**
     * @see android.app.Dialog#setTitle(int)
     */
    @Override
    public void setTitle(int titleId) {

        // The resource string goes through the CharSequence overload, so an empty string resource
        // is ignored as well.
        setTitle(ResourceUtils.getString(titleId));
    }

    /**
     * 设置自定义视图作为对话框主体
     * 
     * @param view
     *            自定义视图
     */
    public void setCustomView(View view) {
        // A null view is ignored. Otherwise any current body child (message view, list or an
        // earlier custom view) is removed first.
        if (view != null) {
            messageFrame.setVisibility(View.VISIBLE);
            messageFrame.removeAllViews();
            messageFrame.addView(view);
        }
    }

    /**
     * 设置主体宽
     * 
     * @param width
     *            主体宽
     */
    public void setCustomViewWidth(int width) {
        // The width applies only to the body slot. The root column keeps its own width.
        messageFrame.getLayoutParams().width = width;
    }

    /**
     * 设置主体高
     * 
     * @param height
     *            主体高
     */
    public void setCustomViewHeight(int height) {
        messageFrame.getLayoutParams().height = height;
    }

    /**
     * Spacing above and below the body and the button area, as margins in pixels.
     */
    public void setContentTopSpacing(int spacing) {
        ((LinearLayout.LayoutParams) messageFrame.getLayoutParams()).topMargin = spacing;
    }

    /**
     * These casts hold because buildLayout added both frames to the root with
     * LinearLayout.LayoutParams.
     */
    public void setContentBottomSpacing(int spacing) {
        ((LinearLayout.LayoutParams) messageFrame.getLayoutParams()).bottomMargin = spacing;
    }

    public void setButtonTopSpacing(int spacing) {
        ((LinearLayout.LayoutParams) buttonFrame.getLayoutParams()).topMargin = spacing;
    }

    public void setButtonBottomSpacing(int spacing) {
        ((LinearLayout.LayoutParams) buttonFrame.getLayoutParams()).bottomMargin = spacing;
    }

    /**
     * 设置提示文本内容
     * 
     * @param text
     *            提示文本内容
     */
    public void setMessage(CharSequence text) {
        // A null or empty message is ignored and leaves the body as it was.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 创建文本视图
        if (messageView == null) {
            messageView = new SpaTextView(getContext());
            int padding = ResourceUtils.getDimensionPixelSize(R.dimen.h);
            messageView.setPadding(padding, padding, padding, 0);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.l));
            messageView.setTextColor(ResourceUtils.getColor(R.color.p));
            messageView.setGravity(Gravity.CENTER);

            // The body is cleared only when the message view is first created. After that, calls
            // only change the text of the same view.
            messageFrame.removeAllViews();
            messageFrame.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            messageFrame.setVisibility(View.VISIBLE);
        }

        messageView.setText(text);
    }

    /**
     * @see android.app.AlertDialog.Builder#setMessage(int)
     */
    public void setMessage(int resId) {
        // The resource string passes through the same empty check as direct text.
        setMessage(ResourceUtils.getString(resId));
    }

    /**
     * 设置项目列表
     * 
     * @param items
     *            项目数组
     * @param listener
     *            点击项目事件监听器
     */
    public void setItems(String[] items, OnClickListener listener) {
        // A null or zero-length array is ignored and leaves the existing body untouched.
        if (items == null ||
            items.length == 0) {
            return;
        }

        if (listView == null) {
            listView = new ListView(getContext());
            listView.setVerticalScrollBarEnabled(false);
            // The selector and divider are solid colors from resources, and the divider height
            // comes from a dimension resource.
            listView.setSelector(new ColorDrawable(ResourceUtils.getColor(R.color.z)));
            listView.setDivider(new ColorDrawable(ResourceUtils.getColor(R.color.a1)));
            listView.setDividerHeight(ResourceUtils.getDimensionPixelSize(R.dimen.v));

            messageFrame.removeAllViews();
            messageFrame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            messageFrame.setVisibility(View.VISIBLE);
        }

        // 创建适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.x, R.id.c3, items);
        // 设置适配器
        listView.setAdapter(adapter);

        // Each call installs a new adapter and a new ItemClickListener, which reports the clicked
        // position to listener and then dismisses the dialog.
        listView.setOnItemClickListener(new ItemClickListener(this, listener));
    }

    /**
     * 设置项目列表
     * 
     * @param itemsId
     *            项目数组资源ID
     * @param listener
     *            点击项目事件监听器
     */
    public void setItems(int itemsId, OnClickListener listener) {
        // The string array is resolved and then passes through the same null and empty checks.
        setItems(ResourceUtils.getStringArray(itemsId), listener);
    }

    /**
     * 设置左按钮的文本和监听器
     * 
     * @param text
     *            文本
     * @param listener
     *            点击按钮事件监听器
     */
    public void setLeftButton(CharSequence text, OnClickListener listener) {
        // Empty text is ignored, so no left button is created.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // ensureButtonRow must run first because buttonRow is null until the first button setter.
        ensureButtonRow();

        if (leftButton == null) {
            leftButton = createButton(true);
            buttonRow.addView(leftButton);

            buttonFrame.setVisibility(View.VISIBLE);
        }

        leftButton.setOnClickListener(new DialogClickListener(this, listener));
        // Removing and re-adding at index 0 keeps the left button before a right button that was
        // added earlier. The re-add reuses the weighted LinearLayout params set in createButton.
        buttonRow.removeView(leftButton);
        buttonRow.addView(leftButton, 0);
        leftButton.setText(text);
    }

    /**
     * 设置左按钮的文本和监听器
     * 
     * @param textId
     *            文本ID
     * @param listener
     *            点击按钮事件监听器
     */
    public void setLeftButton(int textId, OnClickListener listener) {
        // The resource text passes through the same empty check.
        setLeftButton(ResourceUtils.getString(textId), listener);
    }

    /**
     * 设置右按钮的文本和监听器
     * 
     * @param text
     *            文本
     * @param listener
     *            点击按钮事件监听器
     */
    public void setRightButton(CharSequence text, OnClickListener listener) {
        // Empty text is ignored, so no right button is created.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ensureButtonRow();

        if (rightButton == null) {
            rightButton = createButton(false);
            buttonRow.addView(rightButton);

            buttonFrame.setVisibility(View.VISIBLE);
        }

        // The gap margin is applied only if a left button already exists when this runs. A left
        // button added afterwards does not add it.
        if (leftButton != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rightButton.getLayoutParams();
            int margin = ResourceUtils.getDimensionPixelSize(R.dimen.q);
            params.leftMargin = margin;
        }

        rightButton.setOnClickListener(new ButtonClickListener(this, listener));
        rightButton.setText(text);
    }

    /**
     * 设置右按钮的文本和监听器
     * 
     * @param textId
     *            文本ID
     * @param listener
     *            点击按钮事件监听器
     */
    public void setRightButton(int textId, OnClickListener listener) {
        // The resource text passes through the same empty check.
        setRightButton(ResourceUtils.getString(textId), listener);
    }

    /**
     * 创建按钮
     * 
     * @param leftOrRight
     *            'true'为左按钮
     * @return 按钮视图
     */
    private SpaTextView createButton(boolean leftOrRight) {
        // Text size comes from a dimension resource. The color and background are chosen below
        // from the config pageId and the button side.
        SpaTextView button = new SpaTextView(getContext());
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.n));

        int textColorId = R.color.y;
        StateListDrawable drawable = null;
        if (leftOrRight) {
            // The left button's text color and its two-state background depend on pageId. The
            // 10000 case and the default case use the same pair.
            switch (BaseEngine.getInstance().getConfig().pageId) {
                case 10000:
                    textColorId = R.color.q;
                    drawable = ResourceUtils.getStateDrawable(R.drawable.t7, R.drawable.t4);
                    break;
                case 10022:
                    textColorId = R.color.u;
                    drawable = ResourceUtils.getStateDrawable(R.drawable.t8, R.drawable.t5);
                    break;
                case 10011:
                    textColorId = R.color.s;
                    drawable = ResourceUtils.getStateDrawable(R.drawable.t9, R.drawable.t6);
                    break;
                default:
                    textColorId = R.color.q;
                    drawable = ResourceUtils.getStateDrawable(R.drawable.t7, R.drawable.t4);
                    break;
            }
        } else {
            // The right button keeps the initial text color, and only its background varies by
            // pageId. Here too 10000 and the default share resources.
            switch (BaseEngine.getInstance().getConfig().pageId) {
                case 10000:
                    drawable = ResourceUtils.getStateDrawable(R.drawable.tc, R.drawable.t_);
                    break;
                case 10022:
                    drawable = ResourceUtils.getStateDrawable(R.drawable.td, R.drawable.ta);
                    break;
                case 10011:
                    drawable = ResourceUtils.getStateDrawable(R.drawable.te, R.drawable.tb);
                    break;
                default:
                    drawable = ResourceUtils.getStateDrawable(R.drawable.tc, R.drawable.t_);
                    break;
            }
        }

        button.setTextColor(ResourceUtils.getColor(textColorId));
        button.setBackgroundDrawable(drawable);
        button.setGravity(Gravity.CENTER);
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.p);
        button.setPadding(0, padding, 0, padding);
        // Zero width with weight 1 splits the row evenly: a single button fills it, and two
        // buttons each take half, less the right button's margin.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        return button;
    }

    /**
     * 生成按钮区域结构
     */
    private void ensureButtonRow() {
        // The row is created once, and the button frame is cleared before it is added.
        if (buttonRow == null) {
            buttonFrame.removeAllViews();

            buttonRow = new LinearLayout(getContext());
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            buttonFrame.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
