// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * Drawing style of one series: line, symbol and fill. Fill patterns: NONE=0 SOLID=1 PER_25=2 PER_50=3
 * PER_75=4 HORIZ_STRIPE=5 VERT_STRIPE=6 STRIPE_45=7 STRIPE_135=8 DIAG_HATCHED=9 CROSS_HATCHED=10.
 */
public class JCChartStyle implements Serializable {
  JCLineStyle line = new JCLineStyle();
  JCSymbolStyle symbol = new JCSymbolStyle(0, null, 6);
  Color fillColor = null;
  int fillPattern = 1;

  public void setLineColor(Color c) {
    line.color = c;
  }

  public void setLineWidth(int w) {
    line.width = w;
  }

  public void setLinePattern(int p) {
    line.pattern = p;
  }

  public void setFillColor(Color c) {
    fillColor = c;
  }

  public void setFillPattern(int p) {
    fillPattern = p;
  }

  public void setSymbolShape(int s) {
    symbol.shape = s;
  }

  public void setSymbolStyle(JCSymbolStyle s) {
    // Copy the values: the given style belongs to the caller (an InfoColumn) and must not change.
    symbol = new JCSymbolStyle(s.shape, s.color, s.size);
  }

  public JCLineStyle getLineStyle() {
    return line;
  }

  // define the fill paint: the colour, or the colour patterned on white; null when no colour is set
  Paint fillPaint() {
    if (fillColor == null || fillPattern == 1)
      return fillColor;
    if (fillPattern <= 0)
      return new Color(0, 0, 0, 0);
    BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 8; x++)
      for (int y = 0; y < 8; y++)
        img.setRGB(x, y, isSet(x, y) ? fillColor.getRGB() : 0xFFFFFF);
    return new TexturePaint(img, new Rectangle(0, 0, 8, 8));
  }

  private boolean isSet(int x, int y) {
    switch (fillPattern) {
      case 2: return x % 2 == 0 && y % 2 == 0;
      case 3: return (x + y) % 2 == 0;
      case 4: return x % 2 == 0 || y % 2 == 0;
      case 5: return y % 4 < 2;
      case 6: return x % 4 < 2;
      case 7: return (x + y) % 4 == 0;
      case 8: return (x - y + 8) % 4 == 0;
      case 9: return (x + y) % 4 == 0 || (x - y + 8) % 4 == 0;
      case 10: return x % 4 == 0 || y % 4 == 0;
    }
    return true;
  }
}
