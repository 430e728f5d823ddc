package de.garritix.util.assertion;

/**
 * Exception, die bei gebrochenen Bedingungen geworfen wird.
 * 
 */
public class AssertionFailure extends RuntimeException {

	/**
	 * Konstruktor.
	 * 
	 * @param message
	 *            Nachricht für Debugging
	 */
	public AssertionFailure(String message) {
		// Unchecked exception, so callers need not declare or catch it.
		super(message);
	}

}
