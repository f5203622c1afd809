/*
 * Shows one full-screen cover at a time in its own activity. The static show methods set the
 * shared coverShowing flag, pack their arguments into an Intent and start this activity for a
 * result with request code 5. onCreate reads the type extra and builds the matching CoverView,
 * with this activity as its result listener. Every exit goes through onCoverResult, which puts the
 * type and any extras into the result Intent, finishes, and clears the flag.
 */
package com.dorratec.cover;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.feed2.AdCard;
import com.dorratec.feed2.PromoItemView;
import com.dorratec.feed2.PromotionCardListener;
import com.dorratec.feed2.PromotionCardView;
import com.dorratec.main.AppContext;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.vip.VipPage;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.util.FileUtils;

import java.io.File;

public class CoverActivity extends Activity implements CoverResultListener
{
	CoverView coverView = null;
	/**
	 * This field is static, so every instance and all the static show methods share it.
	 */
	private static boolean coverShowing = false;	//同一时间只能显示一个cover，显示前检测，消失后复位
	/**
	 * Keeps Integer.MAX_VALUE only when the intent has no extras. A missing type key reads as 0,
	 * and 0 falls to the default case with no view.
	 */
	private int coverType = Integer.MAX_VALUE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{			
			coverType = bundle.getInt("type");
			// The types are 1 buy VIP, 2 VIP success, 3 dialog, 4 gift, 5 promo item and 6
			// promotion card. Each case reads the extras that its matching show method or caller
			// put in.
			switch(coverType)
			{
			case 4:
				coverView = new AdCard(this, 
						bundle.getInt("gift_res_id"), bundle.getString("gift_icon_url"), 
						bundle.getString("gift_tips"), bundle.getBoolean("gift_is_send", false));
				break;
				
			case 5:
				PromoItemView promoItemView = new PromoItemView(this, 
						bundle.getString("gift_card_title"), bundle.getString("gift_card_sub_title"), 
						bundle.getString("gift_card_msg"), bundle.getString("gift_card_gift_url"));
				coverView = new CoverContentView(coverType, this, promoItemView, false, true);
				break;
				
			case 6:
				PromotionCardView promotionCardView = new PromotionCardView(this, 
						bundle.getInt("promotion_card_default_bkg_res_id"), bundle.getInt("promotion_card_bottom_btn_type"), 
						bundle.getString("promotion_card_bkg_url"));
				promotionCardView.setOnPromotionCardClickListener(new PromotionCardListener() {
					
					@Override
					public void onSecondaryClick()
					{
						finishWithRose(6);
					}
					
					@Override
					public void onPrimaryClick()
					{
						finishWithShare(null, 6);
					}
				});
				coverView = new CoverContentView(coverType, this, promotionCardView, false, true);
				break;
			
			case 1:
				final int vipFrom = bundle.getInt("vip_buy_from");
				BuyVipCardView buyVipCardView = new BuyVipCardView(this, 
						bundle.getString("buy_vip_msg"));
				// coverView is assigned before the callback is attached, so the cast in onCancel
				// finds this CoverContentView.
				coverView = new CoverContentView(coverType, this, buyVipCardView, false, true);
				buyVipCardView.setOnBuyVipClickListener(new BuyVipCallback() {
					
					@Override
					public void onCancel()
					{
						((CoverContentView) coverView).playExitAnimation();
					}
					
					@Override
					public void onBuyVip()
					{
						MainWindowManager.getInstance().getMainWindow().pushPage(new VipPage(vipFrom, null));
						
						onCoverResult(1, null);
					}
				});
				break;
				
			case 2:
				final VipSuccessCardView successView = new VipSuccessCardView(this, 
						bundle.getString("vip_name"), bundle.getString("vip_gender"), 
						bundle.getBoolean("vip_is_show_share"));
				// On share, the card's captured snapshot is saved to a file, and the file's path
				// goes back in the result.
				successView.setOnVipSuccessCardClickListener(new VipSuccessCallback() {
					
					@Override
					public void onShareClick()
					{
						// The snapshot stays null until the card's first layout has run. In that
						// case finishWithShare puts a null path in the result.
						Bitmap bmp = ((VipSuccessCardView)((CoverContentView) coverView).getContentView()).getCardContentSnapshot();
						finishWithShare(bmp, 2);
					}
				});
				// Only this type reads its auto-remove and cancel flags from the extras. The other
				// wrapped types pass false and true.
				coverView = new CoverContentView(coverType, this, successView, bundle.getBoolean("vip_is_auto_remove"), bundle.getBoolean("vip_enable_cancel"));
				break;
				
			case 3:
				coverView = new DialogCoverView(this, bundle.getInt("dialog_type"), 
						bundle.getString("title"), bundle.getString("msg"), 
						bundle.getString("positive_text"), bundle.getString("negative_text"));
				break;
			default:
				break;
			}
		}
		
		// setOnRemoveCoverViewListener ignores null. Without this registration no result would
		// reach onCoverResult.
		if(coverView != null)
		{
			coverView.setOnRemoveCoverViewListener(CoverActivity.this);
			setContentView(coverView);	
		}
	
	}
	
	private void finishWithRose(int type)
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean("promotion_card_is_click_send_rose", true);
		onCoverResult(type, bundle);
	}
	
	/**
	 * Marks the result as a share click. If a bitmap is given, it is saved under the user's uin.
	 * The path is null when there is no bitmap or when the save returns null.
	 */
	private void finishWithShare(Bitmap bmp, int type)
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_click_share", true);
		
		String saved = null;
		if(bmp != null)
		{
			File f = FileUtils.saveBitmap(bmp, LoginManager.getInstance().getUin());
			saved = f == null ? null : f.getAbsolutePath();
		}
		bundle.putString("share_bmp_path", saved);
		onCoverResult(type, bundle);
	}
	
	@Override
	public void onBackPressed()
	{
		// The cover gets Back first. The activity closes only when the cover returns false.
		if(!coverView.handleBackPress())
			super.onBackPressed();
	}
	
	@Override
	public void onCoverResult(int type, Bundle b) 
	{
		Intent i = new Intent();
		i.putExtra("type", type);
		
		// Types 4 and 5 return only the type, and types 1 and 2 add the caller's bundle. Type 6
		// also sets the send-rose flag whenever the card's bottom button type is 0, on either
		// click.
		switch(type) 
		{
		case 4:
			
			break;
			
		case 5:
			
			break;
			
		case 1:
		case 2:
			if(b != null)
				i.putExtras(b);
			break;
			
		case 6:
			if(b != null)
				i.putExtras(b);
			
			PromotionCardView promoView = (PromotionCardView) ((CoverContentView) coverView).getContentView();
			// 0: bottom button is the send-rose button
			if(promoView.getBottomBtnType() == 0)
				i.putExtra("promotion_card_is_click_send_rose", true);
			break;
		}
		
		setResult(RESULT_OK, i);
		finish();
		// Cleared as the activity finishes, so the next cover can be requested while this one
		// fades out.
		coverShowing = false;
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	public static boolean isCoverShowing() 
	{
		return coverShowing;
	}

	public static void setCoverShowing(boolean showing) 
	{
		coverShowing = showing;
	}

	@Override
	protected void onPause()
	{
		// Also cleared when the activity is paused, so a cover in the background does not block
		// later ones.
		setCoverShowing(false);
		super.onPause();
	}

	/**
	 * Returns false and starts nothing when a cover is already showing or there is no current
	 * activity. Otherwise it sets the flag before starting the dialog cover.
	 */
	public static boolean showDialogCover(int dialogType, String title, String msg, String positiveText, String negativeText)
	{	
		boolean result = false;
		Activity topActivity = AppContext.getInstance().getActivity();
		if (coverShowing || topActivity == null) {
			result = false;
		} else {
			coverShowing = true;
			Intent intent = new Intent(AppContext.getInstance().getContext(), CoverActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("dialog_type", dialogType);
			intent.putExtra("title", title);
			intent.putExtra("msg", msg);
			intent.putExtra("positive_text", positiveText);
			intent.putExtra("negative_text", negativeText);
			
			topActivity.startActivityForResult(intent, 5);
			topActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			result = true;
		}
		return result;
	}
	
	public static void showGiftCover(int resId, String iconUrl, String tips, boolean isFirstSend)
	{
		Activity topActivity = AppContext.getInstance().getActivity();
		// Uses the same guard as showDialogCover, but drops the request without reporting it.
		if(coverShowing || topActivity == null)
			return;
		
		coverShowing = true;
		Intent intent = new Intent(topActivity, CoverActivity.class);
		intent.putExtra("type", 4);
		intent.putExtra("gift_res_id", resId);
		intent.putExtra("gift_icon_url", iconUrl);
		intent.putExtra("gift_is_send", isFirstSend);
		intent.putExtra("gift_tips", tips);
		
		topActivity.startActivityForResult(intent, 5);
		topActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	public static void showPromotionCover(BasePage booster, int defaultBkgResId, String bkgUrl, int btnType)
	{
		// Checks only the flag. booster must be non-null, and its activity context must be an
		// Activity for the cast below.
		if(coverShowing)
			return;
		
		coverShowing = true;
		Intent intent = new Intent(booster.getActivityContext(), CoverActivity.class);
		intent.putExtra("type", 6);
		intent.putExtra("promotion_card_bkg_url", bkgUrl);
		intent.putExtra("promotion_card_bottom_btn_type", btnType);
		intent.putExtra("promotion_card_default_bkg_res_id", defaultBkgResId);
		
		booster.startActivityForResult(intent, 5);
		
		((Activity) booster.getActivityContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	public static void showDefaultPromotionCover(BasePage booster, String bkgUrl, int btnType)
	{
		showPromotionCover(booster, R.drawable.xu, bkgUrl, btnType);
	}

}
