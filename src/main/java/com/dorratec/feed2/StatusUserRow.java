/*
 * Extends the base user row with a rank icon or badge at its right edge and binds one SyncRecord
 * to it. The constructor lets UserRow build the shared views, then recolours them and adds an icon
 * frame through setIconLayout. bind fills the texts and picks colours by list type. It then shows
 * one of three icon images or a text badge according to the record's priority and chooses a
 * background. For type 16 it finally overrides the colours and backgrounds.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.db.generated.SyncRecord;
import com.lorlerex.network.proto.Notice2;
import com.lorlerex.ui.SpaTextView;

class StatusUserRow extends UserRow {
    private FrameLayout iconContainer = null;
    private ImageView iconView = null;
    private SpaTextView badgeText = null;
    /**
     * Replaced by the constructor's scrollType before any view is built.
     */
    private int type = 11;
    final RecordListAdapter owner;

    public StatusUserRow(RecordListAdapter adapter, int i, Context context, int scrollType) {
        super(i, context);
        this.owner = adapter;
        this.type = scrollType;
        // Runs after super, so the title, sub and name texts that UserRow created already exist
        // and can be recoloured here.
        initViews();
    }

    private void initViews() {
        titleText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jr));
        subText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.ju));

        nameText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.ju));

        initName();
    }

    private void initName() {
        iconContainer = new FrameLayout(getContext());
        iconView = new ImageView(getContext());
        // The icon image and the badge share one frame and overlap; bind keeps at most one of them
        // visible.
        iconContainer.addView(iconView);

        badgeText = new SpaTextView(getContext());
        badgeText.setBackgroundResource(R.drawable.uw);
        badgeText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.hm));
        badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.u8));
        iconContainer.addView(badgeText);

        // setIconLayout gives the frame right, vertically centred gravity and a minimum right
        // margin inside the content area.
        setIconLayout(iconContainer);
    }

    final void bind(SyncRecord record) {
        Notice2 payload = record.getParsedPayload();
        headView.loadUserHead(payload, 0);
        titleText.setText(payload.getTitle());
        subText.setText(record.getSummary());
        // Concatenating with an empty string turns the name into a String whatever getName
        // returns.
        nameText.setText(record.getName() + "");

        int subtitleColor = com.lorlerex.app.ResourceUtils.getColor(R.color.jr);

        // Determine subtext color based on list type
        switch (type) {
            // Example: type 12 gives the subtext b0, while a type outside 11 to 14 keeps the jr
            // default.
            case 11:
            case 13:
                subtitleColor = com.lorlerex.app.ResourceUtils.getColor(R.color.ju);
                break;
            case 12:
            case 14:
                subtitleColor = com.lorlerex.app.ResourceUtils.getColor(R.color.b0);
                break;
            default:
                break;
        }
        subText.setTextColor(subtitleColor);

        int priority = record.getPriority();
        boolean highlighted = false;

        // Priorities 1 to 3 each pick their own icon image and leave the row unhighlighted.
        // Priority 4 shows the text badge instead, and any other value shows neither; both of
        // these cases highlight the row.
        if (priority == 1) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(R.drawable.y1);
            badgeText.setVisibility(GONE);
        } else if (priority == 2) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(R.drawable.y2);
            badgeText.setVisibility(GONE);
        } else if (priority == 3) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(R.drawable.y3);
            badgeText.setVisibility(GONE);
        } else if (priority == 4) {
            iconView.setVisibility(GONE);
            badgeText.setVisibility(VISIBLE);
            badgeText.setText(R.string.rr);
            highlighted = true;
        } else {
            iconView.setVisibility(GONE);
            badgeText.setVisibility(GONE);
            highlighted = true;
        }

        // Apply highlighted or normal background
        if (highlighted) {
            nameText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jr));
            setBackgroundDrawable(com.lorlerex.app.ResourceUtils.getStateDrawable(new ColorDrawable(com.lorlerex.app.ResourceUtils.getColor(R.color.jv)), new ColorDrawable(com.lorlerex.app.ResourceUtils.getColor(R.color.ay))));
        } else {
            nameText.setTextColor(subtitleColor);
            setBackgroundResource(R.drawable.u7);
        }

        // Applied last, so for type 16 its text colours, divider colours and background replace
        // everything set above. The name colour still depends on whether the priority is 1 to 4.
        if (type == 16) {
            titleText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jy));
            subText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jx));

            if (priority == 1 || priority == 2 || priority == 3 || priority == 4) {
                nameText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jx));
            } else {
                nameText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jy));
            }

            bottomLine.setBackgroundResource(R.color.jz);
            topLine.setBackgroundResource(R.color.jz);

            setBackgroundDrawable(com.lorlerex.app.ResourceUtils.getStateDrawable(
                    new ColorDrawable(com.lorlerex.app.ResourceUtils.getColor(R.color.k0)),
                    new ColorDrawable(com.lorlerex.app.ResourceUtils.getColor(R.color.k1))
            ));
        }
    }
}
