package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Test;


/**
 * Report tables as the user works them: sorting by a header double-click,
 * the panel's default sort order, totals rows, and the report popup menu, in a container or not.
 */
public class ReportTableTest
{
	private InfoContainer container = null;
	private JFrame frame = null;

	@After
	public void closeContainer() throws Exception
	{
		TestPresentations.dispose(container);
		if (frame != null)
			frame.dispose();
	}

	/** The values of a column in view order. */
	private static String[] column(JTable table, int col)
	{
		String[] values = new String[table.getRowCount()];
		for (int row = 0; row < values.length; row++)
			values[row] = String.valueOf(table.getValueAt(row, col));
		return values;
	}

	/** The six totals rows after the six data rows: Sum, Minimum, Maximum, Mean, Std. Dev., Var. */
	private static void assertTotals(String[] column, double... totals)
	{
		String[] names = {"Sum", "Minimum", "Maximum", "Mean", "Std. Dev.", "Var."};
		// 6 data rows followed by 6 totals rows.
		assertEquals(12, column.length);
		for (int i = 0; i < names.length; i++)
		{
			// A totals cell reads "Name: value", for example "Sum: 108".
			String[] row = column[6 + i].split(": ");
			assertEquals(names[i], row[0]);
			assertEquals(names[i], totals[i], Double.parseDouble(row[1]), 0.0001);
		}
	}

	/** Double-clicks a column header as the user does, on the event thread. */
	private static void doubleClickHeader(final JTable table, final int col) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				JTableHeader header = table.getTableHeader();
				Rectangle r = header.getHeaderRect(col);
				// The centre of the header cell, so the click lands inside that column.
				int x = r.x + r.width / 2;
				int y = r.y + r.height / 2;
				long now = System.currentTimeMillis();
				// A click count of 2 on all three events makes this a double-click. Only the press
				// carries BUTTON1_DOWN_MASK, because the button is up on the release and the
				// click.
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y, 2, false, MouseEvent.BUTTON1));
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 2, false, MouseEvent.BUTTON1));
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 2, false, MouseEvent.BUTTON1));
			}
		});
	}

	@Test
	public void headerDoubleClickSortsAscendingThenDescending() throws Exception
	{
		container = TestPresentations.container(4);
		JTable table = TestPresentations.find(container, InfoReport.class).getTable();

		// Item Volume: 0 3 6 9 -> a second double-click turns it descending
		doubleClickHeader(table, 1);
		doubleClickHeader(table, 1);
		assertEquals("9.00 6.00 3.00 0.00", String.join(" ", column(table, 1)));
		// The row moves with its value: the Item Volume of 9 belongs to Item Number 4.
		assertEquals("Item Number 4", table.getValueAt(0, 0));

		// another column starts ascending again
		doubleClickHeader(table, 2);
		// Item Weight, which is 17 times the row index, ascending.
		assertEquals("0.00 17.00 34.00 51.00", String.join(" ", column(table, 2)));
		assertEquals("Item Number 1", table.getValueAt(0, 0));
	}

	@Test
	public void defaultSortOrderAppliesWhenBuiltAndTotalsStayLast()
	{
		// -2: the third column (Item Weight, with a Sum row) descending
		InfoPanel panel = TestPresentations.reportPanel(4);
		Vector<Integer> order = new Vector<Integer>();
		order.add(Integer.valueOf(-2));
		panel.getInfoDisplayOptions().setRowDefaultSortOrder(order);
		((InfoColumn) panel.getContents().get(2)).setSelectedTotals(InfoColumn.SUM);

		JTable table = new InfoReport(panel).getTable();

		// The fifth value is the empty first-column cell of the Sum row, which gives the trailing
		// space.
		assertEquals("Item Number 4 Item Number 3 Item Number 2 Item Number 1 ", String.join(" ", column(table, 0)));
		// Row 4, the first after the 4 data rows.
		assertTrue(String.valueOf(table.getValueAt(4, 2)).startsWith("Sum:"));
	}

	@Test
	public void totalsRowsOfCellAndArrayColumns()
	{
		InfoPanel panel = new InfoPanel();
		InfoColumn qty = new InfoColumn();
		InfoColumn price = new InfoColumn();
		qty.setHeader("Qty");
		qty.setNumeric(true);
		price.setHeader("Price");
		price.setNumeric(true);
		// Sum 108 and mean 18. The squared deviations 196+100+9+4+25+576 = 910, and 910 / 6 =
		// 151.6667.
		for (int value : new int[] {4, 8, 15, 16, 23, 42})
		{
			qty.addInfo(new InfoCell(value));
		}
		price.addArray(new double[] {1.5, 2.25, 10, 0.75, 3.5, 7});
		InfoColumn count = new InfoColumn();
		count.setHeader("Count");
		// The nulls leave 1, 3, 5, 3: sum 12 and mean 3. The variance is (4+0+4+0) / 4 = 2, so n
		// is 4, not 6.
		count.addArray(new Integer[] {1, null, 3, 5, null, 3});
		int all = InfoColumn.SUM | InfoColumn.MINIMUM | InfoColumn.MAXIMUM | InfoColumn.MEAN
		  | InfoColumn.STANDARD_DEVIATION | InfoColumn.VARIANCE;
		qty.setSelectedTotals(all);
		price.setSelectedTotals(all);
		count.setSelectedTotals(all);
		panel.addInfo(qty);
		panel.addInfo(price);
		panel.addInfo(count);
		panel.setCurrentDisplay(InfoDisplayOptions.REPORT);

		JTable table = new InfoReport(panel).getTable();

		// the cells' minimum and maximum start from their first value; deviation and variance over n as the mean
		assertTotals(column(table, 0), 108, 4, 42, 18, 12.3153, 151.6667);
		// an array column's totals come from its array
		assertTotals(column(table, 1), 25, 0.75, 10, 4.1667, 3.2903, 10.8264);
		// a boxed array's empty entries are left out of its totals
		assertTotals(column(table, 2), 12, 1, 5, 3, 1.4142, 2);
	}

	/** A numeric cell without a number format shows its number plainly, as its other report texts do. */
	@Test
	public void numericCellWithoutNumberFormat()
	{
		InfoColumn column = new InfoColumn();
		column.setNumeric(true);
		for (double value : new double[] {5, 2.5})
		{
			InfoCell cell = new InfoCell(value);
			cell.setNumberFormat(null);
			column.addInfo(cell);
		}
		// "5", not "5.0".
		assertEquals("5", column.getReportContents(0));
		assertEquals("2.5", column.getReportContents(1));
	}

	/** A header in an 18 point font is sized half as large again as one in 12 points. */
	@Test
	public void headerSizeFollowsItsFont()
	{
		Dimension[] size = new Dimension[2];
		for (int i = 0; i < 2; i++)
			size[i] = ((JComponent) new InfoColumnHeaderRenderer(new Font("Dialog", Font.PLAIN, 12 + 6 * i), true, null, false)
				.getRendererComponent("Item Weight")).getPreferredSize();
		// 6 pixels of each dimension are taken as not scaling with the font. If the 12-point width
		// were 66, the 18-point width should be 1.5·60 + 6 = 96, within 1 pixel.
		assertEquals(1.5 * (size[0].width - 6), size[1].width - 6, 1);
		assertEquals(1.5 * (size[0].height - 6), size[1].height - 6, 1);
	}

	/** A report's table model gives its point labels, and follows a new data list. */
	@Test
	public void reportModelPointLabelsFollowItsDataList()
	{
		InfoDataTableModel model = (InfoDataTableModel) new InfoReport(TestPresentations.reportPanel(4)).getTable().getModel();
		assertEquals(4, model.getPointLabels().length);

		model.setDataList(TestPresentations.reportPanel(6).getContents());
		assertEquals(6, model.getRealRowCount());
		String[] labels = model.getPointLabels();
		assertEquals(6, labels.length);
		// Item Weight steps by 17 per row (0, 17, 34, 51 above), so the sixth row's label is 5 ×
		// 17 = 85.
		assertEquals("85.0", labels[5]);
	}

	/** indexOf, contains and lastIndexOf of array columns compare the values. */
	@Test
	public void arrayColumnSearchesCompareValues()
	{
		InfoColumn integers = new InfoColumn();
		integers.addArray(new Integer[] {1000, 2000});
		assertEquals(1, integers.indexOf(Integer.valueOf(2000)));
		InfoColumn doubles = new InfoColumn();
		doubles.addArray(new Double[] {1.5, 2.5});
		assertTrue(doubles.contains(Double.valueOf(2.5)));
		InfoColumn primitives = new InfoColumn();
		primitives.addArray(new double[] {1, 2, 3});
		// A double array is found by an Integer of the same value.
		assertEquals(1, primitives.indexOf(Integer.valueOf(2)));
		InfoColumn strings = new InfoColumn();
		strings.addArray(new String[] {"a", "b", "a"});
		// The last of the duplicates.
		assertEquals(2, strings.lastIndexOf("a"));
	}

	@Test
	public void popupDisplayChoiceSwitchesToLineGraph() throws Exception
	{
		final InfoPanel panel = TestPresentations.graphPanel();
		panel.setCurrentDisplay(InfoDisplayOptions.REPORT);
		container = new InfoContainer();
		container.addInfo(panel);
		// Keeps closing the container in teardown from exiting.
		container.setExitOnClose(false);
		container.repaint();
		final InfoReport report = TestPresentations.find(container, InfoReport.class);
		assertNotNull(report);

		// the table's own right-click popup, shown as Swing shows it; the choice is made from its Display menu
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				JTable table = report.getTable();
				JPopupMenu popup = table.getComponentPopupMenu();
				// The popup is shown as Swing shows it and hidden before the choice is clicked.
				popup.show(table, 5, 5);
				// The Display submenu is the popup's first component.
				JMenu display = (JMenu) popup.getComponent(0);
				popup.setVisible(false);
				for (Component item : display.getMenuComponents())
					if (InfoReportPopupMenuHelper.LINE_GRAPH.equals(((JMenuItem) item).getText()))
						((JMenuItem) item).doClick();
			}
		});

		assertEquals(InfoDisplayOptions.GRAPH_LINE, panel.getCurrentDisplay());
		assertNotNull(TestPresentations.find(panel, InfoGraph.class));
		assertNull(TestPresentations.find(panel, InfoReport.class));
	}

	@Test
	public void popupItemChoicesOfAPanelWithoutAContainerKeepItShown() throws Exception
	{
		// a panel that a program shows in its own frame, without an InfoContainer
		final InfoPanel panel = TestPresentations.reportPanel(2);
		frame = new JFrame();
		frame.getContentPane().add(panel);
		panel.refresh();
		frame.pack();
		frame.setVisible(true);

		for (final String choice : new String[] {InfoReportPopupMenuHelper.DUPLICATE_ITEM,
			InfoReportPopupMenuHelper.DELETE_ITEM, InfoReportPopupMenuHelper.IMPORT})
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					JTable table = TestPresentations.find(panel, InfoReport.class).getTable();
					JPopupMenu popup = table.getComponentPopupMenu();
					popup.show(table, 5, 5);
					popup.setVisible(false);
					// The first item with the wanted text is clicked.
					for (Component item : popup.getComponents())
						if ((item instanceof JMenuItem) && choice.equals(((JMenuItem) item).getText()))
						{
							((JMenuItem) item).doClick();
							return;
						}
					// Thrown inside invokeAndWait, which rethrows it wrapped, so the test fails.
					throw new AssertionError("no menu item " + choice);
				}
			});
			// After each choice the panel still holds its three contents and still shows a report.
			assertEquals(3, panel.getContents().size());
			assertNotNull(TestPresentations.find(panel, InfoReport.class));
		}
	}
}
