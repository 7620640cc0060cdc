package anl.GRIP;

import java.util.Vector;

public class ConvertChartPart {

    // constructor
    // ===========

    /**
     * Constructs a ConvertChartPart object
     *
     */
    public ConvertChartPart() {
        dataSet = new Vector();
    }

    // class implementation
    // ====================

    static final long serialVersionUID = 1068295226871889286L;

    // member data
    // ===========

    // these need to be set by program logic
    String chartType;
    Vector dataSet;

    // class methods
    // =============

    public void addDataSets(int number) {
        int i;
        ConvertDataSet dSet;
        for (i=0; i<number; i++) {
            dSet = new ConvertDataSet();
            dataSet.addElement(dSet);
        }
    }
}
