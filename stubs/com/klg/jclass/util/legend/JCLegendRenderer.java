// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.util.legend;

/** Decides how legend items are drawn: the padding in pixels around each item's text. */
public interface JCLegendRenderer {
  int getItemPadding();
}
