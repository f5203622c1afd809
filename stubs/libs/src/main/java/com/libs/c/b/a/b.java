package com.libs.c.b.a;

/**
 * Stand-in for Universal Image Loader's FailReason under the app's obfuscated name: handed to a
 * loading listener when an image could not be loaded.
 */
public class b {
}
