package anl.gui.drilldown;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import anl.gui.table.dataTable.DataTable;
import anl.gui.table.dataTable.TablePopupMenuHelper;

/**
 * The right-click popup menu of a DataTable. Each time it is shown it is rebuilt from
 * its helper: the display submenu, then the options, then the export options.
 */
public class GeneralPopupMenu extends JPopupMenu {
	static final long serialVersionUID = 1068295226871889286L;

	// define the table the popup belongs to
	private DataTable table = null;

	// define the helper that supplies and handles the entries
	private TablePopupMenuHelper helper = null;

	public GeneralPopupMenu(DataTable newTable) {
		super();
		table = newTable;
	}

	/**
	 * Attach the helper; a helper without a table acts on this popup's table.
	 */
	public void setHelper(TablePopupMenuHelper newHelper) {
		helper = newHelper;
		if ((helper != null) && (helper.getReferenceTable() == null))
			helper.setReferenceTable(table);
	}

	public void show(Component invoker, int x, int y) {
		if (helper != null) {
			removeAll();
			JMenu displayMenu = helper.getDisplayMenu();
			if (displayMenu != null)
				add(displayMenu);
			GeneralMenu.addOptions(this, helper.getOptions(), helper);
			GeneralMenu.addOptions(this, helper.getExportOptions(), helper);
		}
		super.show(invoker, x, y);
	}
}
