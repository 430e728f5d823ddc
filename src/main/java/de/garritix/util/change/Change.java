/*
 * Holds a single field change as field name, old value and new value. The constructor sets all
 * three, and the class only reads them afterwards.
 */
package de.garritix.util.change;

/**
 * Die Veraenderung eines Feldes, mit altem und neuem Wert.
 * 
 */
public class Change {

	private String fieldName;
	private Object oldValue;
	private Object newValue;

	public Change(String fieldName, Object oldValue, Object newValue) {
		this.fieldName = fieldName;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getFieldName() {
		return fieldName;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
