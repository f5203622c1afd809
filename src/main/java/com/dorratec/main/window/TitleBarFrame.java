/*
 * Builds a full-size, clickable frame that stacks a subclass's content view under the frame's own
 * title bar. The bar is inflated and coloured in the constructor, but styling and content are
 * built on the first attach. With the bar shown, the content fills the frame below a top margin
 * equal to the bar's height, and the bar is added after it. While the frame is attached, the bar's
 * observer is registered and its badges are refreshed.
 */
package com.dorratec.main.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.AppLogger;

public abstract class TitleBarFrame extends FrameLayout {
    private TitleBarView titleBar;
    private View contentView;
    private boolean showTitleBar;

    public TitleBarFrame(Context paramContext, boolean showTitleBar) {
        super(paramContext);
        this.titleBar = null;
        this.contentView = null;
        // This default is replaced by the argument on the next line.
        this.showTitleBar = true;
        this.showTitleBar = showTitleBar;
        boolean bool = true;
        setClickable(bool);
        // -1 is MATCH_PARENT in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.titleBar = ((TitleBarView) LayoutInflater.from(getContext()).inflate(R.layout.ba, null));
        this.titleBar.setTitleBkg(ResourceUtils.getColor(R.color.bq));
    }

    /**
     * Both abstract hooks run here, on the first attach, not in the constructor: subclasses read
     * their own fields (the page that owns them) in the hooks, and those are set only after this
     * constructor has returned.
     */
    private void build() {
        setTitleBarStyle(this.titleBar);
        this.titleBar.initViews();
        this.contentView = createContentView();
        if (this.showTitleBar) {
            // Existing params get full height and, if they support margins, a top margin of the
            // bar height; other param types are only logged and get no margin.
            if (this.contentView.getLayoutParams() != null) {
                (this.contentView.getLayoutParams()).height = -1;
                if (this.contentView.getLayoutParams() instanceof MarginLayoutParams)
                    ((MarginLayoutParams) this.contentView.getLayoutParams()).topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ct);
                else
                    AppLogger.logMessage("contentVIew's params must extends MarginLayoutParams ");
            } else {
                LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ct);
                this.contentView.setLayoutParams(params);
            }

            // The content is added before the bar, so FrameLayout draws the bar on top of it.
            addView(this.contentView);
            addView(titleBar, new LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixelSize(R.dimen.ct)));
        } else
            addView(this.contentView);

    }

    public TitleBarFrame(Context paramContext) {
        this(paramContext, true);
    }

    @Override
    protected void onAttachedToWindow() {
        // contentView is set by build, so build runs once and later attaches reuse the same views.
        if (this.contentView == null)
            build();
        super.onAttachedToWindow();
        this.titleBar.registerObserver();
        this.titleBar.refreshBadges();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The observer is dropped on each detach and registered again in onAttachedToWindow.
        this.titleBar.unregisterObserver();
    }

    public View getContentView() {
        return contentView;
    }

    public TitleBarView getTitleBarView() {
        return this.titleBar;
    }

    public abstract View createContentView();

    public abstract void setTitleBarStyle(TitleBarView titleBar);

}
