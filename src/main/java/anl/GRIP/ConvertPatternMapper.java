/*
 * Maps line-pattern names to pattern codes or canonical pattern names, both as static,
 * case-insensitive lookups. findPattern needs an exact name, while PatternString accepts any text
 * that contains a known name; both fall back to SOLID for unrecognized input.
 */
package anl.GRIP;

public class ConvertPatternMapper
{
    static final long serialVersionUID = 1068295226871889286L;

   
    public static int findPattern(String patternName)
    {
        // Starts at 1 so an unmatched name yields the SOLID code; the input is not trimmed, so
        // "LONG_DASH " reaches that default.
        int      matchedPattern = 1;
        String   localPatternName = patternName.toUpperCase();
        
       
        if (localPatternName.equals("NONE"))
            matchedPattern = 0;
        else if (localPatternName.equals("SOLID"))
            matchedPattern = 1;
        else if (localPatternName.equals("LONG_DASH"))
            matchedPattern = 2;
        else if (localPatternName.equals("SHORT_DASH"))
            matchedPattern = 3;
        else if (localPatternName.equals("LSL_DASH"))
            matchedPattern = 4;
        else if (localPatternName.equals("DASH_DOT"))
            matchedPattern = 5;

       
        return matchedPattern;
    }
    
    public static String PatternString(String patternName)
    {
        String   localPatternName = patternName.toUpperCase().trim();
        String matchedPattern = "SOLID";

        // The first substring hit wins in this order, so "NONE_LONG_DASH" returns "NONE" and "
        // dash_dot" returns "DASH_DOT".
        if (localPatternName.indexOf("NONE") >= 0)
            matchedPattern = "NONE";
        else if (localPatternName.indexOf("SOLID") >= 0)
            matchedPattern = "SOLID";
        else if (localPatternName.indexOf("LONG_DASH") >= 0)
            matchedPattern = "LONG_DASH";
        else if (localPatternName.indexOf("SHORT_DASH") >= 0)
            matchedPattern = "SHORT_DASH";
        else if (localPatternName.indexOf("LSL_DASH") >= 0)
            matchedPattern = "LSL_DASH";
        else if (localPatternName.indexOf("DASH_DOT") >= 0)
            matchedPattern = "DASH_DOT";

       
        return matchedPattern;
    }
}
