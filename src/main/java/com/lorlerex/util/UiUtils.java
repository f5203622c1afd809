/*
 * Static Android UI helpers that share a few lazily filled caches. Typefaces from the app's assets
 * and the display metrics are both taken from BaseEngine's context on first use, and one
 * FontMetricsInt is overwritten by each height measurement. The other helpers measure text and
 * delay work until a view has a size through GlobalLayoutOnce. They also pass font files to the
 * g_2 chain with FontLoadListener watching progress, and build bold clickable spans with
 * ColorClickSpan and LinkClickSpan. The rest fire intents for the store, sharing, shortcuts and
 * the soft keyboard.
 */
package com.lorlerex.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorratec.R;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.ui.SpaTextView;
import com.libs.c.b.g_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** 
 * @ClassName: UiUtils 
 */
public class UiUtils {
	
	/**
	 * Each typeface stays null until its getter runs with a non-null engine context. While the
	 * context is null, the getter returns null and tries again on the next call.
	 */
	private static Typeface globerBoldFont;
	private static Typeface kleymisskyFont;
	private static Typeface minionBoldFont;
	private static Typeface chaparralItalicFont;
	private static Typeface chaparralRegularFont;
	/**
	 * Each measureTextHeight call overwrites this object before reading ascent and descent.
	 */
	private static Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
	private static float cachedDensity = 0.0f;
	/**
	 * Filled on the first dpToPx call and kept afterwards, so every later conversion uses that
	 * first snapshot.
	 */
	private static DisplayMetrics displayMetrics = null;

	public static Typeface getGloberBoldFont() {
		// createFromAsset runs only while the cache is null, and later calls reuse the stored
		// Typeface.
		if (globerBoldFont == null) {
			if (BaseEngine.getInstance().getContext() != null) {
				globerBoldFont = Typeface.createFromAsset(BaseEngine.getInstance().getContext().getAssets(), "fonts/Glober Bold Free.otf");
			}
		}
		return globerBoldFont;
	}

	public static Typeface getKleymisskyFont() {
		if (kleymisskyFont == null) {
			if (BaseEngine.getInstance().getContext() != null) {
				kleymisskyFont = Typeface.createFromAsset(BaseEngine.getInstance().getContext().getAssets(), "fonts/Kleymissky_0283.otf");
			}
		}
		return kleymisskyFont;
	}
	
	public static Typeface getMinionBoldFont() {
		if (minionBoldFont == null) {
			if (BaseEngine.getInstance().getContext() != null) {
				minionBoldFont = Typeface.createFromAsset(BaseEngine.getInstance().getContext().getAssets(), "fonts/MinionPro-BoldCn.otf");
			}
		}
		return minionBoldFont;
	}
	
	public static Typeface getChaparralItalicFont() {
		if (chaparralItalicFont == null) {
			if (BaseEngine.getInstance().getContext() != null) {
				chaparralItalicFont = Typeface.createFromAsset(BaseEngine.getInstance().getContext().getAssets(), "fonts/ChaparralPro-Italic.otf");
			}
		}
		return chaparralItalicFont;
	}
	
	public static Typeface getChaparralRegularFont() {
		if (chaparralRegularFont == null) {
			if (BaseEngine.getInstance().getContext() != null) {
				chaparralRegularFont = Typeface.createFromAsset(BaseEngine.getInstance().getContext().getAssets(), "fonts/ChaparralPro-Regular.otf");
			}
		}
		return chaparralRegularFont;
	}
	
	public static int measureTextHeight(Paint paint, int txtSize) {
		// The new size and anti-aliasing stay on the caller's paint, unlike measureTextWidth,
		// which restores the size. Height is descent minus the negative ascent, so ascent -23 and
		// descent 6 give 29.
		paint.setTextSize(txtSize);
		paint.getFontMetricsInt(fontMetrics);
		paint.setAntiAlias(true); // 抗锯齿，增加清晰度
		return (int)Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	public static int measureTextWidth(String text, Paint paint, int txtSize) {
		// Null or empty text returns 0 without touching the paint. Otherwise the size is swapped
		// in and restored afterwards, and the float width is truncated, so 42.7 becomes 42.
		if (TextUtils.isEmpty(text)) {
			return 0;
		}
		int width = 0;
		float tmp = paint.getTextSize();
		paint.setTextSize(txtSize);
		width = (int)paint.measureText(text);
		paint.setTextSize(tmp);
		return width;
	}
	
	public static void onGlobalLayoutOnce(final View view, ViewTreeObserver.OnGlobalLayoutListener callback) {
		// Adding a listener to a dead observer throws, so in that case the callback is silently
		// dropped.
		if(view.getViewTreeObserver().isAlive()) {
			view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutOnce(view, callback));
		}		
	}
	
	/** 以 hash 为键保存文件内容，完成后删除原文件 */
	@SuppressWarnings("resource")
	public static void loadFontFileAsync(String file, String hash, final TaskCallback callback){
		// A missing file or an IOException ends with onFinish unless the callback is cancelled.
		// Otherwise FontLoadListener deletes the file and calls onStart once the byte counts
		// match. The stream is closed in finally as soon as the a(...) call returns.
		File uploadFile = new File(file);
		if(!uploadFile.exists()) {
			if(callback != null && !callback.isCancelled()){
				callback.onFinish();
			}
			return;
		}
	
		FileInputStream input = null;
		
		try {
			input = new FileInputStream(uploadFile);
			g_2.a().f().a(hash, input, new FontLoadListener(file, callback));
		} catch (IOException e) {
			if(callback != null && !callback.isCancelled()){
				callback.onFinish();
			}
		} finally {
			if(input != null){
				try{
					input.close();
				}catch(IOException e){}
			}
		}		
	}	
	
	/** 以 hash 为键保存文件内容 */
	@SuppressWarnings("resource")
	public static void loadFontFile(String file, String hash) throws IOException {
		// This variant uses no listener. A missing file returns quietly and is never deleted here.
		// An IOException from opening or closing the stream, or from the call, reaches the caller
		// unchanged through sneakyThrow.
		try {
			File uploadFile = new File(file);
			if(!uploadFile.exists()) {
				return;
			}
		
			FileInputStream fileInput = null;
		
			try {
				fileInput = new FileInputStream(uploadFile);
				
				g_2.a().f().a(hash, fileInput, null);
			} finally {
				if (fileInput != null) {
					fileInput.close();
				}
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}	
	
	/** 不经声明地抛出受检异常 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original checked exception is thrown as it
		// is. The RuntimeException return type only lets callers write throw sneakyThrow(e); the
		// method never returns normally.
		throw (T) thrown;
	}
	
	public static void openAppStore(Activity activity, String marketUrl) {
		String packageName = activity.getPackageName();
		// getLaunchIntentForPackage returns null when com.android.vending is not installed. The
		// resulting NullPointerException, like any failure to start that activity, falls through
		// to the browser fallback.
		try {
			Intent marketIntent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
			marketIntent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
			marketIntent.setData(Uri.parse("market://details?id=" + packageName));
			activity.startActivity(marketIntent);
		} catch (Exception ex) {
			// With no marketUrl, the web details page for this package is opened. An exception
			// from this second startActivity is not caught.
			if (TextUtils.isEmpty(marketUrl)) {
				marketUrl = "http://play.google.com/store/apps/details?id=" + packageName;
			}
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
		}
	}

	public static void openAppStoreDefault(Activity activity) {
		openAppStore(activity, null);
	}

	/** 是否点击在区域外 */
	public static boolean isTouchOutside(MotionEvent event, View area) {
		boolean isOutside = false;
		// Only ACTION_DOWN is tested, so every other action returns false. Edges count as inside:
		// for a 50x40 view at screen (100,200), a touch at (150,240) is inside and one at
		// (151,220) is outside.
		if (event.getAction() == MotionEvent.ACTION_DOWN && area != null) {
			float x = event.getRawX();
			float y = event.getRawY();
			int[] ltPosition = new int[2];
			area.getLocationOnScreen(ltPosition);
			if (y < ltPosition[1] || y > ltPosition[1] + area.getHeight() || x < ltPosition[0] || x > ltPosition[0] + area.getWidth()) {
				isOutside = true;
			}
		}
		return isOutside;
	}	
	
	public static int[] getViewCenter(View view) {
		// Halving uses integer division, so a 51x20 view at screen (10,30) has its centre at
		// (35,40).
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		location[0] += view.getWidth()/2;
		location[1] += view.getHeight()/2;
		return location;
	}
	
	public static void showKeyboard(EditText view) {
		// The view is made focusable and given focus before showSoftInput, because the input
		// method attaches to the focused view.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
	
	/** 隐藏键盘 */
	public static void hideKeyboard(View input) {
		// Uses the engine's context rather than the view's. A null view does nothing, and the
		// window token ties the request to that view's window.
		InputMethodManager imm = (InputMethodManager) BaseEngine.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && input != null) {
			imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		}
	}
	
	public static int blendColor(int startColor, int endColor, float amount) {
		// Each ARGB channel is blended on its own: amount 0 gives startColor and 1 gives endColor.
		// The int cast truncates toward zero, so halfway from 0 to 255 gives 127, but halfway from
		// 255 to 0 gives -127+255 = 128.
		final int a = blendChannel(Color.alpha(startColor), Color.alpha(endColor), amount);
		final int r = blendChannel(Color.red(startColor), Color.red(endColor), amount);
		final int g = blendChannel(Color.green(startColor), Color.green(endColor), amount);
		final int b = blendChannel(Color.blue(startColor), Color.blue(endColor), amount);	
		return Color.argb(a, r, g, b);
	}
	
	private static int blendChannel(int c1, int c2, float amount) {
		return (int)((c2 - c1) * amount) + c1;
	}
	
	/** 密度转像素 */
	public static float dpToPx(float dp) {
		// At density 2.0, 16dp gives 32.0 px. The first call needs BaseEngine's context to be set.
		if(displayMetrics == null){
			displayMetrics = BaseEngine.getInstance().getContext().getResources().getDisplayMetrics();
		}
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}	
	
    /** 创建快捷方式 */
    public static void createShortcut() {
    	// Legacy launcher broadcast built from BaseEngine's config title, icon resource and
    	// activity class, which is opened with ACTION_MAIN.
    	Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
    	// 快捷方式的标题
    	shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, BaseEngine.getInstance().getConfig().title);
    	// 快捷方式的图标
    	Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(BaseEngine.getInstance().getContext(), BaseEngine.getInstance().getConfig().appIconResId);
    	shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
    	// 重复建立快捷方式
    	shortcut.putExtra("duplicate", false);
    	// 快捷方式的动作
    	Intent DockIntent = new Intent(BaseEngine.getInstance().getContext(), BaseEngine.getInstance().getConfig().activityClass).setAction(Intent.ACTION_MAIN);
    	shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, DockIntent);
    	BaseEngine.getInstance().getContext().sendBroadcast(shortcut);
    }
    
    // 将 base 中首次出现的 target 设为指定颜色、加粗并可点击
    public static void setClickableSpan(TextView view, String base, String target, final int color, SpanClickListener callback) {
    	// The isEmpty check is needed because indexOf("") returns 0, which would give a
    	// zero-length span. When the target is absent, plain text is set and the movement method
    	// is left unchanged.
    	int start = base.indexOf(target);
    	if (start >= 0 && !TextUtils.isEmpty(target)) {
            // LinkMovementMethod routes taps to ClickableSpan.onClick. ColorClickSpan supplies the
            // color and StyleSpan the bold over the same range.
            SpannableStringBuilder style = new SpannableStringBuilder(base);
        	// 设置不同的点击响应
            style.setSpan(new ColorClickSpan(color, callback), start, start + target.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 点击响应的字体加粗处理
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            style. setSpan(boldSpan, start, start + target.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置文本可点击
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setText(style);
    	} else {
    		view.setText(base);
    	}
    }
    
    public static void setDualClickableSpans(SpaTextView view, String base, String target1, String target2, final int color, SpanClickListener callback1, SpanClickListener callback2) {
    	// Each target is handled on its own at its first occurrence, and a missing or empty target
    	// is skipped. Unlike setClickableSpan, the movement method and the SpannableStringBuilder
    	// are always set, even when no span is added.
    	int start1 = base.indexOf(target1);
		int start2 = base.indexOf(target2);
        SpannableStringBuilder style = new SpannableStringBuilder(base);
        // 设置不同的点击响应
        if (start1 >= 0 && !TextUtils.isEmpty(target1)) {
            style.setSpan(new LinkClickSpan(color, callback1), start1, start1 + target1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 点击响应的字体加粗处理
            StyleSpan boldSpan1 = new StyleSpan(android.graphics.Typeface.BOLD);
            style. setSpan(boldSpan1, start1, start1 + target1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (start2 >= 0 && !TextUtils.isEmpty(target2)) {
            style.setSpan(new ColorClickableSpan(color, callback2), start2, start2 + target2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 点击响应的字体加粗处理
            StyleSpan boldSpan2 = new StyleSpan(android.graphics.Typeface.BOLD);
            style. setSpan(boldSpan2, start2, start2 + target2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
		// 设置文本可点击
		view.setMovementMethod(LinkMovementMethod.getInstance());
		view.setText(style);
    }
	
	/** 根据 Intent 取传入文件路径,如不存在则返回 null */
    public static String getSharedFilePath(Activity activity, final Intent intent) {
		// Only an ACTION_SEND intent carrying EXTRA_STREAM can produce a path. Text shares, other
		// actions, missing extras and any failure inside FileUtils all give null.
		if (intent == null) {
			return null;
		}
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return null;
		}
		
		String url = null; 
    	if ("android.intent.action.SEND".equals(intent.getAction())) {
    		if (extras.containsKey("android.intent.extra.STREAM")) {
        		try{
        			Uri uri = (Uri)extras.getParcelable("android.intent.extra.STREAM");
        			url = FileUtils.getRealPathFromUri(activity, uri);
        		} catch (Exception ex){}
    		} else if (extras.containsKey("android.intent.extra.TEXT")) {
    			return null;
    		}
    	}
		
    	return url;
	}
	
    public static void setDrawables(SpaTextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
    	// setCompoundDrawables draws nothing for a drawable without bounds, so each non-null
    	// drawable is first sized to its intrinsic width and height. Null sides stay empty.
    	setDrawableBounds(left);
    	setDrawableBounds(top);
    	setDrawableBounds(right);
    	setDrawableBounds(bottom);
    	view.setCompoundDrawables(left, top, right, bottom);
    }
	
	private static void setDrawableBounds(Drawable drawable) {
		if(drawable != null) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
	}	
	
	public static void setFullScreenFlag(boolean isFullScreen, Window window) {
		// FLAG_FULLSCREEN is toggled on the attributes and written back with setAttributes.
		// FLAG_LAYOUT_NO_LIMITS is set or cleared together with it through addFlags and
		// clearFlags.
		final WindowManager.LayoutParams attrs = window.getAttributes();
	    if (isFullScreen) {
	    	attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	    	window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	    } else {
	    	attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	    }
	    window.setAttributes(attrs);
	}
	
	public static void shareWithFile(Activity activity, String toast, String pkgname, String msg, String file) {
		Uri shareEntity = null;
		// Only an existing regular file is attached. An empty path, a missing file or a directory
		// leads to a text-only share.
		if (!TextUtils.isEmpty(file)) {
			File targetFile = new File(file);
			if (targetFile != null && targetFile.exists() && targetFile.isFile()) {
				shareEntity = Uri.fromFile(targetFile);
			}
		}
		shareContent(activity, toast, pkgname, msg, shareEntity);
	}
	
	public static void shareContent(Activity activity, String toast, String pkgname, String msg, Uri file) {
		// Any attached Uri is labelled image/png whatever its content, and pkgname is sent as the
		// subject. The chooser title comes from R.string.ax.
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (file == null) {
			intent.setType("text/plain");
		} else {
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, file);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, pkgname);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.ax)));
	}
}
