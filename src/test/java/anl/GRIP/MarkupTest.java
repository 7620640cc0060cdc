package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The bracket markup as the program uses it (exports get plain text, labels and
 * column headers get their fonts and styles), and the flat output list of a container.
 */
public class MarkupTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private InfoContainer container = null;

	@After
	public void closeContainer() throws Exception
	{
		TestPresentations.dispose(container);
	}

	/** The first component of the class in the tree (a label: whose text contains text), or null. */
	private static <T> T find(Component c, Class<T> type, String text)
	{
		for (T found : TestPresentations.all(c, type))
			if ((text == null) || String.valueOf(((JLabel) found).getText()).contains(text))
				return found;
		return null;
	}

	@Test
	public void fontTagsAreShownAndNotExported() throws Exception
	{
		container = TestPresentations.container(2);

		// exported as text, as File > Export does: the header, the line and the two-line column name without markup
		File file = new File(folder.getRoot(), "presentation.txt");
		// export needs the output list set first, as the File menu does.
		container.getOutputComponent().setOutputList(container.getOutputList());
		// false writes the whole presentation to one file; true writes one numbered file per item.
		container.getOutputComponent().setOutputAsSet(false);
		container.getOutputComponent().export(1, file.getPath());
		String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(text, text.startsWith("Item Counts"));
		assertTrue(text, text.contains("\nModel Output"));
		assertTrue(text, text.contains("Item Name\tItem Volume"));
		// No markup of any kind is left: no bracket tags, no literal \n and no HTML.
		assertFalse(text, text.contains("[") || text.contains("\\n") || text.contains("<"));

		// shown: the header and the line in their tag's font; the column name on two lines
		JLabel header = find(container.getFrame(), JLabel.class, "Item Counts");
		// The header keeps its own font family but takes the bold style and size 20 from its tag.
		assertEquals(new Font(header.getFont().getName(), Font.BOLD, 20), header.getFont());
		assertEquals(18, find(container.getFrame(), JLabel.class, "Model Output").getFont().getSize());
		JTable table = find(container, InfoReport.class, null).getTable();
		TableColumn column = table.getColumnModel().getColumn(0);
		// Row -1 asks the renderer for the header cell.
		JLabel name = (JLabel) column.getHeaderRenderer().getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, 0);
		// The newline in the column name becomes an HTML line break.
		assertEquals("<html>Item<br>Name</html>", name.getText());
	}

	@Test
	public void expandOutputListGivesEachPageOnce()
	{
		// a report with columns on pages "South" and "North" (North first, as the page box lists them)
		InfoPanel paged = TestPresentations.reportPanel(3);
		((InfoColumn) paged.getContents().get(1)).setPage("South");
		((InfoColumn) paged.getContents().get(2)).setPage("North");
		container = new InfoContainer();
		container.addInfo(paged);
		container.addInfo(TestPresentations.graphPanel());
		container.setExitOnClose(false);
		container.repaint();

		// the list that printing and slides paginate
		ArrayList list = InfoOutputElement.expandOutputList(container.getOutputList());

		StringBuilder kinds = new StringBuilder();
		for (Object o : list)
		{
			InfoOutputElement e = (InfoOutputElement) o;
			Object item = e.getElement();
			// Strings are shown by their text and the rest by class name; the page and the second
			// column name tell the two reports apart.
			kinds.append(item instanceof String ? "String:" + item : item.getClass().getSimpleName());
			if (e.getPageName() != null)
				kinds.append("@" + e.getPageName());
			if (item instanceof InfoReport)
				kinds.append("/" + ((InfoReport) item).getTable().getColumnName(1));
			kinds.append(" ");
		}
		// Each page appears once, with its title string before its report, North before South, and
		// the unpaged graph last.
		assertEquals("String:Item\nProperties String:North InfoReport@North/Item Weight"
			+ " String:South InfoReport@South/Item Volume InfoGraph ", kinds.toString());
	}
}
