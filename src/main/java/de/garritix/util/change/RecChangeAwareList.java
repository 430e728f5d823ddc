package de.garritix.util.change;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Diese Liste dient zum notifizieren der ChangeListern, bei der Veraenderung
 * der Listeninhalten oder des Inhalts der Datenobjekte (sofern sie ebenfalls
 * die Routine der Registrierung, Deregistrierung bei ChangeAware Liste und
 * Notifizierung von der Registrierung ueberwachten Datenobjekten besitzen)
 * 
 * 
 */
public class RecChangeAwareList implements ChangeAwareList, ChangeListener {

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
			// Detach from the removed element so its later changes are no longer forwarded.
			unregister(cur);
			fireStateChanged();
		}

		public void set(Object o) {
			iter.set(o);
			// Old element is detached before the new one is attached.
			unregister(cur);
			register(o);
			cur = o;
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
	
	public RecChangeAwareList(List list) {
		// Assigns the wrapped list and attaches this list to every ChangeAware element already in
		// it; the list is not copied.
		registerAll(this.list = list);
	}
	
	/**
	 * Registriert den uebergeben Datensatz der fuer die
	 * Veraenderungsbenachrichtigung relevant ist, bei der Datenstruktur
	 * 
	 * @param obj
	 *            zu registrierender Datensatz
	 * @return true falls das Datum ueberhaubt ein ChangeAware Datum ist
	 */
	boolean register(Object obj) {
		if (!(obj instanceof ChangeAware))
			return false;
		ChangeAware ca = (ChangeAware) obj;
		// From now on the element's events reach this list's listeners through stateChanged.
		ca.addChangeListener(this);
		return true;
	}

	/**
	 * Registriert diese Liste bei allen Datenobjekten der uebergebenen
	 * Collection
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
		ChangeAware ca = (ChangeAware) obj;
		// Detached elements no longer cause events from this list.
		ca.removeChangeListener(this);
		return true;
	}

	/**
	 * Benachrichtig die Listener, dass veraenderungen stattfanden
	 * 
	 */
	public void fireStateChanged() {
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
		// Attach and fire only if the wrapped list reports that it changed.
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
		// Detach before clearing, because afterwards the elements are gone. Fires even when the
		// list was already empty.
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
		// Wrapped so that removal or replacement through the iterator also detaches and fires.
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
		int index = list.indexOf(o);
		boolean val = index >= 0;
		if (val) {
			// Detaches the stored element, which may be another instance equal to o.
			unregister(list.remove(index));
			fireStateChanged();
		}
		return val;
	}

	public boolean removeAll(Collection c) {
		// The stored elements about to be dropped, taken before removeAll removes them.
		List temp = new ArrayList(list);
		temp.retainAll(c);
		boolean val = list.removeAll(c);
		if (val) {
			unregisterAll(temp);
			fireStateChanged();
		}
		return val;
	}

	public boolean retainAll(Collection c) {
		// Copy minus c gives the elements about to be dropped, taken before retainAll removes them
		// so they can still be detached. For [a, b, c] retaining [b], temp is [a, c].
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
		// Putting back the same instance neither attaches nor detaches and fires nothing.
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
		// Its constructor also attaches the sublist to those elements; it detaches again, since
		// their events already reach the shared listener list below through this list.
		RecChangeAwareList changeList = new RecChangeAwareList(list
				.subList(fromIndex, toIndex));
		changeList.unregisterAll(changeList.list);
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
	 * Forwards the element's event unchanged, keeping the element as its source.
	 */
	public void stateChanged(ChangeEvent e) {
		fireStateChanged(e);
	}
}
