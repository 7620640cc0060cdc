package anl.output;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

/*******************************************************************************

  Static helpers for strings marked up with the JClass BWT ("JCString")
  bracket tags, e.g. "[FONT=X-BOLD-20]Item Counts[DEFAULT_FONT]":
  [FONT=name-style-size] (name X keeps the default family), [DEFAULT_FONT],
  [COLOR=name|r-g-b], [DEFAULT_COLOR], [RESET], [NEWLINE], [UL], [BOLD],
  [ITALIC], [ST]/[STRIKETHROUGH] (each closed by [/...]), [HREF=url]..[/HREF],
  [IMAGE=file], [ALIGN=..], [HORIZ_SPACE=..], [VERT_SPACE=..].  A real
  newline and the two characters \n are line breaks.  Tag names and values
  are case-insensitive.  Brackets holding no known tag stay as text, and raw
  HTML in the string is left alone.

*******************************************************************************/

public class OutputString {

	// define the tags that take a value and those that take none
	private static final String VALUE_TAGS = " FONT COLOR HREF IMAGE ALIGN HORIZ_SPACE VERT_SPACE ";
	/**
	 * Names are padded with spaces, so indexOf(" " + name + " ") matches whole names only; "ST"
	 * does not match inside " /ST ".
	 */
	private static final String PLAIN_TAGS = " DEFAULT_FONT DEFAULT_COLOR RESET NEWLINE UL /UL BOLD /BOLD"
		+ " ITALIC /ITALIC ST /ST STRIKETHROUGH /STRIKETHROUGH /HREF ";

	/** Returns the text with the markup removed and line breaks as '\n'; "" for null. */
	public static String newStringToText(String markup) {
		return convert(markup, false, false, "\n");
	}

	/** Returns a Swing HTML string "<html>...</html>" that shows the markup's
	 * fonts, colours, styles, links, images and line breaks; "" for null. */
	public static String newStringToHTML(String markup) {
		if (markup == null)
			return "";
		// The check is case-insensitive. An existing "<html>" wrapper is not added twice.
		if (markup.regionMatches(true, 0, "<html>", 0, 6)) // already HTML: convert the tags only
			return convert(markup, true, false, null);
		return "<html>" + convert(markup, true, false, null) + "</html>";
	}

	/** Returns the font of the first [FONT=name-style-size] tag, else defaultFont. */
	public static Font getFont(String markup, Font defaultFont) {
		String tag = fontTag(markup);
		if (tag == null)
			return defaultFont;
		if (defaultFont == null)
			defaultFont = new Font("Dialog", Font.PLAIN, 12);
		// This strips "[FONT=" and "]": "[FONT=X-BOLD-20]" gives "X-BOLD-20".
		return parseFont(tag.substring(6, tag.length() - 1), defaultFont);
	}

	/** Returns the size in pixels of a text cell: the widest line plus half an em
	 * of padding on each side, by the line count times the line height.  Markup
	 * is removed first.  Without FontMetrics a Dialog font of fontSize is used. */
	public static Dimension sizeText(FontMetrics fm, String text, int fontSize) {
		if (fm == null) {
			Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
			fm = g.getFontMetrics(new Font("Dialog", Font.PLAIN, fontSize));
			g.dispose();
		}
		// The -1 keeps trailing empty lines, so "a\n" counts as two lines.
		String[] lines = newStringToText(text).split("\n", -1);
		int width = 0;
		for (int i = 0; i < lines.length; i++)
			width = Math.max(width, fm.stringWidth(lines[i]));
		return new Dimension(width + fontSize, lines.length * fm.getHeight());
	}

	/** Returns the first whole [FONT=...] tag, brackets included, or null. */
	protected static String fontTag(String markup) {
		if (markup == null)
			return null;
		for (int i = markup.indexOf('['); i >= 0; i = markup.indexOf('[', i + 1)) {
			int end = markup.indexOf(']', i);
			// A '[' with no later ']' means no later '[' is closed either, so the search ends.
			if (end < 0)
				return null;
			if (markup.regionMatches(true, i, "[FONT=", 0, 6))
				return markup.substring(i, end + 1);
		}
		return null;
	}

	/** The markup parser.  Returns plain text (html false: tags removed, link
	 * text kept, line breaks replaced by lineBreak) or the body of a Swing HTML
	 * string (html true; escape makes '<', '>' and '&' of the text literal). */
	protected static String convert(String markup, boolean html, boolean escape, String lineBreak) {
		if (markup == null)
			return "";
		StringBuffer out = new StringBuffer();
		String fontStyle = null; // CSS of the current [FONT] in HTML
		String colorStyle = null; // CSS of the current [COLOR] in HTML
		boolean spanOpen = false;
		int n = markup.length();
		for (int i = 0; i < n; i++) {
			char c = markup.charAt(i);
			// A '[' with no closing ']' is kept as text.
			int end = (c == '[') ? markup.indexOf(']', i) : -1;
			if (end > i) {
				String tag = markup.substring(i + 1, end);
				int eq = tag.indexOf('=');
				String name = (eq < 0 ? tag : tag.substring(0, eq)).trim().toUpperCase();
				String value = (eq < 0) ? null : tag.substring(eq + 1).trim();
				// A value tag needs '=' and a plain tag must have none. So "[BOLD=1]", "[FONT]"
				// and unknown names stay as text. In plain text every tag except NEWLINE vanishes.
				if (name.length() > 0 && (value == null ? PLAIN_TAGS : VALUE_TAGS).indexOf(" " + name + " ") >= 0) {
					i = end;
					if (name.equals("NEWLINE")) {
						out.append(html ? "<br>" : lineBreak);
					} else if (html) {
						// Both sides concatenate null the same way, so the comparison detects a
						// change in either style.
						String oldStyles = fontStyle + colorStyle;
						// The base font is named X, so an X name keeps "X" and fontCSS leaves out
						// the family; missing parts give 12pt plain.
						if (name.equals("FONT"))
							fontStyle = fontCSS(parseFont(value, new Font("X", Font.PLAIN, 12)));
						else if (name.equals("COLOR"))
							colorStyle = colorCSS(value);
						if (name.equals("DEFAULT_FONT") || name.equals("RESET"))
							fontStyle = null;
						if (name.equals("DEFAULT_COLOR") || name.equals("RESET"))
							colorStyle = null;
						if (!oldStyles.equals(fontStyle + colorStyle)) { // one span holds font and colour
							if (spanOpen)
								out.append("</span>");
							// The span is closed and reopened with both styles; none is opened
							// when no style remains.
							spanOpen = fontStyle != null || colorStyle != null;
							if (spanOpen)
								out.append("<span style=\"" + (fontStyle == null ? "" : fontStyle)
									+ (colorStyle == null ? "" : colorStyle) + "\">");
						}
						String base = name.startsWith("/") ? name.substring(1) : name;
						// UL gives <u>, BOLD <b>, ITALIC <i>, and ST or STRIKETHROUGH <s>; a
						// leading '/' gives the closing tag.
						if (base.equals("UL") || base.equals("BOLD") || base.equals("ITALIC") || base.startsWith("ST"))
							out.append((name.startsWith("/") ? "</" : "<") + (base.equals("UL") ? "u" : base.substring(0, 1).toLowerCase()) + ">");
						else if (name.equals("HREF"))
							out.append("<a href=\"" + value + "\">");
						else if (name.equals("/HREF"))
							out.append("</a>");
						else if (name.equals("IMAGE"))
							out.append("<img src=\"" + (value.indexOf(':') > 1 ? value : new File(value).toURI().toString()) + "\">");
					}
					continue;
				}
			}
			// The two characters '\' and 'n' are both consumed as one break.
			if (c == '\n' || (c == '\\' && i + 1 < n && markup.charAt(i + 1) == 'n')) {
				if (c == '\\')
					i++;
				out.append(html ? "<br>" : lineBreak);
			} else if (html && escape && (c == '<' || c == '>' || c == '&')) {
				out.append(c == '<' ? "&lt;" : (c == '>' ? "&gt;" : "&amp;"));
			} else {
				out.append(c);
			}
		}
		if (spanOpen)
			out.append("</span>");
		return out.toString();
	}

	/** Returns the font of a "name-style-size" value; name X keeps base's name,
	 * a missing or bad part keeps base's. */
	private static Font parseFont(String value, Font base) {
		int sizeDash = value.lastIndexOf('-');
		// "Arial-BOLD-12" gives sizeDash 10 and styleDash 5, that is name "Arial", style "BOLD",
		// size 12. Fewer than two dashes after the first character return base unchanged.
		int styleDash = (sizeDash > 0) ? value.lastIndexOf('-', sizeDash - 1) : -1;
		if (styleDash < 0)
			return base;
		String name = value.substring(0, styleDash).trim();
		String style = value.substring(styleDash + 1, sizeDash).toUpperCase();
		int size = base.getSize();
		try {
			// A bad size keeps base's size.
			size = Integer.parseInt(value.substring(sizeDash + 1).trim());
		} catch (NumberFormatException e) {
		}
		return new Font(name.equalsIgnoreCase("X") ? base.getName() : name,
			(style.indexOf("BOLD") >= 0 ? Font.BOLD : 0) | (style.indexOf("ITALIC") >= 0 ? Font.ITALIC : 0), size);
	}

	/** Returns the CSS of a font; the family is left out for the name X. */
	private static String fontCSS(Font font) {
		return (font.getName().equals("X") ? "" : "font-family:" + font.getName() + ";")
			+ "font-size:" + font.getSize() + "pt;font-weight:" + (font.isBold() ? "bold" : "normal")
			+ ";font-style:" + (font.isItalic() ? "italic" : "normal") + ";";
	}

	/** Returns the CSS of a colour given as "r-g-b" or a java.awt.Color name, or null. */
	private static String colorCSS(String value) {
		Color color = null;
		// Exactly three parts are read as r-g-b. A bad or out-of-range number throws and falls
		// through to the name lookups below.
		String[] rgb = value.split("-");
		try {
			if (rgb.length == 3)
				color = new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
			else
				color = (Color) Color.class.getField(value).get(null);
		} catch (Exception e) {
			try {
				// A field name is tried as given, then in upper case ("red", then "RED").
				color = (Color) Color.class.getField(value.toUpperCase()).get(null);
			} catch (Exception e2) {
				// An unknown colour gives null, which acts like DEFAULT_COLOR.
				return null;
			}
		}
		// Setting bit 24 forces seven hex digits, so substring(1) keeps six with leading zeros:
		// blue 0x0000ff becomes "10000ff", then "0000ff".
		return "color:#" + Integer.toHexString(color.getRGB() & 0xffffff | 0x1000000).substring(1) + ";";
	}
}
