/*
 * Holds fixed arrays of resource attribute ids as public static fields, filled once by the static
 * initializer when the class is first loaded. The class has no methods and is never instantiated;
 * callers read the arrays directly. Many ids appear in more than one array, for example the two
 * ids in closingPair appear in five of the longer arrays.
 */
package app.ui.attrs;

// Styleable attribute id arrays: framework ids first, then app ids, each in ascending order.
public abstract class AttrStyleables {
    /**
     * Final fixes only the reference: the elements stay writable, and a write to any of them would
     * be seen by every reader. appAttrs holds 27 app ids and no framework ids.
     */
    public static final int[] appAttrs;
    /**
     * One framework id followed by nine app ids.
     */
    public static final int[] leadingFrameworkAttrs;
    /**
     * 24 ids. The first five match compactMaxSizeAttrs exactly.
     */
    public static final int[] maxSizeElevationAttrs;
    /**
     * Eleven consecutive ids, from 2130903203 through 2130903213, with no gaps.
     */
    public static final int[] rangeAttrs;
    /**
     * Seven framework ids, then app ids.
     */
    public static final int[] textCheckableAttrs;
    public static final int[] attrPair;
    public static final int[] attrTriple;
    public static final int[] pairedAttrs;
    /**
     * This is the first element of pairedAttrs on its own.
     */
    public static final int[] singleSharedAttr;
    public static final int[] foregroundAttrs;
    public static final int[] appAttrTriple;
    public static final int[] inputTypeAttrs;
    public static final int[] backgroundInsetAttrs;
    public static final int[] enabledAttrs;
    public static final int[] frameworkLeadAttrs;
    public static final int[] insetAttrs;
    public static final int[] leadingAttrs;
    /**
     * Both ids also appear in leadingAttrs.
     */
    public static final int[] trailingPair;
    /**
     * These two ids also end compactMaxSizeAttrs and maxWidthAttrs, and appear in
     * textCheckableAttrs, backgroundInsetAttrs and hintTextAttrs.
     */
    public static final int[] closingPair;
    /**
     * Differs from textAppearanceTripleAttrs only in its first id.
     */
    public static final int[] twoFrameworkAttrs;
    public static final int[] textAppearanceTripleAttrs;
    public static final int[] quintetAttrs;
    /**
     * This id is also the middle element of attrTriple.
     */
    public static final int[] singleAttr;
    public static final int[] loneAttr;
    /**
     * Ten ids from 2130903395 to 2130903405 with 2130903400 left out; that id appears in
     * backgroundInsetAttrs.
     */
    public static final int[] sequenceAttrs;
    public static final int[] compactMaxSizeAttrs;
    public static final int[] maxWidthAttrs;
    /**
     * 27 ids. 2130904156 and 2130904159 are absent from the run.
     */
    public static final int[] longRangeAttrs;
    /**
     * Twelve framework ids followed by four app ids.
     */
    public static final int[] textAppearanceAttrs;
    public static final int[] soleAttr;
    /**
     * Seven framework ids, then a long block of app ids.
     */
    public static final int[] hintTextAttrs;
    public static final int[] textAppearanceRefAttrs;

    static {
        // A reader that indexes a result by position relies on each id's place. Inserting or
        // reordering ids shifts every later index, and keeping the ascending order means a new id
        // goes at its sorted place, not at the end.
        appAttrs = new int[]{2130903100, 2130903112, 2130903122, 2130903123, 2130903124, 2130903125, 2130903126,
                2130903128, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135,
                2130903136, 2130903137, 2130903138, 2130903624, 2130903625, 2130903700, 2130903860, 2130903864,
                2130903941, 2130903943, 2130904322, 2130904323};
        leadingFrameworkAttrs = new int[]{16843065, 2130903613, 2130903650, 2130903655, 2130903875, 2130904055,
                2130904057, 2130904292, 2130904295, 2130904302};
        maxSizeElevationAttrs = new int[]{16843039, 16843040, 16843840, 2130903120, 2130903145, 2130903146,
                2130903147, 2130903148, 2130903149, 2130903151, 2130903152, 2130903153, 2130903154, 2130903601,
                2130903807, 2130903808, 2130903809, 2130903954, 2130903956, 2130903957, 2130903961, 2130904042,
                2130904050, 2130904054};
        rangeAttrs = new int[]{2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903208, 2130903209,
                2130903210, 2130903211, 2130903212, 2130903213};
        textCheckableAttrs = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
                2130903223, 2130903224, 2130903228, 2130903229, 2130903232, 2130903233, 2130903234, 2130903236,
                2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903247, 2130903248,
                2130903249, 2130903251, 2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276,
                2130903277, 2130903492, 2130903614, 2130903628, 2130903632, 2130904020, 2130904042, 2130904050,
                2130904060, 2130904212, 2130904227};
        attrPair = new int[]{2130903267, 2130903270};
        attrTriple = new int[]{2130903268, 2130903838, 2130904040};
        pairedAttrs = new int[]{2130903143, 2130903144};
        singleSharedAttr = new int[]{2130903143};
        // Two framework ids and one app id.
        foregroundAttrs = new int[]{16843017, 16843264, 2130903596};
        appAttrTriple = new int[]{2130903648, 2130903652, 2130904301};
        inputTypeAttrs = new int[]{16843296, 16843916, 2130903468, 2130904067, 2130904068, 2130904069, 2130904070};
        backgroundInsetAttrs = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903120,
                2130903121, 2130903400, 2130903476, 2130903627, 2130903629, 2130903630, 2130903631, 2130903633,
                2130903634, 2130904020, 2130904042, 2130904050, 2130904112, 2130904113, 2130904277};
        // Its first id is also the first id of hintTextAttrs.
        enabledAttrs = new int[]{16842766, 2130903221, 2130904039, 2130904073};
        frameworkLeadAttrs = new int[]{16843277, 2130903120, 2130903427, 2130903428, 2130903429, 2130903430,
                2130903940, 2130904005, 2130904355, 2130904356, 2130904357};
        // The four framework ids here also appear, in the same order, in backgroundInsetAttrs.
        insetAttrs = new int[]{16843191, 16843192, 16843193, 16843194, 2130903665, 2130903677, 2130903678,
                2130903685, 2130903686, 2130903691};
        leadingAttrs = new int[]{16843015, 2130903183, 2130903185, 2130903187, 2130903188, 2130903193, 2130903214,
                2130903230, 2130903493, 2130903500, 2130904320};
        trailingPair = new int[]{2130903193, 2130904320};
        closingPair = new int[]{2130904042, 2130904050};
        twoFrameworkAttrs = new int[]{16843958, 16844159, 2130903781};
        textAppearanceTripleAttrs = new int[]{16842804, 16844159, 2130903781};
        quintetAttrs = new int[]{2130903802, 2130903804, 2130903934, 2130904121, 2130904262};
        singleAttr = new int[]{2130903838};
        loneAttr = new int[]{2130903150};
        sequenceAttrs = new int[]{2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903401,
                2130903402, 2130903403, 2130903404, 2130903405};
        compactMaxSizeAttrs = new int[]{16843039, 16843040, 16843840, 2130903120, 2130903145, 2130903394,
                2130904042, 2130904050};
        maxWidthAttrs = new int[]{16843039, 2130903076, 2130903093, 2130903117, 2130903120, 2130903121, 2130903476,
                2130903858, 2130904042, 2130904050};
        longRangeAttrs = new int[]{2130904134, 2130904135, 2130904136, 2130904137, 2130904138, 2130904139,
                2130904140, 2130904141, 2130904142, 2130904143, 2130904144, 2130904145, 2130904146, 2130904147,
                2130904148, 2130904149, 2130904150, 2130904151, 2130904152, 2130904153, 2130904154, 2130904155,
                2130904157, 2130904158, 2130904160, 2130904161, 2130904162};
        textAppearanceAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843692, 16844165, 2130903576, 2130903586, 2130904167, 2130904222};
        soleAttr = new int[]{2130904217};
        hintTextAttrs = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903166,
                2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174,
                2130903175, 2130903176, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411,
                2130903414, 2130903415, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487,
                2130903488, 2130903489, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499,
                2130903501, 2130903502, 2130903505, 2130903609, 2130903610, 2130903611, 2130903612, 2130903618,
                2130903619, 2130903620, 2130903621, 2130903966, 2130903967, 2130903968, 2130903969, 2130903970,
                2130903981, 2130903982, 2130903983, 2130903990, 2130903991, 2130903992, 2130904042, 2130904050,
                2130904093, 2130904094, 2130904095, 2130904096, 2130904097, 2130904098, 2130904099, 2130904125,
                2130904126, 2130904127};
        // Its first id also opens textCheckableAttrs and textAppearanceTripleAttrs.
        textAppearanceRefAttrs = new int[]{16842804, 2130903490, 2130903491};
    }
}
