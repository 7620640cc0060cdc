package anl.output;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.beans.BeanInfo;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/*******************************************************************************

  The pageable base for printing a list of OutputElements: it reserves room 
  for the headers and footers, places strings, labels, images and components 
  on the pages (keeping "leading text" with the item that follows it) and 
  draws them.  Subclasses paginate and print their own element types.
  Sizes are in points (1/72 inch); a screen pixel is printed as one point.

*******************************************************************************/

public abstract class OutputPrintable implements Printable, ImageObserver, Serializable, BeanInfo {

	// define the whitespace (points) left below an image, component or header band
	protected static final int GAP = 5;

	// define the elements to print and the number of pages paginate() found
	protected ArrayList source = null;
	protected int pageCount = 1;

	// define the header and footer strings (markup allowed, null for none); the 
	// right footer slot holds the "Page n of m (date)" line
	protected String leftHeader = null;
	protected String header = null;
	protected String rightHeader = null;
	protected String leftFooter = null;
	protected String footer = null;
	protected String date = null;

	// define the page format given by OutputMgr before paginate()
	protected transient PageFormat pageFormat = null;

	public OutputPrintable(ArrayList newSource) {
		source = (newSource == null) ? new ArrayList() : newSource;
		date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
	}

	/** Lays the source elements out on pages; sets pageCount and the pages 
	 * and windows of the elements. */
	public abstract void paginate();

	public void setPageFormat(PageFormat newPageFormat) {
		pageFormat = newPageFormat;
	}

	public PageFormat getPageFormat() {
		return pageFormat;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String getHeader() {
		return header;
	}

	public String getFooter() {
		return footer;
	}

	/** Copies the header and footer strings of an output component. */
	public void setHeadersAndFooters(DefaultOutputComponent comp) {
		leftHeader = comp.getLeftHeader();
		header = comp.getHeader();
		rightHeader = comp.getRightHeader();
		leftFooter = comp.getLeftFooter();
		footer = comp.getFooter();
	}


	/*=========================================================================
	*============================ L A B E L S ================================
	*=========================================================================*/

	/** Returns a label showing the marked-up text in the markup's font. */
	public static JLabel newJLabel(String text) {
		JLabel label = new JLabel();

		if (text == null) {
			text = "";
		}
		label.setFont(OutputString.getFont(text, label.getFont()));
		if (text.indexOf('[') >= 0 || text.indexOf('\n') >= 0 || text.indexOf("\\n") >= 0) {
			label.setText(OutputString.newStringToHTML(text));
		} else {
			label.setText(text);
		}
		return label;
	}

	/** Returns a centred label of fixed size fitted to its marked-up text. */
	public static JLabel newSizedJLabel(String text) {
		JLabel label = newJLabel(text);

		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setAlignmentX(Component.CENTER_ALIGNMENT);
		Dimension d = label.getPreferredSize();
		label.setPreferredSize(d);
		label.setMinimumSize(d);
		label.setMaximumSize(d);
		label.setSize(d);
		return label;
	}

	/** Returns the label used to measure and draw a string or label element: 
	 * a copy of the element's JLabel (so the one on screen is not resized), 
	 * else a sized label of the text. */
	static JLabel labelFor(String text, OutputElement e) {
		Object o = (e == null) ? null : e.getElement();

		if (!(o instanceof JLabel)) {
			return newSizedJLabel(text);
		}
		JLabel original = (JLabel) o;
		JLabel label = new JLabel(original.getText(), original.getIcon(), original.getHorizontalAlignment());
		label.setFont(original.getFont());
		label.setForeground(original.getForeground());
		label.setBorder(original.getBorder());
		label.setSize(label.getPreferredSize());
		return label;
	}

	/** Returns the height of the tallest of the given texts as sized labels. */
	static int labelHeight(String[] texts) {
		int height = 0;

		for (int i = 0; i < texts.length; i++) {
			if (texts[i] != null && texts[i].length() > 0) {
				height = Math.max(height, newSizedJLabel(texts[i]).getHeight());
			}
		}
		return height;
	}


	/*=========================================================================
	*========================= P L A C E M E N T =============================
	*=========================================================================*/

	/** Returns the size scaled down (keeping its proportions) to fit the area. */
	static Dimension fit(Dimension d, int maxWidth, int maxHeight) {
		double scale = 1.0;

		if (d.width > maxWidth) {
			scale = maxWidth / (double) d.width;
		}
		if (d.height * scale > maxHeight) {
			scale = maxHeight / (double) d.height;
		}
		return new Dimension(Math.max(1, (int) (d.width * scale)), Math.max(1, (int) (d.height * scale)));
	}

	/** Returns the size of a component: its own, else its preferred size. */
	static Dimension componentSize(Component c) {
		Dimension d = c.getSize();

		if (d.width <= 0 || d.height <= 0) {
			d = c.getPreferredSize();
		}
		return d;
	}

	/** Returns the size of an image, waiting for it to load. */
	static Dimension imageSize(Image image) {
		ImageIcon icon = new ImageIcon(image);
		return new Dimension(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()));
	}

	/** Places an item of size d, centred, in the flow of the page: on the 
	 * current page if it fits, else at the top of a new page, together with 
	 * the leading text (elements lead .. index-1) placed before it.  Sets 
	 * the element's pages and window; returns {remaining height, page}. */
	static int[] place(ArrayList source, OutputElement e, Dimension d, int lead, int index, int top, int left, 
						int width, int height, int remaining, int page, int gap) {
		if (d.height > remaining && remaining < height) { // does not fit: new page
			page++;
			remaining = height - moveLeadingText(source, lead, index, page, top, height - d.height);
		}
		e.setInitialWindow(new Rectangle(left + (width - d.width) / 2, top + height - remaining, d.width, d.height));
		e.setStartingPage(page);
		e.setEndingPage(page);
		return new int[] {remaining - d.height - gap, page};
	}

	/** Moves the leading text elements lead .. index-1 to the top of the page, 
	 * unless they already start a page or are taller than maxHeight; returns 
	 * the height they now use. */
	static int moveLeadingText(ArrayList source, int lead, int index, int page, int top, int maxHeight) {
		if (lead == Integer.MIN_VALUE || lead < 0 || lead >= index) {
			return 0;
		}
		Rectangle first = ((OutputElement) source.get(lead)).getInitialWindow();
		Rectangle last = ((OutputElement) source.get(index - 1)).getInitialWindow();
		if (first == null || last == null || first.y <= top || last.y + last.height - first.y > maxHeight) {
			return 0; // nothing gained by moving, or no room for the item after it
		}
		int used = 0;
		for (int j = lead; j < index; j++) {
			OutputElement le = (OutputElement) source.get(j);
			Rectangle w = le.getInitialWindow();
			if (w != null) {
				w = new Rectangle(w.x, top + w.y - first.y, w.width, w.height);
				le.setInitialWindow(w);
				le.setStartingPage(page);
				le.setEndingPage(page);
				used = w.y + w.height - top;
			}
		}
		return used;
	}

	/** Places a string or label (leading text); returns [remaining, page, 
	 * leading text index, whether the leading text starts its page]. */
	static ArrayList placeString(ArrayList source, int i, JLabel label, OutputElement e, int top, int left, 
					int width, int height, int remaining, int page, int currentLeadingText) {
		if (currentLeadingText == Integer.MIN_VALUE || currentLeadingText >= i) {
			currentLeadingText = i; // this string starts the leading text
		}
		Dimension d = fit(label.getSize(), width, height);
		int[] values = place(source, e, d, currentLeadingText, i, top, left, width, height, remaining, page, 0);
		Rectangle first = ((OutputElement) source.get(currentLeadingText)).getInitialWindow();
		ArrayList result = new ArrayList(4);
		result.add(Integer.valueOf(values[0]));
		result.add(Integer.valueOf(values[1]));
		result.add(Integer.valueOf(currentLeadingText));
		result.add(Boolean.valueOf(first == null || first.y <= top));
		return result;
	}

	/** Returns the start of the run of strings and labels on the page 
	 * just before element index, or Integer.MIN_VALUE if there is none. */
	static int leadingTextBefore(ArrayList source, int index, int page) {
		int lead = Integer.MIN_VALUE;

		for (int j = index - 1; j >= 0; j--) {
			OutputElement le = (OutputElement) source.get(j);
			Object o = le.getElement();
			if (!(o instanceof String || o instanceof JLabel) || le.getStartingPage() != page 
					|| le.getInitialWindow() == null) {
				break;
			}
			lead = j;
		}
		return lead;
	}

	/** Reserves room at the top of the page for the headers; 
	 * returns {header height, pageTop, pageHeight}. */
	protected int[] sizeHeaders(int icHeight, int pageTop, int pageHeight) {
		icHeight = labelHeight(new String[] {leftHeader, header, rightHeader});
		if (icHeight > 0) {
			pageTop += icHeight + GAP;
			pageHeight -= icHeight + GAP;
		}
		return new int[] {icHeight, pageTop, pageHeight};
	}

	/** Returns the height of the "Page n of m (date)" line. */
	protected int sizePageCount() {
		String text = "Page 999 of 999 (" + date + ")";
		String[] tagged = {leftHeader, header, rightHeader, leftFooter, footer};
		int height = newSizedJLabel(text).getHeight();

		for (int i = 0; i < tagged.length; i++) {
			if (tagged[i] != null) { // the line may take the font of a header or footer
				JLabel label = new JLabel(text);
				label.setFont(OutputString.getFont(tagged[i], label.getFont()));
				height = Math.max(height, label.getPreferredSize().height);
			}
		}
		return height;
	}

	/** Returns {height of the footer band, pageHeight}: the band holds the 
	 * footers above the page count line (icHeight); the caller subtracts it. */
	protected int[] sizeFooters(int icHeight, int pageHeight) {
		icHeight += labelHeight(new String[] {leftFooter, footer});
		if (icHeight > 0) {
			icHeight += GAP;
		}
		return new int[] {icHeight, pageHeight};
	}

	/** Places string or label element i; returns [Integer pageHeightRemaining, 
	 * Integer currentPage, Integer currentLeadingText, Boolean firstLeadingText]. */
	protected ArrayList sizeString(int i, String s, OutputElement e, int pageTop, int pageLeft, int pageWidth, 
						int pageHeight, int pageHeightRemaining, int currentPage, int currentLeadingText) {
		return placeString(source, i, labelFor(s, e), e, pageTop, pageLeft, pageWidth, pageHeight, 
							pageHeightRemaining, currentPage, currentLeadingText);
	}

	/** Places an image, scaled to fit the page; returns 
	 * {pageHeightRemaining, currentPage, currentLeadingText (none)}. */
	protected int[] sizeImage(Image image, OutputElement e, int pageTop, int pageLeft, int pageWidth, int pageHeight, 
						int pageHeightRemaining, int currentPage) {
		int index = source.indexOf(e);
		Dimension d = fit(imageSize(image), pageWidth, pageHeight);
		int[] values = place(source, e, d, leadingTextBefore(source, index, currentPage), index, pageTop, pageLeft, 
							pageWidth, pageHeight, pageHeightRemaining, currentPage, GAP);
		return new int[] {values[0], values[1], Integer.MIN_VALUE};
	}

	/** Places a component, scaled to fit the page.  If it must go to a new 
	 * page after leading text that does not start its page, paging restarts 
	 * at the leading text.  Returns {pageHeightRemaining, currentPage, 
	 * i (the element to go on from), currentLeadingText}. */
	protected int[] sizeJComponent(int i, JComponent c, OutputElement e, int pageTop, int pageLeft, int pageWidth, 
						int pageHeight, int pageHeightRemaining, int currentPage, int currentLeadingText, 
						boolean firstLeadingText) {
		Dimension d = fit(componentSize(c), pageWidth, pageHeight);

		if (d.height > pageHeightRemaining && pageHeightRemaining < pageHeight && !firstLeadingText
				&& currentLeadingText != Integer.MIN_VALUE && currentLeadingText < i) {
			return new int[] {pageHeight, currentPage + 1, currentLeadingText - 1, currentLeadingText};
		}
		int[] values = place(source, e, d, Integer.MIN_VALUE, i, pageTop, pageLeft, pageWidth, pageHeight, 
							pageHeightRemaining, currentPage, GAP);
		return new int[] {values[0], values[1], i, Integer.MIN_VALUE};
	}


	/*=========================================================================
	*============================ D R A W I N G ==============================
	*=========================================================================*/

	/** Returns {pageTop, pageLeft, pageWidth, pageHeight, pageFullWidth, 
	 * pageFullHeight}: the imageable area and the whole paper, in points. */
	protected int[] getImageablePageSizes(PageFormat pf) {
		return new int[] {(int) pf.getImageableY(), (int) pf.getImageableX(), (int) pf.getImageableWidth(), 
						(int) pf.getImageableHeight(), (int) pf.getWidth(), (int) pf.getHeight()};
	}

	/** Draws a marked-up header or footer (null for none) at the position: 
	 * "left header", "center header", "right header", "left footer", 
	 * "center footer" or "right footer" (the page count line, below the 
	 * others).  The imageable area is taken to have equal margins at the 
	 * top and bottom. */
	protected void printHeaderFooter(String text, Graphics g, int pageTop, int pageLeft, int pageWidth, 
						int pageFullWidth, int pageFullHeight, String position) {
		if (text == null || text.length() == 0 || position == null) {
			return;
		}
		JLabel label = newSizedJLabel(text);
		int width = Math.min(label.getWidth(), pageWidth);
		int x = pageLeft;
		if (position.startsWith("center")) {
			x = pageLeft + (pageWidth - width) / 2;
		} else if (position.startsWith("right")) {
			x = pageLeft + pageWidth - width;
		}
		int y = position.endsWith("header") ? pageTop : pageFullHeight - pageTop - label.getHeight();
		if (position.endsWith("footer") && !position.startsWith("right")) {
			y -= sizePageCount(); // keep clear of the page count line
		}
		paintInto(g, label, new Rectangle(x, y, width, label.getHeight()));
	}

	/** Paints the component (scaled) into the window of the graphics; 
	 * a component never laid out is first sized to its preferred size. */
	static void paintInto(Graphics g, Component c, Rectangle w) {
		if (g == null || c == null || w == null || w.width <= 0 || w.height <= 0) {
			return;
		}
		Dimension d = c.getSize();
		if (d.width <= 0 || d.height <= 0) {
			d = c.getPreferredSize();
			if (d.width <= 0 || d.height <= 0) {
				return;
			}
			c.setSize(d);
			layoutTree(c);
		}
		Graphics2D g2 = (Graphics2D) g.create(w.x, w.y, w.width, w.height);
		g2.scale(w.width / (double) d.width, w.height / (double) d.height);
		c.print(g2);
		g2.dispose();
	}

	/** Lays out a container and its children without a window. */
	static void layoutTree(Component c) {
		if (c instanceof Container) {
			Container container = (Container) c;
			container.doLayout();
			for (int i = 0; i < container.getComponentCount(); i++) {
				layoutTree(container.getComponent(i));
			}
		}
	}

	/** Draws a component at its size at (x, y); area is its size in square points. */
	protected void drawImage(Graphics g, Component c, int x, int y, int area) {
		if (area > 0) {
			Graphics g2 = g.create();
			g2.translate(x, y);
			c.print(g2);
			g2.dispose();
		}
	}

	/** Draws an image at its size at (x, y); area is its size in square points. */
	protected void drawImage(Graphics g, Image image, int x, int y, int area) {
		if (area > 0) {
			g.drawImage(image, x, y, this);
		}
	}

	/** Draws the source rectangle of the image scaled into the destination 
	 * rectangle; area is the destination size in square points. */
	protected void drawImage(Graphics g, Image image, int dx1, int dy1, int dx2, int dy2, 
						int sx1, int sy1, int sx2, int sy2, int area) {
		if (area > 0) {
			g.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, this);
		}
	}

	/** Draws a label element in its window. */
	protected void printJLabel(JLabel label, Graphics g, OutputElement e) {
		paintInto(g, labelFor(label.getText(), e), e.getInitialWindow());
	}

	/** Draws a string element (markup allowed) in its window, at most pageWidth wide. */
	protected void printString(String s, Graphics g, OutputElement e, int pageWidth) {
		Rectangle w = e.getInitialWindow();
		if (w != null) {
			paintInto(g, newSizedJLabel(s), new Rectangle(w.x, w.y, Math.min(w.width, pageWidth), w.height));
		}
	}

	/** Draws an image element scaled into its window. */
	protected void printImage(Image image, Graphics g, OutputElement e) {
		Rectangle w = e.getInitialWindow();
		if (w != null && image != null) {
			Dimension d = imageSize(image);
			drawImage(g, image, w.x, w.y, w.x + w.width, w.y + w.height, 0, 0, d.width, d.height, w.width * w.height);
		}
	}

	/** Draws a component element scaled into its window (within the page). */
	protected void printJComponent(JComponent c, Graphics g, OutputElement e, int pageWidth, int pageHeight) {
		Rectangle w = e.getInitialWindow();
		if (w != null) {
			paintInto(g, c, new Rectangle(w.x, w.y, Math.min(w.width, pageWidth), Math.min(w.height, pageHeight)));
		}
	}

	/** Keeps asking for image updates until the image is complete or failed. */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		return (infoflags & (ImageObserver.ALLBITS | ImageObserver.ABORT | ImageObserver.ERROR)) == 0;
	}


	/*=========================================================================
	*============================ B E A N I N F O ============================
	*=========================================================================*/

	public java.beans.BeanInfo[] getAdditionalBeanInfo() {
		return null;
	}

	public java.beans.BeanDescriptor getBeanDescriptor() {
		return null;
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

	public java.awt.Image getIcon(int iconKind) {
		return null;
	}

	public java.beans.MethodDescriptor[] getMethodDescriptors() {
		return null;
	}

	public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}
}
