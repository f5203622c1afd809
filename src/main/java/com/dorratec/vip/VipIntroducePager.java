/*
 * Auto-cycling pager of VIP introduction slides: five image pages, each with a title, a text line
 * and a picture, then one text page with a title and three lines. Nothing is shown until initPages
 * fills the pager, and its argument picks the starting slide.
 */
package com.dorratec.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.ui.widget.CycleViewPager;
import com.lorlerex.ui.SpaTextView;

import java.util.ArrayList;

public class VipIntroducePager extends CycleViewPager {

	public VipIntroducePager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setIsAutoChange(true);
	}
	
	public void initPages(int position) {
		ArrayList<View> viewList = new ArrayList<View>();
		// Counts the pages as they are added and is passed along with the list, so it equals the
		// list size, six here.
		int num = 0;
		
		viewList.add(createImagePage(R.string.lu, R.string.lv, R.drawable.a2s));
		num++;
		
		viewList.add(createImagePage(R.string.lw, R.string.lx, R.drawable.a2t));
		num++;
		
		viewList.add(createImagePage(R.string.ly, R.string.lz, R.drawable.a2u));
		num++;
		
		viewList.add(createImagePage(R.string.m0, R.string.m1, R.drawable.a2v));
		num++;
		
		viewList.add(createImagePage(R.string.m4, R.string.m5, R.drawable.a2x));
		num++;

		viewList.add(createTextPage(R.string.m6, R.string.m7, R.string.m8, R.string.m9));
		num++;
		
		// Maps the incoming position to a starting page. SparseIntArray.get returns 0 for a
		// missing key, so 7 or an unlisted value such as 6 starts on page 0, while 3 starts on
		// page 3.
		SparseIntArray pageMap = new SparseIntArray();
		pageMap.put(0, 0);
		pageMap.put(7, 0);
		pageMap.put(1, 1);
		pageMap.put(2, 2);
		pageMap.put(3, 3);
		pageMap.put(4, 4);
		pageMap.put(5, 5);
		
		setPageViews(viewList, num, pageMap.get(position));
	}

	/**
	 * The second id is set as the text of the ju view and the third as the image of the jt view.
	 */
	private View createImagePage(int titleId, int length, int imageId) {
		View parent = inflate(getContext(), R.layout.bh, null);
		SpaTextView view = (SpaTextView) parent.findViewById(R.id.js);
		view.setText(titleId);
		
		view = (SpaTextView) parent.findViewById(R.id.ju);
		view.setText(length);
		
		ImageView viewImg = (ImageView) parent.findViewById(R.id.jt);
		viewImg.setImageResource(imageId);
		return parent;
	}

	private View createTextPage(int titleId, int line1Id, int line2Id, int line3Id) {
		View parent = inflate(getContext(), R.layout.bi, null);
		SpaTextView view = (SpaTextView) parent.findViewById(R.id.jv);
		view.setText(titleId);

		view = (SpaTextView) parent.findViewById(R.id.jw);
		view.setText(line1Id);
		
		view = (SpaTextView) parent.findViewById(R.id.jx);
		view.setText(line2Id);
		
		view = (SpaTextView) parent.findViewById(R.id.jy);
		view.setText(line3Id);

		return parent;
	}

}
