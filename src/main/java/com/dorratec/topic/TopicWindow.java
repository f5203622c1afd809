/*
 * Page that shows a bold heading and a body text about topics inside a scroll view. The
 * constructor builds that view, wraps it in a title bar frame and stores the frame as the page's
 * view in a new page data object.
 */
package com.dorratec.topic;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;

public class TopicWindow extends BasePage
{
  ScrollView scrollView = null;

  public TopicWindow()
  {
    this.pageId.id = 41;
    // Must run before the frame below is built, because the frame returns this scroll view as its
    // content.
    initScrollView();
    TopicTitleBarWindow localTopicTitleBarWindow = new TopicTitleBarWindow(this, getActivityContext());
    this.pageData = new PageStack();
    this.pageData.view = localTopicTitleBarWindow;
    this.pageData.scrollable = false;
    this.pageData.state = 3;
  }

  private void initScrollView()
  {
    int i;
    this.scrollView = new ScrollView(getActivityContext());
    this.scrollView.setBackgroundResource(R.color.ax);
    this.scrollView.setVerticalScrollBarEnabled(false);
    // One dimension serves as the left, top and right padding and as the height of the spacer at
    // the end, so the text has the same gap below as above.
    i = ResourceUtils.getDimensionPixelSize(R.dimen.vc);

    LinearLayout localLinearLayout = new LinearLayout(getActivityContext());
    localLinearLayout.setOrientation(LinearLayout.VERTICAL);

    localLinearLayout.setPadding(i, i, i, 0);
    localLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

    SpaTextView localSpaTextView1 = new SpaTextView(getActivityContext());
    localSpaTextView1.setTextColor(ResourceUtils.getColor(R.color.az));

    localSpaTextView1.setTypeface(UiUtils.getMinionBoldFont());
    localSpaTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.vd));
    localSpaTextView1.setText(R.string.pz);
    localSpaTextView1.setGravity(Gravity.CENTER_HORIZONTAL);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, -2);
    localLayoutParams2.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ve);
    localLayoutParams2.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.vf);

    localLinearLayout.addView(localSpaTextView1, localLayoutParams2);
    SpaTextView localSpaTextView2 = new SpaTextView(getActivityContext());
    localSpaTextView2.setTextColor(ResourceUtils.getColor(R.color.hk));
    localSpaTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.tz));
    localSpaTextView2.setText(R.string.q0);
    localLinearLayout.addView(localSpaTextView2);

    View localView = new View(getActivityContext());
    // Empty full-width spacer that stands in for the bottom padding, which is set to 0.
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, i);

    localLinearLayout.addView(localView, localLayoutParams1);
    this.scrollView.addView(localLinearLayout);
  }

  @Override
  public void refreshPage()
  {
    setParam(2, (byte)0);
  }
}
