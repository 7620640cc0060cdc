package anl.GRIP;

import anl.output.OutputString;

import java.awt.Dimension;

/**
 * Static helpers for the BWT ("JCString") bracket markup used in GRIP strings.
 * The markup itself is parsed by OutputString; these add the forms GRIP needs.
 */
public class InfoString extends OutputString {

    // define the point sizes of the HTML font sizes 1 to 7
    private static final int[] HTML_SIZES = {8, 10, 12, 14, 18, 24, 36};

    /**
     * Returns the text with the markup removed and every line break replaced
     * by lineBreak; "" for null.
     */
    public static String newStringToText(String markup, String lineBreak) {
        return convert(markup, false, false, lineBreak);
    }

    /**
     * Returns the text with the markup removed, on one line (for page names).
     */
    public static String stripBWTTags(String markup) {
        return newStringToText(markup, " ");
    }

    /**
     * Returns the text with HTML tags removed and the common entities decoded.
     */
    public static String stripHTMLTags(String text) {
        if (text == null)
            return "";
        return text.replaceAll("<[a-zA-Z/!][^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<")
            .replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    /**
     * Same as cleanText(text, html, true).
     */
    public static String cleanText(String text, boolean html) {
        return cleanText(text, html, true);
    }

    /**
     * Cleans a marked-up string.
     *
     * @param html true for a Swing HTML string "<html>...</html>" with the markup
     *          applied, false for plain text with the markup removed and line breaks as '\n'
     * @param keepHTML true to keep raw HTML in the text as HTML; false to show it
     *          literally (html true) or to remove it (html false)
     */
    public static String cleanText(String text, boolean html, boolean keepHTML) {
        if (!html)
            return keepHTML ? newStringToText(text) : stripHTMLTags(newStringToText(text));
        if (keepHTML)
            return newStringToHTML(text);
        return "<html>" + convert(text, true, true, null) + "</html>";
    }

    /**
     * Returns a column name with the markup removed and the "\n" escape as a line break.
     */
    public static String cleanName(String name) {
        return newStringToText(name);
    }

    /**
     * Returns the smallest HTML font size (1 to 7) at least as large as a point size.
     */
    public static int mapPTtoHTML(int pointSize) {
        for (int size = 1; size < 7; size++)
            if (pointSize <= HTML_SIZES[size - 1])
                return size;
        return 7;
    }

    /**
     * Returns the first [FONT=...] tag of the string, brackets included, or null.
     */
    public static String getBWTFontTag(String markup) {
        return fontTag(markup);
    }

    /**
     * Returns the pixel size of a (possibly multi-line) text in a 12 point font.
     */
    public static Dimension sizeText(String text) {
        return sizeText(null, text, 12);
    }
}
