package anl.output;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JLabel;

/*******************************************************************************

  The slide counterpart of OutputPrintable: it lays a list of OutputElements 
  out on slides (in points) and writes each slide as an HTML file with VML 
  shapes, pictures being saved as PNG files beside the slide.  The slide is 
  720 x 540 points; its content area (slideWidth x slideHeight) lies inside 
  a margin of MARGIN points.  Subclasses paginate and export their own 
  element types.

*******************************************************************************/

public abstract class OutputSlideSource {

	// define the margin (points) around the content area of a slide
	protected static final int MARGIN = 36;

	// define the whitespace (points) left below an image, component or header band
	protected static final int GAP = 5;

	// define the elements and the slides they are laid on
	protected ArrayList source = null;
	protected int slideWidth = 720 - 2 * MARGIN;
	protected int slideHeight = 540 - 2 * MARGIN;
	protected int slideCount = 1;
	protected double pToP = 0.75; // points per screen pixel

	// define the writing state: the slide file, the running VML shape id and 
	// the report table layout computed by paginate()
	protected PrintWriter slideFile = null;
	protected int currentID = 1025;
	protected int headerHeight = 0;
	protected int rptWidth = 0;
	protected int[] columnWidths = null;

	// define the header and footer strings (markup allowed, null for none)
	protected String leftHeader = null;
	protected String header = null;
	protected String rightHeader = null;
	protected String leftFooter = null;
	protected String footer = null;
	protected String rightFooter = null;

	// define the origin of the open table group and the table cells by shape id
	private int groupLeft = 0;
	private int groupTop = 0;
	private HashMap cellWindows = new HashMap();

	public OutputSlideSource(ArrayList newSource) {
		source = (newSource == null) ? new ArrayList() : newSource;
		if (!GraphicsEnvironment.isHeadless()) {
			pToP = 72.0 / Toolkit.getDefaultToolkit().getScreenResolution();
		}
	}

	/** Lays the source elements out on slides; sets slideCount and the 
	 * slides and windows of the elements. */
	public abstract void paginate();

	/** Writes slide slideIndex to slideFileNameRoot + ".htm"; pictures go 
	 * beside it and are referenced through slideFileNameBud. */
	public abstract boolean export(String slideFileNameRoot, String slideFileNameBud, int slideIndex);

	public int getSlideCount() {
		return slideCount;
	}

	/** Copies the header and footer strings of an output component. */
	public void setHeadersAndFooters(DefaultOutputComponent comp) {
		leftHeader = comp.getLeftHeader();
		header = comp.getHeader();
		rightHeader = comp.getRightHeader();
		leftFooter = comp.getLeftFooter();
		footer = comp.getFooter();
		rightFooter = comp.getRightFooter();
	}

	/** Lays a component out offscreen so that it can be drawn. */
	protected void size(Component c) {
		OutputMgr.size(c);
	}

	/** Releases a component laid out by size(). */
	protected void clear(Component c) {
		OutputMgr.clear(c);
	}

	/** Closes any open slide file and frees the layout state. */
	public void dispose() {
		if (slideFile != null) {
			slideFile.close();
			slideFile = null;
		}
		cellWindows.clear();
		columnWidths = null;
		source = null;
	}


	/*=========================================================================
	*========================= P L A C E M E N T =============================
	*=========================================================================*/

	/** Reserves room at the top of the slide for the headers; 
	 * returns {header height, slideTop, slideHeight}. */
	protected int[] sizeHeaders(int icHeight, int slideTop, int slideHeight) {
		icHeight = OutputPrintable.labelHeight(new String[] {leftHeader, header, rightHeader});
		if (icHeight > 0) {
			slideTop += icHeight + GAP;
			slideHeight -= icHeight + GAP;
		}
		return new int[] {icHeight, slideTop, slideHeight};
	}

	/** Reserves room at the bottom of the slide for the footers; 
	 * returns {footer height, slideHeight}. */
	protected int[] sizeFooters(int icHeight, int slideHeight) {
		icHeight = OutputPrintable.labelHeight(new String[] {leftFooter, footer, rightFooter});
		if (icHeight > 0) {
			slideHeight -= icHeight + GAP;
		}
		return new int[] {icHeight, slideHeight};
	}

	/** Places string or label element i (a plain string if isPlainString, 
	 * else the text of the element's JLabel); returns [Integer remaining, 
	 * Integer currentSlide, Integer currentLeadingText, Boolean leadingTextFirst]. */
	protected ArrayList sizeString(int i, String s, boolean isPlainString, OutputElement e, int slideTop, int slideLeft, 
						int slideHeightRemaining, int slideHeight, int currentSlide, int currentLeadingText) {
		JLabel label = OutputPrintable.labelFor(s, isPlainString ? null : e);
		return OutputPrintable.placeString(source, i, label, e, slideTop, slideLeft, slideWidth, slideHeight, 
							slideHeightRemaining, currentSlide, currentLeadingText);
	}

	/** Places an image, scaled to fit the slide, with the leading text before 
	 * it; returns {slideHeightRemaining, currentSlide, currentLeadingText (none)}. */
	protected int[] sizeImage(Image image, OutputElement e, int slideTop, int slideLeft, int slideHeightRemaining, 
						int slideHeight, int currentSlide, int currentLeadingText) {
		Dimension d = OutputPrintable.imageSize(image);
		d = OutputPrintable.fit(new Dimension((int) (pToP * d.width), (int) (pToP * d.height)), slideWidth, slideHeight);
		int[] values = OutputPrintable.place(source, e, d, currentLeadingText, source.indexOf(e), slideTop, slideLeft, 
							slideWidth, slideHeight, slideHeightRemaining, currentSlide, GAP);
		return new int[] {values[0], values[1], Integer.MIN_VALUE};
	}

	/** Places a component, scaled to fit the slide.  If it must go to a new 
	 * slide after leading text that does not start its slide, layout restarts 
	 * at the leading text.  Returns {slideHeightRemaining, currentSlide, 
	 * i (the element to go on from), currentLeadingText}. */
	protected int[] sizeJComponent(int i, JComponent c, OutputElement e, int slideTop, int slideLeft, 
						int slideHeightRemaining, int slideHeight, int currentSlide, int currentLeadingText, 
						boolean leadingTextFirst) {
		Dimension d = OutputPrintable.componentSize(c);
		d = OutputPrintable.fit(new Dimension((int) (pToP * d.width), (int) (pToP * d.height)), slideWidth, slideHeight);

		if (d.height > slideHeightRemaining && slideHeightRemaining < slideHeight && !leadingTextFirst 
				&& currentLeadingText != Integer.MIN_VALUE && currentLeadingText < i) {
			return new int[] {slideHeight, currentSlide + 1, currentLeadingText - 1, currentLeadingText};
		}
		int[] values = OutputPrintable.place(source, e, d, Integer.MIN_VALUE, i, slideTop, slideLeft, slideWidth, 
							slideHeight, slideHeightRemaining, currentSlide, GAP);
		return new int[] {values[0], values[1], i, Integer.MIN_VALUE};
	}


	/*=========================================================================
	*============================= W R I T I N G =============================
	*=========================================================================*/

	/** Writes the head of the slide file and opens the slide and its content area. */
	protected void writeMainFileHeaderOpeningTags() {
		currentID = 1025;
		cellWindows.clear();
		slideFile.println("<html xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\">");
		slideFile.println("<head>");
		slideFile.println("<meta http-equiv=Content-Type content=\"text/html; charset=UTF-8\">");
		slideFile.println("<meta name=ProgId content=PowerPoint.Slide>");
		slideFile.println("<style>");
		slideFile.println("v\\:* {behavior:url(#default#VML);}");
		slideFile.println("o\\:* {behavior:url(#default#VML);}");
		slideFile.println("</style>");
		slideFile.println("</head>");
		slideFile.println("<body style='margin:0'>");
		slideFile.println("<div style='position:relative;width:" + (slideWidth + 2 * MARGIN) + "pt;height:" 
							+ (slideHeight + 2 * MARGIN) + "pt;background:white;overflow:hidden'>");
		slideFile.println("<div style='position:absolute;left:" + MARGIN + "pt;top:" + MARGIN + "pt;width:" 
							+ slideWidth + "pt;height:" + slideHeight + "pt'>");
	}

	/** Closes the content area, the slide and the file's document. */
	protected void writeMainFileHeaderClosingTags() {
		slideFile.println("</div>");
		slideFile.println("</div>");
		slideFile.println("</body>");
		slideFile.println("</html>");
	}

	/** Writes a marked-up header or footer (null for none) at the position: 
	 * "left header", "center header", "right header", "left footer", 
	 * "center footer" or "right footer". */
	protected void writeHeaderFooter(String text, int slideTop, int slideLeft, int slideFullWidth, 
						int slideFullHeight, String position) {
		if (text == null || text.length() == 0 || position == null) {
			return;
		}
		JLabel label = OutputPrintable.newSizedJLabel(text);
		int width = Math.min(label.getWidth(), slideFullWidth);
		String align = "left";
		int x = slideLeft;
		if (position.startsWith("center")) {
			align = "center";
			x = slideLeft + (slideFullWidth - width) / 2;
		} else if (position.startsWith("right")) {
			align = "right";
			x = slideLeft + slideFullWidth - width;
		}
		int y = position.endsWith("header") ? slideTop : slideFullHeight - label.getHeight();
		writeTextBox(currentID, new Rectangle(x, y, width, label.getHeight()), toSlideHTML(label.getText()), 
						label.getFont(), align);
		currentID += 1;
	}

	/** Opens the VML group of a report table (rptWidth wide); the caller 
	 * writes its cells and lines and closes it with "</v:group>". */
	protected void writeTableHeaderTags(int left, int top, int height) {
		groupLeft = left;
		groupTop = top;
		slideFile.println("<v:group id=\"_x0000_s" + currentID + "\" style='position:absolute;left:" + left + "pt;top:" 
							+ top + "pt;width:" + rptWidth + "pt;height:" + height + "pt' coordorigin=\"0,0\" coordsize=\"" 
							+ rptWidth + "," + height + "\">");
	}

	/** Writes a table cell rectangle in the open group, in a PowerPoint 
	 * colour such as "black [1]".  The id after the rectangle's is kept for 
	 * the cell's text (writeTableText), so currentID advances by 2. */
	protected void writeTableRect(int left, int top, int width, int height, String color) {
		cellWindows.put(Integer.valueOf(currentID), new Rectangle(left, top, width, height));
		slideFile.println("<v:rect id=\"_x0000_s" + currentID + "\" style='position:absolute;left:" + (left - groupLeft) 
							+ "pt;top:" + (top - groupTop) + "pt;width:" + width + "pt;height:" + height 
							+ "pt;border:1px solid " + cssColor(color) + "' filled=\"f\" strokecolor=\"" + color 
							+ "\" strokeweight=\".75pt\"></v:rect>"); // closed: a browser ignores "/>"
		currentID += 2;
	}

	/** Writes a line in the open group, in a PowerPoint colour; advances currentID. */
	protected void writeLine(int x1, int y1, int x2, int y2, String color) {
		String border = (x1 == x2) ? "border-left" : "border-top";
		slideFile.println("<v:line id=\"_x0000_s" + currentID + "\" style='position:absolute;left:" 
							+ (Math.min(x1, x2) - groupLeft) + "pt;top:" + (Math.min(y1, y2) - groupTop) + "pt;width:" 
							+ Math.abs(x2 - x1) + "pt;height:" + Math.abs(y2 - y1) + "pt;" + border + ":1px solid " 
							+ cssColor(color) + "' from=\"" + (x1 - groupLeft) + "," + (y1 - groupTop) + "\" to=\"" 
							+ (x2 - groupLeft) + "," + (y2 - groupTop) + "\" strokecolor=\"" + color 
							+ "\" strokeweight=\".75pt\"></v:line>");
		currentID += 1;
	}

	/** Writes the text of the table cell whose rectangle has id currentID. */
	protected void writeTableText(String text) {
		Rectangle r = (Rectangle) cellWindows.get(Integer.valueOf(currentID));
		if (r != null) {
			writeTextBox(currentID + 1, r, escape(text), new Font("Arial", Font.PLAIN, OutputMgr.tableFontSize), "center");
		}
	}

	/** Writes a string (marked up, if isPlainString) or the text of the 
	 * element's JLabel in the element's window. */
	protected void writeString(String s, OutputElement e, boolean isPlainString) {
		Rectangle w = e.getInitialWindow();
		if (w != null) {
			JLabel label = OutputPrintable.labelFor(s, isPlainString ? null : e);
			writeTextBox(currentID, w, toSlideHTML(label.getText()), label.getFont(), "center");
			currentID += 1;
		}
	}

	/** Saves the image as a PNG picture beside the slide (slideFileNameRoot + 
	 * "_image" + id + ".png", referenced as slideFileNameBud + "_image" + id 
	 * + ".png") and places it at (x, y), w x h points. */
	protected void writeImage(BufferedImage image, int x, int y, int w, int h, String slideFileNameRoot, 
						String slideFileNameBud) {
		String name = "_image" + currentID + ".png";
		try {
			ImageIO.write(image, "png", new File(slideFileNameRoot + name));
		} catch (IOException e) {
			OutputMgr.showError("A picture file could not be written: " + e.getMessage(), "Exporting Error");
			return;
		}
		slideFile.println("<img id=\"_x0000_i" + currentID + "\" src=\"" + escape(slideFileNameBud + name) 
							+ "\" style='position:absolute;left:" + x + "pt;top:" + y + "pt;width:" + w + "pt;height:" 
							+ h + "pt'>");
		currentID += 1;
	}

	/** Writes an image element as a picture in its window. */
	protected void writeOutputImage(Image image, OutputElement e, String slideFileNameRoot, String slideFileNameBud) {
		Rectangle w = e.getInitialWindow();
		if (w != null && image != null) {
			Dimension d = OutputPrintable.imageSize(image);
			BufferedImage picture = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
			Graphics g = picture.getGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, d.width, d.height);
			g.drawImage(image, 0, 0, null);
			g.dispose();
			writeImage(picture, w.x, w.y, w.width, w.height, slideFileNameRoot, slideFileNameBud);
		}
	}

	/** Writes a component element as a picture of it in its window. */
	protected void writeJComponent(JComponent c, OutputElement e, String slideFileNameRoot, String slideFileNameBud) {
		Rectangle w = e.getInitialWindow();
		Dimension d = OutputPrintable.componentSize(c);
		if (w != null && d.width > 0 && d.height > 0) {
			BufferedImage picture = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
			Graphics g = picture.getGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, d.width, d.height);
			OutputPrintable.paintInto(g, c, new Rectangle(0, 0, d.width, d.height));
			g.dispose();
			writeImage(picture, w.x, w.y, w.width, w.height, slideFileNameRoot, slideFileNameBud);
		}
	}

	/** Writes a VML text box with the given id holding the HTML text. */
	private void writeTextBox(int id, Rectangle r, String html, Font font, String align) {
		String family = font.getFamily();
		if (family.equals("Dialog") || family.equals("SansSerif") || family.equals("DialogInput")) {
			family = "Arial";
		} else if (family.equals("Serif")) {
			family = "Times New Roman";
		} else if (family.equals("Monospaced")) {
			family = "Courier New";
		}
		slideFile.println("<v:rect id=\"_x0000_s" + id + "\" style='position:absolute;left:" + r.x + "pt;top:" + r.y 
							+ "pt;width:" + r.width + "pt;height:" + r.height + "pt;v-text-anchor:middle' filled=\"f\" stroked=\"f\">");
		slideFile.println("<v:textbox inset=\"0,0,0,0\"><div style='white-space:nowrap;text-align:" + align + ";font-family:\"" + family 
							+ "\";font-size:" + font.getSize() + "pt" + (font.isBold() ? ";font-weight:bold" : "") 
							+ (font.isItalic() ? ";font-style:italic" : "") + "'>" + html + "</div></v:textbox></v:rect>");
	}

	/** Returns the HTML for a label text: the body of a Swing "<html>" text, 
	 * else the escaped plain text; characters beyond ASCII become entities. */
	static String toSlideHTML(String text) {
		if (text == null) {
			return "";
		}
		if (!text.regionMatches(true, 0, "<html>", 0, 6)) {
			return escape(text);
		}
		String body = text.substring(6);
		if (body.regionMatches(true, Math.max(0, body.length() - 7), "</html>", 0, 7)) {
			body = body.substring(0, body.length() - 7);
		}
		StringBuffer html = new StringBuffer();
		for (int i = 0; i < body.length(); i++) {
			char c = body.charAt(i);
			if (c > 127) {
				html.append("&#" + (int) c + ";");
			} else {
				html.append(c);
			}
		}
		return html.toString();
	}

	/** Returns the text with HTML special characters, line breaks and 
	 * characters beyond ASCII written as HTML. */
	static String escape(String text) {
		StringBuffer html = new StringBuffer();

		for (int i = 0; text != null && i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '&') {
				html.append("&amp;");
			} else if (c == '<') {
				html.append("&lt;");
			} else if (c == '>') {
				html.append("&gt;");
			} else if (c == '"') {
				html.append("&quot;");
			} else if (c == '\'') {
				html.append("&#39;");
			} else if (c == '\n') {
				html.append("<br>");
			} else if (c == '\r') {
				// dropped; '\n' ends the line
			} else if (c > 127) {
				html.append("&#" + (int) c + ";");
			} else {
				html.append(c);
			}
		}
		return html.toString();
	}

	/** Returns the CSS colour of a PowerPoint colour such as "black [1]". */
	private static String cssColor(String color) {
		if (color == null) {
			return "black";
		}
		int index = color.indexOf(' ');
		return (index > 0) ? color.substring(0, index) : color;
	}
}
