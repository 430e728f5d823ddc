/*
 * Tests FilteredList as a view over a backing ArrayList that hides the elements its Filter marks,
 * here every string starting with "x". Reads count indices over the visible elements only. Writes
 * go through to the backing list, keep hidden elements where they are, and must refuse any element
 * the filter would hide. JUnit creates a new instance for each test, so each test starts from a
 * fresh backing list and view.
 */
package de.garritix.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.junit.Test;

public class FilteredListTest {

	/** Hides every element that starts with "x". */
	private final Filter hideX = new Filter() {
		public boolean isFiltered(Object obj) {
			return ((String) obj).startsWith("x");
		}
	};
	private final List<Object> backing = new ArrayList<Object>(Arrays.asList("a", "x1", "b", "x2", "c"));
	private final FilteredList view = new FilteredList(backing, hideX);

	@Test
	public void readsOnlyTheVisibleElements() {
		assertEquals(3, view.size());
		assertEquals("b", view.get(1));
		assertTrue(view.contains("c"));
		assertFalse(view.contains("x1"));
		assertEquals(2, view.indexOf("c"));
		assertEquals(-1, view.indexOf("x2"));
		assertEquals(Arrays.asList("a", "b", "c"), view);
		assertTrue(view.equals(Arrays.asList("a", "b", "c")));
		// The backing list still holds the hidden elements, so it differs from the view.
		assertFalse(view.equals(backing));
	}

	@Test
	public void changesReachTheBackingList() {
		view.add("d");
		view.add(1, "e");
		// Visible index 1 is "b", so "e" is inserted before "b" and after the hidden x1, while "d"
		// goes to the end.
		assertEquals(Arrays.asList("a", "x1", "e", "b", "x2", "c", "d"), backing);
		assertEquals("a", view.set(0, "f"));
		assertEquals("c", view.remove(3));
		assertTrue(view.remove("e"));
		// A hidden element can't be removed through the view and stays in the backing list.
		assertFalse(view.remove("x1"));
		assertEquals(Arrays.asList("f", "x1", "b", "x2", "d"), backing);

		assertTrue(view.removeAll(Arrays.asList("b", "x2")));
		// removeAll drops only visible matches, so x2 stays.
		assertEquals(Arrays.asList("f", "x1", "x2", "d"), backing);
		// Adding at index size() appends a second "d", and the next removeAll then drops both
		// copies.
		view.add(view.size(), "d");
		assertTrue(view.removeAll(Arrays.asList("d")));
		assertEquals(Arrays.asList("f", "x1", "x2"), backing);
		view.add("d");
		assertTrue(view.retainAll(Arrays.asList("d")));
		// retainAll and clear also touch only visible elements, so x1 and x2 survive.
		assertEquals(Arrays.asList("x1", "x2", "d"), backing);
		view.clear();
		assertEquals(Arrays.asList("x1", "x2"), backing);
		assertTrue(view.isEmpty());
	}

	@Test
	public void tellsEqualElementsApartByTheirPlace() {
		List<Object> same = new ArrayList<Object>(Arrays.asList("a", "x1", "a", "a"));
		FilteredList sameView = new FilteredList(same, hideX);
		// Visible index 2 is the third "a", so set must replace that one and not the first equal
		// element. Then remove(1) must drop the second "a", at backing index 2.
		sameView.set(2, "b");
		assertEquals(Arrays.asList("a", "x1", "a", "b"), same);
		sameView.remove(1);
		assertEquals(Arrays.asList("a", "x1", "b"), same);
	}

	@Test
	public void refusesElementsThatWouldBeHidden() {
		ListIterator<Object> it = view.listIterator();
		Runnable[] changes = { () -> view.add("x3"), () -> view.add(0, "x3"), () -> view.set(0, "x3"),
				() -> view.addAll(Arrays.asList("d", "x3")), () -> it.add("x3") };
		for (Runnable change : changes) {
			try {
				change.run();
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		// None of the refused changes altered the backing list, not even addAll, whose first
		// element "d" is allowed. The iterator is still at the start.
		assertEquals(Arrays.asList("a", "x1", "b", "x2", "c"), backing);
		assertEquals("a", it.next());
	}

	@Test
	public void iteratorsWorkOnTheBackingList() {
		List<Object> seen = new ArrayList<Object>();
		for (Iterator<?> it = view.iterator(); it.hasNext();) {
			seen.add(it.next());
		}
		assertEquals(Arrays.asList("a", "b", "c"), seen);

		ListIterator<Object> it = view.listIterator();
		assertFalse(it.hasPrevious());
		assertEquals("a", it.next());
		assertEquals("b", it.next());
		it.remove();
		assertEquals("c", it.next());
		it.set("d");
		assertEquals("d", it.previous());
		it.add("e");
		// previous() returned "d", so add inserts "e" before it. A following next() returns "d"
		// again, and "g" goes in after it.
		assertEquals(Arrays.asList("a", "x1", "x2", "e", "d"), backing);
		assertEquals("d", it.next());
		it.add("g");
		assertEquals(Arrays.asList("a", "x1", "x2", "e", "d", "g"), backing);
		assertFalse(it.hasNext());
		try {
			it.remove();
			// remove right after add, or twice in a row, must throw IllegalStateException.
			it.remove();
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
