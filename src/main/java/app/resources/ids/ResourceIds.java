/*
 * Declares int position constants and int arrays of ids as public static final fields, and gives
 * each its value once in the static initializer, which runs when any field is first read. An
 * array's name records its first and last element, so ATTRS_16842766_2130969706 begins with
 * 16842766 and ends with 2130969706. An OF_n suffix gives the length where two arrays share both
 * end ids. Each INDEX_k constant holds k, a position in the array whose name it extends, so it
 * only means something against that one array. The class has no methods, and all use of these
 * values lies in code that reads the fields.
 */
package app.resources.ids;

// Attribute id sets for styled attributes, with the positions of single attributes inside them.
public final class ResourceIds {
    /**
     * Position constants are blank finals set only in the static block, so they are not
     * compile-time constant expressions. They cannot serve as switch case labels. Other classes
     * read them at run time instead of having the value copied in, and that read also runs this
     * class's initialization. This one holds 7, and position 7 of ATTRS_16842804_2130969821 is
     * 2130968771, the first of its larger ids after the seven smaller ones at positions 0 to 6.
     */
    public static final int ATTRS_16842804_2130969821_INDEX_7;
    /**
     * Holds 5, selecting 16843237 in ATTRS_16842964_2130969866. The same id sits at position 6 of
     * ATTRS_16842804_2130969821, so a position taken from one prefix's constants picks a different
     * id when applied to another array.
     */
    public static final int ATTRS_16842964_2130969866_INDEX_5;
    /**
     * Holds 9, selecting 16843108 in the sixteen-element ATTRS_16842901_2130969815. It is the last
     * of the four consecutive ids 16843105 to 16843108, which sit at positions 6 to 9.
     */
    public static final int ATTRS_16842901_2130969815_INDEX_9;
    /**
     * Holds 45, which in the 72-element ATTRS_16842766_2130969706 selects 2130969150. Positions 41
     * to 44 hold 2130969141 to 2130969144, and the jump to 2130969150 shows the array skips ids. A
     * position therefore cannot be worked out from an id by subtraction and has to come from these
     * constants.
     */
    public static final int ATTRS_16842766_2130969706_INDEX_45;
    public static final int ATTRS_16842804_2130969821_INDEX_8;
    public static final int ATTRS_16842964_2130969866_INDEX_6;
    /**
     * Holds 10, selecting 16843692 in ATTRS_16842901_2130969815. Position 11 holds 16844165.
     * Position 12, named by INDEX_12 further down, is 2130969117, the first of the larger ids in
     * that array.
     */
    public static final int ATTRS_16842901_2130969815_INDEX_10;
    public static final int ATTRS_16842766_2130969706_INDEX_46;
    public static final int ATTRS_16842804_2130969821_INDEX_9;
    /**
     * Holds 7, selecting 2130968671 in ATTRS_16842964_2130969866. The same id is at position 2 of
     * the three-element ATTRS_16842964_2130968671, so the two arrays need their own positions for
     * it.
     */
    public static final int ATTRS_16842964_2130969866_INDEX_7;
    public static final int ATTRS_16842901_2130969815_INDEX_12;
    public static final int ATTRS_16842766_2130969706_INDEX_47;
    public static final int ATTRS_16842804_2130969821_INDEX_10;
    public static final int ATTRS_16842964_2130969866_INDEX_8;
    /**
     * Holds 0 for the two-element ATTRS_2130968743_2130969922, selecting 2130968743. That id is at
     * position 5 in ATTRS_16843015_2130969922 and at position 2 in ATTRS_16843015_2130968744, so
     * each array's own constants must be used to reach it.
     */
    public static final int ATTRS_2130968743_2130969922_INDEX_0;
    /**
     * INDEX_0 to INDEX_9 of this prefix cover every position of the ten-element
     * ATTRS_2130968925_2130968935. Because 2130968930 is absent, from position 5 on each id is the
     * position plus 2130968925 plus one. For example, INDEX_5 selects 2130968931, not 2130968930.
     */
    public static final int ATTRS_2130968925_2130968935_INDEX_0;
    public static final int ATTRS_16842901_2130969815_INDEX_14;
    public static final int ATTRS_16842766_2130969706_INDEX_48;
    public static final int ATTRS_16842804_2130969821_INDEX_11;
    public static final int ATTRS_16842964_2130969866_INDEX_9;
    public static final int ATTRS_2130968743_2130969922_INDEX_1;
    public static final int ATTRS_2130968925_2130968935_INDEX_1;
    public static final int ATTRS_16842766_2130969706_INDEX_49;
    public static final int ATTRS_16842804_2130969821_INDEX_12;
    public static final int ATTRS_16842964_2130969866_INDEX_10;
    public static final int ATTRS_2130968925_2130968935_INDEX_2;
    /**
     * Holds 0 for the single-element ATTRS_2130969810. That is its only valid position; any other
     * index raises ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_2130969810_INDEX_0;
    public static final int ATTRS_16842766_2130969706_INDEX_50;
    public static final int ATTRS_16842804_2130969821_INDEX_13;
    public static final int ATTRS_16842964_2130969866_INDEX_11;
    /**
     * The two ids of ATTRS_2130969617_2130969625 also appear side by side, in the same order,
     * inside many larger arrays here. They sit at positions 37 and 38 of ATTRS_16842804_2130969821
     * and at 21 and 22 of ATTRS_16843039_2130969629. The 0 and 1 of this prefix apply only to the
     * pair array.
     */
    public static final int ATTRS_2130969617_2130969625_INDEX_0;
    public static final int ATTRS_2130968925_2130968935_INDEX_3;
    public static final int ATTRS_16842766_2130969706_INDEX_51;
    /**
     * Holds 1, selecting 2130969145 in the nine-element ATTRS_16843065_2130969888. This prefix has
     * constants for positions 1 to 8, and INDEX_8 selects 2130969888, the id that ends the name.
     */
    public static final int ATTRS_16843065_2130969888_INDEX_1;
    public static final int ATTRS_16842804_2130969821_INDEX_14;
    public static final int ATTRS_16842964_2130969866_INDEX_12;
    public static final int ATTRS_2130969617_2130969625_INDEX_1;
    public static final int ATTRS_2130968925_2130968935_INDEX_4;
    /**
     * Holds 0, selecting 16842766, the id that begins the array's name. The constants of one
     * prefix are spread through the field list, interleaved with other prefixes, so finding every
     * known position of an array means searching for its prefix.
     */
    public static final int ATTRS_16842766_2130969706_INDEX_0;
    public static final int ATTRS_16842766_2130969706_INDEX_52;
    public static final int ATTRS_16843065_2130969888_INDEX_2;
    public static final int ATTRS_16842804_2130969821_INDEX_15;
    public static final int ATTRS_16842964_2130969866_INDEX_13;
    public static final int ATTRS_2130968925_2130968935_INDEX_5;
    public static final int ATTRS_16842766_2130969706_INDEX_1;
    public static final int ATTRS_16842766_2130969706_INDEX_53;
    public static final int ATTRS_16843065_2130969888_INDEX_3;
    public static final int ATTRS_16842804_2130969821_INDEX_16;
    /**
     * Holds 0 for the two-element ATTRS_2130968691_2130968692. ATTRS_2130968691_INDEX_0 also holds
     * 0 but belongs to the one-element ATTRS_2130968691. Both select 2130968691, so the two names
     * agree in value while addressing different arrays.
     */
    public static final int ATTRS_2130968691_2130968692_INDEX_0;
    public static final int ATTRS_16842964_2130969866_INDEX_14;
    public static final int ATTRS_2130968925_2130968935_INDEX_6;
    public static final int ATTRS_16842766_2130969706_INDEX_2;
    public static final int ATTRS_16842766_2130969706_INDEX_54;
    public static final int ATTRS_16843065_2130969888_INDEX_4;
    public static final int ATTRS_16842804_2130969821_INDEX_17;
    public static final int ATTRS_2130968691_2130968692_INDEX_1;
    public static final int ATTRS_16842964_2130969866_INDEX_15;
    /**
     * ATTRS_16843958_2130969310 and ATTRS_16842804_2130969310 are three-element arrays that differ
     * only at position 0, and each prefix has its own INDEX_0 to INDEX_2. Positions 1 and 2 select
     * 16844159 and 2130969310 in both.
     */
    public static final int ATTRS_16843958_2130969310_INDEX_0;
    public static final int ATTRS_2130968925_2130968935_INDEX_7;
    public static final int ATTRS_16842766_2130969706_INDEX_3;
    public static final int ATTRS_16842766_2130969706_INDEX_55;
    public static final int ATTRS_16843065_2130969888_INDEX_5;
    public static final int ATTRS_16842804_2130969821_INDEX_18;
    public static final int ATTRS_16842964_2130969866_INDEX_16;
    public static final int ATTRS_16843958_2130969310_INDEX_1;
    public static final int ATTRS_2130968925_2130968935_INDEX_8;
    public static final int ATTRS_16842766_2130969706_INDEX_4;
    public static final int ATTRS_16842766_2130969706_INDEX_56;
    public static final int ATTRS_16843065_2130969888_INDEX_6;
    public static final int ATTRS_16842804_2130969821_INDEX_19;
    /**
     * Holds 19, selecting 2130969691 in ATTRS_16842964_2130969866, and INDEX_20 selects the next
     * id, 2130969692. The same pair ends ATTRS_2130968913_2130969692, where it sits at positions 9
     * and 10.
     */
    public static final int ATTRS_16842964_2130969866_INDEX_19;
    public static final int ATTRS_16843958_2130969310_INDEX_2;
    public static final int ATTRS_2130968925_2130968935_INDEX_9;
    public static final int ATTRS_16842766_2130969706_INDEX_5;
    public static final int ATTRS_16842766_2130969706_INDEX_57;
    public static final int ATTRS_16843065_2130969888_INDEX_7;
    public static final int ATTRS_16842804_2130969821_INDEX_20;
    public static final int ATTRS_2130968691_INDEX_0;
    public static final int ATTRS_16842964_2130969866_INDEX_20;
    public static final int ATTRS_16842766_2130969706_INDEX_6;
    public static final int ATTRS_16842766_2130969706_INDEX_58;
    public static final int ATTRS_16843065_2130969888_INDEX_8;
    public static final int ATTRS_16842804_2130969821_INDEX_21;
    public static final int ATTRS_16842964_2130969866_INDEX_21;
    /**
     * Holds 0, selecting 16842804 here. The matching INDEX_0 of ATTRS_16843958_2130969310 selects
     * 16843958 instead, even though both arrays end with the same two ids.
     */
    public static final int ATTRS_16842804_2130969310_INDEX_0;
    public static final int ATTRS_16842766_2130969706_INDEX_7;
    public static final int ATTRS_16842766_2130969706_INDEX_59;
    public static final int ATTRS_16842804_2130969821_INDEX_22;
    public static final int ATTRS_16842804_2130969310_INDEX_1;
    /**
     * The OF_8 in the name ties these constants to the eight-element
     * ATTRS_16843039_2130969625_OF_8, not to the ten-element OF_10 array with the same first and
     * last ids. Here 2 selects 16843840, while position 2 of the OF_10 array is 2130968636.
     */
    public static final int ATTRS_16843039_2130969625_OF_8_INDEX_2;
    public static final int ATTRS_16842766_2130969706_INDEX_8;
    /**
     * Holds 62, selecting 2130969672 in ATTRS_16842766_2130969706. The ids 2130969617 and
     * 2130969625 sit just before it, at positions 60 and 61.
     */
    public static final int ATTRS_16842766_2130969706_INDEX_62;
    public static final int ATTRS_16842804_2130969821_INDEX_23;
    /**
     * INDEX_0 to INDEX_3 of this prefix cover the four ids of ATTRS_16842766_2130969648. Its first
     * id, 16842766, also begins ATTRS_16842766_2130969706, ATTRS_16842766_2130969920,
     * ATTRS_16842766_2130969887 and ATTRS_16842766_16843232. The second number in each name is
     * what tells those arrays apart.
     */
    public static final int ATTRS_16842766_2130969648_INDEX_0;
    public static final int ATTRS_16842804_2130969310_INDEX_2;
    public static final int ATTRS_16843039_2130969625_OF_8_INDEX_3;
    public static final int ATTRS_16842766_2130969706_INDEX_9;
    public static final int ATTRS_16842766_2130969706_INDEX_63;
    public static final int ATTRS_16842804_2130969821_INDEX_24;
    public static final int ATTRS_16842766_2130969648_INDEX_1;
    public static final int ATTRS_16843039_2130969625_OF_8_INDEX_4;
    public static final int ATTRS_16842766_2130969706_INDEX_10;
    public static final int ATTRS_16842766_2130969706_INDEX_64;
    /**
     * Constants of this prefix run from 0 to 23 over the 24-element ATTRS_16843039_2130969629.
     * INDEX_21 holds 21 and selects 2130969617, the same id that INDEX_37 selects in
     * ATTRS_16842804_2130969821.
     */
    public static final int ATTRS_16843039_2130969629_INDEX_0;
    public static final int ATTRS_16842804_2130969821_INDEX_25;
    /**
     * Constants 0 to 2 of this prefix cover all three ids of ATTRS_16843017_2130969130: 16843017,
     * 16843264 and 2130969130, in that order.
     */
    public static final int ATTRS_16843017_2130969130_INDEX_0;
    public static final int ATTRS_16842766_2130969648_INDEX_2;
    /**
     * Holds 0 for the two-element ATTRS_2130968813_2130969223. Together with INDEX_1 it covers
     * both positions, selecting 2130968813 and 2130969223.
     */
    public static final int ATTRS_2130968813_2130969223_INDEX_0;
    public static final int ATTRS_16843039_2130969625_OF_8_INDEX_5;
    public static final int ATTRS_16842766_2130969706_INDEX_11;
    public static final int ATTRS_16842766_2130969706_INDEX_65;
    public static final int ATTRS_16843039_2130969629_INDEX_1;
    public static final int ATTRS_16842804_2130969821_INDEX_26;
    public static final int ATTRS_16843017_2130969130_INDEX_1;
    public static final int ATTRS_16842766_2130969648_INDEX_3;
    public static final int ATTRS_2130968813_2130969223_INDEX_1;
    public static final int ATTRS_16843039_2130969625_OF_8_INDEX_6;
    public static final int ATTRS_16842766_2130969706_INDEX_12;
    public static final int ATTRS_16842766_2130969706_INDEX_66;
    public static final int ATTRS_16843039_2130969629_INDEX_2;
    public static final int ATTRS_16842804_2130969821_INDEX_27;
    public static final int ATTRS_16843017_2130969130_INDEX_2;
    public static final int ATTRS_16842766_2130969706_INDEX_13;
    public static final int ATTRS_16842766_2130969706_INDEX_67;
    public static final int ATTRS_16843039_2130969629_INDEX_3;
    public static final int ATTRS_16842804_2130969821_INDEX_28;
    /**
     * Holds 1, selecting 2130968958 in the ten-element ATTRS_16843277_2130969966. INDEX_6 of the
     * same prefix selects 2130969558, and INDEX_9 selects the last id, 2130969966.
     */
    public static final int ATTRS_16843277_2130969966_INDEX_1;
    /**
     * Constants 0 to 4 of this prefix cover all five ids of ATTRS_2130969329_2130969852. INDEX_2
     * selects 2130969476, which also appears in ATTRS_2130968621_2130969571 and
     * ATTRS_16842804_2130969850 at other positions.
     */
    public static final int ATTRS_2130969329_2130969852_INDEX_0;
    public static final int ATTRS_16842766_2130969706_INDEX_14;
    public static final int ATTRS_16842766_2130969706_INDEX_68;
    public static final int ATTRS_16843039_2130969629_INDEX_4;
    public static final int ATTRS_16842804_2130969821_INDEX_29;
    public static final int ATTRS_16843277_2130969966_INDEX_2;
    public static final int ATTRS_2130969329_2130969852_INDEX_1;
    public static final int ATTRS_16842766_2130969706_INDEX_15;
    public static final int ATTRS_16842766_2130969706_INDEX_69;
    public static final int ATTRS_16843039_2130969629_INDEX_5;
    public static final int ATTRS_16842804_2130969821_INDEX_30;
    public static final int ATTRS_16843277_2130969966_INDEX_3;
    public static final int ATTRS_2130969329_2130969852_INDEX_2;
    /**
     * The OF_10 constants 0 to 9 cover the whole ten-element OF_10 array. INDEX_8 selects
     * 2130969617 and INDEX_9 selects 2130969625, while in the OF_8 array those two ids sit at
     * positions 6 and 7.
     */
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_0;
    public static final int ATTRS_16842766_2130969706_INDEX_16;
    public static final int ATTRS_16842766_2130969706_INDEX_70;
    public static final int ATTRS_16843039_2130969629_INDEX_6;
    public static final int ATTRS_16842804_2130969821_INDEX_31;
    public static final int ATTRS_16843277_2130969966_INDEX_4;
    public static final int ATTRS_2130969329_2130969852_INDEX_3;
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_1;
    public static final int ATTRS_16842766_2130969706_INDEX_17;
    public static final int ATTRS_16842766_2130969706_INDEX_71;
    public static final int ATTRS_16843039_2130969629_INDEX_7;
    public static final int ATTRS_16842804_2130969821_INDEX_32;
    public static final int ATTRS_16843277_2130969966_INDEX_6;
    public static final int ATTRS_2130969329_2130969852_INDEX_4;
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_2;
    public static final int ATTRS_16842766_2130969706_INDEX_18;
    public static final int ATTRS_16843039_2130969629_INDEX_8;
    public static final int ATTRS_16842804_2130969821_INDEX_33;
    public static final int ATTRS_16843277_2130969966_INDEX_7;
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_3;
    public static final int ATTRS_16842766_2130969706_INDEX_19;
    /**
     * Holds 0, selecting 16842804 in the three-element ATTRS_16842804_2130969026. INDEX_1 and
     * INDEX_2 select 2130969025 and 2130969026, two consecutive ids.
     */
    public static final int ATTRS_16842804_2130969026_INDEX_0;
    public static final int ATTRS_16843039_2130969629_INDEX_9;
    public static final int ATTRS_16842804_2130969821_INDEX_34;
    public static final int ATTRS_16843277_2130969966_INDEX_8;
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_4;
    public static final int ATTRS_16842766_2130969706_INDEX_20;
    public static final int ATTRS_16842804_2130969026_INDEX_1;
    public static final int ATTRS_16843039_2130969629_INDEX_10;
    public static final int ATTRS_16842804_2130969821_INDEX_35;
    public static final int ATTRS_16843277_2130969966_INDEX_9;
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_5;
    public static final int ATTRS_16842766_2130969706_INDEX_21;
    public static final int ATTRS_16842804_2130969026_INDEX_2;
    public static final int ATTRS_16843039_2130969629_INDEX_11;
    public static final int ATTRS_16842804_2130969821_INDEX_36;
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_6;
    public static final int ATTRS_16842766_2130969706_INDEX_22;
    public static final int ATTRS_16843039_2130969629_INDEX_12;
    public static final int ATTRS_16842804_2130969821_INDEX_37;
    /**
     * The four ids 16843191 to 16843194 sit at positions 0 to 3 here and at positions 1 to 4 of
     * ATTRS_16842964_2130969866, one place later. So INDEX_0 here and INDEX_1 of that prefix
     * select the same id.
     */
    public static final int ATTRS_16843191_2130969220_INDEX_0;
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_7;
    public static final int ATTRS_16842766_2130969706_INDEX_23;
    public static final int ATTRS_16843039_2130969629_INDEX_13;
    /**
     * Holds 39, selecting 2130969635, the third-from-last id of ATTRS_16842804_2130969821. The
     * last position of that array, 41, is named by INDEX_41 and holds 2130969821.
     */
    public static final int ATTRS_16842804_2130969821_INDEX_39;
    public static final int ATTRS_16843191_2130969220_INDEX_1;
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_8;
    public static final int ATTRS_16842766_2130969706_INDEX_24;
    public static final int ATTRS_16843039_2130969629_INDEX_14;
    public static final int ATTRS_16842804_2130969821_INDEX_40;
    public static final int ATTRS_16843191_2130969220_INDEX_2;
    public static final int ATTRS_16843039_2130969625_OF_10_INDEX_9;
    public static final int ATTRS_16842766_2130969706_INDEX_25;
    public static final int ATTRS_16843039_2130969629_INDEX_15;
    public static final int ATTRS_16842804_2130969821_INDEX_41;
    public static final int ATTRS_16843191_2130969220_INDEX_3;
    public static final int ATTRS_16842766_2130969706_INDEX_26;
    public static final int ATTRS_16843039_2130969629_INDEX_16;
    public static final int ATTRS_16843191_2130969220_INDEX_4;
    public static final int ATTRS_16842766_2130969706_INDEX_27;
    public static final int ATTRS_16843039_2130969629_INDEX_17;
    public static final int ATTRS_16843191_2130969220_INDEX_5;
    public static final int ATTRS_16842766_2130969706_INDEX_28;
    public static final int ATTRS_16843039_2130969629_INDEX_18;
    /**
     * Constants 0 to 2 cover ATTRS_2130969181_2130969184, whose ids are 2130969181, 2130969183 and
     * 2130969184. Because 2130969182 is absent, INDEX_1 selects 2130969183 rather than the id one
     * above the first.
     */
    public static final int ATTRS_2130969181_2130969184_INDEX_0;
    public static final int ATTRS_16843191_2130969220_INDEX_6;
    public static final int ATTRS_16842766_2130969706_INDEX_29;
    /**
     * Holds 0, selecting 16842964 in the nine-element ATTRS_16842964_2130969689. The same id
     * begins ATTRS_16842964_2130969866 and ATTRS_16842964_2130968671, so position 0 agrees across
     * all three. Position 3 does not: it gives 2130969011 here but 16843193 in the 2130969866
     * array.
     */
    public static final int ATTRS_16842964_2130969689_INDEX_0;
    public static final int ATTRS_16843039_2130969629_INDEX_19;
    public static final int ATTRS_2130969181_2130969184_INDEX_1;
    public static final int ATTRS_16843191_2130969220_INDEX_7;
    public static final int ATTRS_16842766_2130969706_INDEX_30;
    public static final int ATTRS_16842964_2130969689_INDEX_1;
    public static final int ATTRS_16843039_2130969629_INDEX_20;
    public static final int ATTRS_2130969181_2130969184_INDEX_2;
    public static final int ATTRS_16843191_2130969220_INDEX_8;
    public static final int ATTRS_16842766_2130969706_INDEX_31;
    public static final int ATTRS_16842964_2130969689_INDEX_2;
    public static final int ATTRS_16843039_2130969629_INDEX_21;
    public static final int ATTRS_16843191_2130969220_INDEX_9;
    public static final int ATTRS_16842766_2130969706_INDEX_32;
    public static final int ATTRS_16842964_2130969689_INDEX_3;
    /**
     * Holds 23, the last position of the 24-element ATTRS_16843039_2130969629, selecting
     * 2130969629. Any larger index on that array raises ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_16843039_2130969629_INDEX_23;
    /**
     * Constants 0 and 1 of this prefix cover both ids of ATTRS_2130968811_2130968814. Those ids
     * are three apart, so the second cannot be reached by adding one to the first.
     */
    public static final int ATTRS_2130968811_2130968814_INDEX_0;
    /**
     * Constants 0 to 5 of this prefix cover the six ids of ATTRS_16843296_2130969645. Positions 2
     * to 5 hold the consecutive ids 2130969642 to 2130969645, so there INDEX_k selects 2130969640
     * plus k. That pattern does not hold at positions 0 and 1.
     */
    public static final int ATTRS_16843296_2130969645_INDEX_0;
    public static final int ATTRS_16842766_2130969706_INDEX_33;
    public static final int ATTRS_16842964_2130969689_INDEX_4;
    public static final int ATTRS_2130968811_2130968814_INDEX_1;
    public static final int ATTRS_16843296_2130969645_INDEX_1;
    public static final int ATTRS_16842766_2130969706_INDEX_34;
    public static final int ATTRS_16842964_2130969689_INDEX_5;
    public static final int ATTRS_16843296_2130969645_INDEX_2;
    /**
     * Holds 0, selecting 16843015 in the eleven-element ATTRS_16843015_2130969922. INDEX_10
     * selects its last id, 2130969922, which is also the only element of ATTRS_2130969922 and the
     * last of ATTRS_2130968743_2130969922.
     */
    public static final int ATTRS_16843015_2130969922_INDEX_0;
    public static final int ATTRS_16842766_2130969706_INDEX_35;
    public static final int ATTRS_16842964_2130969689_INDEX_6;
    /**
     * Constants 0 to 2 cover ATTRS_2130968812_2130969615, where INDEX_1 selects 2130969382. That
     * id is also the only element of ATTRS_2130969382, whose INDEX_0 selects it at position 0.
     */
    public static final int ATTRS_2130968812_2130969615_INDEX_0;
    public static final int ATTRS_16843296_2130969645_INDEX_3;
    public static final int ATTRS_16843015_2130969922_INDEX_1;
    public static final int ATTRS_16842901_2130969815_INDEX_0;
    public static final int ATTRS_16842766_2130969706_INDEX_36;
    public static final int ATTRS_16842964_2130969689_INDEX_7;
    public static final int ATTRS_2130968812_2130969615_INDEX_1;
    public static final int ATTRS_16843296_2130969645_INDEX_4;
    public static final int ATTRS_16843015_2130969922_INDEX_2;
    public static final int ATTRS_16842901_2130969815_INDEX_1;
    public static final int ATTRS_16842766_2130969706_INDEX_37;
    public static final int ATTRS_16842964_2130969689_INDEX_8;
    public static final int ATTRS_2130968812_2130969615_INDEX_2;
    public static final int ATTRS_16843296_2130969645_INDEX_5;
    public static final int ATTRS_16843015_2130969922_INDEX_3;
    public static final int ATTRS_2130969382_INDEX_0;
    public static final int ATTRS_16842901_2130969815_INDEX_2;
    public static final int ATTRS_16842766_2130969706_INDEX_38;
    public static final int ATTRS_16842804_2130969821_INDEX_0;
    public static final int ATTRS_16843015_2130969922_INDEX_4;
    public static final int ATTRS_16842901_2130969815_INDEX_3;
    public static final int ATTRS_16842766_2130969706_INDEX_39;
    public static final int ATTRS_16842804_2130969821_INDEX_1;
    /**
     * Holds 0, selecting 16842964 in the 22-element ATTRS_16842964_2130969866. INDEX_21 of the
     * same prefix selects the last id, 2130969866.
     */
    public static final int ATTRS_16842964_2130969866_INDEX_0;
    public static final int ATTRS_16843015_2130969922_INDEX_6;
    public static final int ATTRS_16842901_2130969815_INDEX_4;
    public static final int ATTRS_16842766_2130969706_INDEX_40;
    /**
     * ATTRS_2130969302_2130969304 holds the three consecutive ids 2130969302 to 2130969304, so
     * here a position equals the id minus 2130969302. For example, INDEX_2 selects 2130969304.
     */
    public static final int ATTRS_2130969302_2130969304_INDEX_0;
    public static final int ATTRS_16842804_2130969821_INDEX_3;
    public static final int ATTRS_16842964_2130969866_INDEX_1;
    public static final int ATTRS_16843015_2130969922_INDEX_7;
    public static final int ATTRS_16842901_2130969815_INDEX_5;
    public static final int ATTRS_16842766_2130969706_INDEX_41;
    public static final int ATTRS_2130969302_2130969304_INDEX_1;
    public static final int ATTRS_16842804_2130969821_INDEX_4;
    public static final int ATTRS_16842964_2130969866_INDEX_2;
    public static final int ATTRS_16843015_2130969922_INDEX_8;
    public static final int ATTRS_16842901_2130969815_INDEX_6;
    public static final int ATTRS_16842766_2130969706_INDEX_42;
    public static final int ATTRS_2130969302_2130969304_INDEX_2;
    public static final int ATTRS_16842804_2130969821_INDEX_5;
    public static final int ATTRS_16842964_2130969866_INDEX_3;
    public static final int ATTRS_16843015_2130969922_INDEX_9;
    public static final int ATTRS_16842901_2130969815_INDEX_7;
    public static final int ATTRS_16842766_2130969706_INDEX_43;
    public static final int ATTRS_16842804_2130969821_INDEX_6;
    public static final int ATTRS_16842964_2130969866_INDEX_4;
    public static final int ATTRS_16843015_2130969922_INDEX_10;
    /**
     * Holds 0, the only valid position of the one-element ATTRS_2130968698.
     */
    public static final int ATTRS_2130968698_INDEX_0;
    public static final int ATTRS_16842901_2130969815_INDEX_8;
    public static final int ATTRS_16842766_2130969706_INDEX_44;
    /**
     * Each array field is a final reference to one array object built in the static block. Final
     * stops the field from being reassigned, but not its elements from being written, and every
     * reader of the field sees any element written through it. This array has 29 ids, the count
     * its OF_29 suffix states.
     */
    public static final int[] ATTRS_2130968660_2130969865_OF_29;
    public static final int[] ATTRS_16842931;
    public static final int[] ATTRS_16843071;
    /**
     * EMPTY_ATTRS and NO_ATTRS are both zero-length but come from separate new int[0] expressions.
     * Arrays.equals finds them equal while == does not, so a check by identity against one of them
     * does not match the other.
     */
    public static final int[] EMPTY_ATTRS;
    /**
     * Shares its first id, 2130968660, and its last id, 2130969865, with the OF_29 array, and its
     * suffix is its length, 6. Its four inner ids are 2130968668, 2130968822, 2130969140 and
     * 2130969703; of these, 2130968822 does not occur in the OF_29 array.
     */
    public static final int[] ATTRS_2130968660_2130969865_OF_6;
    public static final int[] ATTRS_2130969040_2130969185;
    public static final int[] ATTRS_16842994_2130969646;
    /**
     * Holds the same six ids in the same order as ATTRS_16843036_16843533_COPY, but the two come
     * from separate array expressions and are distinct objects. Arrays.equals reports them equal,
     * == does not, and a write to one leaves the other unchanged.
     */
    public static final int[] ATTRS_16843036_16843533;
    public static final int[] ATTRS_16842960_16843161;
    public static final int[] ATTRS_16843161_16843851;
    public static final int[] ATTRS_16842964_2130969689;
    public static final int[] ATTRS_2130969680_2130969686;
    public static final int[] ATTRS_2130969302_2130969304;
    public static final int[] NO_ATTRS;
    public static final int[] ATTRS_16843033_2130969849;
    public static final int[] ATTRS_16843074_2130969844;
    /**
     * All seven ids here are in the smaller range. 16843117 to 16843120 sit at positions 1 to 4,
     * and 16843666 and 16843667 at positions 5 and 6.
     */
    public static final int[] ATTRS_16842804_16843667;
    public static final int[] ATTRS_16842804_2130969815;
    public static final int[] ATTRS_16842839_2130969963;
    public static final int[] ATTRS_2130968661_2130969925;
    public static final int[] ATTRS_16843065_2130969888;
    public static final int[] ATTRS_2130968621_2130969571;
    public static final int[] ATTRS_16843072_2130969197;
    public static final int[] ATTRS_16843039_2130969629;
    public static final int[] ATTRS_2130968627;
    public static final int[] ATTRS_2130969556_2130969628;
    public static final int[] ATTRS_16843071_2130968919;
    public static final int[] ATTRS_16843016_2130968767;
    /**
     * This is the 42-element array that the ATTRS_16842804_2130969821_INDEX_k constants address,
     * so those constants are valid only from 0 to 41.
     */
    public static final int[] ATTRS_16842804_2130969821;
    public static final int[] ATTRS_2130968770_2130969648;
    public static final int[] ATTRS_2130969181_2130969184;
    public static final int[] ATTRS_2130968811_2130968814;
    public static final int[] ATTRS_2130968812_2130969615;
    public static final int[] ATTRS_2130968826_2130969867;
    public static final int[] ATTRS_2130969240_2130969241;
    public static final int[] ATTRS_16843173_2130969225;
    public static final int[] ATTRS_16843015_2130968744;
    public static final int[] ATTRS_16842948_2130969933;
    public static final int[] ATTRS_16842948_2130969305;
    public static final int[] ATTRS_2130968905_2130969529;
    public static final int[] ATTRS_16842948_2130969895;
    public static final int[] ATTRS_2130969224_2130969688;
    public static final int[] ATTRS_16842931_2130969299;
    public static final int[] ATTRS_2130968644_2130969412;
    public static final int[] ATTRS_2130968641_2130969827;
    public static final int[] ATTRS_2130969011;
    public static final int[] ATTRS_2130968825_2130969639;
    public static final int[] ATTRS_2130968691_2130968692;
    public static final int[] ATTRS_16842766_2130969920;
    public static final int[] ATTRS_2130968691;
    public static final int[] ATTRS_2130969214_2130969311;
    public static final int[] ATTRS_2130969118_2130969124;
    public static final int[] ATTRS_16844082_2130969900;
    public static final int[] ATTRS_16843017_2130969130;
    /**
     * ATTRS_16842755_16842961_OF_3 and ATTRS_16842755_16842961_OF_2 share both end ids. Their
     * lengths, 3 and 2, are what the names use to tell them apart.
     */
    public static final int[] ATTRS_16842755_16842961_OF_3;
    public static final int[] ATTRS_16842755_16842961_OF_2;
    public static final int[] ATTRS_16843165_16844051;
    public static final int[] ATTRS_16843173_16844052;
    public static final int[] ATTRS_2130968630_2130969947;
    public static final int[] ATTRS_2130969351_2130969505;
    public static final int[] ATTRS_16843551_2130969895;
    public static final int[] ATTRS_16843551_2130969953;
    public static final int[] ATTRS_2130968945_2130969893;
    public static final int[] ATTRS_16843551_2130969952;
    public static final int[] ATTRS_2130969131_2130969932;
    public static final int[] ATTRS_16842948_2130969419;
    public static final int[] ATTRS_16842927_2130969634;
    public static final int[] ATTRS_16842931_16843137;
    public static final int[] ATTRS_2130969178_2130969182;
    public static final int[] ATTRS_16843436_16843437;
    public static final int[] ATTRS_2130968663_2130968666;
    public static final int[] ATTRS_2130969354_2130969359;
    public static final int[] ATTRS_16843296_2130969645;
    public static final int[] ATTRS_16842964_2130969866;
    public static final int[] ATTRS_16842766_2130969648;
    public static final int[] ATTRS_16843277_2130969966;
    public static final int[] ATTRS_16843191_2130969220;
    public static final int[] ATTRS_16843237_2130969692;
    public static final int[] ATTRS_16843015_2130969922;
    public static final int[] ATTRS_2130969683_2130969684;
    public static final int[] ATTRS_2130968980_2130969231;
    public static final int[] ATTRS_2130968743_2130969922;
    public static final int[] ATTRS_2130969617_2130969625;
    public static final int[] ATTRS_2130969830_2130969886;
    public static final int[] ATTRS_16843958_2130969310;
    public static final int[] ATTRS_16842804_2130969310;
    public static final int[] ATTRS_2130968813_2130969223;
    public static final int[] ATTRS_2130969329_2130969852;
    public static final int[] ATTRS_16842766_16843232;
    public static final int[] ATTRS_16842754_2130969874;
    public static final int[] ATTRS_16842926_2130969693;
    public static final int[] ATTRS_2130969420_2130969425;
    public static final int[] ATTRS_2130968632_2130969893;
    public static final int[] ATTRS_2130969488_2130969491;
    public static final int[] ATTRS_2130968638_2130969636;
    public static final int[] ATTRS_2130968962_2130969235;
    public static final int[] ATTRS_2130969755_2130969757;
    public static final int[] ATTRS_16843093_2130969617;
    public static final int[] ATTRS_2130968670_2130969409;
    public static final int[] ATTRS_2130969139_2130969505;
    public static final int[] ATTRS_16842931_2130969875;
    public static final int[] ATTRS_2130968810_2130969753;
    public static final int[] ATTRS_2130968645_2130969878;
    public static final int[] ATTRS_16843126_2130969494;
    public static final int[] ATTRS_2130969679;
    public static final int[] ATTRS_16842972_2130969933;
    public static final int[] ATTRS_2130969382;
    public static final int[] ATTRS_2130969417_2130969923;
    public static final int[] ATTRS_2130969498_2130969504;
    public static final int[] ATTRS_16842948_2130969669;
    public static final int[] ATTRS_2130969186;
    public static final int[] ATTRS_2130968698;
    public static final int[] ATTRS_16842804_2130969850;
    public static final int[] ATTRS_16842804_2130969934;
    public static final int[] ATTRS_2130968925_2130968935;
    public static final int[] ATTRS_2130968913_2130969692;
    public static final int[] ATTRS_16843039_2130969625_OF_8;
    public static final int[] ATTRS_16842766_2130969887;
    public static final int[] ATTRS_2130969651_2130969653;
    /**
     * The OF_10 array shares only 16843039, 2130968670, 2130969617 and 2130969625 with the OF_8
     * array. Its other six ids do not occur in the OF_8 array.
     */
    public static final int[] ATTRS_16843039_2130969625_OF_10;
    public static final int[] ATTRS_16842930_2130969537;
    public static final int[] ATTRS_16842960_2130968904;
    public static final int[] ATTRS_16843036_16843533_COPY;
    public static final int[] ATTRS_16843161;
    public static final int[] ATTRS_2130968967;
    public static final int[] ATTRS_16843044_2130969890;
    public static final int[] ATTRS_2130969922;
    public static final int[] ATTRS_16842754_16843087;
    public static final int[] ATTRS_2130969724_2130969752;
    public static final int[] ATTRS_16842901_2130969815;
    public static final int[] ATTRS_2130969810;
    /**
     * This is the 72-element array addressed by the ATTRS_16842766_2130969706_INDEX_k constants,
     * which are valid from 0 to 71.
     */
    public static final int[] ATTRS_16842766_2130969706;
    public static final int[] ATTRS_16842804_2130969026;
    public static final int[] ATTRS_16842927_2130969863;
    public static final int[] ATTRS_16842804_2130968670;
    public static final int[] ATTRS_16843552_2130969891;
    public static final int[] ATTRS_16842960_2130969894;
    public static final int[] ATTRS_2130968904_2130969570;
    public static final int[] ATTRS_16842752_2130969826;
    public static final int[] ATTRS_16842964_2130968671;
    public static final int[] ATTRS_16842948;
    public static final int[] ATTRS_16842960_16842995;

    static {
        // Every right-hand side in this block is a literal or an array of literals, so no
        // assignment reads another field and their order does not change any value. Java's
        // definite-assignment rules require each blank final field to receive exactly one
        // assignment here. Declaring a field without a matching line, or assigning one twice,
        // fails to compile.
        ATTRS_16842804_2130969821_INDEX_7 = 7;
        ATTRS_16842964_2130969866_INDEX_5 = 5;
        ATTRS_16842901_2130969815_INDEX_9 = 9;
        ATTRS_16842766_2130969706_INDEX_45 = 45;
        ATTRS_16842804_2130969821_INDEX_8 = 8;
        ATTRS_16842964_2130969866_INDEX_6 = 6;
        ATTRS_16842901_2130969815_INDEX_10 = 10;
        ATTRS_16842766_2130969706_INDEX_46 = 46;
        ATTRS_16842804_2130969821_INDEX_9 = 9;
        ATTRS_16842964_2130969866_INDEX_7 = 7;
        ATTRS_16842901_2130969815_INDEX_12 = 12;
        ATTRS_16842766_2130969706_INDEX_47 = 47;
        ATTRS_16842804_2130969821_INDEX_10 = 10;
        ATTRS_16842964_2130969866_INDEX_8 = 8;
        ATTRS_2130968743_2130969922_INDEX_0 = 0;
        ATTRS_2130968925_2130968935_INDEX_0 = 0;
        ATTRS_16842901_2130969815_INDEX_14 = 14;
        ATTRS_16842766_2130969706_INDEX_48 = 48;
        ATTRS_16842804_2130969821_INDEX_11 = 11;
        ATTRS_16842964_2130969866_INDEX_9 = 9;
        ATTRS_2130968743_2130969922_INDEX_1 = 1;
        ATTRS_2130968925_2130968935_INDEX_1 = 1;
        ATTRS_16842766_2130969706_INDEX_49 = 49;
        ATTRS_16842804_2130969821_INDEX_12 = 12;
        ATTRS_16842964_2130969866_INDEX_10 = 10;
        ATTRS_2130968925_2130968935_INDEX_2 = 2;
        ATTRS_2130969810_INDEX_0 = 0;
        ATTRS_16842766_2130969706_INDEX_50 = 50;
        ATTRS_16842804_2130969821_INDEX_13 = 13;
        ATTRS_16842964_2130969866_INDEX_11 = 11;
        ATTRS_2130969617_2130969625_INDEX_0 = 0;
        ATTRS_2130968925_2130968935_INDEX_3 = 3;
        ATTRS_16842766_2130969706_INDEX_51 = 51;
        ATTRS_16843065_2130969888_INDEX_1 = 1;
        ATTRS_16842804_2130969821_INDEX_14 = 14;
        ATTRS_16842964_2130969866_INDEX_12 = 12;
        ATTRS_2130969617_2130969625_INDEX_1 = 1;
        ATTRS_2130968925_2130968935_INDEX_4 = 4;
        ATTRS_16842766_2130969706_INDEX_0 = 0;
        ATTRS_16842766_2130969706_INDEX_52 = 52;
        ATTRS_16843065_2130969888_INDEX_2 = 2;
        ATTRS_16842804_2130969821_INDEX_15 = 15;
        ATTRS_16842964_2130969866_INDEX_13 = 13;
        ATTRS_2130968925_2130968935_INDEX_5 = 5;
        ATTRS_16842766_2130969706_INDEX_1 = 1;
        ATTRS_16842766_2130969706_INDEX_53 = 53;
        ATTRS_16843065_2130969888_INDEX_3 = 3;
        ATTRS_16842804_2130969821_INDEX_16 = 16;
        ATTRS_2130968691_2130968692_INDEX_0 = 0;
        ATTRS_16842964_2130969866_INDEX_14 = 14;
        ATTRS_2130968925_2130968935_INDEX_6 = 6;
        ATTRS_16842766_2130969706_INDEX_2 = 2;
        ATTRS_16842766_2130969706_INDEX_54 = 54;
        ATTRS_16843065_2130969888_INDEX_4 = 4;
        ATTRS_16842804_2130969821_INDEX_17 = 17;
        ATTRS_2130968691_2130968692_INDEX_1 = 1;
        ATTRS_16842964_2130969866_INDEX_15 = 15;
        ATTRS_16843958_2130969310_INDEX_0 = 0;
        ATTRS_2130968925_2130968935_INDEX_7 = 7;
        ATTRS_16842766_2130969706_INDEX_3 = 3;
        ATTRS_16842766_2130969706_INDEX_55 = 55;
        ATTRS_16843065_2130969888_INDEX_5 = 5;
        ATTRS_16842804_2130969821_INDEX_18 = 18;
        ATTRS_16842964_2130969866_INDEX_16 = 16;
        ATTRS_16843958_2130969310_INDEX_1 = 1;
        ATTRS_2130968925_2130968935_INDEX_8 = 8;
        ATTRS_16842766_2130969706_INDEX_4 = 4;
        ATTRS_16842766_2130969706_INDEX_56 = 56;
        ATTRS_16843065_2130969888_INDEX_6 = 6;
        ATTRS_16842804_2130969821_INDEX_19 = 19;
        ATTRS_16842964_2130969866_INDEX_19 = 19;
        ATTRS_16843958_2130969310_INDEX_2 = 2;
        ATTRS_2130968925_2130968935_INDEX_9 = 9;
        ATTRS_16842766_2130969706_INDEX_5 = 5;
        ATTRS_16842766_2130969706_INDEX_57 = 57;
        ATTRS_16843065_2130969888_INDEX_7 = 7;
        ATTRS_16842804_2130969821_INDEX_20 = 20;
        ATTRS_2130968691_INDEX_0 = 0;
        ATTRS_16842964_2130969866_INDEX_20 = 20;
        ATTRS_16842766_2130969706_INDEX_6 = 6;
        ATTRS_16842766_2130969706_INDEX_58 = 58;
        ATTRS_16843065_2130969888_INDEX_8 = 8;
        ATTRS_16842804_2130969821_INDEX_21 = 21;
        ATTRS_16842964_2130969866_INDEX_21 = 21;
        ATTRS_16842804_2130969310_INDEX_0 = 0;
        ATTRS_16842766_2130969706_INDEX_7 = 7;
        ATTRS_16842766_2130969706_INDEX_59 = 59;
        ATTRS_16842804_2130969821_INDEX_22 = 22;
        ATTRS_16842804_2130969310_INDEX_1 = 1;
        ATTRS_16843039_2130969625_OF_8_INDEX_2 = 2;
        ATTRS_16842766_2130969706_INDEX_8 = 8;
        ATTRS_16842766_2130969706_INDEX_62 = 62;
        ATTRS_16842804_2130969821_INDEX_23 = 23;
        ATTRS_16842766_2130969648_INDEX_0 = 0;
        ATTRS_16842804_2130969310_INDEX_2 = 2;
        ATTRS_16843039_2130969625_OF_8_INDEX_3 = 3;
        ATTRS_16842766_2130969706_INDEX_9 = 9;
        ATTRS_16842766_2130969706_INDEX_63 = 63;
        ATTRS_16842804_2130969821_INDEX_24 = 24;
        ATTRS_16842766_2130969648_INDEX_1 = 1;
        ATTRS_16843039_2130969625_OF_8_INDEX_4 = 4;
        ATTRS_16842766_2130969706_INDEX_10 = 10;
        ATTRS_16842766_2130969706_INDEX_64 = 64;
        ATTRS_16843039_2130969629_INDEX_0 = 0;
        ATTRS_16842804_2130969821_INDEX_25 = 25;
        ATTRS_16843017_2130969130_INDEX_0 = 0;
        ATTRS_16842766_2130969648_INDEX_2 = 2;
        ATTRS_2130968813_2130969223_INDEX_0 = 0;
        ATTRS_16843039_2130969625_OF_8_INDEX_5 = 5;
        ATTRS_16842766_2130969706_INDEX_11 = 11;
        ATTRS_16842766_2130969706_INDEX_65 = 65;
        ATTRS_16843039_2130969629_INDEX_1 = 1;
        ATTRS_16842804_2130969821_INDEX_26 = 26;
        ATTRS_16843017_2130969130_INDEX_1 = 1;
        ATTRS_16842766_2130969648_INDEX_3 = 3;
        ATTRS_2130968813_2130969223_INDEX_1 = 1;
        ATTRS_16843039_2130969625_OF_8_INDEX_6 = 6;
        ATTRS_16842766_2130969706_INDEX_12 = 12;
        ATTRS_16842766_2130969706_INDEX_66 = 66;
        ATTRS_16843039_2130969629_INDEX_2 = 2;
        ATTRS_16842804_2130969821_INDEX_27 = 27;
        ATTRS_16843017_2130969130_INDEX_2 = 2;
        ATTRS_16842766_2130969706_INDEX_13 = 13;
        ATTRS_16842766_2130969706_INDEX_67 = 67;
        ATTRS_16843039_2130969629_INDEX_3 = 3;
        ATTRS_16842804_2130969821_INDEX_28 = 28;
        ATTRS_16843277_2130969966_INDEX_1 = 1;
        ATTRS_2130969329_2130969852_INDEX_0 = 0;
        ATTRS_16842766_2130969706_INDEX_14 = 14;
        ATTRS_16842766_2130969706_INDEX_68 = 68;
        ATTRS_16843039_2130969629_INDEX_4 = 4;
        ATTRS_16842804_2130969821_INDEX_29 = 29;
        ATTRS_16843277_2130969966_INDEX_2 = 2;
        ATTRS_2130969329_2130969852_INDEX_1 = 1;
        ATTRS_16842766_2130969706_INDEX_15 = 15;
        ATTRS_16842766_2130969706_INDEX_69 = 69;
        ATTRS_16843039_2130969629_INDEX_5 = 5;
        ATTRS_16842804_2130969821_INDEX_30 = 30;
        ATTRS_16843277_2130969966_INDEX_3 = 3;
        ATTRS_2130969329_2130969852_INDEX_2 = 2;
        ATTRS_16843039_2130969625_OF_10_INDEX_0 = 0;
        ATTRS_16842766_2130969706_INDEX_16 = 16;
        ATTRS_16842766_2130969706_INDEX_70 = 70;
        ATTRS_16843039_2130969629_INDEX_6 = 6;
        ATTRS_16842804_2130969821_INDEX_31 = 31;
        ATTRS_16843277_2130969966_INDEX_4 = 4;
        ATTRS_2130969329_2130969852_INDEX_3 = 3;
        ATTRS_16843039_2130969625_OF_10_INDEX_1 = 1;
        ATTRS_16842766_2130969706_INDEX_17 = 17;
        ATTRS_16842766_2130969706_INDEX_71 = 71;
        ATTRS_16843039_2130969629_INDEX_7 = 7;
        ATTRS_16842804_2130969821_INDEX_32 = 32;
        ATTRS_16843277_2130969966_INDEX_6 = 6;
        ATTRS_2130969329_2130969852_INDEX_4 = 4;
        ATTRS_16843039_2130969625_OF_10_INDEX_2 = 2;
        ATTRS_16842766_2130969706_INDEX_18 = 18;
        ATTRS_16843039_2130969629_INDEX_8 = 8;
        ATTRS_16842804_2130969821_INDEX_33 = 33;
        ATTRS_16843277_2130969966_INDEX_7 = 7;
        ATTRS_16843039_2130969625_OF_10_INDEX_3 = 3;
        ATTRS_16842766_2130969706_INDEX_19 = 19;
        ATTRS_16842804_2130969026_INDEX_0 = 0;
        ATTRS_16843039_2130969629_INDEX_9 = 9;
        ATTRS_16842804_2130969821_INDEX_34 = 34;
        ATTRS_16843277_2130969966_INDEX_8 = 8;
        ATTRS_16843039_2130969625_OF_10_INDEX_4 = 4;
        ATTRS_16842766_2130969706_INDEX_20 = 20;
        ATTRS_16842804_2130969026_INDEX_1 = 1;
        ATTRS_16843039_2130969629_INDEX_10 = 10;
        ATTRS_16842804_2130969821_INDEX_35 = 35;
        ATTRS_16843277_2130969966_INDEX_9 = 9;
        ATTRS_16843039_2130969625_OF_10_INDEX_5 = 5;
        ATTRS_16842766_2130969706_INDEX_21 = 21;
        ATTRS_16842804_2130969026_INDEX_2 = 2;
        ATTRS_16843039_2130969629_INDEX_11 = 11;
        ATTRS_16842804_2130969821_INDEX_36 = 36;
        ATTRS_16843039_2130969625_OF_10_INDEX_6 = 6;
        ATTRS_16842766_2130969706_INDEX_22 = 22;
        ATTRS_16843039_2130969629_INDEX_12 = 12;
        ATTRS_16842804_2130969821_INDEX_37 = 37;
        ATTRS_16843191_2130969220_INDEX_0 = 0;
        ATTRS_16843039_2130969625_OF_10_INDEX_7 = 7;
        ATTRS_16842766_2130969706_INDEX_23 = 23;
        ATTRS_16843039_2130969629_INDEX_13 = 13;
        ATTRS_16842804_2130969821_INDEX_39 = 39;
        ATTRS_16843191_2130969220_INDEX_1 = 1;
        ATTRS_16843039_2130969625_OF_10_INDEX_8 = 8;
        ATTRS_16842766_2130969706_INDEX_24 = 24;
        ATTRS_16843039_2130969629_INDEX_14 = 14;
        ATTRS_16842804_2130969821_INDEX_40 = 40;
        ATTRS_16843191_2130969220_INDEX_2 = 2;
        ATTRS_16843039_2130969625_OF_10_INDEX_9 = 9;
        ATTRS_16842766_2130969706_INDEX_25 = 25;
        ATTRS_16843039_2130969629_INDEX_15 = 15;
        ATTRS_16842804_2130969821_INDEX_41 = 41;
        ATTRS_16843191_2130969220_INDEX_3 = 3;
        ATTRS_16842766_2130969706_INDEX_26 = 26;
        ATTRS_16843039_2130969629_INDEX_16 = 16;
        ATTRS_16843191_2130969220_INDEX_4 = 4;
        ATTRS_16842766_2130969706_INDEX_27 = 27;
        ATTRS_16843039_2130969629_INDEX_17 = 17;
        ATTRS_16843191_2130969220_INDEX_5 = 5;
        ATTRS_16842766_2130969706_INDEX_28 = 28;
        ATTRS_16843039_2130969629_INDEX_18 = 18;
        ATTRS_2130969181_2130969184_INDEX_0 = 0;
        ATTRS_16843191_2130969220_INDEX_6 = 6;
        ATTRS_16842766_2130969706_INDEX_29 = 29;
        ATTRS_16842964_2130969689_INDEX_0 = 0;
        ATTRS_16843039_2130969629_INDEX_19 = 19;
        ATTRS_2130969181_2130969184_INDEX_1 = 1;
        ATTRS_16843191_2130969220_INDEX_7 = 7;
        ATTRS_16842766_2130969706_INDEX_30 = 30;
        ATTRS_16842964_2130969689_INDEX_1 = 1;
        ATTRS_16843039_2130969629_INDEX_20 = 20;
        ATTRS_2130969181_2130969184_INDEX_2 = 2;
        ATTRS_16843191_2130969220_INDEX_8 = 8;
        ATTRS_16842766_2130969706_INDEX_31 = 31;
        ATTRS_16842964_2130969689_INDEX_2 = 2;
        ATTRS_16843039_2130969629_INDEX_21 = 21;
        ATTRS_16843191_2130969220_INDEX_9 = 9;
        ATTRS_16842766_2130969706_INDEX_32 = 32;
        ATTRS_16842964_2130969689_INDEX_3 = 3;
        ATTRS_16843039_2130969629_INDEX_23 = 23;
        ATTRS_2130968811_2130968814_INDEX_0 = 0;
        ATTRS_16843296_2130969645_INDEX_0 = 0;
        ATTRS_16842766_2130969706_INDEX_33 = 33;
        ATTRS_16842964_2130969689_INDEX_4 = 4;
        ATTRS_2130968811_2130968814_INDEX_1 = 1;
        ATTRS_16843296_2130969645_INDEX_1 = 1;
        ATTRS_16842766_2130969706_INDEX_34 = 34;
        ATTRS_16842964_2130969689_INDEX_5 = 5;
        ATTRS_16843296_2130969645_INDEX_2 = 2;
        ATTRS_16843015_2130969922_INDEX_0 = 0;
        ATTRS_16842766_2130969706_INDEX_35 = 35;
        ATTRS_16842964_2130969689_INDEX_6 = 6;
        ATTRS_2130968812_2130969615_INDEX_0 = 0;
        ATTRS_16843296_2130969645_INDEX_3 = 3;
        ATTRS_16843015_2130969922_INDEX_1 = 1;
        ATTRS_16842901_2130969815_INDEX_0 = 0;
        ATTRS_16842766_2130969706_INDEX_36 = 36;
        ATTRS_16842964_2130969689_INDEX_7 = 7;
        ATTRS_2130968812_2130969615_INDEX_1 = 1;
        ATTRS_16843296_2130969645_INDEX_4 = 4;
        ATTRS_16843015_2130969922_INDEX_2 = 2;
        ATTRS_16842901_2130969815_INDEX_1 = 1;
        ATTRS_16842766_2130969706_INDEX_37 = 37;
        ATTRS_16842964_2130969689_INDEX_8 = 8;
        ATTRS_2130968812_2130969615_INDEX_2 = 2;
        ATTRS_16843296_2130969645_INDEX_5 = 5;
        ATTRS_16843015_2130969922_INDEX_3 = 3;
        ATTRS_2130969382_INDEX_0 = 0;
        ATTRS_16842901_2130969815_INDEX_2 = 2;
        ATTRS_16842766_2130969706_INDEX_38 = 38;
        ATTRS_16842804_2130969821_INDEX_0 = 0;
        ATTRS_16843015_2130969922_INDEX_4 = 4;
        ATTRS_16842901_2130969815_INDEX_3 = 3;
        ATTRS_16842766_2130969706_INDEX_39 = 39;
        ATTRS_16842804_2130969821_INDEX_1 = 1;
        ATTRS_16842964_2130969866_INDEX_0 = 0;
        ATTRS_16843015_2130969922_INDEX_6 = 6;
        ATTRS_16842901_2130969815_INDEX_4 = 4;
        ATTRS_16842766_2130969706_INDEX_40 = 40;
        ATTRS_2130969302_2130969304_INDEX_0 = 0;
        ATTRS_16842804_2130969821_INDEX_3 = 3;
        ATTRS_16842964_2130969866_INDEX_1 = 1;
        ATTRS_16843015_2130969922_INDEX_7 = 7;
        ATTRS_16842901_2130969815_INDEX_5 = 5;
        ATTRS_16842766_2130969706_INDEX_41 = 41;
        ATTRS_2130969302_2130969304_INDEX_1 = 1;
        ATTRS_16842804_2130969821_INDEX_4 = 4;
        ATTRS_16842964_2130969866_INDEX_2 = 2;
        ATTRS_16843015_2130969922_INDEX_8 = 8;
        ATTRS_16842901_2130969815_INDEX_6 = 6;
        ATTRS_16842766_2130969706_INDEX_42 = 42;
        ATTRS_2130969302_2130969304_INDEX_2 = 2;
        ATTRS_16842804_2130969821_INDEX_5 = 5;
        ATTRS_16842964_2130969866_INDEX_3 = 3;
        ATTRS_16843015_2130969922_INDEX_9 = 9;
        ATTRS_16842901_2130969815_INDEX_7 = 7;
        ATTRS_16842766_2130969706_INDEX_43 = 43;
        ATTRS_16842804_2130969821_INDEX_6 = 6;
        ATTRS_16842964_2130969866_INDEX_4 = 4;
        ATTRS_16843015_2130969922_INDEX_10 = 10;
        ATTRS_2130968698_INDEX_0 = 0;
        ATTRS_16842901_2130969815_INDEX_8 = 8;
        ATTRS_16842766_2130969706_INDEX_44 = 44;
        // Row breaks inside long initializers are layout only. The element count, 8 + 8 + 8 + 5 =
        // 29, matches the OF_29 suffix, and the ids run in ascending order.
        ATTRS_2130968660_2130969865_OF_29 = new int[]{2130968660, 2130968668, 2130968669, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911,
                2130968912, 2130968952, 2130968978, 2130968979, 2130969011, 2130969140, 2130969148, 2130969154,
                2130969155, 2130969159, 2130969179, 2130969203, 2130969328, 2130969477, 2130969537, 2130969549,
                2130969550, 2130969699, 2130969703, 2130969851, 2130969865};
        // A one-element array gives its single id at position 0. The id 16842931 also begins
        // ATTRS_16842931_2130969299, ATTRS_16842931_16843137 and ATTRS_16842931_2130969875.
        ATTRS_16842931 = new int[]{16842931};
        ATTRS_16843071 = new int[]{16843071};
        // Length 0, so a loop over this array runs no times and any index raises
        // ArrayIndexOutOfBoundsException.
        EMPTY_ATTRS = new int[0];
        ATTRS_2130968660_2130969865_OF_6 = new int[]{2130968660, 2130968668, 2130968822, 2130969140, 2130969703, 2130969865};
        ATTRS_2130969040_2130969185 = new int[]{2130969040, 2130969185};
        ATTRS_16842994_2130969646 = new int[]{16842994, 2130968736, 2130968739, 2130969317, 2130969318, 2130969472, 2130969638, 2130969646};
        ATTRS_16843036_16843533 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_16842960_16843161 = new int[]{16842960, 16843161};
        ATTRS_16843161_16843851 = new int[]{16843161, 16843849, 16843850, 16843851};
        ATTRS_16842964_2130969689 = new int[]{16842964, 16843919, 16844096, 2130969011, 2130969041, 2130969306, 2130969307, 2130969308,
                2130969689};
        ATTRS_2130969680_2130969686 = new int[]{2130969680, 2130969681, 2130969685, 2130969686};
        ATTRS_2130969302_2130969304 = new int[]{2130969302, 2130969303, 2130969304};
        // Another zero-length array, built separately from EMPTY_ATTRS, so the two fields never
        // refer to the same object.
        NO_ATTRS = new int[0];
        ATTRS_16843033_2130969849 = new int[]{16843033, 2130969668, 2130969848, 2130969849};
        ATTRS_16843074_2130969844 = new int[]{16843074, 2130969842, 2130969843, 2130969844};
        ATTRS_16842804_16843667 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Holds 22 ids in rows of 8, 8 and 6. Its position 19 holds 2130969310, the id that ends
        // both ATTRS_16843958_2130969310 and ATTRS_16842804_2130969310.
        ATTRS_16842804_2130969815 = new int[]{16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968992, 2130968993,
                2130968994, 2130968995, 2130968997, 2130968998, 2130968999, 2130969000, 2130969015, 2130969080,
                2130969117, 2130969126, 2130969230, 2130969310, 2130969759, 2130969815};
        ATTRS_16842839_2130969963 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968616, 2130968622, 2130968623, 2130968624, 2130968625, 2130968646,
                2130968709, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968741, 2130968742,
                2130968768, 2130968779, 2130968835, 2130968836, 2130968837, 2130968839, 2130968840, 2130968841,
                2130968842, 2130968867, 2130968869, 2130968891, 2130968922, 2130968975, 2130968976, 2130968977,
                2130968981, 2130968986, 2130969004, 2130969005, 2130969008, 2130969009, 2130969010, 2130969154,
                2130969172, 2130969313, 2130969314, 2130969315, 2130969316, 2130969319, 2130969320, 2130969321,
                2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969506, 2130969507,
                2130969508, 2130969536, 2130969538, 2130969557, 2130969559, 2130969560, 2130969561, 2130969604,
                2130969607, 2130969610, 2130969611, 2130969656, 2130969657, 2130969712, 2130969782, 2130969784,
                2130969785, 2130969786, 2130969788, 2130969789, 2130969790, 2130969791, 2130969803, 2130969804,
                2130969868, 2130969869, 2130969871, 2130969872, 2130969928, 2130969954, 2130969955, 2130969956,
                2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963};
        ATTRS_2130968661_2130969925 = new int[]{2130968661, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678, 2130968679,
                2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130969156,
                2130969157, 2130969402, 2130969484, 2130969486, 2130969924, 2130969925};
        ATTRS_16843065_2130969888 = new int[]{16843065, 2130969145, 2130969180, 2130969415, 2130969630, 2130969633, 2130969880, 2130969883,
                2130969888};
        ATTRS_2130968621_2130969571 = new int[]{2130968621, 2130968670, 2130969011, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
                2130969064, 2130969065, 2130969149, 2130969410, 2130969476, 2130969499, 2130969501, 2130969502,
                2130969571};
        ATTRS_16843072_2130969197 = new int[]{16843072, 2130968897, 2130969197};
        ATTRS_16843039_2130969629 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968693, 2130968694, 2130968695, 2130968696,
                2130968697, 2130968699, 2130968700, 2130968701, 2130968702, 2130969133, 2130969351, 2130969352,
                2130969353, 2130969499, 2130969501, 2130969502, 2130969505, 2130969617, 2130969625, 2130969629};
        ATTRS_2130968627 = new int[]{2130968627};
        ATTRS_2130969556_2130969628 = new int[]{2130969556, 2130969628};
        ATTRS_16843071_2130968919 = new int[]{16843071, 16843072, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751,
                2130968913, 2130968914, 2130968916, 2130968917, 2130968919};
        ATTRS_16843016_2130968767 = new int[]{16843016, 2130968765, 2130968766, 2130968767};
        // Holds 42 ids: nine on the first row, then four rows of eight, then one. The seven
        // smaller ids fill positions 0 to 6, and the larger ids follow in ascending order, which
        // places 2130969617 and 2130969625 at positions 37 and 38.
        ATTRS_16842804_2130969821 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968771, 2130968772,
                2130968776, 2130968777, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785, 2130968786,
                2130968787, 2130968788, 2130968789, 2130968790, 2130968795, 2130968796, 2130968797, 2130968799,
                2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130969027,
                2130969146, 2130969160, 2130969164, 2130969575, 2130969617, 2130969625, 2130969635, 2130969805,
                2130969821};
        ATTRS_2130968770_2130969648 = new int[]{2130968770, 2130968791, 2130968792, 2130968793, 2130969614, 2130969647, 2130969648};
        ATTRS_2130969181_2130969184 = new int[]{2130969181, 2130969183, 2130969184};
        ATTRS_2130968811_2130968814 = new int[]{2130968811, 2130968814};
        ATTRS_2130968812_2130969615 = new int[]{2130968812, 2130969382, 2130969615};
        ATTRS_2130968826_2130969867 = new int[]{2130968826, 2130968827, 2130968828, 2130968920, 2130969043, 2130969044, 2130969045, 2130969046,
                2130969047, 2130969048, 2130969049, 2130969050, 2130969058, 2130969128, 2130969405, 2130969598,
                2130969600, 2130969690, 2130969851, 2130969853, 2130969854, 2130969861, 2130969864, 2130969867};
        ATTRS_2130969240_2130969241 = new int[]{2130969240, 2130969241};
        ATTRS_16843173_2130969225 = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969225};
        ATTRS_16843015_2130968744 = new int[]{16843015, 2130968733, 2130968743, 2130968744};
        // This array and ATTRS_16842948_2130969895 share most of their ids. This one includes
        // 2130969260 and 2130969283, which the 2130969895 array lacks, while that array includes
        // 16843189 and 16843190, which this one lacks. As a result, the positions of the ids they
        // share drift apart.
        ATTRS_16842948_2130969933 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968635,
                2130968688, 2130968689, 2130968690, 2130968764, 2130968902, 2130968903, 2130968991, 2130969097,
                2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105,
                2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969113, 2130969114,
                2130969115, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
                2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
                2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
                2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
                2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
                2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969289,
                2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
                2130969300, 2130969305, 2130969466, 2130969467, 2130969515, 2130969522, 2130969530, 2130969551,
                2130969552, 2130969553, 2130969891, 2130969893, 2130969895, 2130969933};
        // Also starts with 16842948, but differs from the 2130969933 and 2130969895 arrays by
        // holding 16842965 to 16842969 at positions 1 to 5. It ends with 2130969300, 2130969301
        // and 2130969305.
        ATTRS_16842948_2130969305 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968688, 2130968689, 2130968690,
                2130968764, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968899, 2130968902,
                2130968903, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103,
                2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112,
                2130969113, 2130969114, 2130969115, 2130969234, 2130969242, 2130969243, 2130969244, 2130969245,
                2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
                2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
                2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
                2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
                2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
                2130969286, 2130969287, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
                2130969295, 2130969296, 2130969297, 2130969300, 2130969301, 2130969305};
        ATTRS_2130968905_2130969529 = new int[]{2130968905, 2130969529};
        ATTRS_16842948_2130969895 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968632, 2130968635, 2130968688, 2130968689, 2130968690, 2130968764, 2130968898, 2130968902,
                2130968903, 2130968970, 2130968991, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
                2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
                2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969242, 2130969243, 2130969244,
                2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
                2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969261,
                2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
                2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
                2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969284, 2130969285, 2130969286,
                2130969287, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
                2130969296, 2130969297, 2130969300, 2130969305, 2130969466, 2130969467, 2130969515, 2130969522,
                2130969530, 2130969553, 2130969893, 2130969895};
        ATTRS_2130969224_2130969688 = new int[]{2130969224, 2130969688};
        ATTRS_16842931_2130969299 = new int[]{16842931, 2130969237, 2130969238, 2130969239, 2130969288, 2130969298, 2130969299};
        ATTRS_2130968644_2130969412 = new int[]{2130968644, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968953,
                2130968954, 2130968955, 2130969412};
        ATTRS_2130968641_2130969827 = new int[]{2130968641, 2130968642, 2130968687, 2130968834, 2130968996, 2130969132, 2130969655, 2130969827};
        ATTRS_2130969011 = new int[]{2130969011};
        ATTRS_2130968825_2130969639 = new int[]{2130968825, 2130969011, 2130969051, 2130969052, 2130969146, 2130969635, 2130969639};
        ATTRS_2130968691_2130968692 = new int[]{2130968691, 2130968692};
        ATTRS_16842766_2130969920 = new int[]{16842766, 2130968670, 2130968671, 2130968708, 2130969011, 2130969027, 2130969066, 2130969067,
                2130969146, 2130969158, 2130969404, 2130969544, 2130969575, 2130969617, 2130969625, 2130969635,
                2130969920};
        ATTRS_2130968691 = new int[]{2130968691};
        ATTRS_2130969214_2130969311 = new int[]{2130969214, 2130969311};
        ATTRS_2130969118_2130969124 = new int[]{2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124};
        ATTRS_16844082_2130969900 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969116, 2130969125, 2130969126, 2130969127,
                2130969900};
        ATTRS_16843017_2130969130 = new int[]{16843017, 16843264, 2130969130};
        // The OF_3 and OF_2 arrays differ only in 16842960, which sits at position 1 of the OF_3
        // array. So 16842961 is at position 2 there and at position 1 in the OF_2 array.
        ATTRS_16842755_16842961_OF_3 = new int[]{16842755, 16842960, 16842961};
        ATTRS_16842755_16842961_OF_2 = new int[]{16842755, 16842961};
        ATTRS_16843165_16844051 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        ATTRS_16843173_16844052 = new int[]{16843173, 16844052};
        ATTRS_2130968630_2130969947 = new int[]{2130968630, 2130968703, 2130968727, 2130968921, 2130968942, 2130969173, 2130969174, 2130969175,
                2130969176, 2130969495, 2130969577, 2130969583, 2130969593, 2130969947};
        ATTRS_2130969351_2130969505 = new int[]{2130969351, 2130969352, 2130969353, 2130969499, 2130969501, 2130969502, 2130969505};
        ATTRS_16843551_2130969895 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968945, 2130969131, 2130969466, 2130969468, 2130969891, 2130969893,
                2130969895};
        ATTRS_16843551_2130969953 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968945, 2130969131, 2130969466, 2130969468, 2130969893, 2130969895, 2130969949,
                2130969950, 2130969951, 2130969952, 2130969953};
        ATTRS_2130968945_2130969893 = new int[]{2130968945, 2130968991, 2130969131, 2130969222, 2130969468, 2130969515, 2130969517, 2130969518,
                2130969519, 2130969520, 2130969649, 2130969893};
        // This array and ATTRS_16843551_2130969953 both have 21 ids and agree at positions 0 to
        // 15. This one then holds 2130969948 to 2130969952 at positions 16 to 20, while the other
        // holds 2130969949 to 2130969953. The four shared ids 2130969949 to 2130969952 therefore
        // sit one position later here.
        ATTRS_16843551_2130969952 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968945, 2130969131, 2130969466, 2130969468, 2130969893, 2130969895, 2130969948,
                2130969949, 2130969950, 2130969951, 2130969952};
        ATTRS_2130969131_2130969932 = new int[]{2130969131, 2130969468, 2130969469, 2130969470, 2130969487, 2130969489, 2130969490, 2130969897,
                2130969898, 2130969899, 2130969930, 2130969931, 2130969932};
        ATTRS_16842948_2130969419 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968688, 2130968689, 2130968690, 2130968764, 2130968902, 2130968903, 2130969242, 2130969243,
                2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
                2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
                2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
                2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
                2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
                2130969285, 2130969286, 2130969287, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
                2130969294, 2130969295, 2130969296, 2130969297, 2130969300, 2130969305, 2130969403, 2130969407,
                2130969414, 2130969419};
        ATTRS_16842927_2130969634 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968979, 2130968984, 2130969408, 2130969634};
        ATTRS_16842931_16843137 = new int[]{16842931, 16842996, 16842997, 16843137};
        ATTRS_2130969178_2130969182 = new int[]{2130969178, 2130969182};
        ATTRS_16843436_16843437 = new int[]{16843436, 16843437};
        ATTRS_2130968663_2130968666 = new int[]{2130968663, 2130968664, 2130968665, 2130968666};
        ATTRS_2130969354_2130969359 = new int[]{2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359};
        ATTRS_16843296_2130969645 = new int[]{16843296, 16843916, 2130969642, 2130969643, 2130969644, 2130969645};
        ATTRS_16842964_2130969866 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968930,
                2130969011, 2130969159, 2130969161, 2130969162, 2130969163, 2130969165, 2130969166, 2130969575,
                2130969617, 2130969625, 2130969691, 2130969692, 2130969866};
        ATTRS_16842766_2130969648 = new int[]{16842766, 2130968769, 2130969614, 2130969648};
        // Ends with 2130969966, the largest literal in this class. It is below Integer.MAX_VALUE,
        // 2147483647, so every id here fits an int literal without a long suffix.
        ATTRS_16843277_2130969966 = new int[]{16843277, 2130968958, 2130968959, 2130968960, 2130968961, 2130969482, 2130969558, 2130969964,
                2130969965, 2130969966};
        ATTRS_16843191_2130969220 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969195, 2130969207, 2130969208, 2130969215,
                2130969216, 2130969220};
        ATTRS_16843237_2130969692 = new int[]{16843237, 2130968748, 2130968771, 2130968773, 2130968774, 2130968775, 2130968776, 2130969575,
                2130969617, 2130969625, 2130969682, 2130969691, 2130969692};
        ATTRS_16843015_2130969922 = new int[]{16843015, 2130968733, 2130968735, 2130968737, 2130968738, 2130968743, 2130968763, 2130968778,
                2130969029, 2130969036, 2130969922};
        ATTRS_2130969683_2130969684 = new int[]{2130969683, 2130969684};
        ATTRS_2130968980_2130969231 = new int[]{2130968980, 2130968982, 2130968983, 2130968985, 2130969231};
        ATTRS_2130968743_2130969922 = new int[]{2130968743, 2130969922};
        ATTRS_2130969617_2130969625 = new int[]{2130969617, 2130969625};
        ATTRS_2130969830_2130969886 = new int[]{2130969830, 2130969831, 2130969832, 2130969884, 2130969885, 2130969886};
        ATTRS_16843958_2130969310 = new int[]{16843958, 16844159, 2130969310};
        ATTRS_16842804_2130969310 = new int[]{16842804, 16844159, 2130969310};
        ATTRS_2130968813_2130969223 = new int[]{2130968813, 2130969223};
        ATTRS_2130969329_2130969852 = new int[]{2130969329, 2130969331, 2130969476, 2130969700, 2130969852};
        // All six ids are in the smaller range. 16843230 and 16843231 sit at positions 3 and 4
        // here and reappear at positions 5 and 6 of ATTRS_16842754_2130969874.
        ATTRS_16842766_16843232 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        ATTRS_16842754_2130969874 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968906,
                2130969165, 2130969166, 2130969485, 2130969631, 2130969874};
        ATTRS_16842926_2130969693 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969542, 2130969693};
        ATTRS_2130969420_2130969425 = new int[]{2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425};
        ATTRS_2130968632_2130969893 = new int[]{2130968632, 2130968635, 2130968991, 2130969465, 2130969467, 2130969515, 2130969551, 2130969552,
                2130969553, 2130969893};
        ATTRS_2130969488_2130969491 = new int[]{2130969488, 2130969491};
        ATTRS_2130968638_2130969636 = new int[]{2130968638, 2130968944, 2130969234, 2130969426, 2130969466, 2130969636};
        ATTRS_2130968962_2130969235 = new int[]{2130968962, 2130969235};
        ATTRS_2130969755_2130969757 = new int[]{2130969755, 2130969756, 2130969757};
        ATTRS_16843093_2130969617 = new int[]{16843093, 16843097, 16843173, 2130969350, 2130969617};
        ATTRS_2130968670_2130969409 = new int[]{2130968670, 2130969011, 2130969193, 2130969194, 2130969199, 2130969200, 2130969204, 2130969205,
                2130969206, 2130969218, 2130969219, 2130969220, 2130969228, 2130969409};
        ATTRS_2130969139_2130969505 = new int[]{2130969139, 2130969202, 2130969411, 2130969499, 2130969505};
        ATTRS_16842931_2130969875 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968711, 2130968982, 2130968983, 2130969002,
                2130969011, 2130969139, 2130969194, 2130969196, 2130969198, 2130969199, 2130969200, 2130969201,
                2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
                2130969217, 2130969220, 2130969221, 2130969409, 2130969617, 2130969625, 2130969694, 2130969695,
                2130969696, 2130969697, 2130969875};
        ATTRS_2130968810_2130969753 = new int[]{2130968810, 2130969753};
        ATTRS_2130968645_2130969878 = new int[]{2130968645, 2130968988, 2130968989, 2130968990, 2130969309, 2130969399, 2130969406, 2130969471,
                2130969480, 2130969493, 2130969576, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667,
                2130969876, 2130969877, 2130969878};
        ATTRS_16843126_2130969494 = new int[]{16843126, 16843465, 2130969494};
        ATTRS_2130969679 = new int[]{2130969679};
        ATTRS_16842972_2130969933 = new int[]{16842972, 16843551, 2130969276, 2130969466, 2130969933};
        ATTRS_2130969382 = new int[]{2130969382};
        ATTRS_2130969417_2130969923 = new int[]{2130969417, 2130969923};
        ATTRS_2130969498_2130969504 = new int[]{2130969498, 2130969504};
        ATTRS_16842948_2130969669 = new int[]{16842948, 16842987, 16842993, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
                2130969236, 2130969574, 2130969654, 2130969669};
        ATTRS_2130969186 = new int[]{2130969186};
        ATTRS_2130968698 = new int[]{2130968698};
        ATTRS_16842804_2130969850 = new int[]{16842804, 16843087, 16843088, 2130968963, 2130968966, 2130969011, 2130969129, 2130969147,
                2130969476, 2130969691, 2130969692, 2130969850};
        ATTRS_16842804_2130969934 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634,
                2130968648, 2130968815, 2130968896, 2130968965, 2130969134, 2130969139, 2130969147, 2130969167,
                2130969233, 2130969554, 2130969555, 2130969601, 2130969602, 2130969603, 2130969698, 2130969707,
                2130969921, 2130969934};
        ATTRS_2130968925_2130968935 = new int[]{2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931, 2130968932, 2130968933,
                2130968934, 2130968935};
        ATTRS_2130968913_2130969692 = new int[]{2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969617,
                2130969625, 2130969691, 2130969692};
        ATTRS_16843039_2130969625_OF_8 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968693, 2130968924, 2130969617, 2130969625};
        ATTRS_16842766_2130969887 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969137, 2130969138, 2130969226, 2130969227,
                2130969418, 2130969828, 2130969829, 2130969833, 2130969834, 2130969835, 2130969839, 2130969840,
                2130969841, 2130969845, 2130969846, 2130969847, 2130969880, 2130969881, 2130969882, 2130969887};
        ATTRS_2130969651_2130969653 = new int[]{2130969651, 2130969652, 2130969653};
        ATTRS_16843039_2130969625_OF_10 = new int[]{16843039, 2130968613, 2130968636, 2130968667, 2130968670, 2130968671, 2130969011, 2130969400,
                2130969617, 2130969625};
        ATTRS_16842930_2130969537 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969537};
        ATTRS_16842960_2130968904 = new int[]{16842960, 2130968904};
        // Built by its own array expression with the same six ids as ATTRS_16843036_16843533.
        // Filling or sorting one of the two therefore leaves the other as listed here.
        ATTRS_16843036_16843533_COPY = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_16843161 = new int[]{16843161};
        ATTRS_2130968967 = new int[]{2130968967};
        ATTRS_16843044_2130969890 = new int[]{16843044, 16843045, 16843074, 2130969637, 2130969662, 2130969710, 2130969711, 2130969713,
                2130969836, 2130969837, 2130969838, 2130969879, 2130969889, 2130969890};
        ATTRS_2130969922 = new int[]{2130969922};
        ATTRS_16842754_16843087 = new int[]{16842754, 16842994, 16843087};
        ATTRS_2130969724_2130969752 = new int[]{2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731,
                2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739,
                2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969747, 2130969748,
                2130969750, 2130969751, 2130969752};
        ATTRS_16842901_2130969815 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969117, 2130969126, 2130969759, 2130969815};
        ATTRS_2130969810 = new int[]{2130969810};
        // Holds 72 ids: nine on the first row, seven rows of eight, then seven. The INDEX_k
        // constants for this prefix therefore run to 71, where 2130969706 closes the array.
        ATTRS_16842766_2130969706 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968716, 2130968717,
                2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725,
                2130968726, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969017,
                2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969030,
                2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969037, 2130969038, 2130969042,
                2130969141, 2130969142, 2130969143, 2130969144, 2130969150, 2130969151, 2130969152, 2130969153,
                2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969526, 2130969527, 2130969528,
                2130969539, 2130969540, 2130969541, 2130969617, 2130969625, 2130969672, 2130969673, 2130969674,
                2130969675, 2130969676, 2130969677, 2130969678, 2130969704, 2130969705, 2130969706};
        ATTRS_16842804_2130969026 = new int[]{16842804, 2130969025, 2130969026};
        ATTRS_16842927_2130969863 = new int[]{16842927, 16843072, 2130968734, 2130968823, 2130968824, 2130968907, 2130968908, 2130968909,
                2130968910, 2130968911, 2130968912, 2130969328, 2130969330, 2130969401, 2130969409, 2130969474,
                2130969475, 2130969537, 2130969699, 2130969701, 2130969702, 2130969851, 2130969855, 2130969856,
                2130969857, 2130969858, 2130969859, 2130969860, 2130969862, 2130969863};
        ATTRS_16842804_2130968670 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670};
        ATTRS_16843552_2130969891 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969891};
        ATTRS_16842960_2130969894 = new int[]{16842960, 2130968654, 2130968900, 2130968901, 2130969006, 2130969235, 2130969463, 2130969515,
                2130969670, 2130969892, 2130969894};
        ATTRS_2130968904_2130969570 = new int[]{2130968904, 2130969567, 2130969568, 2130969569, 2130969570};
        ATTRS_16842752_2130969826 = new int[]{16842752, 16842970, 2130969500, 2130969503, 2130969826};
        // The last two ids, 2130968670 and 2130968671, also sit at positions 6 and 7 of
        // ATTRS_16842964_2130969866, where INDEX_7 of that prefix selects the second of them.
        ATTRS_16842964_2130968671 = new int[]{16842964, 2130968670, 2130968671};
        // Holds 16842948 alone. The same id is at position 0 of ATTRS_16842948_2130969933,
        // ATTRS_16842948_2130969305, ATTRS_16842948_2130969895, ATTRS_16842948_2130969419 and
        // ATTRS_16842948_2130969669, and at position 1 of ATTRS_16842927_2130969634.
        ATTRS_16842948 = new int[]{16842948};
        // Holds three ids. The one at position 1, 16842994, begins ATTRS_16842994_2130969646 and
        // is also at position 1 of ATTRS_16842754_16843087.
        ATTRS_16842960_16842995 = new int[]{16842960, 16842994, 16842995};
    }
}
