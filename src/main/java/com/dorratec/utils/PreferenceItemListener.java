package com.dorratec.utils;

/**
 * Element type of DebugHelper's request queue; the queue is declared but never filled, so no
 * member is called on it.
 */
public interface PreferenceItemListener {
}
