package de.garritix.util.assertion;

/**
 * Prüft Bedingungen und wirft bei einem Bruch eine AssertionFailure.
 * 
 */
public class Assert {

	/**
	 * Prüft, dass das Objekt nicht null ist.
	 * 
	 * @param object
	 *            zu prüfendes Objekt
	 */
	public static void assertNotNull(Object object) {
		if (object == null) {
			throw new AssertionFailure("Objekt ist null");
		}
	}

}
