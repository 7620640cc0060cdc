/*
 * Converts plot-symbol names into numeric symbol codes or canonical symbol names by
 * case-insensitive substring search over trimmed input. SymbolCode recognizes eleven names and
 * defaults to 0, the NONE code; SymbolString recognizes only NONE and POINT_DIAMOND and defaults
 * to "NONE".
 */
package anl.GRIP;

public class ConvertSymbolMapper
{
    static final long serialVersionUID = 1068295226871889286L;

   
    public static int SymbolCode(String symbolName)
    {
        int      matchedSymbol = 0;
        String   localSymbolName = symbolName.toUpperCase().trim();
       
       
        // Checks run in this order and the first match wins, so "BOX_CROSS" gives 8,
        // "POINT_DIAMOND" gives 4, and DOT is only reached when nothing earlier matched.
        if (localSymbolName.indexOf("NONE") >= 0)
            matchedSymbol = 0;
        else if (localSymbolName.indexOf("CIRCLE") >= 0)
            matchedSymbol = 9;
        else if (localSymbolName.indexOf("SQUARE") >= 0)
            matchedSymbol = 10;
        else if (localSymbolName.indexOf("CROSS") >= 0)
            matchedSymbol = 8;
        else if (localSymbolName.indexOf("HORIZ_LINE") >= 0)
            matchedSymbol = 7;
        else if (localSymbolName.indexOf("VERT_LINE") >= 0)
            matchedSymbol = 6;
        else if (localSymbolName.indexOf("STAR") >= 0)
            matchedSymbol = 5;
        else if (localSymbolName.indexOf("DIAMOND") >= 0)
            matchedSymbol = 4;
        else if (localSymbolName.indexOf("TRIANGLE") >= 0)
            matchedSymbol = 3;
        else if (localSymbolName.indexOf("BOX") >= 0)
            matchedSymbol = 2;
        else if (localSymbolName.indexOf("DOT") >= 0)
            matchedSymbol = 1;

       
        return matchedSymbol;
    }
   
    public static String SymbolString(String symbolString)
    {
        String matchedSymbol = "NONE";
        String localSymbolName = symbolString.toUpperCase().trim();
       
       
        if (localSymbolName.indexOf("NONE") >= 0)
            matchedSymbol = "NONE";
        else if (localSymbolName.indexOf("POINT_DIAMOND") >= 0)
            matchedSymbol = "DIAMOND";

       
        return matchedSymbol;
    }
}
