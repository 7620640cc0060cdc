package anl.GRIP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

import javax.swing.DebugGraphics;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * A class for creating the Panel that contains information for an overlaytable data item in a data drilldown report.
 *
 * @see anl.GRIP.InfoReportPopupMenuHelper
 * @see anl.GRIP.InfoDisplayOptions
 */
public class InfoScrollPanel extends JPanel implements Cloneable, java.io.Serializable,
        java.beans.BeanInfo, Scrollable {
    /**
     * Keep this fixed so serialized panels stay readable across builds.
     */
    static final long    serialVersionUID    = 1068295226871889286L;
    public boolean calculateSize = false;
    /**
     * Default unit scroll step in pixels; getScrollableUnitIncrement divides by it, so
     * setMaxUnitIncrement must receive a positive value.
     */
    private int    maxUnitIncrement    = 50;

    /**
     * Constructor for a new scroll panel with false for the calculateSize flag
     */
    public InfoScrollPanel() {
        this(false);
    }

    /**
     * Constructor for a new scroll panel.
     *
     * @param flag Whether to calculate the panel size, or use the existing size method on the object.
     */
    public InfoScrollPanel(boolean flag) {
        // The second argument turns double buffering off for this panel.
        super(new BorderLayout(), false);
        this.calculateSize = flag;
    }

    /**
     * Returns the horizontal scroll bar used with the <code>InfoScrollPanel</code> . Set the scroll bar UI to a new
     * BasicScrollBarUI.
     *
     * @return JScrollBar
     */
    public JScrollBar createHorizontalScrollBar() {
        InfoScrollBar infoScrollBar = new InfoScrollBar(JScrollBar.HORIZONTAL);
        infoScrollBar.setInfoScrollBarUI();
        return infoScrollBar;
    }

    /**
     * Returns the vertical scroll bar used with the <code>InfoScrollPanel</code> . Set the scroll bar UI to a new
     * BasicScrollBarUI.
     *
     * @return JScrollBar
     */
    public JScrollBar createVerticalScrollBar() {
        InfoScrollBar infoScrollBar = new InfoScrollBar(JScrollBar.VERTICAL);
        infoScrollBar.setInfoScrollBarUI();
        return infoScrollBar;
    }

    /**
     * Get the background color of the scroll panel, which is always white.
     *
     * @return Color
     */
    public java.awt.Color getBackground() {
        // Always white, whatever setBackground was given.
        return Color.white;
    }

    /**
     * Get whether the scroll panel should calculate the size or use the get size object's.
     *
     * @return flag
     */
    public boolean getCalculateSize() {
        return this.calculateSize;
    }

    /**
     * Get the maximum size of the scroll panel.
     *
     * @return maximum dimension for the Calculate Size flag
     */
    public Dimension getMaximumSize() {
        // With calculateSize set, minimum, maximum, preferred and getSize all return the same
        // value, so a layout can neither stretch nor shrink the panel.
        if (this.calculateSize) return this.getPreferredSize();
        else
            return super.getMaximumSize();
    }

    /**
     * Gets the minimum size of the viewport.
     *
     * @return minimum dimension for the Calculate Size flag
     */
    public Dimension getMinimumSize() {
        if (this.calculateSize) return this.getPreferredSize();
        else
            return super.getMinimumSize();
    }

    public Dimension getPreferredScrollableViewportSize() {
        return this.getPreferredSize();
    }

    /**
     * Get the preferred size of the scroll panel.
     *
     * @return preferred dimension for the Calculate Size flag
     */
    public Dimension getPreferredSize() {
        // Children 100x20 and 80x30 give 100x50. The panel's insets and its BorderLayout are left
        // out of this size.
        if (this.calculateSize) {
            // stack the children vertically: sum of heights, widest width
            int height = 0;
            int width = 0;
            Component comp[] = this.getComponents();
            for (int i = 0; i < comp.length; i++) {
                height += comp[i].getPreferredSize().height;
                width = Math.max(width, comp[i].getPreferredSize().width);
            }
            return new Dimension(width, height);
        } else {
            return super.getPreferredSize();
        }
    }

    /**
     * From the Scrollable interface.
     *
     * @return int
     */
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        // One unit less than the visible extent, so part of the old view stays in sight: height
        // 300 with unit 50 gives 250. An extent below the unit yields zero or less.
        if (orientation == SwingConstants.HORIZONTAL) return visibleRect.width - this.maxUnitIncrement;
        else
            return visibleRect.height - this.maxUnitIncrement;
    }

    /**
     * From the Scrollable interface.
     *
     * @return boolean
     */
    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

    /**
     * From the Scrollable interface.
     *
     * @return boolean
     */
    public boolean getScrollableTracksViewportWidth() {
        // A panel no wider than the screen is forced to the viewport width, so no horizontal
        // scrolling happens; a wider one keeps its width and scrolls.
        if ((this.getMinimumSize().width <= Toolkit.getDefaultToolkit().getScreenSize().width)) return true;
        else
            return false;
    }

    /**
     * From the Scrollable interface.
     *
     * @return int
     */
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        // Steps snap to multiples of maxUnitIncrement. With 50 at y=120, up returns 20 (to 100)
        // and down 30 (to 150); at y=100, up returns a full 50.
        int currentPosition = 0;
        if (orientation == SwingConstants.HORIZONTAL) currentPosition = visibleRect.x;
        else
            currentPosition = visibleRect.y;
        if (direction < 0) {
            int newPosition = currentPosition - (currentPosition / this.maxUnitIncrement) * this.maxUnitIncrement;
            return (newPosition == 0) ? this.maxUnitIncrement : newPosition;
        } else return ((currentPosition / this.maxUnitIncrement) + 1) * this.maxUnitIncrement - currentPosition;
    }

    /**
     * Get the size of the scroll panel.
     *
     * @return the Calculate Size attributes
     */
    public Dimension getSize() {
        // Overridden as well, so callers asking for the size see the calculated one.
        if (this.calculateSize) {
            return this.getPreferredSize();
        } else
            return super.getSize();
    }

    /**
     * Paints the panel.
     *
     * @param g
     */
    public void paint(Graphics g) {
        // Nothing is painted while either dimension is zero.
        if ((this.getWidth() > 0) && (this.getHeight() > 0)) {
            if (!(g instanceof DebugGraphics)) {
                // When the graphics carries no clip, one covering the whole panel is set before
                // the children paint.
                Graphics componentGraphics = getComponentGraphics(g);
                Rectangle clipRect = componentGraphics.getClipBounds();
                if (clipRect == null) componentGraphics.setClip(0, 0, this.getWidth(), this.getHeight());
            }
            super.paint(g);
        }
    }

    /**
     * Sets whether the scroll panel should calculate the size or use the set size object's.
     *
     * @param newCalculateSize
     */
    public void setCalculateSize(boolean newCalculateSize) {
        this.calculateSize = newCalculateSize;
    }

    /**
     * Set the number of pixels the panel should scroll each time the user hits the scroll arrow button.
     *
     * @param pixels
     */
    public void setMaxUnitIncrement(int pixels) {
        this.maxUnitIncrement = pixels;
    }

    /**
     * No additional BeanInfo objects are provided.
     *
     * @return null
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        return null;
    }

    /**
     * No bean descriptor is provided for the scroll panel.
     *
     * @return null
     */
    public BeanDescriptor getBeanDescriptor() {
        return null;
    }

    /**
     * The scroll panel has no default event.
     *
     * @return -1
     */
    public int getDefaultEventIndex() {
        return -1;
    }

    /**
     * The scroll panel has no default property.
     *
     * @return -1
     */
    public int getDefaultPropertyIndex() {
        return -1;
    }

    /**
     * No event set descriptors are provided.
     *
     * @return null
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        return null;
    }

    /**
     * No icon is provided.
     *
     * @return null
     */
    public Image getIcon(int iconKind) {
        return null;
    }

    /**
     * No method descriptors are provided.
     *
     * @return null
     */
    public MethodDescriptor[] getMethodDescriptors() {
        return null;
    }

    /**
     * No property descriptors are provided.
     *
     * @return null
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        return null;
    }
}
