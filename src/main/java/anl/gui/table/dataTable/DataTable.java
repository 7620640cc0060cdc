package anl.gui.table.dataTable;

import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * A JTable over an external data list. When its model is an ExternalDataTableModel,
 * double-clicking a column header sorts the rows by that column; double-clicking
 * the same header again toggles ascending and descending order.
 */
public class DataTable extends JTable {
	static final long serialVersionUID = 1068295226871889286L;

	// define the external data list
	protected ArrayList contents = null;

	// define the sort keys: model columns, in order of precedence, and their directions
	private int[] sortColumns = null;
	private boolean[] sortAscending = null;

	public DataTable(ArrayList newContents) {
		super();
		contents = newContents;

		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if ((e.getClickCount() == 2) && SwingUtilities.isLeftMouseButton(e))
					sortByHeader(getTableHeader().columnAtPoint(e.getPoint()));
			}
		});
	}

	/**
	 * A table over the column objects of a CustomColumnObjectTable.
	 */
	public static DataTable createCombinedTable(CustomColumnObjectTable table) {
		return new DataTable(table.getDataList());
	}

	/**
	 * The external model of this table, or null if the model is not an ExternalDataTableModel.
	 */
	public ExternalDataTableModel getObjectModel() {
		TableModel model = getModel();
		if (model instanceof ExternalDataTableModel)
			return (ExternalDataTableModel) model;
		return null;
	}

	/**
	 * The rows of a plain DataTable do not come from a CustomColumnObjectTable,
	 * so there is no selection reference.
	 */
	public SelectionReference getSelectionReference() {
		return null;
	}

	/**
	 * The number of leading rows that take part in sorting; the rows after them
	 * (e.g. totals) stay last in their order. Subclasses that know their data override it.
	 */
	protected int getSortableRowCount() {
		return getModel().getRowCount();
	}

	// a table removed while it has the focus gets its focus-lost event after its report
	// has disposed the model: only a shown table handles focus events
	protected void processFocusEvent(FocusEvent e) {
		if (isDisplayable())
			super.processFocusEvent(e);
	}

	public void setModel(TableModel model) {
		// build the row map before the table reads the model
		if (model instanceof ExternalDataTableModel)
			((ExternalDataTableModel) model).resetIndexes(((ExternalDataTableModel) model).getDataList());
		super.setModel(model);
	}

	/**
	 * Sort the rows by the given model columns.
	 * @param columns model column numbers, the first has precedence
	 * @param ascending the direction for each column
	 */
	public void sortRows(int[] columns, boolean[] ascending) {
		ExternalDataTableModel model = getObjectModel();

		sortColumns = columns;
		sortAscending = ascending;
		if (model != null) {
			model.resetIndexes(model.getDataList());
			model.fireTableDataChanged();
		}
	}

	// Sort by a header column; the same column again toggles the direction.
	private void sortByHeader(int viewColumn) {
		ExternalDataTableModel model = getObjectModel();
		if ((model == null) || !model.isSortable() || (viewColumn < 0))
			return;

		int col = convertColumnIndexToModel(viewColumn);
		boolean ascending = true;
		if ((sortColumns != null) && (sortColumns.length > 0) && (sortColumns[0] == col))
			ascending = !sortAscending[0];
		sortRows(new int[] {col}, new boolean[] {ascending});
	}

	/**
	 * Order the model's row map by the current sort keys (called by the model
	 * whenever it rebuilds its row map).
	 */
	void sortIndexes(final ExternalDataTableModel model) {
		if ((sortColumns == null) || (model.indexes == null))
			return;

		int rowCount = Math.min(getSortableRowCount(), model.indexes.length);
		if (rowCount < 2)
			return;

		Integer[] rows = new Integer[rowCount];
		for (int i = 0; i < rowCount; i++)
			rows[i] = Integer.valueOf(model.indexes[i]);

		final int[] columns = sortColumns;
		final boolean[] ascending = sortAscending;
		Arrays.sort(rows, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				for (int k = 0; k < columns.length; k++) {
					int result = compareHash(model.getSortHash(a.intValue(), columns[k]),
							model.getSortHash(b.intValue(), columns[k]));
					if (result != 0)
						return ascending[k] ? result : -result;
				}
				return 0;
			}
		});

		for (int i = 0; i < rowCount; i++)
			model.indexes[i] = rows[i].intValue();
	}

	// Compare two sort hashes: null first, then numbers, then text.
	private static int compareHash(Object a, Object b) {
		if (a == b)
			return 0;
		if (a == null)
			return -1;
		if (b == null)
			return 1;
		if ((a instanceof Number) && (b instanceof Number))
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		if (a instanceof Number)
			return -1;
		if (b instanceof Number)
			return 1;
		return a.toString().compareTo(b.toString());
	}
}
