/*
 * Empty class with no members or behaviour.
 */
package com.lorlerex.app;

class TaskPlaceholder {
}
