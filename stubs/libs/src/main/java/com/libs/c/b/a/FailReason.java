package com.libs.c.b.a;

/**
 * Stand-in for Universal Image Loader's FailReason under its readable name (the one the loader
 * hands to both kinds of listener).
 */
public class FailReason extends b {
}
