// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import javax.swing.JComponent;

/**
 * The plot area: it owns the X and Y axes that all data views share, and its background is the plot's.
 * Depth, elevation and rotation (3D) are not drawn: JFreeChart 1.5 has no 3D renderers.
 */
public class JCChartArea extends JComponent {
  JCAxis xAxis = new JCAxis(true);
  JCAxis yAxis = new JCAxis(false);

  public void setDepth(int d) {
    // 3D is not drawn (see above).
  }

  public void setElevation(int e) {
    // 3D is not drawn (see above).
  }

  public void setRotation(int r) {
    // 3D is not drawn (see above).
  }
}
