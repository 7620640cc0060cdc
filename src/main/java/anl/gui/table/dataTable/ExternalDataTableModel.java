package anl.gui.table.dataTable;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * A table model over an external data list, shown by a DataTable.
 * The rows are shown in the order kept in <code>indexes</code> (view row to data row),
 * which the owning DataTable sorts by the subclass's sort hashes.
 */
public abstract class ExternalDataTableModel extends AbstractTableModel {
	static final long serialVersionUID = 1068295226871889286L;

	// define the table that owns this model
	protected DataTable oTable = null;

	// define the view row to data row map
	protected int[] indexes = null;

	// define whether the rows may be sorted from the table header
	protected boolean sortable = true;

	/**
	 * @param table the table that owns this model (not null)
	 * @param newSortable whether the rows may be sorted from the table header
	 */
	public ExternalDataTableModel(DataTable table, boolean newSortable) {
		super();
		oTable = table;
		sortable = newSortable;
	}

	/** The key a data row sorts by in a column (Number, String or null). */
	public abstract Object getSortHash(int row, int col);

	/** The external data list. */
	public abstract ArrayList getDataList();

	public boolean isSortable() {
		return sortable;
	}

	/**
	 * Rebuild the row map for the current rows of the model and apply the
	 * owning table's sort order to it. Rows are counted through getRowCount(),
	 * since the data list need not be a list of rows.
	 * @param list the data list now in the model
	 */
	public void resetIndexes(ArrayList list) {
		int rowCount = getRowCount();

		indexes = new int[rowCount];
		for (int row = 0; row < rowCount; row++)
			indexes[row] = row;

		if (oTable != null)
			oTable.sortIndexes(this);
	}
}
