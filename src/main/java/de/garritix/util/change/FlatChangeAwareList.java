package de.garritix.util.change;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dies ist eine Liste, die nur flach die Veraenderungen der Liste selbst
 * erkennt und meldet
 */
public class FlatChangeAwareList implements ChangeAwareList, ChangeListener {

	/**
	 * Diese Klasse ist ein Dekorator zu dem ListIterator... Dient dazu, um die
	 * Veraenderungen zu erkennen und Listener zu benachrichtigen
	 * 
	 *
	 */
	class ChangeAwareListIteratorDec implements ListIterator {

		/**
		 * The wrapped list's iterator; all movement goes through it.
		 */
		private ListIterator iter;
		/**
		 * Element last returned by next or previous; remove and set unregister this one.
		 */
		private Object cur;

		public ChangeAwareListIteratorDec(ListIterator iter) {
			this.iter = iter;
		}
		
		public void add(Object o) {
			iter.add(o);
			register(o);
			fireStateChanged();
		}

		public boolean equals(Object obj) {
			return iter.equals(obj);
		}
		
		public int hashCode() {
			return iter.hashCode();
		}
		
		public boolean hasNext() {
			return iter.hasNext();
		}

		public boolean hasPrevious() {
			return iter.hasPrevious();
		}

		public Object next() {
			cur = iter.next();
			return cur;
		}

		public int nextIndex() {
			return iter.nextIndex();
		}

		public Object previous() {
			cur = iter.previous();
			return cur;
		}

		public int previousIndex() {
			return iter.previousIndex();
		}

		public void remove() {
			iter.remove();
			unregister(cur);
			fireStateChanged();
		}

		public void set(Object o) {
			iter.set(o);
			unregister(cur);
			register(o);
			fireStateChanged();
		}
		
		public String toString() {
			return iter.toString();
		}		

	}

	private List changeListeners;
	private List list;

	{
		changeListeners = new ArrayList();
	}
	
	public FlatChangeAwareList(List list) {
		// The list is wrapped, not copied; changes made directly on it fire no events.
		this.list = list;
	}
	
	/**
	 * Prueft, ob der uebergebene Datensatz ChangeAware ist. In dieser flachen
	 * Liste wird dabei kein Listener beim Datensatz angemeldet.
	 * 
	 * @param obj
	 *            zu pruefender Datensatz
	 * @return true falls das Datum ueberhaubt ein ChangeAware Datum ist
	 */
	boolean register(Object obj) {
		// Only checks the type; this flat list attaches no listener, so changes inside elements
		// are not reported.
		if (!(obj instanceof ChangeAware))
			return false;
		return true;
	}

	/**
	 * Registriert alle Objekte der uebergebenen Collection
	 * 
	 * @param col
	 */
	private void registerAll(Collection col) {
		Iterator iter = col.iterator();
		while (iter.hasNext())
			register(iter.next());
	}

	/**
	 * Meldet die Registrierung fuer die uebergebene Liste ab
	 * 
	 * @param col
	 */
	private void unregisterAll(Collection col) {
		Iterator iter = col.iterator();
		while (iter.hasNext())
			unregister(iter.next());
	}

	/**
	 * Ganz aehnlich wie funktion register(Object obj)
	 * 
	 * @param obj
	 * @return true falls das Datum ueberhaubt ein ChangeAware Datum ist
	 */
	boolean unregister(Object obj) {
		if (!(obj instanceof ChangeAware))
			return false;
		return true;
	}

	/**
	 * Benachrichtig die Listener, dass veraenderungen stattfanden
	 * 
	 */
	public void fireStateChanged() {
		// Each call creates a new event with this list as source.
		fireStateChanged(new ChangeEvent(this));
	}

	public void fireStateChanged(ChangeEvent ce) {
		// Listeners are called in registration order on the calling thread.
		Iterator iter = changeListeners.iterator();
		while (iter.hasNext())
			((ChangeListener) iter.next()).stateChanged(ce);
	}

	/**
	 * Managt die Liste der Veraenderungen zuhoerenden Objekte
	 * 
	 * @param listener
	 */

	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		changeListeners.remove(listener);
	}

	public void setChangeListeners(List listeners) {
		// The given list is used as is, so later changes to it alter who is notified.
		changeListeners = listeners;
	}

	public void add(int index, Object element) {
		// Fires even though no result is checked, since this add always inserts or throws.
		list.add(index, element);
		register(element);
		fireStateChanged();
	}

	public boolean add(Object o) {
		boolean val = list.add(o);
		// Fires only if the wrapped list reports that it changed.
		if (val) {
			register(o);
			fireStateChanged();
		}
		return val;
	}

	public boolean addAll(int index, Collection c) {
		boolean val = list.addAll(index, c);
		if (val) {
			registerAll(c);
			fireStateChanged();
		}
		return val;
	}

	public boolean addAll(Collection c) {
		boolean val = list.addAll(c);
		if (val) {
			registerAll(c);
			fireStateChanged();
		}
		return val;
	}

	public void clear() {
		// Unregister before clearing, because afterwards the elements are gone. Fires even when
		// the list was already empty.
		unregisterAll(list);
		list.clear();
		fireStateChanged();
	}

	public boolean contains(Object o) {
		return list.contains(o);
	}

	public boolean containsAll(Collection c) {
		return list.containsAll(c);
	}

	public boolean equals(Object obj) {
		return list.equals(obj);
	}

	public Object get(int index) {
		return list.get(index);
	}

	public int hashCode() {
		return list.hashCode();
	}

	public int indexOf(Object o) {
		return list.indexOf(o);
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public Iterator iterator() {
		// Wrapped so that removal or replacement through the iterator also fires.
		return new ChangeAwareListIteratorDec(list.listIterator());
	}

	public int lastIndexOf(Object o) {
		return list.lastIndexOf(o);
	}

	public ListIterator listIterator() {
		return new ChangeAwareListIteratorDec(list.listIterator());
	}

	public ListIterator listIterator(int index) {
		return new ChangeAwareListIteratorDec(list.listIterator(index));
	}

	public Object remove(int index) {
		Object obj = list.remove(index);
		unregister(obj);
		fireStateChanged();
		return obj;
	}

	public boolean remove(Object o) {
		boolean val = list.remove(o);
		if (val) {
			unregister(o);
			fireStateChanged();
		}
		return val;
	}

	public boolean removeAll(Collection c) {
		boolean val = list.removeAll(c);
		if (val) {
			// Unregisters every element of c, including ones that were not in the list.
			unregisterAll(c);
			fireStateChanged();
		}
		return val;
	}

	public boolean retainAll(Collection c) {
		// Copy minus c gives the elements about to be dropped, taken before retainAll removes
		// them. For [a, b, c] retaining [b], temp is [a, c].
		List temp = new ArrayList(list);
		temp.removeAll(c);
		boolean val = list.retainAll(c);
		if (val) {
			unregisterAll(temp);
			fireStateChanged();
		}
		return val;
	}

	public Object set(int index, Object element) {
		Object obj = list.set(index, element);
		// Putting back the same instance fires no event.
		if (obj != element) {
			register(element);
			unregister(obj);
			fireStateChanged();
		}
		return obj;
	}

	public int size() {
		return list.size();
	}

	public List subList(int fromIndex, int toIndex) {
		FlatChangeAwareList changeList = new FlatChangeAwareList(list
				.subList(fromIndex, toIndex));
		// The listener list object is shared, so listeners added to either list later reach both;
		// the sublist is a view, so its changes alter this list.
		changeList.changeListeners = changeListeners;
		return changeList;
	}

	public Object[] toArray() {
		return list.toArray();
	}

	public Object[] toArray(Object[] a) {
		return list.toArray(a);
	}

	public String toString() {
		return list.toString();
	}
	
	/**
	 * Forwards the element's event unchanged, keeping its original source.
	 */
	public void stateChanged(ChangeEvent e) {
		fireStateChanged(e);
	}
}
