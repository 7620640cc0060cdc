package anl.GRIP;

import anl.gui.drilldown.GeneralPopupMenu;
import anl.gui.table.dataTable.DataTable;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The DataTable shown inside an InfoReport. It builds the report's InfoDataTableModel,
 * puts an InfoColumnHeaderRenderer on every column and applies the panel's
 * default row sort order.
 */
public class InfoTable extends DataTable {
	static final long serialVersionUID = 1068295226871889286L;

	/**
	 * @param report the InfoReport showing the table (its InfoPanel must be set)
	 * @param contents the InfoColumns to show
	 * @param findMaxsAndMins whether the model finds the data extremes (graphs only)
	 */
	public InfoTable(InfoReport report, ArrayList contents, boolean findMaxsAndMins) {
		super(contents);

		InfoPanel infoPanel = report.getInfoPanel();
		InfoDataTableModel model = new InfoDataTableModel(report, contents, this, null, findMaxsAndMins);
		setModel(model);

		// define the header look as the report draws its grid
		boolean showGrid = infoPanel.getShowGrid();
		Color gridColor = Color.white;
		if (showGrid)
			gridColor = (infoPanel.getGridColor() == null) ? report.getGridColor() : infoPanel.getGridColor();
		// only the printing constructor of InfoReport turns the scroll bars off
		boolean printing = !report.getScrollBars();

		for (int col = 0; col < getColumnModel().getColumnCount(); col++)
			getColumnModel().getColumn(col).setHeaderRenderer(
				new InfoColumnHeaderRenderer(model.getReportFont(col), showGrid, gridColor, printing));

		// the report's own popup: a panel that creates menus has none for its report
		if (infoPanel.getCreateMenus()) {
			GeneralPopupMenu popup = new GeneralPopupMenu(this);
			popup.setHelper(InfoReportPopupMenuHelper.getNewInfoReportPopupMenuHelper(report, popup));
			setComponentPopupMenu(popup);
			getTableHeader().setComponentPopupMenu(popup);
		}

		InfoDisplayOptions options = infoPanel.getInfoDisplayOptions();
		getTableHeader().setReorderingAllowed(options.getColumnsReorderable());

		// default sort order: column numbers from 0 (Test.test02 sorts by 3, 2, 1, 0),
		// negative = descending, first has precedence
		Vector order = options.getRowDefaultSortOrder();
		Vector keys = new Vector();
		for (int i = 0; (order != null) && (i < order.size()); i++) {
			if ((order.get(i) instanceof Number)
					&& (Math.abs(((Number) order.get(i)).intValue()) < model.getColumnCount()))
				keys.add(order.get(i));
		}
		if (keys.size() > 0) {
			int[] columns = new int[keys.size()];
			boolean[] ascending = new boolean[keys.size()];
			for (int i = 0; i < keys.size(); i++) {
				int value = ((Number) keys.get(i)).intValue();
				columns[i] = Math.abs(value);
				ascending[i] = (value >= 0);
			}
			sortRows(columns, ascending);
		}
	}

	/**
	 * Only the data rows are sorted; the totals rows after them stay last.
	 */
	protected int getSortableRowCount() {
		int rowCount = 0;
		for (int i = 0; i < contents.size(); i++)
			rowCount = Math.max(rowCount, ((InfoColumn) contents.get(i)).size());
		return rowCount;
	}
}
