package com.dorratec.main.window;

/** 侧滑菜单的状态/事件监听器 */
public interface SlidingMenuListener {
	/** 在滑动开始时调用 */
	public abstract void onSlideStart();

	/** 在滑动结束后调用 */
	public abstract void onSlideEnd();

	/** 在滑动动画进行的过程中调用 */
	public abstract void onSlideProgress(float progress0_1);

	/** 在完全开启后执行的动作 */
	public abstract void onSlideOpened();

	/** 在完全关闭后的动作 */
	public abstract void onSlideClosed();
}
