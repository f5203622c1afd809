/*
 * Reply row view built in code: a horizontal wrapper holds an avatar and a vertical column of
 * name, content and time, with a separator line beneath. bindData fills these from one activity
 * entry, and setOnClickHeadOrNameListener attaches a single listener to both the avatar and the
 * name.
 */
package com.dorratec.topic;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.ui.badge.VipHeadView;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.Notice2;
import com.lorlerex.ui.SpaTextView;
import com.libs.emoji.EmojiconTextView;

public class TopicUserHeaderView extends LinearLayout{

    private VipHeadView avatarView;
    private EmojiconTextView contentText;
    private SpaTextView nameText;
    private SpaTextView timeText;
    private int gender=0;
    public TopicUserHeaderView(int gender,Context context){
        super(context);
        // Stored before initViews because the avatar is built with it.
        this.gender=gender;
        this.initViews();
    }

    void initViews(){
        // The view sets its own full-width params, since the adapter creates it without any.
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.u7);
        LinearLayout wrapper=new LinearLayout(getContext());
        wrapper.setOrientation(LinearLayout.HORIZONTAL);
        int padding=ResourceUtils.getDimensionPixelSize(R.dimen.ur);
        int padding2=ResourceUtils.getDimensionPixelSize(R.dimen.us);
        // ur pads left and right, us pads top and bottom.
        wrapper.setPadding(padding,padding2,padding,padding2);
        avatarView=new VipHeadView(gender,getContext());
        int rb=this.getResources().getDimensionPixelSize(R.dimen.ut);
        // One dimension for both sides keeps the avatar square; the right margin separates it from
        // the text column.
        LinearLayout.LayoutParams avatarlp=new LinearLayout.LayoutParams(rb,rb);
        avatarlp.rightMargin=this.getResources().getDimensionPixelSize(R.dimen.uu);
        wrapper.addView(avatarView, avatarlp);
        LinearLayout nameLayout=new LinearLayout(getContext());
        nameLayout.setOrientation(LinearLayout.VERTICAL);
        // The text column takes the rest of the wrapper's width.
        wrapper.addView(nameLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

        /**
         * Name lp
         */

        nameText=new SpaTextView(getContext());
        // Inside this class, LayoutParams means LinearLayout.LayoutParams, which is why it can be
        // given to the column.
        LayoutParams nameLp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        nameLp.bottomMargin= ResourceUtils.getDimensionPixelSize(R.dimen.uw);
        nameText.setTextColor(ResourceUtils.getColor(R.color.hk));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.uv));
        nameLayout.addView(nameText,nameLp);

        /**
         * Content lp
         */
        contentText=new EmojiconTextView(getContext());
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.ux));
        contentText.setTextColor(getResources().getColor(R.color.hy));
        LayoutParams contentLp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        contentLp.bottomMargin=ResourceUtils.getDimensionPixelSize(R.dimen.uw);
        nameLayout.addView(contentText, contentLp);
        /**
         * Time lp
         */
        timeText=new SpaTextView(getContext());
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.uy));
        timeText.setTextColor(getResources().getColor(R.color.hl));
        nameLayout.addView(timeText);

        this.addView(wrapper);
        // Add seperate line
        View colorLine=new View(getContext());
        colorLine.setBackgroundResource(R.color.ew);
        LayoutParams clp=new LayoutParams(LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.bq));
        // Indented by ur, the wrapper's left padding, so the line starts at the avatar's left
        // edge.
        clp.leftMargin=ResourceUtils.getDimensionPixelSize(R.dimen.ur);
        this.addView(colorLine,clp);
    }

    public void bindData(ActivityEntry entry){
        // Extra can be null; the name then falls back to an empty string, while the avatar call
        // receives the null as is.
        Notice2 info=entry.getExtra();
        avatarView.loadUserHead(info,0);
        String bindName=info!=null?info.getTitle():"";
        nameText.setText(bindName);
        contentText.setText(entry.getDescription());
        // The count is unboxed, so it must be non-null; it is passed as a number of seconds to the
        // relative-time formatter.
        timeText.setText(FormatUtils.formatSecondsAgo(entry.getCount().intValue()));
    }

    public void setOnClickHeadOrNameListener(OnClickListener listener){
        // Avatar and name share one listener, so a tap on either does the same thing.
        avatarView.setOnClickListener(listener);
        nameText.setOnClickListener(listener);
    }
}
