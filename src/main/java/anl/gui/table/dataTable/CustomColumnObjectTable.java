package anl.gui.table.dataTable;

import java.util.ArrayList;

/**
 * A table of custom column objects that can be combined into a new DataTable.
 */
public interface CustomColumnObjectTable {

	/** The column objects of the table. */
	ArrayList getDataList();
}
