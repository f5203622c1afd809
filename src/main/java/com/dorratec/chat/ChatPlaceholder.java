/*
 * Empty package-private class with no members or behaviour.
 */
package com.dorratec.chat;

class ChatPlaceholder {
}
