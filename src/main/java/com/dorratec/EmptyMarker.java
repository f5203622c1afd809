/*
 * Declares an empty final class with no members and no behavior.
 */
package com.dorratec;

public final class EmptyMarker {
}
