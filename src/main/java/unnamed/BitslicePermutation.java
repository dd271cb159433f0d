/*
 * Runs a fixed boolean circuit over the words of a shared CipherState and writes the results back
 * into those same words. Every step uses only AND, OR, XOR and AND-NOT, so each bit position
 * across the words is an independent copy of the same computation. Many words serve first as
 * scratch and later as results. A result is formed by XOR-ing a freshly built value into a word's
 * prior content, and later steps read that updated word, so the order of assignments is itself
 * part of the computation.
 */
package unnamed;

/**
 * Keeps only a reference to a CipherState supplied by its creator, so the creator and this object
 * see the same words. Nothing here locks, so two threads permuting one shared state at once would
 * interleave their reads and writes.
 */
final class BitslicePermutation implements Permutation {

    /**
     * The final reference cannot be replaced after construction, but each call to permute rewrites
     * the words it points to. A null state is accepted by the constructors and only fails, with a
     * NullPointerException, at the first word access in permute.
     */
    final CipherState state;

    /**
     * Stores the given state without any check; within this class it is called only from the
     * two-argument constructor.
     */
    private BitslicePermutation(final CipherState state) {
        this.state = state;
    }

    // The extra byte only distinguishes this constructor from the private one.
    BitslicePermutation(final CipherState state, final byte marker) {
        // Delegates to the private constructor, so the value of marker has no effect on the object
        // that is built.
        this(state);
    }

    /**
     * Returns nothing; its result is the rewritten state. Each call starts from whatever words the
     * previous call or any other holder of the state left behind.
     */
    @Override
    public final void permute(final byte[] tempBuffer, final byte[] buffer) {

        // Bitsliced boolean circuit; every state word is updated in place, the buffers are not used.
        final CipherState s = state;

// For one bit with w29 = 1 and w45 = 0, w118 becomes 1 and the next step flips that bit of w149.
// Any other pair of inputs gives 0 and leaves w149 unchanged.
s.w118 = s.w29 & ~s.w45;
s.w149 = s.w118 ^ s.w149;
// w118 is overwritten straight after its value is consumed. Words are reused as scratch in this
// way throughout, so a word's name says nothing about what it holds at a given step.
s.w118 = s.w53 | s.w45;
s.w118 = s.w103 ^ s.w118;
s.w88 = s.w45 ^ s.w29;
s.w141 = s.w88 ^ s.w53;
s.w77 = s.w88 & ~s.w53;
s.w139 = s.w45 & s.w29;
// With the next step this gives w139 & w53. If w139 = 1 and w53 = 0, the AND-NOT yields 1 and the
// XOR with w139 yields 0. If w53 = 1, the AND-NOT yields 0 and the XOR yields 1.
s.w140 = s.w139 & ~s.w53;
s.w140 = s.w139 ^ s.w140;
s.w159 = s.w53 | s.w139;
s.w159 = s.w103 ^ s.w159;
s.w112 = s.w53 | s.w139;
s.w104 = s.w29 & ~s.w139;
s.w67 = s.w53 | s.w104;
s.w67 = s.w103 ^ s.w67;
s.w164 = s.w139 & ~s.w53;
s.w164 = s.w45 ^ s.w164;
s.w129 = s.w139 & ~s.w53;
s.w129 = s.w29 ^ s.w129;
// Reads the value w82 held when the method was entered, before overwriting it; the same holds for
// w72 two steps later. Moving these steps below any earlier write to those words would change the
// result.
s.w82 = s.w82 & ~s.w34;
s.w82 = s.w99 ^ s.w82;
s.w72 = s.w34 | s.w72;
s.w72 = s.w100 ^ s.w72;
s.w72 = s.w50 & ~s.w72;
s.w72 = s.w82 ^ s.w72;
// First fold of a result: w7's prior content is XOR-ed with the value just built. Later steps that
// AND with w7 read this updated word, not the entry value.
s.w7 = s.w72 ^ s.w7;
s.w72 = s.w26 & s.w34;
s.w72 = s.w2 ^ s.w72;
// XOR cascade: w133, w73, w85 and finally w25 each absorb the running value. As a result, w25
// becomes w72 ^ w133 ^ w73 ^ w85 ^ w25, all taken at their prior values.
s.w133 = s.w72 ^ s.w133;
s.w73 = s.w133 ^ s.w73;
s.w85 = s.w73 ^ s.w85;
s.w25 = s.w85 ^ s.w25;
// Once w25 is updated, w85, w73 and w133 are reused as scratch, so their cascade values survive
// only inside w25.
s.w85 = s.w17 & ~s.w25;
s.w73 = s.w25 | s.w17;
// With the next step this is w25 & ~w17. With w25 = 1 and w17 = 0, it gives (1 | 0) ^ 0 = 1; with
// w17 = 1, it gives 1 ^ 1 = 0.
s.w133 = s.w25 | s.w17;
s.w133 = s.w17 ^ s.w133;
s.w133 = s.w33 & ~s.w133;
s.w133 = s.w133 & ~s.w9;
s.w106 = s.w25 | s.w106;
s.w117 = s.w117 & ~s.w34;
s.w117 = s.w155 ^ s.w117;
s.w132 = s.w117 ^ s.w132;
// w57 is updated here and again near the end of the method; every read of w57 in between sees this
// first updated value.
s.w57 = s.w132 ^ s.w57;
s.w132 = s.w57 & s.w41;
s.w147 = s.w132 ^ s.w147;
s.w147 = s.w147 | s.w3;
s.w147 = s.w57 ^ s.w147;
s.w117 = s.w33 & s.w132;
s.w117 = s.w132 ^ s.w117;
s.w102 = s.w117 ^ s.w102;
s.w102 = s.w25 | s.w102;
s.w117 = s.w41 & ~s.w132;
s.w155 = s.w33 & ~s.w117;
s.w72 = s.w33 & ~s.w117;
s.w72 = s.w3 & ~s.w72;
s.w82 = s.w117 ^ s.w33;
s.w100 = s.w41 & ~s.w57;
s.w100 = s.w33 & s.w100;
s.w99 = s.w3 & ~s.w100;
s.w119 = s.w57 ^ s.w119;
s.w74 = s.w119 | s.w3;
s.w74 = s.w25 | s.w74;
s.w74 = s.w119 ^ s.w74;
s.w74 = s.w49 | s.w74;
s.w119 = s.w33 & s.w57;
s.w56 = s.w119 & ~s.w3;
s.w124 = s.w57 & ~s.w41;
s.w154 = s.w124 ^ s.w154;
s.w124 = s.w3 & s.w154;
s.w124 = s.w25 | s.w124;
s.w138 = s.w57 | s.w41;
s.w66 = s.w138 ^ s.w66;
s.w72 = s.w66 ^ s.w72;
s.w102 = s.w72 ^ s.w102;
s.w99 = s.w138 ^ s.w99;
s.w99 = s.w99 & ~s.w25;
s.w72 = s.w3 & ~s.w57;
s.w66 = s.w57 ^ s.w41;
s.w81 = s.w33 & s.w66;
s.w81 = s.w117 ^ s.w81;
s.w81 = s.w3 & ~s.w81;
s.w81 = s.w119 ^ s.w81;
s.w81 = s.w81 & ~s.w25;
s.w81 = s.w56 ^ s.w81;
s.w81 = s.w49 | s.w81;
s.w81 = s.w102 ^ s.w81;
s.w105 = s.w81 ^ s.w105;
s.w143 = s.w66 ^ s.w143;
s.w143 = s.w143 ^ s.w3;
s.w155 = s.w66 ^ s.w155;
s.w155 = s.w155 & ~s.w3;
s.w155 = s.w82 ^ s.w155;
s.w106 = s.w155 ^ s.w106;
s.w155 = s.w3 & s.w66;
s.w155 = s.w82 ^ s.w155;
s.w99 = s.w155 ^ s.w99;
s.w155 = s.w33 & s.w66;
s.w155 = s.w132 ^ s.w155;
s.w155 = s.w155 | s.w3;
s.w155 = s.w154 ^ s.w155;
s.w124 = s.w155 ^ s.w124;
s.w124 = s.w124 & ~s.w49;
s.w124 = s.w106 ^ s.w124;
// The updated w0 is read again later, where it is combined with w62, w32, w24 and other
// intermediate words.
s.w0 = s.w124 ^ s.w0;
s.w124 = s.w33 & ~s.w66;
s.w124 = s.w138 ^ s.w124;
s.w124 = s.w124 | s.w3;
s.w124 = s.w100 ^ s.w124;
s.w124 = s.w124 & ~s.w25;
s.w124 = s.w143 ^ s.w124;
s.w74 = s.w124 ^ s.w74;
s.w14 = s.w74 ^ s.w14;
s.w144 = s.w66 ^ s.w144;
s.w72 = s.w144 ^ s.w72;
s.w72 = s.w25 | s.w72;
s.w72 = s.w147 ^ s.w72;
s.w72 = s.w72 | s.w49;
s.w72 = s.w99 ^ s.w72;
s.w36 = s.w72 ^ s.w36;
// Uses w36 as updated on the previous step. w6 is only ever read in this method and never
// assigned.
s.w72 = s.w6 | s.w36;
s.w59 = s.w130 | s.w59;
s.w59 = s.w18 ^ s.w59;
// After w48 changes, the following steps combine it with the entry values of w70, w150, w131 and
// w93, and later with those of w107, w111 and w115. Each of those words is read before it is first
// overwritten.
s.w48 = s.w59 ^ s.w48;
s.w70 = s.w70 & s.w48;
s.w70 = s.w123 ^ s.w70;
s.w150 = s.w48 & ~s.w150;
s.w150 = s.w122 ^ s.w150;
s.w150 = s.w150 & ~s.w86;
s.w131 = s.w48 & ~s.w131;
s.w131 = s.w153 ^ s.w131;
s.w93 = s.w48 & ~s.w93;
s.w93 = s.w114 ^ s.w93;
s.w93 = s.w86 | s.w93;
s.w93 = s.w70 ^ s.w93;
s.w37 = s.w93 ^ s.w37;
s.w93 = s.w37 | s.w103;
s.w93 = s.w157 ^ s.w93;
s.w93 = s.w7 & ~s.w93;
s.w141 = s.w141 ^ s.w37;
s.w157 = s.w37 & ~s.w146;
s.w157 = s.w140 ^ s.w157;
s.w70 = s.w157 & s.w7;
s.w70 = s.w157 ^ s.w70;
s.w70 = s.w61 & ~s.w70;
s.w112 = s.w37 | s.w112;
s.w112 = s.w77 ^ s.w112;
s.w112 = s.w7 & s.w112;
s.w159 = s.w159 & ~s.w37;
s.w159 = s.w89 ^ s.w159;
s.w159 = s.w7 & ~s.w159;
s.w118 = s.w37 & ~s.w118;
s.w118 = s.w146 ^ s.w118;
s.w159 = s.w118 ^ s.w159;
s.w158 = s.w158 & ~s.w37;
s.w158 = s.w53 ^ s.w158;
s.w93 = s.w158 ^ s.w93;
s.w93 = s.w61 & s.w93;
s.w140 = s.w140 & ~s.w37;
s.w140 = s.w139 ^ s.w140;
s.w140 = s.w7 & ~s.w140;
s.w140 = s.w141 ^ s.w140;
s.w93 = s.w140 ^ s.w93;
s.w2 = s.w93 ^ s.w2;
// w93, w140 and w158 all receive w135 | w2 here. They are equal at this point but are transformed
// differently before being read, as w159 ^ w93, w24 ^ w140 and w149 & ~w158.
s.w93 = s.w135 | s.w2;
s.w140 = s.w135 | s.w2;
s.w141 = s.w135 & ~s.w2;
s.w158 = s.w135 | s.w2;
// With the next step this is w2 & ~w135. With w2 = 1 and w135 = 0, it gives 1 ^ 0 = 1; with w135 =
// 1, it gives 1 ^ 1 = 0.
s.w118 = s.w2 | s.w135;
s.w118 = s.w135 ^ s.w118;
s.w103 = s.w37 | s.w103;
s.w103 = s.w149 ^ s.w103;
s.w67 = s.w37 | s.w67;
s.w67 = s.w146 ^ s.w67;
s.w112 = s.w67 ^ s.w112;
s.w67 = s.w21 & ~s.w37;
s.w146 = s.w146 & ~s.w37;
s.w146 = s.w164 ^ s.w146;
s.w164 = s.w37 | s.w5;
s.w149 = s.w21 & s.w164;
s.w89 = s.w21 & s.w164;
s.w164 = s.w164 & ~s.w5;
s.w149 = s.w164 ^ s.w149;
s.w149 = s.w29 & ~s.w149;
s.w164 = s.w21 & ~s.w37;
s.w157 = s.w21 & s.w37;
s.w114 = s.w5 & ~s.w37;
s.w89 = s.w114 ^ s.w89;
s.w101 = s.w89 ^ s.w101;
s.w101 = s.w84 & s.w101;
s.w114 = s.w21 & s.w114;
s.w114 = s.w5 ^ s.w114;
s.w89 = s.w37 & s.w5;
s.w157 = s.w89 ^ s.w157;
s.w157 = s.w29 & ~s.w157;
s.w157 = s.w114 ^ s.w157;
s.w153 = s.w21 & s.w89;
s.w153 = s.w29 & ~s.w153;
s.w153 = s.w120 ^ s.w153;
s.w101 = s.w153 ^ s.w101;
s.w153 = s.w101 | s.w121;
s.w101 = s.w121 & s.w101;
s.w120 = s.w21 & ~s.w89;
s.w120 = s.w29 & ~s.w120;
s.w122 = s.w21 & ~s.w89;
s.w122 = s.w37 ^ s.w122;
s.w96 = s.w122 ^ s.w96;
s.w96 = s.w84 & ~s.w96;
s.w164 = s.w89 ^ s.w164;
s.w122 = s.w29 & s.w164;
s.w122 = s.w114 ^ s.w122;
s.w122 = s.w84 & ~s.w122;
s.w164 = s.w29 & s.w164;
s.w89 = s.w5 & ~s.w89;
s.w67 = s.w89 ^ s.w67;
s.w164 = s.w67 ^ s.w164;
s.w164 = s.w84 & ~s.w164;
s.w164 = s.w157 ^ s.w164;
s.w89 = s.w21 & ~s.w89;
s.w89 = s.w37 ^ s.w89;
s.w149 = s.w89 ^ s.w149;
s.w96 = s.w149 ^ s.w96;
s.w149 = s.w96 | s.w121;
s.w149 = s.w164 ^ s.w149;
s.w149 = s.w149 ^ s.w48;
s.w158 = s.w149 & ~s.w158;
s.w96 = s.w121 & s.w96;
s.w96 = s.w164 ^ s.w96;
// w34 changes here. Earlier steps that read w34 used its entry value, and later steps use this
// one, so no read of w34 can move across this step.
s.w34 = s.w96 ^ s.w34;
s.w96 = s.w118 & ~s.w34;
s.w120 = s.w89 ^ s.w120;
s.w122 = s.w120 ^ s.w122;
s.w101 = s.w122 ^ s.w101;
s.w52 = s.w101 ^ s.w52;
s.w153 = s.w122 ^ s.w153;
s.w62 = s.w153 ^ s.w62;
// With the next step this is w0 | w62. With w0 = 0 and w62 = 1, it gives 0 ^ 1 = 1. With w0 = 1,
// the AND-NOT clears the bit and the XOR gives 1.
s.w153 = s.w62 & ~s.w0;
s.w153 = s.w0 ^ s.w153;
s.w122 = s.w62 & s.w0;


s.w88 = s.w37 | s.w88;
s.w88 = s.w129 ^ s.w88;
s.w88 = s.w7 & ~s.w88;
s.w88 = s.w146 ^ s.w88;
s.w70 = s.w88 ^ s.w70;

s.w22 = s.w70 ^ s.w22;
s.w98 = s.w37 | s.w98;
s.w98 = s.w77 ^ s.w98;
s.w98 = s.w7 & ~s.w98;
s.w98 = s.w104 ^ s.w98;
s.w98 = s.w61 & ~s.w98;
s.w98 = s.w112 ^ s.w98;
// The new w4 is then paired with w20 in several two-input forms: AND, both AND-NOTs, XOR and OR.
s.w4 = s.w98 ^ s.w4;
s.w98 = s.w4 & s.w20;
s.w112 = s.w20 & ~s.w98;
s.w104 = s.w4 & ~s.w20;
s.w77 = s.w104 & ~s.w36;
s.w70 = s.w20 & ~s.w4;
s.w88 = s.w36 & s.w70;
s.w146 = s.w4 ^ s.w20;
s.w129 = s.w20 | s.w4;
// (w20 | w4) & ~w20 reduces to w4 & ~w20: it is 1 for w4 = 1 and w20 = 0, and 0 whenever w20 = 1.
s.w101 = s.w129 & ~s.w20;
s.w139 = s.w37 | s.w139;
s.w139 = s.w113 ^ s.w139;
s.w139 = s.w139 & s.w7;
s.w139 = s.w103 ^ s.w139;
s.w139 = s.w139 & s.w61;
s.w139 = s.w159 ^ s.w139;
s.w16 = s.w139 ^ s.w16;
s.w107 = s.w48 & ~s.w107;
s.w107 = s.w13 ^ s.w107;
s.w107 = s.w86 | s.w107;
s.w111 = s.w48 & s.w111;
s.w111 = s.w110 ^ s.w111;
s.w150 = s.w111 ^ s.w150;
// w15 is updated here and again after w40 changes; the steps in between see this first value.
s.w15 = s.w150 ^ s.w15;
s.w150 = s.w15 ^ s.w39;
s.w111 = s.w150 & s.w31;
s.w111 = s.w151 ^ s.w111;
s.w71 = s.w111 ^ s.w71;
s.w111 = s.w15 & ~s.w61;
s.w151 = s.w61 | s.w111;
s.w151 = s.w151 & ~s.w39;
s.w110 = s.w111 & ~s.w39;
s.w110 = s.w111 ^ s.w110;
s.w110 = s.w110 & s.w31;
s.w13 = s.w111 ^ s.w39;
s.w13 = s.w31 & s.w13;
s.w111 = s.w39 | s.w111;
s.w139 = s.w15 ^ s.w61;
s.w136 = s.w139 ^ s.w136;
s.w159 = s.w15 & ~s.w39;
s.w68 = s.w159 ^ s.w68;
s.w68 = s.w68 & ~s.w23;
s.w159 = s.w15 & ~s.w39;
s.w159 = s.w139 ^ s.w159;
s.w159 = s.w159 & s.w31;
s.w159 = s.w151 ^ s.w159;
s.w159 = s.w23 | s.w159;
s.w151 = s.w15 | s.w61;
s.w103 = s.w31 & ~s.w151;
s.w103 = s.w150 ^ s.w103;
s.w79 = s.w103 ^ s.w79;
s.w151 = s.w39 | s.w151;
s.w151 = s.w15 ^ s.w151;
s.w103 = s.w61 & ~s.w15;
s.w150 = s.w61 & ~s.w103;
s.w150 = s.w39 | s.w150;
s.w150 = s.w103 ^ s.w150;
s.w150 = s.w31 & s.w150;
s.w150 = s.w139 ^ s.w150;
s.w160 = s.w150 ^ s.w160;
s.w76 = s.w103 ^ s.w76;
s.w76 = s.w76 & ~s.w23;
s.w76 = s.w110 ^ s.w76;
s.w76 = s.w7 & ~s.w76;
s.w76 = s.w79 ^ s.w76;
s.w32 = s.w76 ^ s.w32;
s.w76 = s.w32 & ~s.w16;
// w76 holds w32 & ~w16, so this is w32 & w16. With w32 = 1 and w16 = 1, it gives 1 & ~0 = 1; with
// w16 = 0, it gives 1 & ~1 = 0.
s.w79 = s.w32 & ~s.w76;
s.w110 = s.w0 | s.w32;
s.w150 = s.w32 & s.w16;
s.w139 = s.w150 & s.w0;
s.w113 = s.w16 | s.w32;
s.w120 = s.w16 & ~s.w32;
// w120 is w16 & ~w32, so OR-ing in w32 gives w16 | w32.
s.w89 = s.w120 | s.w32;
s.w164 = s.w16 ^ s.w32;
s.w157 = s.w0 | s.w164;
s.w103 = s.w39 | s.w103;
s.w13 = s.w103 ^ s.w13;
s.w142 = s.w13 ^ s.w142;
s.w142 = s.w7 & s.w142;
s.w142 = s.w160 ^ s.w142;
s.w50 = s.w142 ^ s.w50;
s.w142 = s.w15 & s.w61;
s.w111 = s.w142 ^ s.w111;
s.w111 = s.w31 | s.w111;
s.w111 = s.w128 ^ s.w111;
s.w94 = s.w111 ^ s.w94;
s.w94 = s.w94 & s.w7;
s.w94 = s.w71 ^ s.w94;
s.w28 = s.w94 ^ s.w28;
s.w94 = s.w28 | s.w6;
s.w94 = s.w36 & ~s.w94;
s.w71 = s.w28 | s.w36;
s.w111 = s.w28 | s.w6;
s.w128 = s.w6 & ~s.w28;
// w160 and w128 get the same value here. Later w160 is XOR-ed with w13 and w128 with w126, so they
// differ before either is read.
s.w160 = s.w128 & ~s.w36;
s.w128 = s.w128 & ~s.w36;
s.w13 = s.w6 & ~s.w28;
s.w142 = s.w142 & ~s.w39;
s.w103 = s.w142 & s.w31;
s.w103 = s.w136 ^ s.w103;
s.w68 = s.w103 ^ s.w68;
s.w68 = s.w7 & ~s.w68;
s.w142 = s.w31 & ~s.w142;
s.w142 = s.w151 ^ s.w142;
s.w159 = s.w142 ^ s.w159;
s.w68 = s.w159 ^ s.w68;
s.w54 = s.w68 ^ s.w54;
s.w68 = s.w54 & ~s.w0;
s.w115 = s.w48 & ~s.w115;
s.w115 = s.w95 ^ s.w115;
s.w107 = s.w115 ^ s.w107;
// The new w19 feeds the block that follows, mostly as ~w19 gating entry or earlier values; w19 is
// updated a second time further down.
s.w19 = s.w107 ^ s.w19;
s.w107 = s.w3 & ~s.w19;
s.w107 = s.w134 ^ s.w107;
s.w107 = s.w107 & ~s.w11;
s.w162 = s.w19 | s.w162;
s.w162 = s.w91 ^ s.w162;
s.w162 = s.w162 ^ s.w11;
s.w115 = s.w92 & ~s.w19;
s.w115 = s.w116 ^ s.w115;
s.w95 = s.w19 | s.w91;
s.w95 = s.w3 ^ s.w95;
s.w108 = s.w95 ^ s.w108;
s.w95 = s.w35 & ~s.w19;
s.w95 = s.w92 ^ s.w95;
s.w95 = s.w95 & s.w11;
s.w159 = s.w19 | s.w35;
s.w159 = s.w91 ^ s.w159;
s.w159 = s.w11 | s.w159;
s.w142 = s.w19 | s.w35;
s.w151 = s.w116 ^ s.w19;
s.w151 = s.w11 & ~s.w151;
s.w151 = s.w142 ^ s.w151;
s.w151 = s.w57 | s.w151;
s.w142 = s.w3 & ~s.w19;
s.w142 = s.w11 | s.w142;
s.w103 = s.w134 & ~s.w19;
s.w103 = s.w134 ^ s.w103;
s.w126 = s.w103 ^ s.w126;
s.w126 = s.w57 | s.w126;
s.w107 = s.w103 ^ s.w107;
s.w107 = s.w57 | s.w107;
s.w95 = s.w103 ^ s.w95;
s.w95 = s.w95 & ~s.w57;
s.w95 = s.w19 ^ s.w95;
s.w95 = s.w27 & ~s.w95;
s.w161 = s.w103 ^ s.w161;
s.w103 = s.w11 | s.w19;
s.w151 = s.w103 ^ s.w151;
s.w151 = s.w27 & ~s.w151;
s.w103 = s.w116 & ~s.w19;
s.w103 = s.w35 ^ s.w103;
s.w103 = s.w103 & s.w11;
s.w103 = s.w35 ^ s.w103;
s.w103 = s.w57 | s.w103;
s.w136 = s.w19 | s.w91;
s.w134 = s.w134 & ~s.w19;
s.w134 = s.w92 ^ s.w134;
s.w75 = s.w134 ^ s.w75;
s.w75 = s.w75 & ~s.w57;
s.w75 = s.w162 ^ s.w75;
s.w162 = s.w125 & ~s.w19;
s.w162 = s.w3 ^ s.w162;
s.w162 = s.w162 & s.w11;
s.w162 = s.w136 ^ s.w162;
s.w126 = s.w162 ^ s.w126;
s.w116 = s.w116 & ~s.w19;
s.w116 = s.w91 ^ s.w116;
s.w91 = s.w11 & ~s.w116;
s.w91 = s.w115 ^ s.w91;
s.w103 = s.w91 ^ s.w103;
s.w151 = s.w103 ^ s.w151;
s.w42 = s.w151 ^ s.w42;
s.w142 = s.w116 ^ s.w142;
s.w107 = s.w142 ^ s.w107;
s.w95 = s.w107 ^ s.w95;
s.w38 = s.w95 ^ s.w38;
s.w163 = s.w19 | s.w163;
s.w163 = s.w125 ^ s.w163;
s.w159 = s.w163 ^ s.w159;
s.w159 = s.w159 & ~s.w57;
s.w159 = s.w161 ^ s.w159;
s.w159 = s.w27 & ~s.w159;
s.w159 = s.w126 ^ s.w159;
// The new w24 starts a block that combines it with w2, w135, w149, w32 and w0 in many scratch
// words.
s.w24 = s.w159 ^ s.w24;
s.w159 = s.w2 | s.w24;
s.w93 = s.w159 ^ s.w93;
s.w158 = s.w93 ^ s.w158;
s.w158 = s.w32 & ~s.w158;
s.w159 = s.w135 | s.w159;
s.w159 = s.w149 | s.w159;
s.w89 = s.w24 & s.w89;
s.w89 = s.w32 ^ s.w89;
s.w126 = s.w135 | s.w24;
s.w161 = s.w24 & s.w120;
s.w125 = s.w2 ^ s.w24;
s.w95 = s.w149 | s.w125;
s.w107 = s.w125 & ~s.w135;
s.w107 = s.w2 ^ s.w107;
s.w142 = s.w125 ^ s.w135;
s.w116 = s.w125 & ~s.w135;
s.w151 = s.w24 & s.w32;
s.w151 = s.w0 | s.w151;
s.w151 = s.w89 ^ s.w151;
s.w89 = s.w2 & ~s.w24;
s.w103 = s.w89 & ~s.w135;
s.w103 = s.w103 & ~s.w149;
s.w159 = s.w89 ^ s.w159;
s.w159 = s.w32 & ~s.w159;
s.w91 = s.w89| s.w24;
s.w115 = s.w91 ^ s.w135;
s.w103 = s.w115 ^ s.w103;
s.w89 = s.w89 & ~s.w149;
s.w89 = s.w93 ^ s.w89;
s.w89 = s.w32 & s.w89;
s.w89 = s.w103 ^ s.w89;
s.w103 = s.w24 & s.w2;
s.w93 = s.w103 & ~s.w149;
s.w93 = s.w107 ^ s.w93;
s.w93 = s.w32 & ~s.w93;
s.w115 = s.w103 & ~s.w135;
s.w115 = s.w103 ^ s.w115;
s.w95 = s.w115 ^ s.w95;
s.w95 = s.w32 & ~s.w95;
s.w115 = s.w115 & ~s.w149;
s.w115 = s.w126 ^ s.w115;
s.w93 = s.w115 ^ s.w93;
s.w103 = s.w149 | s.w103;
s.w103 = s.w142 ^ s.w103;
s.w159 = s.w103 ^ s.w159;
s.w103 = s.w164 ^ s.w24;
s.w142 = s.w24 & ~s.w120;
s.w142 = s.w150 ^ s.w142;
s.w115 = s.w24 & s.w150;
s.w157 = s.w115 ^ s.w157;
s.w115 = s.w24 & ~s.w135;
s.w140 = s.w24 ^ s.w140;
s.w126 = s.w149 & ~s.w140;
s.w126 = s.w107 ^ s.w126;
s.w95 = s.w126 ^ s.w95;
s.w126 = s.w24 & ~s.w164;
s.w126 = s.w164 ^ s.w126;
s.w113 = s.w24 & ~s.w113;
s.w113 = s.w120 ^ s.w113;
s.w107 = s.w24 & ~s.w2;
// w107 holds w24 & ~w2 from the previous step, so this is w24 & w2. With w24 = 1 and w2 = 1, it
// gives 1 & ~0 = 1.
s.w162 = s.w24 & ~s.w107;
s.w136 = s.w135 | s.w162;
s.w136 = s.w125 ^ s.w136;
s.w136 = s.w136 & ~s.w149;
s.w136 = s.w140 ^ s.w136;
s.w158 = s.w136 ^ s.w158;
s.w116 = s.w162 ^ s.w116;
s.w115 = s.w162 ^ s.w115;
s.w162 = s.w107 & ~s.w135;
s.w162 = s.w107 ^ s.w162;
s.w136 = s.w32 & ~s.w162;
s.w140 = s.w135 | s.w107;
s.w140 = s.w107 ^ s.w140;
s.w140 = s.w149 & ~s.w140;
s.w140 = s.w125 ^ s.w140;
s.w136 = s.w140 ^ s.w136;
s.w140 = s.w149 | s.w107;
s.w140 = s.w115 ^ s.w140;
s.w140 = s.w32 & s.w140;
s.w140 = s.w162 ^ s.w140;
s.w107 = s.w135 | s.w107;
s.w107 = s.w91 ^ s.w107;
s.w107 = s.w149 | s.w107;
s.w107 = s.w116 ^ s.w107;
s.w107 = s.w107 ^ s.w32;
s.w116 = s.w24 & ~s.w76;
s.w116 = s.w79 ^ s.w116;
s.w91 = s.w0 | s.w116;
s.w91 = s.w113 ^ s.w91;
s.w116 = s.w0 | s.w116;
s.w116 = s.w76 ^ s.w116;
s.w113 = s.w24 & ~s.w32;
s.w113 = s.w120 ^ s.w113;
s.w113 = s.w0 | s.w113;
s.w113 = s.w142 ^ s.w113;
s.w79 = s.w24 & ~s.w79;
s.w79 = s.w164 ^ s.w79;
s.w79 = s.w0 | s.w79;
s.w79 = s.w161 ^ s.w79;
s.w161 = s.w24 & ~s.w32;
s.w161 = s.w32 ^ s.w161;
s.w164 = s.w161 & ~s.w0;
s.w164 = s.w24 ^ s.w164;
s.w161 = s.w0 | s.w161;
s.w76 = s.w24 & s.w76;
s.w76 = s.w32 ^ s.w76;
s.w161 = s.w76 ^ s.w161;
s.w142 = s.w0 | s.w76;
s.w142 = s.w103 ^ s.w142;
s.w120 = s.w24 & ~s.w32;
s.w120 = s.w0 | s.w120;
s.w120 = s.w126 ^ s.w120;
s.w150 = s.w24 & s.w150;
s.w150 = s.w16 ^ s.w150;
s.w150 = s.w0 & s.w150;
s.w150 = s.w103 ^ s.w150;


s.w87 = s.w163 ^ s.w87;
s.w87 = s.w57 | s.w87;
s.w87 = s.w108 ^ s.w87;
s.w87 = s.w87 & s.w27;
s.w87 = s.w75 ^ s.w87;
// The new w44 is combined next with w6, w28 and w36, which were all settled earlier.
s.w44 = s.w87 ^ s.w44;
s.w87 = s.w44 & ~s.w6;
s.w75 = s.w6 & ~s.w44;
// w75 ^ (w75 & ~w28) equals w75 & w28. With w75 = 1 and w28 = 1, the AND-NOT is 0 and the result
// is 1; with w28 = 0, it is 1 ^ 1 = 0.
s.w108 = s.w75 & ~s.w28;
s.w108 = s.w75 ^ s.w108;
s.w108 = s.w108 & ~s.w36;
s.w75 = s.w75 & ~s.w28;
s.w75 = s.w87 ^ s.w75;
s.w163 = s.w75 & ~s.w36;
s.w75 = s.w75 & ~s.w36;
s.w103 = s.w44 ^ s.w6;
s.w126 = s.w103 & ~s.w28;
s.w162 = s.w44 & s.w6;
// w162 is w44 & w6, so this reduces to w6 & ~w44.
s.w115 = s.w6 & ~s.w162;
s.w71 = s.w115 ^ s.w71;
s.w125 = s.w28 | s.w115;
s.w125 = s.w87 ^ s.w125;
s.w125 = s.w125 ^ s.w36;
s.w111 = s.w115 ^ s.w111;
s.w134 = s.w111 & ~s.w36;
s.w75 = s.w111 ^ s.w75;
s.w13 = s.w162 ^ s.w13;
s.w160 = s.w13 ^ s.w160;
s.w92 = s.w162 & ~s.w28;
s.w92 = s.w92 & ~s.w36;
s.w92 = s.w115 ^ s.w92;
s.w115 = s.w28 | s.w162;

s.w67 = s.w6 | s.w44;
s.w114 = s.w67 & ~s.w28;
// (w28 | w67) ^ w67 equals w28 & ~w67. With w28 = 1 and w67 = 0, it gives 1; with w67 = 1, it
// gives 1 ^ 1 = 0.
s.w123 = s.w28 | s.w67;
s.w123 = s.w67 ^ s.w123;
s.w123 = s.w123 ^ s.w36;
s.w59 = s.w28 | s.w67;
s.w59 = s.w87 ^ s.w59;
s.w72 = s.w59 ^ s.w72;
s.w59 = s.w67 & ~s.w28;
s.w59 = s.w162 ^ s.w59;
s.w59 = s.w59 & ~s.w36;
s.w87 = s.w67 & ~s.w6;
s.w163 = s.w87 ^ s.w163;
s.w126 = s.w87 ^ s.w126;
s.w128 = s.w126 ^ s.w128;
s.w126 = s.w36 & ~s.w126;
s.w126 = s.w111 ^ s.w126;
s.w111 = s.w28 | s.w87;
s.w111 = s.w162 ^ s.w111;
s.w134 = s.w111 ^ s.w134;
s.w114 = s.w87 ^ s.w114;
s.w114 = s.w36 | s.w114;
s.w114 = s.w13 ^ s.w114;
s.w67 = s.w28 | s.w67;
s.w67 = s.w103 ^ s.w67;
s.w59 = s.w67 ^ s.w59;

// Reads the w48 folded earlier in the method, not an entry value, so this step must stay after
// that fold. The new w48 then feeds w86 and the update of w1.
s.w48 = s.w78 & s.w48;
s.w48 = s.w69 ^ s.w48;
s.w86 = s.w48 | s.w86;
s.w86 = s.w131 ^ s.w86;
s.w1 = s.w86 ^ s.w1;
s.w86 = s.w17 & s.w1;
// w86 is w17 & w1, so this is w17 & ~w1.
s.w131 = s.w17 & ~s.w86;
s.w131 = s.w25 | s.w131;
s.w131 = s.w33 & s.w131;
s.w73 = s.w86 ^ s.w73;
s.w73 = s.w33 & ~s.w73;
s.w133 = s.w73 ^ s.w133;
s.w133 = s.w63 | s.w133;
s.w73 = s.w86 & ~s.w25;
s.w73 = s.w86 ^ s.w73;
s.w86 = s.w33 & s.w73;
s.w73 = s.w33 & ~s.w73;
s.w48 = s.w1 ^ s.w17;
// w69 and w78 both get w25 | w48. The step after next turns w78 into w25 & ~w48, while w69 keeps
// the OR until it is read further down.
s.w69 = s.w25 | s.w48;
s.w78 = s.w25 | s.w48;
s.w78 = s.w48 ^ s.w78;
s.w78 = s.w33 & ~s.w78;
s.w67 = s.w48 & ~s.w25;
s.w67 = s.w48 ^ s.w67;
s.w86 = s.w67 ^ s.w86;
s.w131 = s.w67 ^ s.w131;
s.w85 = s.w48 ^ s.w85;
s.w78 = s.w85 ^ s.w78;
s.w78 = s.w9 | s.w78;
s.w78 = s.w131 ^ s.w78;
s.w78 = s.w63 | s.w78;
s.w131 = s.w33 & s.w85;
s.w85 = s.w85 & ~s.w33;
s.w48 = s.w25 | s.w48;
s.w48 = s.w1 ^ s.w48;
s.w67 = s.w1 & ~s.w17;
s.w67 = s.w67 ^ s.w25;
s.w85 = s.w67 ^ s.w85;
s.w103 = s.w25 | s.w1;
s.w103 = s.w33 & ~s.w103;
s.w103 = s.w48 ^ s.w103;
s.w103 = s.w103 & ~s.w9;
s.w48 = s.w1 | s.w17;
s.w13 = s.w33 & s.w48;
s.w13 = s.w67 ^ s.w13;
s.w103 = s.w13 ^ s.w103;
s.w48 = s.w48 & ~s.w17;
s.w131 = s.w48 ^ s.w131;
s.w131 = s.w9 | s.w131;
s.w131 = s.w86 ^ s.w131;
s.w131 = s.w63 & s.w131;
s.w65 = s.w1 | s.w65;
s.w65 = s.w97 ^ s.w65;
// The new w60 is paired next with w22 and with the scratch words built from w44, w6 and w28.
s.w60 = s.w65 ^ s.w60;
s.w65 = s.w38 | s.w60;
s.w128 = s.w60 & ~s.w128;
s.w128 = s.w75 ^ s.w128;
s.w71 = s.w60 & s.w71;
s.w71 = s.w108 ^ s.w71;
s.w71 = s.w71 | s.w52;
s.w108 = s.w60 & ~s.w22;
s.w75 = s.w22 | s.w108;
s.w94 = s.w60 & ~s.w94;
s.w94 = s.w134 ^ s.w94;
s.w115 = s.w60 & ~s.w115;
s.w115 = s.w163 ^ s.w115;
s.w115 = s.w52 | s.w115;
s.w163 = s.w22 | s.w60;
s.w92 = s.w60 & s.w92;
s.w92 = s.w125 ^ s.w92;
s.w71 = s.w92 ^ s.w71;
s.w3 = s.w71 ^ s.w3;
s.w59 = s.w60 & ~s.w59;
s.w59 = s.w126 ^ s.w59;
s.w115 = s.w59 ^ s.w115;
s.w115 = s.w115 ^ s.w17;
s.w59 = s.w60 & s.w22;
s.w126 = s.w22 & ~s.w60;
s.w71 = s.w38 & ~s.w126;
s.w92 = s.w22 & ~s.w126;
s.w72 = s.w60 & s.w72;
s.w72 = s.w123 ^ s.w72;
s.w72 = s.w52 | s.w72;
s.w72 = s.w94 ^ s.w72;
s.w23 = s.w72 ^ s.w23;
s.w160 = s.w60 & s.w160;
s.w160 = s.w114 ^ s.w160;
s.w160 = s.w160 & ~s.w52;
s.w160 = s.w128 ^ s.w160;
s.w5 = s.w160 ^ s.w5;
s.w160 = s.w60 ^ s.w22;
s.w127 = s.w1 | s.w127;
s.w127 = s.w80 ^ s.w127;
s.w10 = s.w127 ^ s.w10;
s.w127 = s.w1 & ~s.w25;
s.w127 = s.w17 ^ s.w127;
s.w73 = s.w127 ^ s.w73;
// (w25 | w1) ^ w1 equals w25 & ~w1.
s.w127 = s.w25 | s.w1;
s.w127 = s.w1 ^ s.w127;
s.w80 = s.w33 & ~s.w127;
s.w80 = s.w69 ^ s.w80;
s.w80 = s.w9 | s.w80;
s.w137 = s.w1 | s.w137;
s.w137 = s.w152 ^ s.w137;
s.w8 = s.w137 ^ s.w8;
s.w151 = s.w8 & s.w151;
s.w151 = s.w116 ^ s.w151;
s.w151 = s.w62 & s.w151;
s.w157 = s.w8 & s.w157;
s.w157 = s.w79 ^ s.w157;
s.w157 = s.w157 | s.w62;
s.w76 = s.w8 & s.w76;
s.w76 = s.w139 ^ s.w76;
s.w76 = s.w62 | s.w76;
s.w120 = s.w8 & s.w120;
s.w120 = s.w91 ^ s.w120;
s.w120 = s.w120 & ~s.w62;
s.w161 = s.w8 & s.w161;
s.w161 = s.w113 ^ s.w161;
s.w76 = s.w161 ^ s.w76;
s.w41 = s.w76 ^ s.w41;
s.w164 = s.w8 & ~s.w164;
s.w164 = s.w142 ^ s.w164;
s.w157 = s.w164 ^ s.w157;
s.w27 = s.w157 ^ s.w27;
// Reads w27 as updated on the previous step. w5 ^ (w5 & ~w27) equals w5 & w27: with w5 = 1 and w27
// = 0, it gives 1 ^ 1 = 0; with w27 = 1, it gives 1 ^ 0 = 1.
s.w157 = s.w5 & ~s.w27;
s.w157 = s.w5 ^ s.w157;
s.w142 = s.w27 | s.w5;
s.w76 = s.w5 ^ s.w27;
s.w161 = s.w5 & ~s.w27;
s.w151 = s.w164 ^ s.w151;
s.w31 = s.w151 ^ s.w31;
s.w110 = s.w8 & s.w110;
s.w110 = s.w150 ^ s.w110;
s.w120 = s.w110 ^ s.w120;
s.w84 = s.w120 ^ s.w84;
s.w120 = s.w5 | s.w84;
s.w110 = s.w5 & ~s.w84;
s.w64 = s.w64 & ~s.w1;
s.w64 = s.w145 ^ s.w64;
s.w58 = s.w64 ^ s.w58;
s.w64 = s.w42 & s.w58;
s.w145 = s.w34 ^ s.w58;
s.w150 = s.w42 & s.w145;
s.w151 = s.w34 & ~s.w58;
s.w164 = s.w58 | s.w151;
s.w113 = s.w34 | s.w58;
s.w91 = s.w58 & ~s.w34;
// w91 holds w58 & ~w34, so this is w58 & w34.
s.w139 = s.w58 & ~s.w91;
s.w79 = s.w50 & ~s.w91;

s.w116 = s.w1 & ~s.w25;
s.w137 = s.w116 & ~s.w33;
s.w137 = s.w9 | s.w137;
s.w137 = s.w85 ^ s.w137;

s.w133 = s.w137 ^ s.w133;
// The new w40 gates four following blocks. Three of them fold into w15, w37 and w19.
s.w40 = s.w133 ^ s.w40;
s.w140 = s.w40 & ~s.w140;
s.w140 = s.w136 ^ s.w140;
s.w15 = s.w140 ^ s.w15;
s.w140 = s.w15 & ~s.w23;
s.w136 = s.w31 | s.w15;
s.w133 = s.w15 & s.w23;
s.w89 = s.w40 & ~s.w89;
s.w89 = s.w158 ^ s.w89;
// The XOR with w1 lands in the scratch word w89, so w1 itself is unchanged here.
s.w89 = s.w89 ^ s.w1;
s.w158 = s.w89 & s.w115;


s.w95 = s.w40 & ~s.w95;
s.w95 = s.w107 ^ s.w95;

// Second update of w37; every earlier read of w37 used its first updated value.
s.w37 = s.w95 ^ s.w37;
s.w95 = s.w37 & ~s.w5;
s.w107 = s.w5 | s.w37;

s.w93 = s.w40 & s.w93;
s.w93 = s.w159 ^ s.w93;

s.w19 = s.w93 ^ s.w19;
s.w93 = s.w19 & ~s.w27;
s.w159 = s.w27 | s.w19;

// Reuses w116, which was set a few steps above to w1 & ~w25.
s.w116 = s.w33 & s.w116;
s.w116 = s.w127 ^ s.w116;
s.w116 = s.w9 | s.w116;

s.w116 = s.w73 ^ s.w116;
s.w131 = s.w116 ^ s.w131;
s.w26 = s.w131 ^ s.w26;
s.w131 = s.w26 & ~s.w113;
s.w131 = s.w42 & s.w131;
s.w73 = s.w26 & ~s.w58;
s.w73 = s.w42 | s.w73;
s.w113 = s.w113 ^ s.w26;
s.w131 = s.w113 ^ s.w131;
s.w127 = s.w26 & s.w34;
s.w127 = s.w58 ^ s.w127;
s.w127 = s.w42 & s.w127;
s.w137 = s.w26 & ~s.w91;
s.w137 = s.w151 ^ s.w137;
s.w85 = s.w42 & s.w137;
s.w85 = s.w139 ^ s.w85;
s.w152 = s.w26 & s.w164;
s.w152 = s.w34 ^ s.w152;
s.w64 = s.w152 ^ s.w64;
s.w64 = s.w50 & s.w64;
s.w152 = s.w135 | s.w26;
s.w69 = s.w2 | s.w152;
s.w152 = s.w2 | s.w152;
s.w152 = s.w26 ^ s.w152;
s.w128 = s.w26 & ~s.w34;
s.w128 = s.w145 ^ s.w128;
s.w114 = s.w42 & s.w128;

s.w128 = s.w128 & ~s.w42;
s.w72 = s.w26 & ~s.w139;
s.w72 = s.w58 ^ s.w72;
s.w94 = s.w26 & s.w135;
s.w123 = s.w94 & ~s.w34;
s.w123 = s.w118 ^ s.w123;
s.w123 = s.w123 & ~s.w105;

s.w125 = s.w94 & ~s.w2;
s.w134 = s.w94 ^ s.w2;
s.w134 = s.w134 | s.w34;
s.w134 = s.w94 ^ s.w134;
s.w134 = s.w105 | s.w134;

s.w97 = s.w26 & ~s.w91;
s.w97 = s.w91 ^ s.w97;
s.w97 = s.w97 & ~s.w42;
s.w97 = s.w137 ^ s.w97;
s.w79 = s.w97 ^ s.w79;
s.w97 = s.w135 ^ s.w26;
s.w69 = s.w97 ^ s.w69;
s.w137 = s.w34 & s.w69;
s.w137 = s.w105 | s.w137;
s.w69 = s.w34 & ~s.w69;
s.w86 = s.w2 | s.w97;
s.w48 = s.w86 | s.w34;
s.w48 = s.w152 ^ s.w48;
s.w134 = s.w48 ^ s.w134;
s.w134 = s.w10 & s.w134;
s.w86 = s.w86 & ~s.w34;
s.w48 = s.w26 & ~s.w135;
s.w96 = s.w48 ^ s.w96;
s.w96 = s.w96 & ~s.w105;
s.w152 = s.w48 ^ s.w2;
s.w48 = s.w26 & ~s.w48;
s.w48 = s.w2 | s.w48;
s.w48 = s.w94 ^ s.w48;
s.w48 = s.w34 & ~s.w48;
s.w48 = s.w97 ^ s.w48;

s.w13 = s.w26 & s.w91;
s.w13 = s.w91 ^ s.w13;
s.w13 = s.w42 & ~s.w13;
s.w13 = s.w113 ^ s.w13;
s.w64 = s.w13 ^ s.w64;
s.w13 = s.w26 & ~s.w34;
s.w13 = s.w58 ^ s.w13;
s.w128 = s.w13 ^ s.w128;
s.w128 = s.w50 & ~s.w128;
s.w113 = s.w42 & ~s.w13;
s.w113 = s.w72 ^ s.w113;
s.w113 = s.w50 & s.w113;

s.w72 = s.w26 & ~s.w145;
s.w72 = s.w145 ^ s.w72;
s.w150 = s.w72 ^ s.w150;
s.w150 = s.w50 & ~s.w150;
s.w150 = s.w85 ^ s.w150;
s.w150 = s.w4 | s.w150;

s.w72 = s.w42 & ~s.w72;
s.w85 = s.w26 & ~s.w151;
s.w85 = s.w145 ^ s.w85;
s.w85 = s.w42 | s.w85;
s.w85 = s.w13 ^ s.w85;
s.w113 = s.w85 ^ s.w113;
s.w150 = s.w113 ^ s.w150;

// Second update of w7. It comes after every block that needed the first updated w7.
s.w7 = s.w150 ^ s.w7;
s.w136 = s.w7 & s.w136;

s.w150 = s.w26 & ~s.w34;
s.w150 = s.w139 ^ s.w150;

s.w139 = s.w42 & ~s.w150;
s.w139 = s.w150 ^ s.w139;

s.w150 = s.w26 & s.w58;
s.w150 = s.w145 ^ s.w150;
s.w145 = s.w42 & s.w150;
s.w145 = s.w34 ^ s.w145;
s.w145 = s.w50 & s.w145;

s.w145 = s.w127 ^ s.w145;
s.w145 = s.w4 | s.w145;

s.w73 = s.w150 ^ s.w73;
s.w128 = s.w73 ^ s.w128;
s.w145 = s.w128 ^ s.w145;

// The new w21 is combined next with w37, w5 and w84, all of which were updated earlier in the
// method.
s.w21 = s.w145 ^ s.w21;
s.w145 = s.w37 & ~s.w21;
s.w128 = s.w37 & ~s.w145;
s.w107 = s.w145 ^ s.w107;
s.w107 = s.w107 & ~s.w84;
s.w107 = s.w21 ^ s.w107;

s.w73 = s.w5 | s.w145;
s.w73 = s.w37 ^ s.w73;
s.w73 = s.w84 | s.w73;

s.w150 = s.w5 | s.w145;
s.w127 = s.w145 & ~s.w5;
s.w113 = s.w21 & ~s.w37;
s.w85 = s.w5 | s.w113;
s.w13 = s.w5 | s.w113;
s.w13 = s.w128 ^ s.w13;
s.w128 = s.w37 | s.w113;
s.w85 = s.w128 ^ s.w85;
s.w85 = s.w84 | s.w85;
s.w128 = s.w128 & ~s.w5;
s.w128 = s.w21 ^ s.w128;
s.w85 = s.w128 ^ s.w85;
s.w113 = s.w113 & ~s.w5;
s.w113 = s.w145 ^ s.w113;
s.w110 = s.w113 ^ s.w110;


s.w113 = s.w37 | s.w21;
s.w95 = s.w113 ^ s.w95;
s.w113 = s.w84 & ~s.w95;
s.w113 = s.w21 ^ s.w113;
s.w73 = s.w95 ^ s.w73;

s.w95 = s.w21 ^ s.w5;
s.w145 = s.w95 | s.w84;
s.w145 = s.w127 ^ s.w145;

s.w95 = s.w95 | s.w84;
s.w95 = s.w13 ^ s.w95;
s.w13 = s.w21 ^ s.w37;
s.w150 = s.w13 ^ s.w150;
s.w120 = s.w150 ^ s.w120;

s.w150 = s.w26 & s.w164;
s.w72 = s.w150 ^ s.w72;
s.w72 = s.w50 & s.w72;
s.w72 = s.w131 ^ s.w72;
s.w72 = s.w72 & ~s.w4;
s.w72 = s.w79 ^ s.w72;
// Second update of w57. After it, w72 and w79 both receive w57 & ~w41, and w131, w150 and w128 all
// receive w57 & w41.
s.w57 = s.w72 ^ s.w57;
s.w72 = s.w57 & ~s.w41;

s.w79 = s.w57 & ~s.w41;
s.w131 = s.w57 & s.w41;
s.w150 = s.w57 & s.w41;
s.w13 = s.w57 & s.w3;
// With the next step, w127 holds (w41 ^ w57) & w3, using the updated w57.
s.w127 = s.w41 ^ s.w57;
s.w127 = s.w3 & s.w127;
s.w128 = s.w57 & s.w41;

s.w164 = s.w26 & s.w164;
s.w164 = s.w151 ^ s.w164;
s.w114 = s.w164 ^ s.w114;
s.w114 = s.w50 & ~s.w114;
s.w114 = s.w139 ^ s.w114;
s.w114 = s.w114 & ~s.w4;
s.w114 = s.w64 ^ s.w114;
s.w47 = s.w114 ^ s.w47;


s.w114 = s.w135 & ~s.w26;
// (w135 & ~w26) | w26 equals w135 | w26.
s.w64 = s.w114 | s.w26;
s.w139 = s.w64 & ~s.w2;
s.w139 = s.w135 ^ s.w139;
s.w86 = s.w139 ^ s.w86;
s.w137 = s.w86 ^ s.w137;
s.w134 = s.w137 ^ s.w134;
// The XOR with w25 stays in the scratch word w134; w25 itself is not changed here.
s.w134 = s.w134 ^ s.w25;
s.w137 = s.w115 | s.w134;
s.w86 = s.w134 & ~s.w115;
s.w164 = s.w115 | s.w134;
s.w151 = s.w134 & ~s.w115;


s.w69 = s.w139 ^ s.w69;
s.w64 = s.w64 & ~s.w2;
s.w64 = s.w64 & ~s.w34;
s.w64 = s.w125 ^ s.w64;
s.w64 = s.w10 & ~s.w64;

s.w141 = s.w114 ^ s.w141;
s.w141 = s.w141 | s.w34;
s.w141 = s.w2 ^ s.w141;
s.w141 = s.w105 | s.w141;

s.w125 = s.w2 | s.w114;
s.w125 = s.w135 ^ s.w125;
s.w91 = s.w34 & s.w125;
s.w91 = s.w152 ^ s.w91;
s.w91 = s.w91 & ~s.w105;
s.w91 = s.w48 ^ s.w91;

s.w125 = s.w125 & ~s.w34;
s.w125 = s.w97 ^ s.w125;
s.w141 = s.w125 ^ s.w141;

// w114 ^ (w114 & ~w2) equals w114 & w2.
s.w125 = s.w114 & ~s.w2;
s.w125 = s.w114 ^ s.w125;
s.w125 = s.w34 & s.w125;
s.w125 = s.w118 ^ s.w125;
s.w123 = s.w125 ^ s.w123;
s.w123 = s.w10 & ~s.w123;

s.w123 = s.w91 ^ s.w123;
// Last fold in the method: w39 absorbs the value just built.
s.w39 = s.w123 ^ s.w39;
// These values, including w123 = w125 = w39 & ~w31 and w118 = w48 = w39 & w31, are not read again
// before the method returns, so they stay in the state as written.
s.w123 = s.w39 & ~s.w31;
s.w91 = s.w31 ^ s.w39;
s.w125 = s.w39 & ~s.w31;
s.w118 = s.w39 & s.w31;
s.w48 = s.w39 & s.w31;

// With the next step, w67 ends as w97 ^ (w2 | w114), which is the final value written to w67 in
// this call.
s.w67 = s.w2 | s.w114;
s.w67 = s.w97 ^ s.w67;

    }
}
