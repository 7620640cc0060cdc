// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.util.legend;

import org.jfree.chart.block.Arrangement;
import org.jfree.chart.block.ColumnArrangement;
import org.jfree.chart.block.FlowArrangement;
import org.jfree.chart.ui.HorizontalAlignment;
import org.jfree.chart.ui.VerticalAlignment;

/** A legend whose items flow in a row (HORIZONTAL) or a column (VERTICAL), itemGap pixels apart. */
public class JCGridLegend extends JCLegend {
  protected int itemGap = 0;

  public void setItemGap(int gap) {
    itemGap = gap;
  }

  protected Arrangement arrangement(int count) {
    if (orientation == 1)
      return new ColumnArrangement(HorizontalAlignment.LEFT, VerticalAlignment.TOP, itemGap, itemGap);
    return new FlowArrangement(HorizontalAlignment.CENTER, VerticalAlignment.CENTER, itemGap, itemGap);
  }
}
