/*
 * Empty final class with no members or behaviour.
 */
package com.lorlerex;

public final class BaseModuleInfo {
}
