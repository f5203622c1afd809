package com.libs.emoji.a;

/**
 * Stand-in for emojicon's Emojicon under the name this app uses: one emoji (or the app's
 * "spa_back" key), a() giving its text.
 */
public class a {
	private final String emoji;

	public a(String emoji) {
		this.emoji = emoji;
	}

	public String a() {
		return emoji;
	}
}
