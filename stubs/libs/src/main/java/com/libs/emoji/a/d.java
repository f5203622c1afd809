package com.libs.emoji.a;

/**
 * Stand-in for emojicon's People table under the names this app uses: a_3 holds the faces
 * (U+1F600 to U+1F64F) and people (U+1F466 to U+1F47E) of Unicode, in code point order.
 */
public class d {
	public static final a[] a_3 = table(new int[][] { { 0x1F600, 0x1F64F }, { 0x1F466, 0x1F47E } });

	private static a[] table(int[][] ranges) {
		int size = 0;
		for (int[] range : ranges) {
			size += range[1] - range[0] + 1;
		}
		a[] emojis = new a[size];
		int i = 0;
		for (int[] range : ranges) {
			for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
				emojis[i++] = new a(new String(Character.toChars(codePoint)));
			}
		}
		return emojis;
	}
}
