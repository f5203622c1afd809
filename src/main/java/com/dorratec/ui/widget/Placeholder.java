package com.dorratec.ui.widget;

/**
 * Has no members.
 */
class Placeholder {}
