/*
 * Tests the two change-aware lists. FlatChangeAwareList fires a ChangeEvent with itself as source
 * for each of its own changes. RecChangeAwareList also forwards events from ChangeAware elements
 * it holds, and stops forwarding once they leave it. The recorder stores each event source in
 * order, and changeThrough checks that record and then empties it, so each test sees only the
 * events from its own later steps.
 */
package de.garritix.util.change;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class ChangeAwareListTest {

	/** An element that tells its listeners when it changes, equal to any element of its name. */
	static class Element implements ChangeAware {
		final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
		final String name;

		Element(String name) {
			this.name = name;
		}

		public boolean equals(Object obj) {
			return obj instanceof Element && ((Element) obj).name.equals(name);
		}

		public int hashCode() {
			return name.hashCode();
		}

		public void addChangeListener(ChangeListener listener) {
			listeners.add(listener);
		}

		public void removeChangeListener(ChangeListener listener) {
			listeners.remove(listener);
		}

		void change() {
			// Notifies over a copy, so a listener may add or remove listeners during notification
			// without a ConcurrentModificationException.
			for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
				listener.stateChanged(new ChangeEvent(this));
			}
		}
	}

	private final List<Object> sources = new ArrayList<Object>();
	private final ChangeListener recorder = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			sources.add(e.getSource());
		}
	};

	/** Makes the list's own changes, each of which must fire once. */
	private void changeThrough(ChangeAwareList list, Object element) {
		list.add(element);
		list.add(0, "b");
		list.set(0, "c");
		list.remove(0);
		list.remove(element);
		list.add("d");
		ListIterator it = list.listIterator();
		it.next();
		it.set("e");
		it.remove();
		it.add("f");
		list.clear();
		// Ten calls change the list: two adds, set, two removes, add, then the iterator's set,
		// remove and add, and finally clear.
		assertEquals(10, sources.size());
		for (Object source : sources) {
			assertSame(list, source);
		}
		sources.clear();
	}

	@Test
	public void flatListTellsOnlyOfItsOwnChanges() {
		Element element = new Element("element");
		FlatChangeAwareList list = new FlatChangeAwareList(new ArrayList<Object>(Arrays.asList("a")));
		list.addChangeListener(recorder);
		changeThrough(list, element);

		list.add(element);
		sources.clear();
		element.change();
		// The flat list does not listen to its elements, so a change inside one fires nothing.
		assertTrue(sources.isEmpty());
	}

	@Test
	public void recListAlsoForwardsItsElementsEvents() {
		Element inside = new Element("inside");
		Element added = new Element("added");
		RecChangeAwareList list = new RecChangeAwareList(new ArrayList<Object>(Arrays.asList(inside)));
		list.addChangeListener(recorder);
		changeThrough(list, added);

		list.add(added);
		list.add(inside);
		sources.clear();
		inside.change();
		added.change();
		// changeThrough ended with clear, so inside and added are each held once here. Their
		// forwarded events carry the element, not the list, as source.
		assertEquals(Arrays.asList(inside, added), sources);

		list.remove(added);
		ListIterator it = list.listIterator();
		it.next();
		it.remove();
		sources.clear();
		inside.change();
		added.change();
		// Once removed, by remove(Object) and by the iterator, neither element's events are
		// forwarded.
		assertTrue(sources.isEmpty());
	}

	@Test
	public void recListFollowsTheStoredElements() {
		Element stored = new Element("e");
		Element other = new Element("other");
		RecChangeAwareList list = new RecChangeAwareList(new ArrayList<Object>(Arrays.asList(stored, null)));
		list.addChangeListener(recorder);
		// The list holds a null, which must be tolerated. After two subList calls, a single change
		// of stored still yields exactly one event.
		list.subList(0, 1);
		list.subList(0, 1);
		stored.change();
		assertEquals(Arrays.asList(stored), sources);

		sources.clear();
		list.set(1, other);
		list.remove(new Element("e"));
		// set and remove(Object) each fire once with the list as source. Removing through an equal
		// but distinct Element stops forwarding from stored.
		assertEquals(Arrays.asList(list, list), sources);
		sources.clear();
		stored.change();
		other.change();
		// Only other, which replaced the null, is still followed.
		assertEquals(Arrays.asList(other), sources);
	}
}
