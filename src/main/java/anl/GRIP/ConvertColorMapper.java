/*
 * Turns loose color names into a small fixed set of canonical names, and those names into
 * java.awt.Color values. ColorString uppercases and trims its input, then runs an ordered chain of
 * substring tests in which the first hit wins and BLACK is the fallback. findColor takes a
 * canonical name, matches it exactly after uppercasing, and builds the Color from AWT constants,
 * sometimes with brighter() or darker() applied. The intended path feeds ColorString's result into
 * findColor; both methods are static and read no shared state.
 */
package anl.GRIP;

import java.awt.Color;

public class ConvertColorMapper {

    static final long serialVersionUID = 1068295226871889286L;

    private static String lastColorName = "NONE";

    /**
     * Because each test is a substring search, a more specific key must be tested before any
     * shorter key it contains. For example, "lightgray" becomes "LIGHTGRAY" and returns
     * BRIGHTLIGHTGRAY, but "Light Gray" has a space, misses that test, and falls through to the
     * plain GRAY test. An empty or unmatched name returns BLACK, and a null name throws
     * NullPointerException at toUpperCase.
     */
    public static String ColorString (String colorName) {
        String localColorName;
        String matchedColor;

        localColorName = colorName.toUpperCase().trim();
        matchedColor = "BLACK";             // the default color

        if (localColorName.indexOf("WHITE") >= 0) {
            matchedColor = "WHITE";
        } else if (localColorName.indexOf("LIGHTGRAY") >= 0) {
            matchedColor = "BRIGHTLIGHTGRAY" ;
        } else if (localColorName.indexOf("GREY") >= 0) {
            matchedColor = "GRAY" ;
        } else if (localColorName.indexOf("GRAY1") >= 0) {
            matchedColor = "LIGHTGRAY" ;
        } else if (localColorName.indexOf("GRAY2") >= 0) {
            matchedColor = "BRIGHTGRAY" ;
        } else if (localColorName.indexOf("GRAY3") >= 0) {
            matchedColor = "GRAY" ;
        } else if (localColorName.indexOf("GRAY4") >= 0) {
            matchedColor = "DARKGRAY" ;
        } else if (localColorName.indexOf("DARKGRAY") >= 0) {
            matchedColor = "DARKDARKGRAY" ;
        } else if (localColorName.indexOf("GRAY") >= 0) {
            matchedColor = "GRAY" ;
        } else if (localColorName.indexOf("BLACK") >= 0) {
            matchedColor = "BLACK" ;
        } else if (localColorName.indexOf("LIGHTGREEN") >= 0) {
            matchedColor = "BRIGHTGREEN" ;
        } else if (localColorName.indexOf("DARKGREEN") >= 0) {
            matchedColor = "DARKGREEN" ;
        } else if (localColorName.indexOf("FOREST GREEN") >= 0) {
            matchedColor = "DARKGREEN" ;
        } else if (localColorName.indexOf("DARK SEA GREEN") >= 0) {
            matchedColor = "DARKGREEN" ;
        } else if (localColorName.indexOf("GREEN") >= 0) {
            matchedColor = "GREEN" ;
        } else if (localColorName.indexOf("LIGHTCYAN") >= 0) {
            matchedColor = "BRIGHTCYAN" ;
        } else if (localColorName.indexOf("CYAN") >= 0) {
            matchedColor = "CYAN" ;
        } else if (localColorName.indexOf("TURQUOISE") >= 0) {
            matchedColor = "DARKCYAN" ;
        } else if (localColorName.indexOf("DODGER BLUE") >= 0) {
            matchedColor = "BRIGHTBLUE" ;
        } else if (localColorName.indexOf("LIGHTBLUE") >= 0) {
            matchedColor = "BRIGHTBLUE" ;
        } else if (localColorName.indexOf("DARKBLUE") >= 0) {
            matchedColor = "DARKBLUE" ;
        } else if (localColorName.indexOf("BLUE") >= 0) {
            matchedColor = "BLUE" ;
        } else if (localColorName.indexOf("MAGENTA") >= 0) {
            matchedColor = "MAGENTA" ;
        } else if (localColorName.indexOf("PURPLE") >= 0) {
            matchedColor = "DARKMAGENTA" ;
        } else if (localColorName.indexOf("VIOLET") >= 0) {
            matchedColor = "PINK" ;
        } else if (localColorName.indexOf("PINK") >= 0) {
            matchedColor = "PINK" ;
        } else if (localColorName.indexOf("TAN1") >= 0) {
            matchedColor = "YELLOW" ;
        } else if (localColorName.indexOf("YELLOW") >= 0) {
            matchedColor = "YELLOW" ;
        } else if (localColorName.indexOf("TAN2") >= 0) {
            matchedColor = "DARKYELLOW" ;
        } else if (localColorName.indexOf("GOLDEN") >= 0) {
            matchedColor = "DARKYELLOW" ;
        } else if (localColorName.indexOf("ORANGE") >= 0) {
            matchedColor = "ORANGE" ;
        } else if (localColorName.indexOf("SALMON") >= 0) {
            matchedColor = "DARKORANGE" ;
        } else if (localColorName.indexOf("TAN3") >= 0) {
            matchedColor = "ORANGE" ;
        } else if (localColorName.indexOf("TAN4") >= 0) {
            matchedColor = "DARKORANGE" ;
        } else if (localColorName.indexOf("RED1") >= 0) {
            matchedColor = "BRIGHTBRIGHTRED" ;
        } else if (localColorName.indexOf("RED2") >= 0) {
            matchedColor = "BRIGHTRED" ;
        } else if (localColorName.indexOf("LIGHTRED") >= 0) {
            matchedColor = "BRIGHTRED" ;
        } else if (localColorName.indexOf("RED3") >= 0) {
            matchedColor = "RED" ;
        } else if (localColorName.indexOf("RED4") >= 0) {
            matchedColor = "DARKRED" ;
        } else if (localColorName.indexOf("INDIAN RED") >= 0) {
            matchedColor = "DARKRED" ;
        } else if (localColorName.indexOf("DARKRED") >= 0) {
            matchedColor = "DARKRED" ;
        } else if (localColorName.indexOf("RED") >= 0) {
            matchedColor = "RED" ;
        }

        return matchedColor;
    }

    /**
     * Unlike ColorString, this method does not trim, so " RED" matches nothing and yields black.
     * It handles every name ColorString can return, plus BRIGHTPINK. An unknown name falls back to
     * black, and a null name throws NullPointerException.
     */
    public static Color findColor(String colorName) {
        String localColorName;
        Color matchedColor;

        localColorName = colorName.toUpperCase();
        // Black is kept whenever no equals test matches.
        matchedColor = Color.black;             // the default color

        if (localColorName.equals("WHITE")) {
            matchedColor = Color.white;
        } else if (localColorName.equals("BRIGHTLIGHTGRAY")) {
            // brighter() and darker() return new Color objects, so the shared AWT constants are
            // never changed.
            matchedColor = Color.lightGray.brighter();
        } else if (localColorName.equals("LIGHTGRAY")) {
            matchedColor = Color.lightGray;
        } else if (localColorName.equals("BRIGHTGRAY")) {
            matchedColor = Color.gray.brighter();
        } else if (localColorName.equals("GRAY")) {
            matchedColor = Color.gray;
        } else if (localColorName.equals("DARKGRAY")) {
            matchedColor = Color.darkGray;
        } else if (localColorName.equals("DARKDARKGRAY")) {
            // darker() scales each channel by 0.7. For darkGray (64,64,64), 64 times 0.7 is 44.8,
            // which truncates to (44,44,44).
            matchedColor = Color.darkGray.darker();
        } else if (localColorName.equals("BLACK")) {
            matchedColor = Color.black;
        } else if (localColorName.equals("BRIGHTGREEN")) {
            matchedColor = Color.green.brighter();
        } else if (localColorName.equals("DARKGREEN")) {
            matchedColor = Color.green.darker();
        } else if (localColorName.equals("GREEN")) {
            matchedColor = Color.green;
        } else if (localColorName.equals("BRIGHTCYAN")) {
            matchedColor = Color.cyan.brighter();
        } else if (localColorName.equals("CYAN")) {
            matchedColor = Color.cyan;
        } else if (localColorName.equals("DARKCYAN")) {
            matchedColor = Color.cyan.darker();
        } else if (localColorName.equals("BRIGHTBLUE")) {
            matchedColor = Color.blue.brighter();
        } else if (localColorName.equals("DARKBLUE")) {
            matchedColor = Color.blue.darker();
        } else if (localColorName.equals("BLUE")) {
            matchedColor = Color.blue;
        } else if (localColorName.equals("MAGENTA")) {
            matchedColor = Color.magenta;
        } else if (localColorName.equals("DARKMAGENTA")) {
            matchedColor = Color.magenta.darker();
        } else if (localColorName.equals("BRIGHTPINK")) {
            matchedColor = Color.pink.brighter();
        } else if (localColorName.equals("PINK")) {
            matchedColor = Color.pink;
        } else if (localColorName.equals("YELLOW")) {
            matchedColor = Color.yellow;
        } else if (localColorName.equals("DARKYELLOW")) {
            matchedColor = Color.yellow.darker();
        } else if (localColorName.equals("ORANGE")) {
            matchedColor = Color.orange;
        } else if (localColorName.equals("DARKORANGE")) {
            matchedColor = Color.orange.darker();
        } else if (localColorName.equals("BRIGHTBRIGHTRED")) {
            // brighter() is applied twice here, so the result is one more brightening step than
            // BRIGHTRED.
            matchedColor = Color.red.brighter().brighter();
        } else if (localColorName.equals("BRIGHTRED")) {
            matchedColor = Color.red.brighter();
        } else if (localColorName.equals("DARKRED")) {
            // For pure red (255,0,0), darker() gives (178,0,0), because 255 times 0.7 is 178.5 and
            // the fraction is truncated.
            matchedColor = Color.red.darker();
        } else if (localColorName.equals("RED")) {
            matchedColor = Color.red;
        }

        return matchedColor;
    }
}
