/*
 * Final class with no members; it carries no state or behavior.
 */
package com.mivorio.dev353704.app341020;

public final class EmptyMarker
{
}
