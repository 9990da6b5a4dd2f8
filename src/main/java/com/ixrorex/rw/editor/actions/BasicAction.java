package com.ixrorex.rw.editor.actions;

import com.ixrorex.rw.editor.raceresults.ImageProvider;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/** An action whose image is the plug-in's icon of the file it names. */
public abstract class BasicAction extends Action {

	/** @return the icon's file name under icons/, or null for none */
	public abstract String getImageFileName();

	@Override
	public ImageDescriptor getImageDescriptor() {
		String imageFileName = getImageFileName();
		return imageFileName == null ? null : ImageProvider.getInstance().getImageDescriptor(imageFileName);
	}
}
