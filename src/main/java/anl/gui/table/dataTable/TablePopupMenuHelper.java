package anl.gui.table.dataTable;

import java.util.ArrayList;

import javax.swing.JMenu;

/**
 * Base of a table's right-click menu: it holds the table the menu acts on, supplies
 * the menu entries as strings ("-" is a separator) and receives the chosen entry.
 * A GeneralPopupMenu builds its items from the helper each time it is shown.
 */
public abstract class TablePopupMenuHelper {

	// define the table the menu acts on
	private DataTable referenceTable = null;

	public TablePopupMenuHelper(DataTable newReferenceTable) {
		referenceTable = newReferenceTable;
	}

	public DataTable getReferenceTable() {
		return referenceTable;
	}

	public void setReferenceTable(DataTable newReferenceTable) {
		referenceTable = newReferenceTable;
	}

	/** A submenu shown first in the popup, or null for none. */
	public JMenu getDisplayMenu() {
		return null;
	}

	/** The general entries of the popup. */
	public ArrayList<String> getOptions() {
		return new ArrayList<String>();
	}

	/** The export and print entries of the popup, shown last. */
	public ArrayList<String> getExportOptions() {
		return new ArrayList<String>();
	}

	/** Carry out the chosen entry. */
	public abstract void doMenuChoice(String command);
}
