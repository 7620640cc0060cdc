// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.util.legend;

import org.jfree.chart.LegendItemSource;
import org.jfree.chart.block.Arrangement;
import org.jfree.chart.block.ColumnArrangement;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.ui.RectangleEdge;
import org.jfree.chart.ui.RectangleInsets;

import javax.swing.JComponent;

/**
 * The chart legend (hidden until setVisible(true)). Anchor: EAST=1 WEST=2 NORTH=16 SOUTH=32
 * (NORTHEAST=17 NORTHWEST=18 SOUTHEAST=33 SOUTHWEST=34). Orientation: HORIZONTAL=0 VERTICAL=1.
 */
public abstract class JCLegend extends JComponent {
  private int anchor = 1;
  protected int orientation = 1;
  private JCLegendPopulator populator = null;
  private JCLegendRenderer renderer = null;

  public JCLegend() {
    setVisible(false);
  }

  public void setAnchor(int a) {
    anchor = a;
  }

  public void setOrientation(int o) {
    orientation = o;
  }

  public void setLegendPopulator(JCLegendPopulator p) {
    populator = p;
  }

  public JCLegendPopulator getLegendPopulator() {
    return populator;
  }

  public void setLegendRenderer(JCLegendRenderer r) {
    renderer = r;
  }

  /** The JFreeChart legend of this legend's items (taken from source), placed, laid out and coloured. */
  public LegendTitle makeTitle(LegendItemSource source) {
    int count = source.getLegendItems().getItemCount();
    Arrangement a = arrangement(count);
    LegendTitle t = new LegendTitle(source, a, a);
    if ((anchor & 16) != 0)
      t.setPosition(RectangleEdge.TOP);
    else if ((anchor & 32) != 0)
      t.setPosition(RectangleEdge.BOTTOM);
    else
      t.setPosition(anchor == 2 ? RectangleEdge.LEFT : RectangleEdge.RIGHT);
    if (getBackground() != null)
      t.setBackgroundPaint(getBackground());
    if (getForeground() != null)
      t.setItemPaint(getForeground());
    if (renderer != null) {
      int p = renderer.getItemPadding();
      t.setItemLabelPadding(new RectangleInsets(p, p, p, p));
    }
    return t;
  }

  /** The layout of count items. */
  protected Arrangement arrangement(int count) {
    return new ColumnArrangement();
  }
}
