/*
 * Collects Change objects in an insertion-ordered list, passes add, remove, lookup and equality on
 * to that list, and renders the entries as one summary string.
 */
package de.garritix.util.change;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Diese Klasse enthaelt eine Menge von Objekten der Klasse Change. 
 * 
 *
 */
public class Changes {

	private List changeObjects;
	
	{
		changeObjects = new ArrayList();
	}
	
	public Changes() {}
	
	public boolean add(Change o) {
		return changeObjects.add(o);
	}

	public boolean contains(Change o) {
		return changeObjects.contains(o);
	}

	/**
	 * Equal only to another Changes whose entries are equal and in the same order.
	 */
	public boolean equals(Object obj) {
		return obj instanceof Changes && changeObjects.equals(((Changes) obj).changeObjects);
	}

	public int hashCode() {
		return changeObjects.hashCode();
	}

	public boolean isEmpty() {
		return changeObjects.isEmpty();
	}

	public Iterator iterator() {
		return changeObjects.iterator();
	}

	public boolean remove(Change o) {
		return changeObjects.remove(o);
	}

	public int size() {
		return changeObjects.size();
	}
	
	/**
	 * Joins entries as name(Alt:old,Neu:new) with ", " between them, e.g. "a(Alt:1,Neu:2),
	 * b(Alt:x,Neu:y)"; an empty set gives "".
	 */
	public String getBemerkung() {
		String result = "";
		Iterator iter = changeObjects.iterator();
		while(iter.hasNext()) {
			Change c = (Change)iter.next();
			result +=c.getFieldName() +"(Alt:"+ c.getOldValue() +",Neu:"+ c.getNewValue() +")";
			if(iter.hasNext())
				result += ", ";
		}
		
		return result;
	}
	
	public String toString() {
		return getBemerkung();
	}

	
}
