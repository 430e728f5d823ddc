/*
 * Reads entries from a properties ResourceBundle, loaded once in the constructor, and resolves
 * {name} placeholders in each value by looking up the named key recursively. getString turns a
 * missing key into the marker "!key!" rather than throwing. The placeholder {$_} is left in the
 * text, so the three-argument getString can fill those slots in order from an array. getBoolean
 * accepts only "true" or "false", ignoring case. The Class overloads prefix the key with the
 * simple class name.
 */
package de.garritix.util;

import de.garritix.logging.LDLogger;
import de.garritix.util.assertion.Assert;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.ConfigurationException;

/**
 * Hilfsklasse, um Einträge aus einer .properties zu holen. Dabei kann automatisch auch
 * über ".properties" hierarchisch verlinkt werden.
 */
public class Props {

	private ResourceBundle resourceBundle = null;
	private String bundleName;
	private LDLogger log = new LDLogger(Props.class);

	public Props(String bundleName) {
		Assert.assertNotNull(bundleName);
		this.bundleName = bundleName;
		// The bundle is looked up here, so a bundle that does not exist already fails when the
		// object is built.
		resourceBundle = ResourceBundle.getBundle(bundleName);
	}

	/**
	 * Liefert die Teilstring eines Eintrages
	 */
	public String getString(String key) {
		try {
			return findStringRec(key);

		} catch (MissingResourceException e) {
			log.debug(e);
			// The marker keeps the missing key visible in the output, and getBoolean then rejects
			// it as a non-boolean value.
			return "!" + key + "!";
		}
	}

	/**
	 * Untersucht alle $ auf Variable
	 *
	 * @throws MissingResourceException
	 */
	private String findStringRec(String key) throws MissingResourceException {
		// Returning the placeholder unchanged keeps {$_} in the result for replace to fill.
		if (key.equals("$_")) {
			return "{$_}";
		}
		String s = resourceBundle.getString(key);
		boolean platzhalterFound = true;
		StringBuffer sb = new StringBuffer();
		// Matches up to the first placeholder: text before it, the key inside the braces, and the
		// rest.
		Pattern p = Pattern.compile("^([^{]*)\\{([a-zA-Z0-9\\.$_]*)\\}(.*)");
		Matcher m = p.matcher(s);

		if (m.matches()) {
			// For "Hallo {name}!" with name=Welt: "Hallo " is appended, then "Welt" from the
			// recursive lookup, and the rest "!" does not match, so it is appended after the loop,
			// giving "Hallo Welt!".
			while (platzhalterFound) {
				sb.append(m.group(1));
				sb.append(findStringRec(m.group(2)));
				s = m.group(3);
				m = p.matcher(s);
				platzhalterFound = m.matches();
			}
			if (s != null) {
				sb.append(s);
			}
		} else {
			return s;
		}
		return sb.toString();
	}

	/**
	 * Liefert einen Boolean
	 *
	 * @throws ConfigurationException
	 */
	public Boolean getBoolean(String key) throws ConfigurationException {
		try {
			String s = getString(key);
			if (!s.equalsIgnoreCase("true") && !s.equalsIgnoreCase("false")) {
				throw (new ConfigurationException("Der Eintrag '" + key + "' in " + bundleName + ".properties ist kein boolean-Wert."));
			} else {
				return new Boolean(s);
			}
		} catch (ConfigurationException e) {
			log.warn(e);
			throw e;
		} catch (MissingResourceException e) {
			throw (new ConfigurationException("Der Eintrag '" + key + "' in " + bundleName + ".properties existiert nicht"));
		}
	}

	public String getString(Class clazz, String key) {
		// "de.garritix.Foo" becomes "Foo", so the lookup key is "Foo.key".
		String classname = clazz.getName().substring(clazz.getName().lastIndexOf('.') + 1);
		return getString(classname + "." + key);
	}

	public String getString(Class clazz, String key, String[] replacements) {
		return replace(getString(clazz, key), replacements);
	}

	private String replace(String text, String[] replacements) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < replacements.length; i++) {
			Pattern p = Pattern.compile("^([^{]*)\\{\\$_\\}(.*)");
			Matcher m = p.matcher(text);
			// With "A {$_} B {$_}" and ["x","y"] this gives "A x B y". Any text after the last
			// filled slot is appended unchanged.
			if (m.find()) {
				result.append(m.group(1));
				result.append(replacements[i]);
				text = m.group(2);
			} else {
				result.append(text);
				text = null;
			}
			if (text == null) {
				break;
			}
		}
		if (text != null) {
			result.append(text);
		}
		return result.toString();
	}

	public Boolean getBoolean(Class clazz, String key) throws ConfigurationException {
		String classname = clazz.getName().substring(clazz.getName().lastIndexOf('.') + 1);
		return getBoolean(classname + "." + key);
	}
}
