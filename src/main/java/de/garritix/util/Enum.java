/*
 * Declares an empty marker interface with no methods to implement.
 */
package de.garritix.util;

public interface Enum {
}
