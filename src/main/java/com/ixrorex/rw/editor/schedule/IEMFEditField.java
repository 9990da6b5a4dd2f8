/*
 * Extends the table field contract so a field also exposes an EMF AdapterFactory.
 */
package com.ixrorex.rw.editor.schedule;

import com.ixrorex.rw.views.tableview.IField;

import org.eclipse.emf.common.notify.AdapterFactory;

public interface IEMFEditField extends IField
{
	public AdapterFactory getAdapterFactory();
}
