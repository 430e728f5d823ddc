/*
 * Combines the raw List contract with ChangeAware listener registration in one type.
 */
package de.garritix.util.change;

import java.util.List;

public interface ChangeAwareList extends List, ChangeAware {
	
}
