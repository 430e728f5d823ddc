/*
 * Tests Props against the resource bundle props-test. It covers placeholder expansion,
 * class-prefixed keys with positional replacements, boolean lookup, and the refusal of a null
 * bundle name.
 */
package de.garritix.util;

import static org.junit.Assert.*;

import javax.naming.ConfigurationException;

import org.junit.Test;

import de.garritix.util.assertion.AssertionFailure;

public class PropsTest {

	private final Props props = new Props("props-test");

	@Test
	public void stringsWithPlaceholders() {
		assertEquals("Welt", props.getString("name"));
		assertEquals("Hallo Welt! Tschuess Welt.", props.getString("verschachtelt"));
		// Missing or unusable keys come back framed in exclamation marks instead of throwing.
		assertEquals("!fehlt!", props.getString("fehlt"));
		assertEquals("!kaputt!", props.getString("kaputt"));
	}

	@Test
	public void classPrefixedKeysAndReplacements() {
		assertEquals("Seite {$_} von {$_}", props.getString(PropsTest.class, "titel"));
		// Each {$_} takes the next replacement in order. Extra values are ignored, and missing
		// ones leave the marker in place.
		assertEquals("Seite 1 von 5", props.getString(PropsTest.class, "titel", new String[] { "1", "5", "9" }));
		assertEquals("Seite 1 von {$_}", props.getString(PropsTest.class, "titel", new String[] { "1" }));
	}

	@Test
	public void booleans() throws ConfigurationException {
		assertEquals(Boolean.TRUE, props.getBoolean(PropsTest.class, "aktiv"));
		assertEquals(Boolean.FALSE, props.getBoolean("aus"));
		// An unparsable value and a missing key both raise ConfigurationException.
		for (String key : new String[] { "vielleicht", "fehlt" }) {
			try {
				props.getBoolean(key);
				fail(key);
			} catch (ConfigurationException expected) {
			}
		}
	}

	@Test(expected = AssertionFailure.class)
	public void nullBundleNameIsRefused() {
		new Props(null);
	}
}
