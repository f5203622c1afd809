/*
 * A registration form built from RegisterInfoItem rows that are filled from a shared Profile. The
 * gender and height rows exist only when the profile lacks a gender or a birthday. Tapping a row
 * opens a list dialog or a date picker, or asks the RegisterStepListener to open a choice page,
 * whose result returns through setEthnicities. Submit checks every required field, shows a warning
 * on each one that is missing, and only when all pass stores the nickname and calls onNextStep.
 * getFilterInfo turns the chosen list into index groups for a profile fetch.
 */
package com.dorratec.register;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.dorratec.profile.Profile;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.LocationHelper;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.network.proto.PageSpan;
import com.lorlerex.ui.DatePickerDialog;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.UiUtils;

import java.util.ArrayList;

public class RegisterInfoView extends RelativeLayout
    implements android.view.View.OnClickListener, InfoItemClickListener {

    /**
     * initInfoItems inflates the layout and binds the rows that bindInfoItems then fills, so the
     * two calls must stay in this order.
     */
    public RegisterInfoView(Context context, Profile profile1, RegisterStepListener registersteplistener) {
        super(context);
        listener = null;
        dialog = null;
        datePicker = null;
        profile = null;
        listener = registersteplistener;
        profile = profile1;
        initInfoItems();
        bindInfoItems();
        LocationHelper.getInstance().requestPlace(120000L, new NicknameResultCallback(this));
    }

    private void bindInfoItems()
    {
        // i is the cursor position: the content length, capped at 11 to match
        // setContentMaxLength(11). For example, a 7-character value puts the cursor at 7 and a
        // 13-character value at 11.
        int i = 11;
        phoneItem.setContent(profile.type5Value);
        if(!TextUtils.isEmpty(profile.type5Value))
        {
            if(profile.type5Value.length() < 11)
                i = profile.type5Value.length();
            phoneItem.setContentSelection(i);
        } else
        {
            // When the value is empty, the row's warning appears after a 600 ms delay rather than
            // at once.
            phoneItem.showWarningDelayed(600L);
        }
        nameItem.setContent(profile.type17Value);
        birthItem.setContent(profile.type18Value);
        // A null argument creates the empty list and clears the row, so ethnicityList is non-null
        // from here on.
        setEthnicities(null);
        // Otherwise genderItem stays null; setInfoItemTextSize and the submit check test the same
        // condition before they use it.
        if(TextUtils.isEmpty(profile.gender) || profile.gender.equals("O"))
        {
            genderItem = (RegisterInfoItem)findViewById(R.id.hx);
            genderItem.bindViews();
            genderItem.setHintAndWarning(getResources().getString(R.string.hv));
            genderItem.setVisibility(View.VISIBLE);
            genderItem.setOnInfoItemClick(this);
        }
        // Bound only when the birthday is empty; tapping it opens the date picker.
        if(TextUtils.isEmpty(profile.birthday))
        {
            heightItem = (RegisterInfoItem)findViewById(R.id.hw);
            heightItem.bindViews();
            heightItem.setHintAndWarning(getResources().getString(R.string.hw));
            heightItem.setVisibility(View.VISIBLE);
            heightItem.setOnInfoItemClick(this);
        }
        // Applied after the optional rows are created, so they receive the same size.
        setInfoItemTextSize(getResources().getDimensionPixelSize(R.dimen.jz));
    }

    private void initInfoItems()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.ay, this);
        phoneItem = (RegisterInfoItem)findViewById(R.id.hs);
        phoneItem.bindViews();
        phoneItem.setContentMaxLength(11);
        // The phone row is the only editable one; the other rows react to taps through
        // onInfoItemClick.
        phoneItem.setEditable(true);
        phoneItem.setHintAndWarning(getResources().getString(R.string.hs));
        nameItem = (RegisterInfoItem)findViewById(R.id.ht);
        nameItem.bindViews();
        nameItem.setOnInfoItemClick(this);
        nameItem.setHintAndWarning(getResources().getString(R.string.hr));
        birthItem = (RegisterInfoItem)findViewById(R.id.hu);
        birthItem.bindViews();
        birthItem.setOnInfoItemClick(this);
        birthItem.setHintAndWarning(getResources().getString(R.string.ht));
        ethnicityItem = (RegisterInfoItem)findViewById(R.id.hv);
        ethnicityItem.bindViews();
        ethnicityItem.setOnInfoItemClick(this);
        ethnicityItem.setHintAndWarning(getResources().getString(R.string.hu));
        ethnicityItem.setIconVisible(true);
        ((Button)findViewById(R.id.hy)).setOnClickListener(this);
    }

    private void setInfoItemTextSize(int i)
    {
        phoneItem.setContentTextSize(i);
        nameItem.setContentTextSize(i);
        birthItem.setContentTextSize(i);
        ethnicityItem.setContentTextSize(i);
        if(genderItem != null)
            genderItem.setContentTextSize(i);
        if(heightItem != null)
            heightItem.setContentTextSize(i);
    }

    @Override
    protected void onAttachedToWindow()
    {
        // The background is set on attach and recycled on detach, so it is held only while the
        // view is attached.
        BitmapUtils.setBackgroundImage(this, R.drawable.a1d);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        BitmapUtils.recycleBackground(this);
        // Dismisses the last dialog and the date picker so that neither stays showing after the
        // view leaves its window.
        if(dialog != null)
            dialog.dismiss();
        if(datePicker != null)
            datePicker.dismiss();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.hy:
        {
            // Each check runs even after an earlier one fails, so every missing field shows its
            // warning at once; flag records whether any check failed.
            boolean flag = true;
            if(TextUtils.isEmpty(phoneItem.getContent()))
            {
                phoneItem.showWarning();
                flag = false;
            }
            // The name, birth, gender and birthday checks read the profile rather than the row
            // text, so they pass only once the profile fields have been set.
            if(TextUtils.isEmpty(profile.type17Value))
            {
                nameItem.showWarning();
                flag = false;
            }
            if(TextUtils.isEmpty(profile.type18Value))
            {
                birthItem.showWarning();
                flag = false;
            }
            // An empty list counts as missing, just as a null one does.
            if(ethnicityList == null || ethnicityList.size() == 0)
            {
                ethnicityItem.showWarning();
                flag = false;
            }
            if(TextUtils.isEmpty(profile.gender) || profile.gender.equals("O"))
            {
                genderItem.showWarning();
                flag = false;
            }
            if(TextUtils.isEmpty(profile.birthday))
            {
                heightItem.showWarning();
                flag = false;
            }
            if(flag)
            {
                // The name entry (phoneItem) is stored as nickname only after every check has passed.
                profile.nickname = phoneItem.getContent();
                if(listener != null)
                    listener.onNextStep(this);
            }
            break;
        }
        default:
            break;
        }
    }

    public ArrayList<String> getEthnicitySeekList()
    {
        return ethnicityList;
    }

    /**
     * Each chosen string is matched case-insensitively against array g; the first match at
     * position k adds group (119, k). A second pass does the same against array i with code 120.
     * For example, if g is {"A","B"} and the list is ["b"], one group (119, 1) is added. Strings
     * with no match add nothing, and every 119 group comes before every 120 group.
     */
    public ListResponse2 getFilterInfo()
    {
        ListResponse2 listresponse2 = new ListResponse2();
        String as[] = ResourceUtils.getStringArray(R.array.g);
        String as1[] = ResourceUtils.getStringArray(R.array.i);
        if(ethnicityList != null)
        {
            for(int i = 0; i < ethnicityList.size(); i++)
            {
                String s1 = ethnicityList.get(i);
                int k = 0;
                do
                {
                    if(k >= as.length)
                        break;
                    if(s1.equalsIgnoreCase(as[k]))
                    {
                        addFilter(listresponse2, 119, k);
                        break;
                    }
                    k++;
                } while(true);
            }

            for(int j = 0; j < ethnicityList.size(); j++)
            {
                String s = ethnicityList.get(j);
                int l = 0;
                while(l < as1.length)
                {
                    if(s.equalsIgnoreCase(as1[l]))
                    {
                        addFilter(listresponse2, 120, l);
                        break;
                    }
                    l++;
                }
            }

        }
        return listresponse2;
    }

    /**
     * setIndex receives the group code and setCount the matched array position.
     */
    private void addFilter(ListResponse2 listresponse2, int i, int j)
    {
        PageSpan pagespan = new PageSpan();
        pagespan.setIndex(i);
        pagespan.setCount(j);
        listresponse2.addGroups(pagespan);
    }

    @Override
    public void onInfoItemClick(View view)
    {
        switch (view.getId())
        {
        case R.id.ht:
            // The dialog field keeps only the newest list dialog; it is the one that
            // onDetachedFromWindow dismisses.
            dialog = DialogUtil.createListDialog(getContext(), R.string.hr, getResources().getStringArray(R.array.g), new GenderPickerClick(this));
            dialog.show();
            break;
        case R.id.hu:
            dialog = DialogUtil.createListDialog(getContext(), R.string.ht, getResources().getStringArray(R.array.i), new ProvincePickerClick(this));
            dialog.show();
            break;
        // This row opens no dialog. It asks the listener for onBackStep, which in RegisterWindow2
        // pushes the choice page.
        case R.id.hv:
            if(listener != null)
                listener.onBackStep(this);
            break;
        case R.id.hw:
            // The picker is created on first use and reused afterwards.
            if(datePicker == null)
                datePicker = new DatePickerDialog(getContext(), new DatePickerListener(this));
            // The content is parsed as year-month-day with a one-based month, which setDate takes
            // zero-based. For example, "1990-05-07" gives setDate(1990, 4, 7), and an empty row
            // starts at 1980, 0, 1.
            if(!TextUtils.isEmpty(heightItem.getContent()))
            {
                String as[] = heightItem.getContent().split("-");
                datePicker.setDate(Integer.parseInt(as[0]), Integer.parseInt(as[1]) - 1, Integer.parseInt(as[2]));
            } else
            {
                datePicker.setDate(1980, 0, 1);
            }
            datePicker.show();
            break;
        case R.id.hx:
            dialog = DialogUtil.createListDialog(getContext(), R.string.hv, getResources().getStringArray(R.array.k), new PresetPickerClick(this));
            dialog.show();
            break;
        default:
            break;
        }
    }

    /**
     * Pads the month and day to two digits, for example (1990, 5, 7) gives "1990-05-07", which
     * matches the split on "-" in onInfoItemClick.
     */
    String formatDate(int i, int j, int k)
    {
        StringBuilder stringbuilder = (new StringBuilder()).append(i).append("-");
        if(j < 10)
            stringbuilder.append("0");
        stringbuilder.append(j).append("-");
        if(k < 10)
            stringbuilder.append("0");
        stringbuilder.append(k);
        return stringbuilder.toString();
    }

    /**
     * The same list instance is cleared and refilled, so the argument is copied and not shared.
     * For example, ["A","B"] is stored and shown as "A,B", while null leaves the list empty and
     * clears the row.
     */
    public void setEthnicities(ArrayList<String> arraylist)
    {
        if(ethnicityList == null)
            ethnicityList = new ArrayList<>();
        ethnicityList.clear();
        if(arraylist == null)
        {
            ethnicityItem.setContent(null);
        } else
        {
            ethnicityList.addAll(arraylist);
            ethnicityItem.setContent(TextUtils.join(",", arraylist));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent)
    {
        // A touch outside the phone row hides its keyboard; the event is still passed on for
        // normal dispatch.
        if(UiUtils.isTouchOutside(motionevent, phoneItem))
            UiUtils.hideKeyboard(phoneItem);
        return super.dispatchTouchEvent(motionevent);
    }

    private RegisterInfoItem phoneItem;
    RegisterInfoItem nameItem;
    RegisterInfoItem birthItem;
    private RegisterInfoItem ethnicityItem;
    RegisterInfoItem heightItem;
    RegisterInfoItem genderItem;
    /**
     * Returned as is by getEthnicitySeekList; RegisterWindow2 copies it before handing it to the
     * choice page.
     */
    private ArrayList<String> ethnicityList;
    private RegisterStepListener listener;
    private Dialog dialog;
    private DatePickerDialog datePicker;
    Profile profile;
}
