/*
 * Shows a Book one page at a time by rendering each page into a white RGB image that a label in a
 * gray scroll pane displays. The constructor builds the button row, shows page 0 before pack() so
 * the window takes that page's size, then caps the size to the screen. Button clicks reach
 * actionPerformed, which moves pageIndex through showPage or passes the whole book to a
 * PrinterJob. A page is rendered again each time it is shown; no image is kept.
 */
package anl.output;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/*******************************************************************************

  A non-modal print preview window: it shows the pages of a book as they will 
  print (one at a time, on white paper), with buttons for the previous and 
  next page, for printing the book and for closing the window.

*******************************************************************************/

public class OutputPrintPreviewer extends JFrame implements ActionListener {

	// define the pages shown and the page on view
	private Book book = null;
	/**
	 * showPage keeps this within 0 .. count-1, and at 0 when the book has no pages.
	 */
	private int pageIndex = 0;

	// define the window parts
	private JLabel pageView = new JLabel();
	private JLabel pageLabel = new JLabel();
	private JButton previousButton = new JButton("Previous Page");
	private JButton nextButton = new JButton("Next Page");
	private JButton printButton = new JButton("Print...");
	private JButton closeButton = new JButton("Close");

	public OutputPrintPreviewer(String title, Book newBook) {
		super((title == null) ? "Print Preview" : "Print Preview - " + OutputString.newStringToText(title));
		book = newBook;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton[] all = {previousButton, nextButton, printButton, closeButton};
		for (int i = 0; i < all.length; i++) {
			all[i].addActionListener(this);
			buttons.add(all[i]);
		}
		buttons.add(pageLabel);

		pageView.setHorizontalAlignment(SwingConstants.CENTER);
		pageView.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JScrollPane scrollPane = new JScrollPane(pageView);
		scrollPane.getViewport().setBackground(Color.gray);
		scrollPane.getVerticalScrollBar().setUnitIncrement(16);
		getContentPane().add(buttons, BorderLayout.NORTH);
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		// Must come before pack(), which sizes the window from the page image.
		showPage(0);
		pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The window is kept 40 by 60 pixels smaller than the screen; if the page is taller than
		// that, the scroll pane scrolls.
		setSize(Math.min(getWidth(), screen.width - 40), Math.min(getHeight(), screen.height - 60));
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/** Renders the page of the book into an image on white paper. */
	private BufferedImage renderPage(int index) {
		PageFormat pf = book.getPageFormat(index);
		// Points become pixels and are rounded up, so a paper 595.28 by 841.89 points gives a 596
		// by 842 image.
		int width = (int) Math.ceil(pf.getWidth());
		int height = (int) Math.ceil(pf.getHeight());
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();

		// A new TYPE_INT_RGB image starts black, so the paper must be filled white first.
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		try {
			book.getPrintable(index).print(g, pf, index);
		} catch (PrinterException e) {
			// A page that fails to draw still shows, with the message in red, so the other pages
			// can still be viewed.
			g.setColor(Color.red);
			g.drawString("This page could not be drawn: " + e.getMessage(), 36, 36);
		}
		g.dispose();
		return image;
	}

	/** Shows the page and updates the page label and buttons. */
	private void showPage(int index) {
		int count = book.getNumberOfPages();

		// With 5 pages, asking for page 5 gives 4 and asking for -1 gives 0; with no pages, min
		// gives -1 and max raises it to 0.
		pageIndex = Math.max(0, Math.min(index, count - 1));
		if (count > 0) {
			pageView.setIcon(new ImageIcon(renderPage(pageIndex)));
			pageLabel.setText("Page " + (pageIndex + 1) + " of " + count);
		} else {
			pageView.setIcon(null);
			pageLabel.setText("No pages");
		}
		// With no pages, count - 1 is -1, so both paging buttons and Print are disabled.
		previousButton.setEnabled(pageIndex > 0);
		nextButton.setEnabled(pageIndex < count - 1);
		printButton.setEnabled(count > 0);
	}

	/** Prints the book after the print dialog. */
	private void printBook() {
		PrinterJob job = PrinterJob.getPrinterJob();

		job.setJobName(getTitle());
		// The job prints with the book's own page formats, so the paper matches the preview.
		job.setPageable(book);
		try {
			// A cancelled dialog returns false and nothing is printed.
			if (job.printDialog()) {
				job.print();
			}
		} catch (PrinterException e) {
			OutputMgr.showError("The document could not be printed: " + e.getMessage(), "Printing Error");
		}
	}

	public void actionPerformed(ActionEvent event) {
		Object button = event.getSource();

		if (button == previousButton) {
			// Stepping past either end does no harm, because showPage clamps the index.
			showPage(pageIndex - 1);
		} else if (button == nextButton) {
			showPage(pageIndex + 1);
		} else if (button == printButton) {
			printBook();
		} else if (button == closeButton) {
			dispose();
		}
	}
}
