/*
 * Lets Swing ChangeListener objects subscribe to and unsubscribe from an object's change
 * notifications.
 */
package de.garritix.util.change;

import javax.swing.event.ChangeListener;

public interface ChangeAware {

	public void addChangeListener(ChangeListener listener);
	
	public void removeChangeListener(ChangeListener listener);
}
