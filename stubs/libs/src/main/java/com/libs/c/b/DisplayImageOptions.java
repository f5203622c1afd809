package com.libs.c.b;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions under its readable name, through which
 * the app reaches the options builder (the options themselves are d_2).
 */
public class DisplayImageOptions {
	public static class Builder extends f_2 {
	}
}
