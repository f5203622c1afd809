/*
 * Declares a final class with no fields or methods.
 */
package com.lorlerex.network.proto;

public final class EmptyMessage {

}
