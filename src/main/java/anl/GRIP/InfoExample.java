/*
 * Provides four demo builders and a command-line entry that runs one of them by name. Each builder
 * creates an InfoContainer, adds InfoPanels to it, and fills InfoColumns with InfoCells or double
 * arrays. It also gives panels InfoAxis objects, an InfoDisplayOptions mask or a current display
 * kind. Every builder ends by calling setExitOnClose(true) and then repaint. The first example
 * attaches its panel before filling the columns, while the others fill the columns first and add
 * the panel afterwards.
 */
package anl.GRIP;

import com.klg.jclass.chart.JCSymbolStyle;

import java.awt.Color;

  public class InfoExample
  {
    static final long serialVersionUID = 1068295226871889286L;
    /**
     * Builds one panel with titled X and Y axes and two columns of five cells each. It sets no
     * display options or current display on the panel.
     */
    public void example1()
    {
    InfoContainer infoContainer             = new InfoContainer();
    InfoPanel     infoPanel                 = new InfoPanel();
    //This is a simple column object.
    InfoColumn    infoColumnA               = new InfoColumn();    
    InfoColumn    infoColumnB               = new InfoColumn();    
    infoContainer.setTitle("Example Graph Presentation");
    infoContainer.setHeader("[font=X-BOLD-20]Item Counts");

    // The panel goes into the container, and its two columns go into it, before any cells exist.
    infoContainer.addInfo(infoPanel);
    infoPanel.addInfo(infoColumnA);
    infoPanel.addInfo(infoColumnB);

    // The X axis is passed to setAbscissa and the Y axis to setOrdinate.
    InfoAxis iaX = new InfoAxis();
    InfoAxis iaY = new InfoAxis();
    iaX.setTitle("Time (Days)");
    iaY.setTitle("Number of Items");
    infoPanel.setAbscissa(iaX);
    infoPanel.setOrdinate(iaY);
    
    infoColumnA.setHeader("Item Type A");
    infoColumnB.setHeader("Item Type B");
    
      for (int counter = 1; counter <= 5; counter++)
      {
      // Each cell is given the counter first and a value second; for counter 3, A gets (3, 30) and
      // B gets (3, 159).
      InfoCell      icellA                  = new InfoCell(counter, 10 * counter);
      InfoCell      icellB                  = new InfoCell(counter, 53 * counter);
        // The shown text is set separately to the same number as a string, for example "30" for
        // counter 3.
        icellA.setText("" + (10 * counter));
        icellB.setText("" + (53 * counter));
        infoColumnA.addInfo(icellA);
        infoColumnB.addInfo(icellB);
      }
    
    // The window is set to exit the program when closed, and repaint is called only after all
    // content has been attached.
    infoContainer.setExitOnClose(true);
    infoContainer.repaint();
    }
    /**
     * Builds a report-only panel of three columns with 100 rows each, framed by a container
     * header, a footer and a text line.
     */
    public void example2()
    {
    InfoContainer  infoContainer            = new InfoContainer();
    InfoDisplayOptions idisp                  = new InfoDisplayOptions();
        // The mask holds only REPORT (1), so isAllowedDisplay passes only for REPORT or NONE, and
        // getDefaultDisplay returns REPORT.
        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);
    //This is for the report items.
    InfoPanel     infoPanel1                = new InfoPanel();
      //Only the report display is allowed.
      infoPanel1.setInfoDisplayOptions(idisp);
    //This is a simple column object.
    InfoColumn    infoColumnA               = new InfoColumn();    
    InfoColumn    infoColumnB               = new InfoColumn();    
    InfoColumn    infoColumnC               = new InfoColumn();    
    InfoColumn    infoColumnD               = new InfoColumn();    
    infoContainer.setTitle("Example Report Presentation");
    infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");
    // The string form of addInfo is called here before the panel is added to the container.
    infoContainer.addInfo("[font=X-BOLD-18]Model Output");
    infoContainer.addInfo(infoPanel1);
    // The same count drives all three loops, so the columns end up the same length.
    int elementCount = 100;
    infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");
      // The header holds a newline character between its two words.
      infoColumnA.setHeader("Item\nName");
      for (int counter = 0; counter < elementCount; counter++)
      {
        // Names use counter + 1, so they run from Item Number 1 to Item Number 100 while counter
        // runs from 0 to 99.
        infoColumnA.addInfo(new InfoCell("Item Number " + (counter + 1)));
      }    
      infoColumnB.setHeader("Item Volume");
      // B is flagged numeric and holds 0, 3, 6 up to 297.
      infoColumnB.setNumeric(true);
      for (int counter = 0; counter < elementCount; counter++)
      {
        infoColumnB.addInfo(new InfoCell(3 * counter));
      }    
      infoColumnC.setHeader("Item Weight");
      // C is flagged numeric and holds 0, 17, 34 up to 17 × 99 = 1683.
      infoColumnC.setNumeric(true);
      for (int counter = 0; counter < elementCount; counter++)
      {
        infoColumnC.addInfo(new InfoCell(17 * counter));
      }    
      infoPanel1.setHeader("Item\nProperties");
      infoPanel1.addInfo(infoColumnA);
      infoPanel1.addInfo(infoColumnB);
      infoPanel1.addInfo(infoColumnC);
    infoContainer.setExitOnClose(true);
    infoContainer.repaint();
    }
    /**
     * Builds two panels in one container: a report-only attribute table with five columns, and a
     * tracking panel whose current display is GRAPH_LINE.
     */
    public void example3()
    {
    InfoContainer infoContainer             = new InfoContainer();
    //This is a simple column object.
    InfoColumn    infoColumnA               = new InfoColumn();    
    InfoColumn    infoColumnB               = new InfoColumn();    
    InfoColumn    infoColumnC               = new InfoColumn();    
    InfoColumn    infoColumnD               = new InfoColumn();    
    InfoColumn    infoColumnE               = new InfoColumn();    
  
    //Create test data.
    infoContainer.setTitle("Example Report and Graph Presentation");
    infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");
    infoContainer.addInfo("[font=X-BOLD-18]Type Name: Node");
    infoContainer.addInfo("[font=X-BOLD-16]Source File: Local");
    infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");
         
    InfoDisplayOptions idisp                  = new InfoDisplayOptions();
    //This is for the report items.
    InfoPanel     infoPanel1                = new InfoPanel();
      // Same report-only mask as in example2, given to the table panel only.
      idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);
      //Only the report display is allowed.
      infoPanel1.setInfoDisplayOptions(idisp);

      // Each row is added as one cell to each of A to E in turn, which keeps all five columns the
      // same length.
      infoColumnA.setHeader("Attribute");
    infoColumnB.setHeader("Value");
    infoColumnB.setNumeric(true);
    infoColumnC.setHeader("Units");
    infoColumnD.setHeader("Origin");
    infoColumnE.setHeader("Date");
    // Cells mix constructor arguments: text, empty strings for blank values, and one double in
    // column B even though B is flagged numeric.
    infoColumnA.addInfo(new InfoCell("alias"));
    infoColumnB.addInfo(new InfoCell(""));
    infoColumnC.addInfo(new InfoCell(""));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("1/4/94"));
    infoColumnA.addInfo(new InfoCell("clearance capacity"));
    infoColumnB.addInfo(new InfoCell(1000000.0));
    infoColumnC.addInfo(new InfoCell("st/day"));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("2/17/93"));
    infoColumnA.addInfo(new InfoCell("rail intersection capacity"));
    infoColumnB.addInfo(new InfoCell("1000000"));
    infoColumnC.addInfo(new InfoCell("st/day"));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("2/17/93"));
    infoColumnA.addInfo(new InfoCell("road intersection capacity"));
    infoColumnB.addInfo(new InfoCell("1000000"));
    infoColumnC.addInfo(new InfoCell("st/day"));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("2/17/93"));
    infoColumnA.addInfo(new InfoCell("total storage"));
    infoColumnB.addInfo(new InfoCell("262500.0"));
    infoColumnC.addInfo(new InfoCell("st"));
    infoColumnD.addInfo(new InfoCell("Calculated"));
    infoColumnE.addInfo(new InfoCell("2/17/93"));
    infoColumnA.addInfo(new InfoCell("covered storage"));
    infoColumnB.addInfo(new InfoCell("10000"));
    infoColumnC.addInfo(new InfoCell("sq ft"));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("2/17/93"));
    infoColumnA.addInfo(new InfoCell("open storage (unimproved)"));
    infoColumnB.addInfo(new InfoCell("1000000"));
    infoColumnC.addInfo(new InfoCell("sq ft"));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("2/17/93"));
    infoColumnA.addInfo(new InfoCell("open storage (improved)"));
    infoColumnB.addInfo(new InfoCell("100000"));
    infoColumnC.addInfo(new InfoCell("sq ft"));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("2/17/93"));
    infoColumnA.addInfo(new InfoCell("height limit"));
    infoColumnB.addInfo(new InfoCell("1000"));
    infoColumnC.addInfo(new InfoCell("in"));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("1/4/94"));
    infoColumnA.addInfo(new InfoCell("width limit"));
    infoColumnB.addInfo(new InfoCell("1000"));
    infoColumnC.addInfo(new InfoCell("in"));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("1/4/94"));
    infoColumnA.addInfo(new InfoCell("weight limit"));
    infoColumnB.addInfo(new InfoCell("10000"));
    infoColumnC.addInfo(new InfoCell("st"));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("1/4/94"));
    infoColumnA.addInfo(new InfoCell("geocode"));
    infoColumnB.addInfo(new InfoCell(""));
    infoColumnC.addInfo(new InfoCell(""));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("1/16/93"));
    infoColumnA.addInfo(new InfoCell("coordinates"));
    infoColumnB.addInfo(new InfoCell("22.542"));
    infoColumnC.addInfo(new InfoCell("decideg"));
    infoColumnD.addInfo(new InfoCell("Defined"));
    infoColumnE.addInfo(new InfoCell("6/23/93"));
    infoColumnA.addInfo(new InfoCell("country state code"));
    infoColumnB.addInfo(new InfoCell(""));
    infoColumnC.addInfo(new InfoCell(""));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("1/4/94"));
    infoColumnA.addInfo(new InfoCell("country state"));
    infoColumnB.addInfo(new InfoCell(""));
    infoColumnC.addInfo(new InfoCell(""));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("1/4/94"));
    infoColumnA.addInfo(new InfoCell("icon name"));
    infoColumnB.addInfo(new InfoCell("landnode.icn"));
    infoColumnC.addInfo(new InfoCell(""));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("12/18/92"));
    infoColumnA.addInfo(new InfoCell("icon color"));
    infoColumnB.addInfo(new InfoCell("Black"));
    infoColumnC.addInfo(new InfoCell(""));
    infoColumnD.addInfo(new InfoCell("Derived"));
    infoColumnE.addInfo(new InfoCell("12/18/92"));
      //Add some filler rows.
      for (int i = 0; i < 58; i++)
      {
        // The 17 named rows above plus these 58 give 75 rows in each column.
        infoColumnA.addInfo(new InfoCell("item " + (i + 1)));
        // Even i gives true and odd i gives false, starting with true at i = 0.
        if (i % 2 == 0)
          infoColumnB.addInfo(new InfoCell("true"));
        else
          infoColumnB.addInfo(new InfoCell("false"));
        // (10*i) % 3 cycles through 0, 1, 2: i = 1 gives 10 % 3 = 1, i = 2 gives 20 % 3 = 2, and i
        // = 3 gives 30 % 3 = 0.
        infoColumnC.addInfo(new InfoCell("" + ((10 * i) % 3)));
        infoColumnD.addInfo(new InfoCell("Derived"));
        // The middle number is i % 31 + 1, so it runs from 1 to 31 and wraps back to 1 at i = 31.
        infoColumnE.addInfo(new InfoCell("1/" + ((i % 31) + 1) + "/2001"));
      }
    infoPanel1.setHeader("Attribute Table");
    infoPanel1.addInfo(infoColumnA);
    infoPanel1.addInfo(infoColumnB);
    infoPanel1.addInfo(infoColumnC);
    infoPanel1.addInfo(infoColumnD);
    infoPanel1.addInfo(infoColumnE);
    //Tracking tab/panel.
    InfoPanel     infoPanel2                = new InfoPanel();
      //An example of line graph.
      infoPanel2.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);
      // The X axis gets a title and a prefix string, while the Y axis below is attached with
      // neither.
      InfoAxis iaX = new InfoAxis();
      iaX.setTitle("Time (Days)");
      iaX.setPrefix("(MILITARYDATE)");
      infoPanel2.setAbscissa(iaX);
      InfoAxis iaY = new InfoAxis();
      infoPanel2.setOrdinate(iaY);
    //Columns for the example line graph.
    //One (sequence) column for x (abscissa) axis data.
    //Other (sequence) columns for each plot line.
    InfoColumn    infoColumnF               = new InfoColumn();    
    InfoColumn    infoColumnG               = new InfoColumn();    
    InfoColumn    infoColumnH               = new InfoColumn();    
      infoPanel2.setHeader("Tracking");
      infoColumnF.setHeader("Time (Days)");
      infoColumnG.setHeader("Truck A");
      infoColumnH.setHeader("Truck B");
      // G gets a JClass chart symbol style built from 3, red and 10, while H only has its symbol
      // shape set to 1.
      infoColumnG.setSymbolStyle(new JCSymbolStyle(3, Color.red, 10));
      infoColumnH.setSymbolShape(1);
      //Make some simple data.
      for (int counter = 1; counter <= 10; counter++)
      {
        // X values are counter - 3, so they run from -2 to 7 over counters 1 to 10.
        infoColumnF.addInfo(new InfoCell(counter - 3));
        // G gets 10, 20, 30, 40 for counters 1 to 4 and positive infinity for counters 5 to 10, so
        // it still holds ten cells like F and H.
        if (counter < 5)
        {
          infoColumnG.addInfo(new InfoCell(10 * counter));
        }
        else
        {
          infoColumnG.addInfo(new InfoCell(Double.POSITIVE_INFINITY));
        }
        // H rises linearly from 31 to 310.
        infoColumnH.addInfo(new InfoCell(31 * counter));
      }
    //Put the data into the graph.
    infoPanel2.addInfo(infoColumnF);
    infoPanel2.addInfo(infoColumnG);
    infoPanel2.addInfo(infoColumnH);
    //Add panels.
    infoContainer.addInfo(infoPanel1);
    // The tracking panel is added second, after the attribute table.
    infoContainer.addInfo(infoPanel2);
    infoContainer.setExitOnClose(true);
    infoContainer.repaint();
    }
    //A stacked bar graph example.
    public void example4()
    {
    // Builds one stacked-bar panel from an axis column and four fuel columns, each filled from a
    // whole double array rather than cell by cell.
    InfoContainer infoContainer             = new InfoContainer();
    infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");
    infoContainer.addInfo("[font=X-BOLD-20]Model Output");
    infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");
    InfoPanel     infoPanel                 = new InfoPanel();
    //an example of bar graph.
    //The example that follows is a stack bar.
    InfoAxis iaX = new InfoAxis();
    iaX.setTitle("Time");
    iaX.setPrefix("[font=X-BOLD-12](MILITARYDATE)");
      infoPanel.setAbscissa(iaX);
  //Y Axis title
    InfoAxis iaY = new InfoAxis();
    iaY.setTitle("Gallons of Fuel");
    // Both axes get a bracketed prefix string along with their titles.
    iaY.setPrefix("[font=X-BOLD-12](NUMBER)");
      infoPanel.setOrdinate(iaY);
      infoPanel.setHeader("Depot Fuel Distribution");
    InfoColumn infoColumnAxis           = new InfoColumn();    
    InfoColumn    infoColumnF               = new InfoColumn();    
    InfoColumn    infoColumnG               = new InfoColumn();    
    InfoColumn    infoColumnH               = new InfoColumn();    
    InfoColumn    infoColumnI               = new InfoColumn();    
    infoColumnAxis.setHeader("Time");
    infoColumnF.setHeader("Gasoline");
    infoColumnG.setHeader("Diesel");
    infoColumnH.setHeader("Jet A");
    infoColumnI.setHeader("Jet B");
    
    // Only the current display is chosen; no InfoDisplayOptions mask is given to this panel.
    infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_STACKED_BAR);
    
    //Group the columns into pages.
    infoColumnF.setPage("Ground Fuels");
    infoColumnG.setPage("Ground Fuels");
    infoColumnH.setPage("Air Fuels");
    infoColumnI.setPage("Air Fuels");

    // Sets the length of all five arrays, one slot per row.
    int rowCount                = 24;
//Force the arrays' elements to be a simple primitive type.
double      basis                         = 0.0;
double[]    axis                          = null;
double[]    a                             = null;
double[]    b                             = null;
double[]    c                             = null;
double[]    d                             = null;
      axis = new double[rowCount];
      a = new double[rowCount];
      b = new double[rowCount];
      c = new double[rowCount];
      d = new double[rowCount];
      //Build the array.
      for (int counter = 0; counter < rowCount; counter++)
      {
        // Axis values are the row indices 0 to 23.
        axis [counter] = counter;
        //Distribute the fuels over the one day period.
        basis = 20 * Math.abs(Math.sin
        ((Math.PI * (counter + 1)) / 24));
        // basis = 20 × |sin(π(counter+1)/24)| is about 2.61 at counter 0, peaks at 20 at counter
        // 11 and falls to nearly 0 at counter 23. At counter 11 the four values are 1000, 2400,
        // 200000 and 60000.
        a[counter] = basis *  50;
        b[counter] = basis * 120;
        c[counter] = basis * 10000;
        d[counter] = basis * 3000;
      }
      // Each column receives its whole array in a single call.
      infoColumnAxis.addArray(axis);
      infoColumnF   .addArray(a);
      infoColumnG   .addArray(b);
      infoColumnH   .addArray(c);        
      infoColumnI   .addArray(d);        

      // The axis column is added first, ahead of the four fuel columns.
      infoPanel.addInfo(infoColumnAxis);
      infoPanel.addInfo(infoColumnF);
      infoPanel.addInfo(infoColumnG);
      infoPanel.addInfo(infoColumnH);
      infoPanel.addInfo(infoColumnI);

    infoContainer.addInfo(infoPanel);

    infoContainer.setExitOnClose(true);
    infoContainer.repaint();
    }
    /**
     * Runs one example chosen by an exact, case-sensitive name from example1 to example4.
     */
    public static void main(String[] argv)
    {
      // Any number of arguments other than one, or any unknown name, prints the usage line and
      // builds nothing.
      if (argv.length == 1)
      {
        if (argv[0].equals("example1"))
          (new InfoExample()).example1();
        else
        if (argv[0].equals("example2"))
          (new InfoExample()).example2();
        else
        if (argv[0].equals("example3"))
          (new InfoExample()).example3();
        else
          if (argv[0].equals("example4"))
            (new InfoExample()).example4();
          else
            System.out.println("Usage: ANLInfo.Example <Example Number>");
      }
      else
      {
        System.out.println("Usage: ANLInfo.Example <Example Number>");
      }
    }
  }
