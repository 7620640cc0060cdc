package anl.gui.table.dataTable;

/**
 * Tells which CustomColumnObjectTable, if any, a table selection belongs to.
 */
public interface SelectionReference {

	CustomColumnObjectTable getCustomColumnObjectTable();
}
