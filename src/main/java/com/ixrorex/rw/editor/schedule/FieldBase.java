package com.ixrorex.rw.editor.schedule;

import java.text.Collator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.swt.graphics.Image;

/**
 * A base implementation of the field interface. Clients should
 * subclass this class.
 */
public abstract class FieldBase implements IEMFEditField {
	
	AdapterFactory adapterFactory;
	
	String columnHeader;

	/**
	 * Creates a field with the given label.
	 */
	public FieldBase(String columnHeader, AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		this.columnHeader = columnHeader;
	}
	
	/**
	 * Get the adapter factory.
	 * @return The adapter factory of this field.
	 */	
	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	/**
	 * Return a description of this field for use in an icon tooltip
	 * or other location
	 * @return A descriptive comment describing this field.
	 */
	public String getDescription() {
		return columnHeader;
	}

	/**
	 * Return a optional image description for this field.
	 * @return A icon graphic representing this field.
	 */
	public Image getDescriptionImage() {
		return null;
	}

	/**
	 * Return a column header text string.
	 * @return A column header text string.
	 */
	public String getColumnHeaderText() {
		return columnHeader;
	}

	/**
	 * Return a column header image.
	 * @return A column header image.
	 */
	public Image getColumnHeaderImage() {
		return null;
	}

	/**
	 * Gets the optional image representing the field
	 * @return The optional image representing the field
	 */
	public Image getImage(Object obj) {
		return null;
	}

	/**
	 * Compares two elements by this field's value.
	 */
	public int compare(Object obj1, Object obj2) {
		// A null on either side compares as equal, so nulls keep no fixed position when sorting.
		if (obj1 == null || obj2 == null)
			return 0;
		// Ordering follows the default locale's collation. Collator.compare casts both values to
		// String, so getValue must return strings here or this throws ClassCastException.
		Collator collator = Collator.getInstance();
		return collator.compare(getValue(obj1), getValue(obj2));
	}
}
