/*
 * Search panel made of an input field, a cancel button, a result list and a hint line. Typed text
 * is watched by a SearchTextWatcher. search sends no query when the current input starts with any
 * entry in localKeywords. Otherwise it marks a query in progress and asks RecommendManager to look
 * the keyword up with a SearchResultCallback. Results reach the list through an UpdateListRunnable
 * posted with MessageHandler.
 */
package com.dorratec.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dorratec.R;
import com.lorlerex.network.proto.Details;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.MessageHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RomaingView extends FrameLayout {

	private static final String TAG = RomaingView.class.getSimpleName();
	EditText searchInput = null;
	ListView listView = null;
	private SpaTextView cancelButton = null;
	
	/**
	 * Set when a query is sent. While it is true, search ignores any new text.
	 */
	boolean searching = false;
	/**
	 * Prefixes for which no remote query is made. A match makes search show a null result list
	 * instead.
	 */
	Set<String> localKeywords = null;
	SpaTextView hintView = null;
	
	public RomaingView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs, defStyle);
		
		initView();
	}

	public RomaingView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public RomaingView(Context context) {
		this(context,null);
	}

	private void initView() {
		localKeywords = new HashSet<String>();
		
		LayoutInflater.from(getContext()).inflate(R.layout.b0,this);
		
		searchInput = (EditText)findViewById(R.id.i4);
		listView = (ListView)findViewById(R.id.i6);
		cancelButton = (SpaTextView)findViewById(R.id.i5);
		hintView = (SpaTextView)findViewById(R.id.i7);
		// The hint is hidden from the start.
		hintView.setVisibility(View.GONE);
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		// The list starts with a KeywordAdapter that holds no data.
		listView.setAdapter(new KeywordAdapter(this,getContext(), null));
	}
	
	public ListView getListView(){
		return listView;
	}
	
	public void setOnCancelClickListener(OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}
	

	public void search(String str) {
		
		// The prefix test uses the input field's current text, not the str argument.
		if(!searching && !TextUtils.isEmpty(str)) {
			String curStr = searchInput.getText().toString();
			for(String local : localKeywords) {
				if(curStr.startsWith(local)) {
					showResults(null);
					return;
				}
			}
			
			searching = true;
			RecommendManager.getInstance().queryKeyword(str, new SearchResultCallback(this));
		}
	}

	
	/**
	 * Receives null when a local prefix matched, or the list returned by the query callback.
	 */
	void showResults(List<Details> results) {
		MessageHandler.post2(new UpdateListRunnable(this,results));
	}
}
