/*
 * Tests Changes as a collection of Change objects that builds a remark string. The string is empty
 * with no entries, otherwise entries of the form name(Alt:old,Neu:new) joined by a comma and
 * space. toString gives the same text.
 */
package de.garritix.util.change;

import static org.junit.Assert.*;

import org.junit.Test;

public class ChangesTest {

	@Test
	public void collectsChangesForTheBemerkung() {
		Changes changes = new Changes();
		assertEquals("", changes.getBemerkung());
		Change b = new Change("b", "x", "y");
		Change a = new Change("a", "1", "2");
		changes.add(a);
		changes.add(b);
		assertEquals("a(Alt:1,Neu:2), b(Alt:x,Neu:y)", changes.getBemerkung());
		assertTrue(changes.contains(b));
		assertTrue(changes.remove(b));
		assertEquals("a(Alt:1,Neu:2)", changes.toString());
		assertEquals(1, changes.size());

		Changes same = new Changes();
		same.add(a);
		assertEquals(changes, changes);
		// Two Changes holding the same Change are equal and share a hash code.
		assertEquals(same, changes);
		assertEquals(same.hashCode(), changes.hashCode());
	}
}
