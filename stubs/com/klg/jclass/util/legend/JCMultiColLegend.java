// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.util.legend;

import org.jfree.chart.block.Arrangement;
import org.jfree.chart.block.GridArrangement;

/** A legend laid out in a fixed number of columns (a value below 1 lets the items flow). */
public class JCMultiColLegend extends JCGridLegend {
  private int numColumns = -1;

  public JCMultiColLegend() {
  }

  public void setNumColumns(int n) {
    numColumns = n;
  }

  protected Arrangement arrangement(int count) {
    if (numColumns < 1 || count < 1)
      return super.arrangement(count);
    int rows = (count + numColumns - 1) / numColumns;
    return new GridArrangement(rows, numColumns);
  }
}
