/*
 * Builds a Swing panel that shows an InfoPanel's contents, either all pages or one named page, as
 * a fixed-size table inside a scroll pane, for screen display or for a print job. Each constructor
 * first stores its options (printing flag, grid colour, scrollbars, page, rows per page) and only
 * then calls createTable, because createTable reads those fields. createTable measures the header
 * and a sample of rows through the renderers to derive column widths, row height and the panel's
 * size, then installs a right-click popup listener. dispose undoes that setup, and the getters
 * expose the measured heights and counts.
 */
package anl.GRIP;

import anl.gui.table.dataTable.DataTable;
import anl.output.OutputMgr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.beans.BeanInfo;
import java.util.ArrayList;

import javax.swing.DebugGraphics;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * An InfoReport panel displays the data in an InfoPanel object.
 * It contains a dataTable inside a scroll pane.
 */
public class InfoReport extends JPanel implements Cloneable, java.io.Serializable, BeanInfo {
	static final long serialVersionUID = 1068295226871889286L;

	/**
	 * Source of the contents, display options, grid settings and the rows-per-page fallback;
	 * dispose sets it to null, so later calls that reach through it will fail.
	 */
	InfoPanel infoPanel = null;

	/** 
	 * The data table that is displayed.
	 */
	private DataTable tableView = null;
	/** 
	 * The data table model.
	 */
	private InfoDataTableModel dataModel = null;
	/** 
	 * The JScrollPane containing the table.
	 */
	private JScrollPane scrollpane = null;
	/** 
	 * The number of displayable columns in the table.
	 */
	private int visibleColumns = 0;

	/** 
	 * Mouse listener that shows the popup menu on a right click.
	 */
	MouseListener rightClickMouseListener = null;

	/** 
	 * Whether the scroll pane shows scrollbars.
	 */
	private boolean scrollBars = true;

	/** 
	 * Height of each row in the table.
	 */
	private int rowHeight = 1;

	/** 
	 * Height of the column header in the table.
	 */
	private int headerHeight = 1;

	/** 
	 * Height of the column header text when exported.
	 */
	private int headerExportHeight = 0;

	/** 
	 * Number of rows to display per page.
	 */
	private int rowsPerPage = Integer.MIN_VALUE;

	/** 
	 * The Color of the grid in the table.
	 */
	private Color gridColor = null;

	/** 
	 * The page being displayed.
	 */
	private String currentPage = null;

	/** 
	 * If the panel is displayed in a printer job.
	 */
	private boolean printing = false;


	/** 
	 * The font set on printer jobs.
	 */
	private Font printingFont = new Font("Serif", Font.PLAIN, 12);

	static Class cachedClass;



	/**
	 * Screen-display constructor for all pages: currentPage stays null, and setScrollBars must run
	 * before createTable because createTable reads scrollBars.
	 */
	public InfoReport(InfoPanel newInfoPanel) {
		super();

		printing = false;
		gridColor = null;
		this.setScrollBars(true);

		setLayout(new BorderLayout());
		infoPanel = newInfoPanel;




		// createTable itself assigns the scrollpane field and returns that same pane, so this
		// assignment stores the same object again.
		scrollpane = createTable(infoPanel.getInfoDisplayOptions().getRowsReorderable());
		add(scrollpane, "South");


	}

	/**
	 * Screen-display constructor limited to one page; the page is set before createTable so that
	 * only that page's contents are loaded.
	 */
	public InfoReport(InfoPanel newInfoPanel, String pageName) {
		super();

		printing = false;
		gridColor = null;
		this.setScrollBars(true);
		this.setCurrentPage(pageName);

		setLayout(new BorderLayout());
		infoPanel = newInfoPanel;




		scrollpane = createTable(infoPanel.getInfoDisplayOptions().getRowsReorderable());
		add(scrollpane, "South");


	}




	/**
	 * Print constructor: printing is true, which caps the sampled rows at rowsPerPage, supplies
	 * printingFont for columns without a font, removes the header border and keeps dispose from
	 * disposing the model. Integer.MIN_VALUE for newRowsPerPage leaves the fallback to the
	 * InfoPanel's value in place.
	 */
	public InfoReport(InfoPanel newInfoPanel, boolean newScrollBars, int newRowsPerPage,  Color newGridColor, String newCurrentPage, int newCurrentRow) {
		super();

		printing = true;
		gridColor = newGridColor;
		setScrollBars(newScrollBars);
		setCurrentPage(newCurrentPage);
		if(newRowsPerPage != Integer.MIN_VALUE)
			setRowsPerPage(newRowsPerPage);

		setLayout(new BorderLayout());
		infoPanel = newInfoPanel;
		scrollpane = createTable(infoPanel.getInfoDisplayOptions().getRowsReorderable(), newCurrentRow);
		add(scrollpane, "South");

	}

	/**
	 * Starts the table at row 0 of the model.
	 */
	public JScrollPane createTable(boolean rowsReorderable) {
		return createTable(rowsReorderable, 0);
	}


	/**
	 * Builds the table and its scroll pane. The model's current row is set before visibleRows is
	 * computed, because getCurrentRow reads it from the model; each column's font and numeric flag
	 * are filled in before that column's rows are measured through the renderer.
	 */
	public JScrollPane createTable(boolean rowsReorderable, int newCurrentRow) {
		boolean vScrollBarPresent = false;
		int screenWidth = 0;
		int difference = 0;
		int col = 0;
		int row = 0;
		int visibleRows = 0;
		int visibleRowsLast = 0;
		int setColumnWidth = 0;
		int columnWidth = 0;
		int maxWidth = 0;
		int columnHeight = 0;
		int compHeight = 0;
		// Fixed pixel allowances: the width added for a vertical scrollbar and the height added
		// for a horizontal one.
		int scrollBarWidth = 33;
		int scrollBarHeight = 15;
		Object obj = null;
		Object headerObj = null;
		String headerText = null;
		Dimension d = null;
		TableColumn column = null;
		Component comp = null;
		final InfoScrollBar vScrollBar = null;
		DefaultTableCellRenderer compRenderer = null;

		// The InfoPanel's grid colour takes precedence over this report's gridColor, and a hidden
		// grid uses white. The colour is null only when the grid is shown and neither source sets
		// one; that case gets the plain table without a matte border.
		boolean localGridShown = infoPanel.getShowGrid();
		Color localGridColor;
		if (localGridShown) {
			if (infoPanel.getGridColor()==null)
				localGridColor = gridColor;
			else
				localGridColor = infoPanel.getGridColor();
		} else 
			localGridColor = Color.white;

		ArrayList contents = null;


		//Set Contents to all pages or one only.
		if (currentPage == null)
			contents = getInfoPanel().getContents();
		else 
			contents = getInfoPanel().getContents(null, currentPage);



		//init table
		if (localGridColor == null) {
			tableView = new InfoTable(this, contents, false);

		} else {
			// Once the table joins a component hierarchy, it gives the scroll pane a left and
			// bottom border in the grid colour. The null check matters because addNotify can run
			// whenever the table is added.
			tableView = new InfoTable(this, contents, false) {
				public void addNotify() {
					super.addNotify();
					if (scrollpane != null) {
						scrollpane.setBorder(new javax.swing.border.MatteBorder(0, 1, 1, 0, localGridColor));
						scrollpane.validate();
					}
				}
			};

		}
		// The cast requires that InfoTable's model is an InfoDataTableModel.
		dataModel = (InfoDataTableModel) tableView.getObjectModel();
		dataModel.setCurrentRow(newCurrentRow);

		tableView.setShowGrid(localGridShown);

		//create scroll table
		tableView.setRowSelectionAllowed(false);

		scrollpane = new JScrollPane(tableView);
		if (!scrollBars) {
			scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		}
		final Dimension interCellSpacing = tableView.getIntercellSpacing();

		// Example: with 50 rows, current row 10 and 20 rows per page, printing samples min(40, 20)
		// = 20 rows, while the screen samples min(40, 22) = 22. The two extra screen rows fall
		// past rowsPerPage and so switch on vScrollBarPresent below.
		if (printing)
			visibleRows = Math.min(dataModel.getRowCount() - getCurrentRow(), getRowsPerPage());
		else
			visibleRows = Math.min(dataModel.getRowCount() - getCurrentRow(), getRowsPerPage() + 2);

		// If visibleRows is 0 this becomes -1, and the row loop does not run.
		visibleRowsLast = visibleRows - 1;
		visibleColumns = dataModel.getColumnCount();

		//	 	Initialize comp objects that will handle the drawing of the JTable objects	
		final boolean[] isNumericList = new boolean[visibleColumns];
		final Font[] fontList = new Font[visibleColumns];

		// Trimmed strings equal to "true" or "false" (ignoring case) and Boolean values are shown
		// as a new white checkbox on every call, made taller by the intercell spacing. Every other
		// value goes through a per-column renderer that is created on first use.
		compRenderer = new DefaultTableCellRenderer() {
			boolean[] isNumeric = isNumericList;
			DefaultTableCellRenderer[] renderers = new DefaultTableCellRenderer[isNumeric.length];

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Font localFont = fontList[column];

				//if we have a boolean then return a checkbox as a renderer.
				if (value != null) {
					if (value instanceof String) {
						String str = (String) value;
						if(str.trim().equalsIgnoreCase("true")) {
							JCheckBox jcheckbox = new JCheckBox("", true) {
								public Color getBackground() {
									return Color.white;
								}
								public Dimension getPreferredSize() {
									final Dimension d = super.getPreferredSize();
									d.height += interCellSpacing.height;
									return d;
								}
							};
							jcheckbox.setBorder(new EmptyBorder(0,0,0,0));
							jcheckbox.setBorderPainted(true);
							return jcheckbox;
						}
						else if(str.trim().equalsIgnoreCase("false")) {
							JCheckBox jcheckbox = new JCheckBox("", false) {
								public Color getBackground() {
									return Color.white;
								}
								public Dimension getPreferredSize() {
									final Dimension d = super.getPreferredSize();
									d.height += interCellSpacing.height;
									return d;
								}
							};
							jcheckbox.setBorder(new EmptyBorder(0,0,0,0));
							jcheckbox.setBorderPainted(true);
							return jcheckbox;
						}
					}

					if (value instanceof Boolean) {
						Boolean bln = (Boolean) value;
						JCheckBox jcheckbox = new JCheckBox("", bln.booleanValue()) {
							public Color getBackground() {
								return Color.white;
							}
							public Dimension getPreferredSize() {
								final Dimension d = super.getPreferredSize();
								d.height += interCellSpacing.height;
								return d;
							}
						};
						jcheckbox.setBorder(new EmptyBorder(0,0,0,0));
						jcheckbox.setBorderPainted(true);
						return jcheckbox;
					}
				}
				// The per-column renderer keeps the font that was in fontList at its first use.
				// Later changes to fontList do not reach a renderer that already exists.
				if (renderers[column] == null) {
					DefaultTableCellRenderer newRe = new DefaultTableCellRenderer() {
						private Font font = localFont;
						public Font getFont() {
							if (font == null)
								return super.getFont();
							else
								return font;
						}
						public Color getBackground() {
							return Color.white;
						}
					};
					if (isNumeric[column])
						newRe.setHorizontalAlignment(SwingConstants.RIGHT);
					renderers[column] = newRe;
				}
				return renderers[column].getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		};
		// Registered only for the String column class. The measuring loop below calls compRenderer
		// directly for every column.
		tableView.setDefaultRenderer(String.class, compRenderer);


		//Initialize column values
		for (col = 0; col < visibleColumns; col++) {
			column = (tableView.getColumnModel()).getColumn(col);
			isNumericList[col] = dataModel.isColumnNumeric(col);
			fontList[col] = dataModel.getReportFont(col);

			if ((fontList[col] == null) && printing)
				fontList[col] = printingFont;

			// Relies on every column already having a header renderer, since the result is used
			// without a null check.
			comp = column.getHeaderRenderer().getTableCellRendererComponent(tableView, column.getHeaderValue(), false, false, 0, 0);

			headerObj = column.getHeaderValue();
			if (headerObj == null)
				headerText = "";
			else {
				if (headerObj instanceof String) { 
					headerText = (String) headerObj;
				} else {
					headerText = headerObj.toString();
				}
			}
			// Tracks the tallest cleaned header text across all columns; getHeaderExportHeight
			// returns it.
			headerExportHeight = Math.max(headerExportHeight, InfoString.sizeText(InfoString.cleanText(headerText, false, false)).height);
			// Figuring out the header width and height is a bit tricky and will
			// have different results on each laf since the header renderer
			// doesn't abide by the interCellSpacing rules
			headerHeight = Math.max(comp.getPreferredSize().height + interCellSpacing.height, headerHeight);
			columnWidth = comp.getPreferredSize().width;

			//Run through and set headers and rows values.
			//These are used as a guide for size
			for (row = 0; row < visibleRows; row++) {
				// The last sampled slot is replaced by the real last row counted from the current
				// row. For example, 50 rows with current row 10 gives index 39, so the final row's
				// width is always measured.
				if (row == visibleRowsLast)
					obj = dataModel.getValueAt(dataModel.getRowCount() - 1 - dataModel.getCurrentRow(), col); // the last row of all
				else
					obj = dataModel.getValueAt(row, col);

				// Empty strings are measured as a single space so that the renderer reports the
				// height of a line of text.
				if (obj instanceof String) {
					if (obj!=null) {
						if (obj.equals(""))
							obj = " ";
					} else 
						obj = " ";
				}

				comp = compRenderer.getTableCellRendererComponent(tableView, obj, false, false, row, col);
				columnWidth = Math.max(columnWidth, comp.getPreferredSize().width);

				//if in main page.
				if (row < getRowsPerPage()) {
					compHeight = comp.getPreferredSize().height + interCellSpacing.height;
					rowHeight = Math.max(rowHeight, compHeight);

					//If on extra page depending on row.per.page  then turn on the scrollbar.
				} else
					vScrollBarPresent = true;

			}
			//Now check if there are any user set widths that need to be used
			setColumnWidth = dataModel.getColumn(col).getReportColumnWidth();
			// A report column width of zero or more overrides the measured width; a negative value
			// keeps the measured one.
			if (setColumnWidth >= 0)
				columnWidth = setColumnWidth;

			maxWidth = maxWidth + columnWidth + interCellSpacing.width;
			column.setPreferredWidth(columnWidth);
		}

		if (printing)
			tableView.getTableHeader().setBorder(new EmptyBorder(0, 0, 0, 0));

		// The row height is applied here, before the version-dependent increment below, so that
		// increment changes only the computed panel height.
		tableView.setRowHeight(rowHeight);

		// Fudge the header and row heights a bit since from my viewpoint the
		// table isn't laid out correctly otherwise
		if (OutputMgr.getVMVersion() < 1.3) {
			rowHeight++;
			headerHeight += 0;

		}

		// Example: a 20-pixel header plus 22 rows of 18 pixels gives 20 + 396 = 416.
		columnHeight = headerHeight + visibleRows * rowHeight;
		d = scrollpane.getPreferredSize();
		if (columnHeight > 0) {
			d.height = columnHeight;
		}
		// Adds a few pixels of height that depend on the look and feel, the grid and the VM
		// version; printing always adds 0.
		if (OutputMgr.getVMVersion() >= 1.3) {

			if (InfoContainer.getLookAndFeel().equals("Metal")) {
				if (printing)
					d.height += 0;
				else {
					if (localGridShown)
						d.height += 2;
					else
						d.height += 0;
				}
			} else if (InfoContainer.getLookAndFeel().equals("Motif")) {
				if (printing)
					d.height += 0;
				else {
					if (localGridShown)
						d.height += 2;
					else
						d.height += 2;
				}
			} else if (InfoContainer.getLookAndFeel().equals("Windows")) {
				if (printing)
					d.height += 0;
				else {
					if (localGridShown)
						d.height += 4;
					else
						d.height += 0;
				}
			} else { // turns out unknown laf acts more like Metal.
				if (printing)
					d.height += 0;
				else {
					if (localGridShown)
						d.height += 2;
					else
						d.height += 0;
				}
			}
		} else {
			// VM versions before 1.3
			if (InfoContainer.getLookAndFeel().equals("Metal")) {
				if (printing)
					d.height += 0;
				else {
					if (localGridShown)
						d.height += 2;
					else
						d.height += 0;
				}
			} else if (InfoContainer.getLookAndFeel().equals("Motif")) {
				if (printing)
					d.height += 0;
				else {
					if (localGridShown)
						d.height += 1;
					else
						d.height += 2;
				}
			} else if (InfoContainer.getLookAndFeel().equals("Windows")) {
				if (printing)
					d.height += 0;
				else {
					if (localGridShown)
						d.height += 4;
					else
						d.height += 0;
				}
			} else {
				if (printing)
					d.height += 0;
				else {
					if (localGridShown)
						d.height += 1;
					else
						d.height += 2;
				}
			}
		}
		// Width is the sum of the column widths and spacings plus 15, plus 33 more when a vertical
		// scrollbar is expected.
		d.width = maxWidth + 15;
		if (vScrollBarPresent)
			d.width += scrollBarWidth;
		// On screen only, a table wider than 95% of the screen (1824 of 1920 pixels, for example)
		// stops auto-resizing, always shows a horizontal scrollbar, is clamped to that width and
		// gains the scrollbar's height.
		screenWidth = (int) (.95 * Toolkit.getDefaultToolkit().getScreenSize().width);

		if (((d.width) > screenWidth) && !printing) {
			tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			d.width = screenWidth;
			d.height += scrollBarHeight;
		}
		headerHeight = Math.max(headerHeight, 0);
		// With no header height, the export height is also reported as zero.
		if (headerHeight == 0) {
			headerExportHeight = 0;
		}

		// The same dimension is used as the scroll pane's preferred size and as every size of this
		// panel, so layout managers cannot stretch or shrink the report.
		scrollpane.setPreferredSize(d);
		setSize(d);
		setMinimumSize(d);
		setMaximumSize(d);
		setPreferredSize(d);

		// Kept in a field so that dispose can remove it. The popup is placed on the scroll pane at
		// the event's coordinates, whether the press came from the table or from its header.
		rightClickMouseListener = new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				if (SwingUtilities.isRightMouseButton(e))
					InfoContainer.showPopupMenu(infoPanel.getPopupMenuBar(), scrollpane, e.getX(), e.getY());
			}
		};
		tableView.addMouseListener(rightClickMouseListener);
		tableView.getTableHeader().addMouseListener(rightClickMouseListener);
		return scrollpane;


	}


	/**
	 * Releases the table, renderers and listeners. The model is disposed only when this report is
	 * not printing; it is dropped from this report in either case. After this call, methods that
	 * use dataModel or infoPanel will throw.
	 */
	public void dispose() {
		if (tableView != null) {
			TableColumnModel tcm = tableView.getColumnModel();
			if (tcm != null && dataModel != null) {

				// Uses the model's current column count, which shadows the visibleColumns field.
				int visibleColumns = dataModel.getColumnCount();
		    	for (int col = 0; col < visibleColumns; col++) {
			    	TableColumn column = tcm.getColumn(col);
					if (column != null) {
						TableCellRenderer hr = column.getHeaderRenderer();
						if (hr != null && hr instanceof InfoColumnHeaderRenderer) {
							((InfoColumnHeaderRenderer) hr).dispose();
						}
					}
				}
			}
			tableView.removeMouseListener(rightClickMouseListener);
			if (tableView.getTableHeader() != null) {
				tableView.getTableHeader().removeMouseListener(rightClickMouseListener);
				tableView.getTableHeader().setBorder(null);
			}
			tableView.removeAll();
			tableView = null;
		}
		if (scrollpane != null) {
			scrollpane.removeAll();
			scrollpane = null;
		}
		if (!printing && dataModel != null) {
			dataModel.dispose();
		}
		dataModel = null;

		removeAll();
		infoPanel = null;
	}

	/**
	 * The BeanInfo methods return null or -1, so introspection falls back to its defaults.
	 */
	public java.beans.BeanInfo[] getAdditionalBeanInfo() {
		return null;
	}

	public java.beans.BeanDescriptor getBeanDescriptor() {
		return null;
	}

	public String getCurrentPage() {
		return currentPage;
	}
	/**
	 * Reads from the model, so it works only between createTable and dispose.
	 */
	public int getCurrentRow() {
		return dataModel.getCurrentRow();
	}
	public int getDefaultEventIndex() {
		return -1;
	}
	public int getDefaultPropertyIndex() {
		return -1;
	}
	public java.beans.EventSetDescriptor[] getEventSetDescriptors() {
		return null;
	}
	public Color getGridColor() {
		return gridColor;
	}
	public int getHeaderExportHeight() {
		return headerExportHeight;
	}
	public int getHeaderHeight() {
		return headerHeight;
	}
	public java.awt.Image getIcon(int iconKind) {
		return null;
	}
	public InfoPanel getInfoPanel() {
		return infoPanel;
	}
	public java.beans.MethodDescriptor[] getMethodDescriptors() {
		return null;
	}
	public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}

	/**
	 * Uses the model's getRealRowCount, not the getRowCount used for sizing in createTable.
	 */
	public int getRowCount() {
		return dataModel.getRealRowCount();
	}
	public int getColumnCount() {
		return dataModel.getColumnCount();
	}

	public int getRowHeight() {
		return rowHeight;
	}
	/**
	 * Integer.MIN_VALUE means that no value was set here, so the InfoPanel's rows per page is
	 * used.
	 */
	public int getRowsPerPage() {
		if (rowsPerPage == Integer.MIN_VALUE)
			return infoPanel.getRowsPerPage();
		else
			return rowsPerPage;
	}
	public boolean getScrollBars() {
		return scrollBars;
	}
	public JTable getTable() {
		return tableView;
	}
	public int getVisibleColumns() {
		return visibleColumns;
	}

	// Make sure the component graphics have a clip set before painting.
	@Override
	public void paint(Graphics g) {
		if (getWidth() > 0 && getHeight() > 0) {

			// For ordinary graphics with no clip, the clip is set to this component's bounds.
			// DebugGraphics is left unchanged, and a component of zero size is not painted at all.
			if (!(g instanceof DebugGraphics)) {
				Graphics componentGraphics = getComponentGraphics(g);
				Rectangle clipRect = componentGraphics.getClipBounds();
				if (clipRect == null)
					componentGraphics.setClip(0, 0, getWidth(), getHeight());
			}

			super.paint(g);
		}
	}

	public void setCurrentPage(String newPage) {
		currentPage = newPage;
	}
	public void setGridColor(Color newGridColor) {
		gridColor = newGridColor;
	}

	public void setInfoPanel(InfoPanel newInfoPanel) {
		infoPanel = newInfoPanel;
	}

	public void setRowsPerPage(int newRowsPerPage) {
		rowsPerPage = newRowsPerPage;
	}

	public void setScrollBars(boolean newScrollBars) {
		scrollBars = newScrollBars;
	}

	@Override
	public void setSize(Dimension d) {
		// A null size is ignored; otherwise the preferred size is kept equal to the actual size.
		if (d != null) {
			super.setSize(d);
			setPreferredSize(d);
		}
	}
}
