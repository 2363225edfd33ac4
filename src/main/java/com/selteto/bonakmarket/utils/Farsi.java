/*
 * Shapes Farsi and Arabic text into Unicode presentation-form glyphs, reorders mixed-direction
 * runs, and maps shaped text back to base letters. Convert looks each letter up in arrStruc and
 * picks its end, initial, medial or isolated glyph from whether its neighbours join, as decided by
 * isFromTheSet1 and isFromTheSet2. It then folds lam-alef pairs into ligatures and passes the
 * result to reorderWords. ConvertBackToRealFarsi walks the same table the other way and expands
 * the ligatures. The static isFarsiConversionNeeded flag is shared by both public conversions, and
 * GetFarsiFont keeps one Typeface in a static field.
 */
package com.selteto.bonakmarket.utils;

import android.content.Context;
import android.graphics.Typeface;

public final class Farsi {

    /**
     * Number of rows in arrStruc; Convert's lookup loop stops at this value instead of
     * arrStruc.length, so it must change whenever a row is added or removed.
     */
    private static final int N_DISTINCT_CHARACTERS = 43;

    // When false, the conversion methods return their input unchanged.
    public static boolean isFarsiConversionNeeded = true;

    /**
     * One table row: a base letter and the glyph to use when it ends a joined sequence, starts
     * one, sits between joined letters, or stands alone.
     */
    private final static class struc {
        public char character;
        public char endGlyph;
        public char iniGlyph;
        public char midGlyph;
        public char isoGlyph;


        public struc(char chChar, char chEnd, char chIni, char chMid,
                     char chIso)
        {
            character = chChar;
            endGlyph = chEnd;
            iniGlyph = chIni;
            midGlyph = chMid;
            isoGlyph = chIso;
        }
    }

    /**
     * Set by GetFarsiFont on its first call and reused by every later call.
     */
    private static Typeface typeface;

    /**
     * After shaping, Convert replaces each szLamAndAlef sequence with szLa and each
     * szLamStickAndAlef with szLaStick; the two sequences differ only in their first glyph.
     * ConvertBackToRealFarsi turns szLa and szLaStick back into lam followed by alef.
     */
    private static final String szLamAndAlef = Character.toString((char)65247) + Character.toString((char)65166);
    private static final String szLamStickAndAlef = Character.toString((char)65248) + Character.toString((char)65166);

    private static final String szLa = Character.toString((char)65275);
    private static final String szLaStick = Character.toString((char)65276);

    private static final String szLamAndAlefWoosim = Character.toString((char)225) + Character.toString((char)187);
    private static final String szLamStickAndAlefWoosim = Character.toString((char)144) + Character.toString((char)187);

    private static final String szLaWoosim = Character.toString((char)217);
    private static final String szLaStickWoosim = Character.toString((char)217);
    /**
     * Row order matters because lookups stop at the first match: FARSI YEH shares its initial and
     * medial glyphs with YEH, so ConvertBackToRealFarsi maps those back to YEH, which comes
     * earlier. Each letter outside isFromTheSet1 repeats its isolated glyph as its initial glyph,
     * so when only the following letter joins, Convert still shows it unjoined.
     */
    static struc[] arrStruc =  { // Unicode presentation forms (end, initial, medial, isolated) for each letter.
            new struc('\u0630', '\uFEAC', '\uFEAB', '\uFEAC', '\uFEAB'),	// ZAL
            new struc('\u062F', '\uFEAA', '\uFEA9', '\uFEAA', '\uFEA9'),	// DAL
            new struc('\u062C', '\uFE9E', '\uFE9F', '\uFEA0', '\uFE9D'),	// JIM
            new struc('\u062D', '\uFEA2', '\uFEA3', '\uFEA4', '\uFEA1'),	// HHA
            new struc('\u062E', '\uFEA6', '\uFEA7', '\uFEA8', '\uFEA5'),	// KHH
            new struc('\u0647', '\uFEEA', '\uFEEB', '\uFEEC', '\uFEE9'),	// HHH
            new struc('\u0639', '\uFECA', '\uFECB', '\uFECC', '\uFEC9'),	// AYN
            new struc('\u063A', '\uFECE', '\uFECF', '\uFED0', '\uFECD'),	// GHA
            new struc('\u0641', '\uFED2', '\uFED3', '\uFED4', '\uFED1'),	// FEH
            new struc('\u0642', '\uFED6', '\uFED7', '\uFED8', '\uFED5'),	// QAF
            new struc('\u062B', '\uFE9A', '\uFE9B', '\uFE9C', '\uFE99'),	// THA
            new struc('\u0635', '\uFEBA', '\uFEBB', '\uFEBC', '\uFEB9'),	// SAD
            new struc('\u0636', '\uFEBE', '\uFEBF', '\uFEC0', '\uFEBD'),	// DAD
            new struc('\u0637', '\uFEC2', '\uFEC3', '\uFEC4', '\uFEC1'),	// TOT
            new struc('\u0643', '\uFEDA', '\uFEDB', '\uFEDC', '\uFED9'),	// KAF
            new struc('\u0645', '\uFEE2', '\uFEE3', '\uFEE4', '\uFEE1'),	// MIM
            new struc('\u0646', '\uFEE6', '\uFEE7', '\uFEE8', '\uFEE5'),	// NON
            new struc('\u062A', '\uFE96', '\uFE97', '\uFE98', '\uFE95'),	// TEH
            new struc('\u0627', '\uFE8E', '\uFE8D', '\uFE8E', '\uFE8D'),	// ALEF
            new struc('\u0644', '\uFEDE', '\uFEDF', '\uFEE0', '\uFEDD'),	// LAM
            new struc('\u0628', '\uFE90', '\uFE91', '\uFE92', '\uFE8F'),	// BEH
            new struc('\u064A', '\uFEF2', '\uFEF3', '\uFEF4', '\uFEF1'),	// YEH
            new struc('\u0633', '\uFEB2', '\uFEB3', '\uFEB4', '\uFEB1'),	// SIN
            new struc('\u0634', '\uFEB6', '\uFEB7', '\uFEB8', '\uFEB5'),	// SHIN
            new struc('\u0638', '\uFEC6', '\uFEC7', '\uFEC8', '\uFEC5'),	// ZAH
            new struc('\u0632', '\uFEB0', '\uFEAF', '\uFEB0', '\uFEAF'),	// ZAY
            new struc('\u0648', '\uFEEE', '\uFEED', '\uFEEE', '\uFEED'),	//WAW
            new struc('\u0629', '\uFE94', '\uFE93', '\uFE93', '\uFE93'),	// teh marbuta
            new struc('\u0649', '\uFEF0', '\uFEEF', '\uFEF0', '\uFEEF'),	// alef maksura
            new struc('\u0631', '\uFEAE', '\uFEAD', '\uFEAE', '\uFEAD'),	// reh
            new struc('\u0624', '\uFE86', '\uFE85', '\uFE86', '\uFE85'),	// waw w/ hamza
            new struc('\u0621', '\uFE80', '\uFE80', '\uFE80', '\uFE80'),	// hamza
            new struc('\u0626', '\uFE8A', '\uFE8B', '\uFE8C', '\uFE89'),	// yeh with hamza
            new struc('\u0623', '\uFE84', '\uFE83', '\uFE84', '\uFE83'),	// alef w/ hamza
            new struc('\u0622', '\uFE82', '\uFE81', '\uFE82', '\uFE81'),	// alef with madda
            new struc('\u0625', '\uFE88', '\uFE87', '\uFE88', '\uFE87'),	// alef w/ hamza below
            new struc('\u067E', '\uFB57', '\uFB58', '\uFB59', '\uFB56'),	// PEH (Persian)
            new struc('\u0686', '\uFB7B', '\uFB7C', '\uFB7D', '\uFB7A'),	// TCHE
            new struc('\u0698', '\uFB8B', '\uFB8A', '\uFB8B', '\uFB8A'),	// JEH
            new struc('\u06A9', '\uFB8F', '\uFB90', '\uFB91', '\uFB8E'),	// KEHEH
            new struc('\u06AF', '\uFB93', '\uFB94', '\uFB95', '\uFB92'),	// GAF
            new struc('\u06CC', '\uFBFD', '\uFEF3', '\uFEF4', '\uFBFC'),	// FARSI YEH
            new struc('\u06C0', '\uFBA5', '\uFBA4', '\uFBA5', '\uFBA4')    // HEH with yeh above ("HEH goal")
    };
    /**
     * Rows follow arrStruc's letter order, but every glyph code here is below 256 instead of being
     * a Unicode presentation form.
     */
    static struc[] arrStrucWoosim =  { // This table has struc's defined according to Woosim BASE font.
            new struc('\u0630', (char)181, (char)130, (char)181, (char)130),	// ZAL
            new struc('\u062F', (char)180, (char)129, (char)180, (char)129),	// DAL
            new struc('\u062C', (char)155, (char)177, (char)249, (char)191),	// JIM
            new struc('\u062D', (char)156, (char)178, (char)250, (char)192),	// HHA
            new struc('\u062E', (char)157, (char)179, (char)254, (char)193),	// KHH
            new struc('\u0647', (char)172, (char)228, (char)147, (char)213),	// HHH
            new struc('\u0639', (char)201, (char)211, (char)139, (char)164),	// AYN
            new struc('\u063A', (char)202, (char)221, (char)140, (char)165),	// GHA
            new struc('\u0641', (char)166, (char)222, (char)141, (char)204),	// FEH
            new struc('\u0642', (char)167, (char)223, (char)142, (char)206),	// QAF
            new struc('\u062B', (char)189, (char)175, (char)234, (char)153),	// THA
            new struc('\u0635', (char)196, (char)200, (char)135, (char)160),	// SAD
            new struc('\u0636', (char)197, (char)203, (char)136, (char)161),	// DAD
            new struc('\u0637', (char)198, (char)205, (char)205, (char)162),	// TOT
            new struc('\u0643', (char)207, (char)224, (char)143, (char)168),	// KAF
            new struc('\u0645', (char)210, (char)226, (char)145, (char)170),	// MIM
            new struc('\u0646', (char)212, (char)227, (char)146, (char)171),	// NON
            new struc('\u062A', (char)189, (char)175, (char)234, (char)153),	// TEH
            new struc('\u0627', (char)187, (char)128, (char)187, (char)128),	// ALEF
            new struc('\u0644', (char)209, (char)225, (char)144, (char)169),	// LAM
            new struc('\u0628', (char)188, (char)174, (char)233, (char)152),	// BEH
            new struc('\u064A', (char)220, (char)230, (char)149, (char)220),	// YEH
            new struc('\u0633', (char)194, (char)184, (char)184, (char)158),	// SIN
            new struc('\u0634', (char)195, (char)185, (char)185, (char)159),	// SHIN
            new struc('\u0638', (char)199, (char)205, (char)205, (char)199),	// ZAH
            new struc('\u0632', (char)183, (char)183, (char)183, (char)183),	// ZAY
            new struc('\u0648', (char)148, (char)148, (char)148, (char)148),	//WAW
            new struc('\u0629', (char)218, (char)218, (char)218, (char)218),	// teh marbuta
            new struc('\u0649', (char)220, (char)230, (char)149, (char)220),	// alef maksura
            new struc('\u0631', (char)182, (char)182, (char)182, (char)182),	// reh
            new struc('\u0624', (char)231, (char)231, (char)231, (char)231),	// waw w/ hamza
            new struc('\u0621', (char)186, (char)186, (char)186, (char)186),	// hamza
            new struc('\u0626', (char)215, (char)232, (char)151, (char)215),	// yeh with hamza
            new struc('\u0623', (char)128, (char)128, (char)128, (char)128),	// alef w/ hamza
            new struc('\u0622', (char)128, (char)128, (char)128, (char)128),	// alef with madda
            new struc('\u0625', (char)128, (char)128, (char)128, (char)128),	// alef w/ hamza below
            new struc('\u067E', (char)188, (char)174, (char)233, (char)152),	// PEH (Persian)
            new struc('\u0686', (char)155, (char)177, (char)249, (char)191),	// TCHE
            new struc('\u0698', (char)183, (char)183, (char)183, (char)183),	// JEH
            new struc('\u06A9', (char)207, (char)224, (char)143, (char)168),	// KEHEH
            new struc('\u06AF', (char)207, (char)224, (char)143, (char)168),	// GAF
            new struc('\u06CC', (char)220, (char)230, (char)149, (char)220),	// FARSI YEH
            new struc('\u06C0', (char)172, (char)228, (char)147, (char)213)    // HEH with yeh above ("HEH goal")
    };


    // Letters that join to the following letter.
    private final static boolean isFromTheSet1(char chr) {
        // Holds yeh with hamza but not hamza itself, so a letter that follows a standalone hamza
        // never gets a joined-to-previous shape.
        char[] Arr = { '\u062C', '\u062D', '\u062E', '\u0647', '\u0639', '\u063A', '\u0641', '\u0642', '\u062B', '\u0635',
                '\u0636', '\u0637', '\u0643', '\u0645', '\u0646', '\u062A', '\u0644', '\u0628', '\u064A', '\u0633',
                '\u0634', '\u0638', '\u067E', '\u0686', '\u06A9', '\u06AF', '\u06CC', '\u0626' };
        // The bound 28 is the length of Arr; a letter added to Arr without raising it is never
        // checked.
        for (int i = 0; i < 28; i++)
            if (chr == Arr[i])
                return true;
        return false;
    }

    // Letters that join only to the preceding letter.
    private final static boolean isFromTheSet2(char chr) {
        // Together with isFromTheSet1 this decides isJoinedToNext in Convert: a letter joins
        // forward only when the next char is in either set, and any char outside both, such as a
        // space or hamza, breaks the join.
        char[] Arr = { '\u0627', '\u0623', '\u0625', '\u0622', '\u062F', '\u0630', '\u0631', '\u0632', '\u0648', '\u0624',
                '\u0629', '\u0649', '\u0698', '\u06C0' };
        // The bound 14 is the length of Arr and must track it.
        for (int i = 0; i < 14; i++)
            if (chr == Arr[i])
                return true;
        return false;
    }


    /**
     * Counts as left-to-right every char from 'A' to 'z', which also takes in the six punctuation
     * marks between 'Z' and 'a'. It also counts every char Character.isDigit accepts, including
     * Arabic-Indic digits, which win because reorderWords tests this before charIsRTL.
     */
    private static final boolean charIsLTR(char ch) {
        boolean result = (ch >= 'A') & (ch <= 'z');
        result |= java.lang.Character.isDigit(ch);
        return result;
    }

    /**
     * Any char at or above U+0621 counts, which covers the presentation-form glyphs Convert emits
     * and every other char above that point, whatever its script.
     */
    private static final boolean charIsRTL(char ch) {
        return ((ch >= '\u0621'));
    }

    /**
     * Reverses the whole string, then reverses each run of digits and '/' a second time so numbers
     * keep their reading order. For "ab12/3" the full reversal gives "3/21ba", and the run "3/21"
     * becomes "12/3", giving "12/3ba". Any exception, including a null input, returns the input
     * unchanged.
     */
    private static final String ArabicReverse(String strAlmostReversed) {
        String output = null;
        try {
            // Reversing also flips runs of digits, so put them back in order.
            output = MakeReverse(strAlmostReversed);

            String out = "";
            char[] inString = output.toCharArray();

            for (int i = 0; i < output.length();) {
                if ((inString[i] >= '0') && (inString[i] <= '9')) { // fix for the digits

                    String number = "";
                    // Collects the run until a char that is neither a digit nor '/', or the end of
                    // the string; i is left on that char so the outer loop copies it.
                    while (true) {
                        if (i < output.length()) {

                            if (((inString[i] >= '0') && (inString[i] <= '9')) || (inString[i] == '/')) {
                                number += inString[i];
                                i++;
                            } else break;

                        } else break;
                    }
                    out += MakeReverse(number);
                } else {
                    out += inString[i];

                    i++;
                }
            }

            return out;
        } catch (Exception e) {
            output = strAlmostReversed;

        }
        return output;
    }

    /**
     * Copies chars from last to first; an empty string gives an empty string.
     */
    private final static String MakeReverse(String strInput) {
        String output = "";
        char[] inString = strInput.toCharArray();

        for (int i = strInput.length() - 1; i >= 0; i--) {
            output += inString[i];
        }

        return output;
    }

    /**
     * Each char that matches any of the four glyphs of a row becomes that row's base letter, and
     * other chars are copied. The ligature glyphs are in no row, so they pass through the loop and
     * are expanded afterwards. Run order is left as given. While conversion is on, a null input
     * throws NullPointerException at toCharArray.
     */
    public final static String ConvertBackToRealFarsi(String strReversed) {
        if(isFarsiConversionNeeded == false) return strReversed;
        // Maps presentation-form glyphs (as produced by Convert) back to the base Farsi characters.
        StringBuilder strOut = new StringBuilder("");

        char[] inString = strReversed.toCharArray();

        for (int i = 0; i < strReversed.length(); i++) {
            boolean isPresentInTable = false;
            for (int j = 0; j < arrStruc.length; j++) {
                if (inString[i] == arrStruc[j].midGlyph ||
                        inString[i] == arrStruc[j].iniGlyph ||
                        inString[i] == arrStruc[j].endGlyph ||
                        inString[i] == arrStruc[j].isoGlyph) {
                    isPresentInTable = true;
                    strOut.append(arrStruc[j].character);
                    break;
                }
            }
            if (isPresentInTable == false)
                strOut.append(inString[i]);
        }

        // Lam + Alef ligatures (szLa & szLaStick) are expanded back into the two letters.
        String result = strOut.toString();
        result = result.replace(szLa, "\u0644\u0627");
        result = result.replace(szLaStick, "\u0644\u0627");
        return result;
    }

    /**
     * Returns null unchanged when conversion is off, and "" for null when it is on. The output has
     * one char per input char until the ligature step, which shortens it by one for each merged
     * pair.
     */
    public final static String Convert(String strOriginal) {
        if(isFarsiConversionNeeded == false) return strOriginal;
        String outputResult = "";
        if(strOriginal == null) return "";
        char[] outString = new char[strOriginal.length()];
        char[] inString = strOriginal.toCharArray();

        char ch1 = ' ';
        char ch2 = ' ';
        boolean isPresentInTable = false;
        int i = 0;
        int indexOfStruc = 0;
        boolean isJoinedToNext = false;
        boolean isJoinedToPrev = false;

        for (i = 0; i < strOriginal.length(); i++) {
            ch1 = inString[i];

            // Only letters from U+0621 to U+064A and the seven extra Persian letters listed are
            // shaped; all other chars are copied as they are.
            if (((ch1 >= '\u0621') && (ch1 <= '\u064A')) ||
                    (ch1 == '\u067E') ||
                    (ch1 == '\u0686') ||
                    (ch1 == '\u0698') ||
                    (ch1 == '\u06A9') ||
                    (ch1 == '\u06AF') ||
                    (ch1 == '\u06CC') ||
                    (ch1 == '\u06C0')) {

                // A letter in that range with no row leaves isPresentInTable false and is copied
                // by the else branch below.
                for (indexOfStruc = 0; indexOfStruc < N_DISTINCT_CHARACTERS; indexOfStruc++) { // search in table
                    if (arrStruc[indexOfStruc].character == inString[i]) {
                        isPresentInTable = true;
                        break;
                    }
                }

                // Joins forward only when a next char exists and is in either set; the current
                // letter's own set is not checked, and the table covers this through the equal
                // initial and isolated glyphs of non-forward-joining letters.
                isJoinedToNext = false;
                if (i == strOriginal.length() - 1)
                    isJoinedToNext = false;
                else {
                    ch2 = inString[i + 1];
                    isJoinedToNext = isFromTheSet1(ch2) || isFromTheSet2(ch2);
                }

                isJoinedToPrev = false;
                // Joins backward only when the previous original char is in set 1, that is, a
                // letter that connects to what follows.
                if (i != 0) {
                    if (isFromTheSet1(inString[i - 1]))
                        isJoinedToPrev = true;
                }

                if (isPresentInTable) {


                    // Exactly one of the four tests below is true. For three BEH letters in a row,
                    // the first has no previous letter and a joining next one, so it gets iniGlyph
                    // U+FE91. The middle gets midGlyph U+FE92, and the last has no next char, so
                    // it gets endGlyph U+FE90.
                    if (isJoinedToPrev && isJoinedToNext) {
                        outString[i] = arrStruc[indexOfStruc].midGlyph;
                    }

                    if (isJoinedToPrev && !isJoinedToNext) {
                        outString[i] = arrStruc[indexOfStruc].endGlyph;
                    }

                    if (!isJoinedToPrev && isJoinedToNext) {
                        outString[i] = arrStruc[indexOfStruc].iniGlyph;
                    }

                    if (!isJoinedToPrev && !isJoinedToNext) {
                        outString[i] = arrStruc[indexOfStruc].isoGlyph;
                    }
                    // Reset so that a later letter with no row is not treated as found with
                    // indexOfStruc equal to 43, past the last row.
                    isPresentInTable = false;
                } else {
                    outString[i] = inString[i];
                }
            } else
                outString[i] = ch1;
        }

        for (i = 0; i < outString.length; i++)
            outputResult += outString[i];


        // Runs after shaping, so char 8204, being in neither set, has already broken the join on
        // both sides before it is shown as a space.
        outputResult = outputResult.replace((char) 8204, ' ');
        // Merging happens only after every letter has its final glyph, because the sequences to
        // match are made of shaped glyphs.
        outputResult = outputResult.replace(szLamAndAlef, szLa);
        outputResult = outputResult.replace(szLamStickAndAlef, szLaStick);

        // Directional runs are reordered last, on the shaped and ligated text.
        return reorderWords(outputResult);
    }

    // Reverses the order of left-to-right and right-to-left runs.
    private static final String reorderWords(String text){
        char[] chars = text.toCharArray();
        String outputStr = "";
        String wordStr = "";
        int state = 0;
        // state 0 means the current run is right-to-left, which is the starting assumption, and 1
        // means left-to-right; chars that are neither, such as spaces, stay in the current run.
        // Each finished run goes in front of the earlier output, so run order is reversed while
        // chars inside a run keep theirs. For R1 " ab " R2, with R1 and R2 right-to-left, the
        // result is R2 "ab " R1 " ". An empty string gives "".
        for(int i = 0; i < chars.length; i++){
            if(charIsLTR(chars[i]) && state != 1){
                outputStr = wordStr + outputStr;
                wordStr = "" + chars[i];
                state = 1;
            }else if(charIsRTL(chars[i]) && state != 0){
                outputStr = wordStr + outputStr;
                wordStr = "" + chars[i];
                state = 0;
            }else{ // continues the current run
                wordStr = wordStr + chars[i];
            }
        }
        outputStr = wordStr + outputStr;
        return outputStr;
    }



    /**
     * Loads TAHOMA.TTF from the app assets on the first call and returns that same Typeface
     * afterwards, so the context only matters the first time.
     */
    public static final Typeface GetFarsiFont(Context context) {
        if(typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "TAHOMA.TTF");
        return typeface;
    }


}
