package anl.GRIP;

import anl.gui.misc.StaticBorder;
import anl.output.OutputMgr;
import anl.output.OutputWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the header cells of a JTable's columns.
 */
public class InfoColumnHeaderRenderer
        extends JLabel
        implements TableCellRenderer {

    /**
     * Keep this fixed; changing it breaks deserialization of earlier instances.
     */
    static final long serialVersionUID = 1068295226871889286L;

    private final static int characterHeight;
    private final static int characterWidth;

    static {
        // Measured once from a default label. "Ag" spans ascent and descent; one "A" serves as the
        // width of every character.
        characterHeight = (new JLabel("Ag")).getPreferredSize().height;
        characterWidth = (new JLabel("A")).getPreferredSize().width;
    }

    private Font     font = null;
    private boolean  showGrid = true;
    private Color    gridColor = null;
    private JWindow  defaultJWindow = null;
    private boolean  printing = false;

    /**
     * Constructor for the InfoColumnHeaderRenderer.
     *          These objects create a component for a
     *          JTable 's header.
     *
     * @param newFont        a Font object
     * @param newShowGrid        a boolean determining
     *                           whether or not to show the grid
     * @param newGridColor        a Color object specifying the
     *                            color of the grid
     * @param newPrinting        a boolean determining whether not to this
     *                           class is printing
     */
    public InfoColumnHeaderRenderer(Font newFont,
                                    boolean newShowGrid,
                                    Color newGridColor,
                                    boolean newPrinting) {
        super();

        printing = newPrinting;
        font = newFont;
        gridColor = newGridColor;
        showGrid = newShowGrid;
    }

    /**
     * Clears anything in this object.
     */
    public void clear() {
        if (defaultJWindow != null) {
            defaultJWindow.removeAll();
            defaultJWindow.dispose();
            defaultJWindow = null;
        }
    }

    /**
     * Clears anything specific to newComponent from  this object.
     *
     * @param newComponent        a JComponent object
     */
    public void clear(JComponent newComponent) {
        if ((defaultJWindow != null) && (newComponent != null))
            defaultJWindow.getContentPane().remove(newComponent);
        clear();
    }

    /**
     * Returns this object 's Background Color setting.
     *
     * @return     a Color object
     */
    public Color getBackground() {
        // Always white, whatever setBackground was given.
        return Color.white;
    }

    /**
     * Returns this object 's Font setting.
     *
     * @return     a Font object
     */
    public Font getFont() {
        // A null font falls back to the label's inherited font.
        if (font == null)
           return super.getFont();
        else
            return font;
    }

    /**
     * Returns a JComponent to be placed into a
     *          JTable 's header.
     *
     * @return     a JComponent object
     */
    public Component getRendererComponent(Object value) {
        int lineCount = 1;
        int charCount = 0;
        int maxCharCount = 0;
        int counter = 0;
        String text = null;
		Component results = this;

        // When printing, a separate label is built and packed into a window so it gets a realized
        // size. Otherwise this label itself is reconfigured and returned.
        if (printing && (OutputMgr.getVMVersion() >= 1.3)) {

			if (value != null) {
				text = value.toString();

				// Wraps the text in an HTML size matching the point size so printed headers keep
				// the font's scale.
				if (font != null)
	                text = "<FONT SIZE=\"" + 
                        InfoString.mapPTtoHTML(font.getSize()) + "\">" + text + "</FONT>";

				text = InfoString.cleanText(text, true, true);  // Just to be safe

			
				JLabel jl = new JLabel(text);
				jl.setOpaque(true);
				jl.setForeground(Color.black);
				jl.setBackground(Color.white);
				jl.setAlignmentX(JComponent.CENTER_ALIGNMENT);
				jl.setHorizontalAlignment(SwingConstants.CENTER);
				jl.setHorizontalTextPosition(SwingConstants.CENTER);
				jl.setVerticalAlignment(SwingConstants.CENTER);
				jl.setVerticalTextPosition(SwingConstants.CENTER);
				jl.setAlignmentY(JComponent.CENTER_ALIGNMENT);
				if (font != null)
					jl.setFont(font);
	
				if (showGrid)
					jl.setBorder(BorderFactory.createLineBorder(gridColor));
				else
					jl.setBorder(StaticBorder.emptyBorder0);
	
				// Replaces any window made by an earlier call; the renderer holds at most one.
				size(jl);
				
				results = jl;
			} else {
				results = new JLabel();
				((JLabel) results).setFont(font);
				if (! showGrid) {
					((JLabel) results).setBackground(gridColor);
					((JLabel) results).setForeground(gridColor);
				}
				
			}

        } else if (value != null) {

            text = value.toString();
            // The display text is cleaned, but the width count below runs over the raw text.
            setText(InfoString.cleanText(text, true, true));  // markup and "\n" as HTML lines

            // text between '[' and ']' is not counted towards the width
            for (counter = 0; counter < text.length(); counter++) {
                if (text.charAt(counter) == '[') {
                    while ((counter < text.length()) && (text.charAt(counter) != ']'))
                        counter++;
                } else if (text.charAt(counter) == '\n') {
                    // Each "\n" starts a new line; the width follows the longest line.
                    lineCount++;
                    maxCharCount = Math.max(charCount, maxCharCount);
                    charCount = 0;
                } else {
                    charCount++;
                }
            } // for ...
            maxCharCount = Math.max(charCount, maxCharCount);

            // Scales by point size over 12, never below 1. At 18pt, "Mass [kg]" with a character
            // width of 8 gets 5 * 1.5 * 8 + 6 = 66 pixels.
            double characterRatio = 1.0;
            if (getFont() != null)
                characterRatio = Math.max(getFont().getSize() / 12.0, 1.0);

            setPreferredSize(new Dimension((int) ((maxCharCount * characterRatio * characterWidth) + 6),
                                       (int) ((lineCount * characterRatio * characterHeight) + 6)));

            setHorizontalAlignment(SwingConstants.CENTER);
            // A grid with no color gets an etched border.
            if (showGrid)
                if (gridColor == null)
                	setBorder(BorderFactory.createEtchedBorder());
                else
                    setBorder(BorderFactory.createLineBorder(gridColor));
            else
                setBorder(StaticBorder.emptyBorder0);
        } else {
			results = new JLabel();
			((JLabel) results).setFont(font);
            ((JLabel) results).setHorizontalAlignment(SwingConstants.CENTER);
			if (! showGrid) {
				((JLabel) results).setBackground(gridColor);
				((JLabel) results).setForeground(gridColor);
			}
		}
            
        // The returned label is this renderer when not printing, so its state holds only until the
        // next call.
        return results;
    }

    /**
     * Returns a JComponent to be placed into a
     *          JTable 's header.
     *
     * @param table        a JTable
     * @param value        an Object
     * @param isSelected        a boolean
     * @param hasFocus        a boolean
     * @param row        an integer
     * @param column        an integer
     * @return     a JComponent object
     */
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        // The header's look depends only on value. Table, selection, focus, row and column are
        // ignored.
        return getRendererComponent(value);
    }

    /**
     * Sets the dimensions of the cell.
     *
     * @param jc        a JComponent object
     */
    public void size(JComponent jc) {
        // Disposes the previous window first so repeated sizing does not pile up windows.
        this.clear();
        defaultJWindow = new OutputWindow();
        defaultJWindow.getContentPane().add(jc);
        defaultJWindow.pack();
    }

    /** Disposes memory taken by this object. */
    public void dispose() {
        font = null;
        gridColor = null;
        if (defaultJWindow != null) {
            defaultJWindow.dispose();
            defaultJWindow = null;
        }
        // Drops listeners and accessibility state, so the renderer must not be used afterwards.
        accessibleContext = null;
        listenerList = null;
        clear();
		removeAll();
    }

}
