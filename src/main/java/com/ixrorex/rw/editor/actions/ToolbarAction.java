package com.ixrorex.rw.editor.actions;

/** An action shown on an editor's toolbar or in its drop-down menus. */
public abstract class ToolbarAction extends BasicAction {
}
