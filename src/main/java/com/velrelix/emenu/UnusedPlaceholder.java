/*
 * Declares an empty final class with no members.
 */
package com.velrelix.emenu;

public final class UnusedPlaceholder {
}
