/*
 * Declares a predicate; true from isFiltered hides an element in FilteredList.
 */
package de.garritix.util;

public interface Filter {
    boolean isFiltered(Object obj);
}
