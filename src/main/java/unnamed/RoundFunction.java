/*
 * Applies one fixed bitwise circuit to the numbered words of a CipherState, serving as the permute
 * step of the Permutation interface. The circuit uses only AND, OR, XOR and AND-NOT. A
 * RoundFunction is built around one CipherState, and each permute call rewrites that object's
 * words in place. Inside permute, each result is either stored in a temporary word or XORed into a
 * longer-lived word, and that updated word then drives the next stretch of the circuit. Because
 * every operator is bitwise, each bit position of the words is computed independently of the other
 * positions.
 */
package unnamed;

/**
 * Holds no state of its own besides the CipherState reference, so every instance built on one
 * CipherState acts on the same words.
 */
final class RoundFunction implements Permutation {

    /**
     * Reference fixed at construction. Every permute call reads and overwrites this same object,
     * so the state carries over from one call to the next.
     */
    final CipherState state;

    /**
     * Stores the state as given, without copying it. Changes made by permute show up for every
     * holder of that CipherState.
     */
    private RoundFunction(CipherState state) {
        this.state = state;
    }

    // Package-visible entry to the private constructor; the byte is ignored.
    RoundFunction(CipherState state, byte ignored) {
        this(state);
    }

    // One pass of the bitsliced boolean circuit over the shared state words;
    // the byte arrays are not read or written here.
    @Override
    public final void permute(byte[] input, byte[] output) {
        // Step order is the contract in this method. Words are reused as temporaries, so each line
        // reads whatever the lines above left behind. Moving a line, even one that looks
        // independent, changes which version of a word it sees. Calling permute twice on the
        // same state does not repeat the result, because the first call has already overwritten
        // its own inputs. Nothing here synchronizes access, so concurrent calls on one CipherState
        // interleave their writes.
        state.w160 ^= state.w120;
        // Together with the step above, w160 collects w120 XOR w25 on top of its entry value. The
        // next step folds that into w148, and only afterwards is w160 overwritten with w150 XOR
        // w39.
        state.w160 ^= state.w25;
        state.w148 ^= state.w160;
        // w121 becomes (w121 AND w25) XOR w150 while w150 still has its entry value. The next step
        // replaces w150 with w1 XOR w55, so swapping the two steps would feed the new w150 into
        // w121.
        state.w121 &= state.w25;
        state.w121 ^= state.w150;
        state.w150 = state.w1 ^ state.w55;
        state.w160 = state.w150 ^ state.w39;
        // An OR followed by an XOR with w150 leaves w39 AND NOT w150. With w39=1 and w150=0, the
        // OR gives 1 and the XOR keeps it. With both bits 1, the OR gives 1 and the XOR clears it.
        // That mask is then mixed into w73.
        state.w120 = state.w39 | state.w150;
        state.w120 ^= state.w150;
        state.w73 ^= state.w120;
        // w120 now holds the AND-NOT form, so the plain OR of w39 and w150 has to be rebuilt here
        // rather than reused.
        state.w120 =  state.w39 | state.w150;
        state.w120 &= ~state.w63;
        state.w120 = state.w155 ^ state.w120;
        state.w145 ^= state.w120;
        // w120 is reused as (w1 AND NOT w39) XOR w55, ORed with w63, XORed with w138, ORed with
        // w47 and finally XORed with the updated w73. It keeps this value until it is XORed into
        // w138 on the way to w60.
        state.w120 = state.w1 & ~state.w39;
        state.w120 = state.w55 ^ state.w120;
        state.w120 = state.w63 | state.w120;
        state.w120 = state.w138 ^ state.w120;
        state.w120 = state.w47 | state.w120;
        state.w120 ^= state.w73;
        // The w120 chain has already consumed the updated w73, so w73 can be discarded. The new
        // w73 is built from w1, w17, w25, w147, w63 and w121 and then mixed into w99.
        state.w73 = state.w1 ^ state.w17;
        state.w73 &= state.w25;
        state.w73 = state.w147 ^ state.w73;
        state.w73 = state.w63 & ~state.w73;
        state.w73 ^= state.w121;
        state.w99 ^= state.w73;
        // After the updated w99 is mixed into w26, both w99 and w73 are reused at once as the
        // masks w26 AND NOT w42 and w42 OR w26.
        state.w26 ^= state.w99;
        state.w99 = state.w26 & ~state.w42;
        state.w73 = state.w42 | state.w26;
        // w147 starts here as w55 AND w1 and seeds several branches. w138, w135 and w91 read this
        // value before w147 is rewritten as w55 AND NOT w147.
        state.w147 = state.w55 & state.w1;
        state.w138 = state.w147 & state.w63;
        state.w138 = state.w141 ^ state.w138;
        state.w138 &= ~state.w47;
        // w135 is read with its entry value before it becomes a temporary. w70 takes the XOR with
        // that value and is then ORed with w47.
        state.w135 = state.w147 ^ state.w135;
        state.w70 ^= state.w135;
        state.w70 =  state.w47 | state.w70;
        state.w135 = state.w147 & ~state.w39;
        state.w135 = state.w150 ^ state.w135;
        state.w135 = state.w63 | state.w135;
        state.w135 ^= state.w160;
        state.w85 ^= state.w135;
        state.w85 =  state.w85 | state.w31;
        state.w85 = state.w72 ^ state.w85;
        state.w58 ^= state.w85;
        state.w85 = state.w42 & ~state.w58;
        state.w72 = state.w26 & ~state.w58;
        state.w135 = state.w39 | state.w147;
        state.w135 = state.w91 ^ state.w135;
        // w91 = w147 XOR (w147 AND NOT w39), which reduces to w147 AND w39. For w147=1 and w39=1,
        // the AND-NOT term is 0 and the XOR gives 1. For w39=0, both terms are 1 and cancel.
        state.w91 = state.w147 & ~state.w39;
        state.w91 =  state.w147 ^ state.w91;
        state.w150 = state.w91 & ~state.w63;
        state.w150 = state.w89 ^ state.w150;
        state.w138 ^= state.w150;
        // w138 is ORed with w31 and XORed with w120 before it is mixed into w60. w31 is read here
        // with its entry value, which changes later when w31 receives its own result.
        state.w138 =  state.w138 | state.w31;
        state.w138 ^= state.w120;
        state.w60 ^= state.w138;
        // From here, w60 together with w6, w14 and w38 produces a family of masks. These are
        // stored in w89, w97, w108, w110, w132, w136, w138, w141, w150, w155 and others, and
        // several of them are consumed only after w30 is updated.
        state.w138 = state.w6 & state.w60;
        state.w120 = state.w6 & ~state.w60;
        state.w120 &= state.w14;
        state.w120 = state.w60 ^ state.w120;
        state.w111 ^= state.w60;
        // w89 and w150 both become w6 AND (w60 AND NOT w38). w89 waits to be combined with w30,
        // while w150 is immediately XORed with w60 and mixed into w161.
        state.w150 = state.w60 & ~state.w38;
        state.w89 = state.w6 & state.w150;
        state.w150 =  state.w6 & state.w150;
        state.w150 = state.w60 ^ state.w150;
        state.w161 ^= state.w150;
        // The same w150 is narrowed by NOT w14 and XORed with w60 again. It stays in this form
        // until it is narrowed by NOT w30 and combined with w83.
        state.w150 &= ~state.w14;
        state.w150 = state.w60 ^ state.w150;
        state.w141 = state.w38 & ~state.w60;
        state.w155 = state.w6 & state.w141;
        state.w155 = state.w141 ^ state.w155;
        state.w155 &= ~state.w14;
        state.w141 =  state.w6 & state.w141;
        state.w141 = state.w14 & ~state.w141;
        state.w141 = state.w111 ^ state.w141;
        // w111 holds w38 OR w60 for the next few steps. It is then replaced by w38 AND w60, which
        // survives until it is combined with w30 and w106.
        state.w111 = state.w38 | state.w60;
        state.w106 = state.w6 & ~state.w111;
        state.w138 = state.w111 ^ state.w138;
        state.w138 = state.w14 & ~state.w138;
        state.w132 = state.w111 & ~state.w60;
        state.w132 = state.w6 & ~state.w132;
        state.w132 = state.w111 ^ state.w132;
        state.w111 =  state.w38 & state.w60;
        state.w97 = state.w111 ^ state.w6;
        state.w97 =  state.w14 | state.w97;
        state.w108 = state.w60 & ~state.w111;
        state.w110 = state.w6 & ~state.w108;
        state.w66 = state.w110 & state.w14;
        state.w110 = state.w14 | state.w110;
        state.w110 = state.w159 ^ state.w110;
        state.w108 =  state.w6 & ~state.w108;
        state.w108 = state.w111 ^ state.w108;
        state.w97 ^= state.w108;
        // w92 is read with its entry value here. The chain ends as w159 XOR (w14 AND (w111 XOR
        // w92)) using the entry value of w159, which is why this comes before w159 is overwritten.
        state.w92 = state.w111 ^ state.w92;
        state.w92 =  state.w14 & state.w92;
        state.w92 = state.w159 ^ state.w92;
        // w159 becomes the three-way XOR of w38, w60 and w6, once w6 is added two steps below. For
        // example, bits 1,1,0 give 0 and bits 1,0,0 give 1. w136 reads the two-input form before
        // w6 is added.
        state.w159 =  state.w38 ^ state.w60;
        state.w136 = state.w6 & ~state.w159;
        state.w136 = state.w111 ^ state.w136;
        state.w138 ^= state.w136;
        state.w159 =  state.w159 ^ state.w6;
        state.w66 ^= state.w159;
        // w157 is built from w91, w47, w109, w31 and w145 and then mixed into w10. The updated w10
        // is read again when w2 and w34 are processed.
        state.w157 ^= state.w91;
        state.w157 =  state.w47 | state.w157;
        state.w157 = state.w109 ^ state.w157;
        state.w157 &= ~state.w31;
        state.w157 = state.w145 ^ state.w157;
        state.w10 ^= state.w157;
        state.w147 = state.w55 & ~state.w147;
        state.w147 =  state.w39 | state.w147;
        state.w147 = state.w154 ^ state.w147;
        state.w154 = state.w63 & ~state.w147;
        state.w154 = state.w160 ^ state.w154;
        state.w64 ^= state.w154;
        // w147 keeps only the bits where w63 is 0 and is then XORed with w135. Together with w70
        // and w64, this yields the value mixed into w8.
        state.w147 =  state.w147 & ~state.w63;
        state.w147 = state.w135 ^ state.w147;
        state.w70 ^= state.w147;
        state.w70 =  state.w70 & ~state.w31;
        state.w70 = state.w64 ^ state.w70;
        state.w8 ^= state.w70;
        // Once w8 is updated, its AND and AND-NOT with w32 are stored in w70, w64, w154, w157 and
        // w145. Each of these words is later changed on its own.
        state.w70 = state.w8 & ~state.w32;
        state.w64 = state.w8 & state.w32;
        state.w147 = state.w64 & ~state.w24;
        state.w135 = state.w64 & ~state.w24;
        state.w154 = state.w8 & state.w32;
        state.w160 = state.w8 & ~state.w32;
        // w160 = w32 XOR (w8 AND NOT w32) equals w8 OR w32, because the two XOR terms never share
        // a set bit. With w8=1 and w32=0 the result is 1, and with w32=1 the first term alone
        // gives 1.
        state.w160 =  state.w32 ^ state.w160;
        state.w157 = state.w8 & state.w32;
        state.w145 = state.w8 & ~state.w32;
        // w109 = w9 AND NOT w1 reads w9 before w9 receives its own update further down.
        state.w109 = state.w9 & ~state.w1;
        state.w126 = state.w109 ^ state.w126;
        state.w126 =  state.w126 & ~state.w63;
        state.w126 = state.w121 ^ state.w126;
        state.w151 ^= state.w126;
        // w30 takes the accumulated w151 and anchors a stretch where w0 and w54 combine with it.
        // w121 and w66 are rebuilt here, so their earlier values must already have been used
        // above.
        state.w30 ^= state.w151;
        state.w89 = state.w30 | state.w89;
        state.w89 = state.w120 ^ state.w89;
        state.w132 = state.w30 | state.w132;
        state.w132 = state.w108 ^ state.w132;
        state.w155 = state.w30 | state.w155;
        state.w155 = state.w97 ^ state.w155;
        state.w143 ^= state.w30;
        // w97 = w0 OR w30, and w108 = w97 AND NOT w30 reduces to w0 AND NOT w30. For w0=1 and
        // w30=1, the OR is 1 but the mask clears it.
        state.w97 =  state.w0 | state.w30;
        state.w108 = state.w97 & ~state.w30;
        state.w120 = state.w54 & ~state.w108;
        state.w120 = state.w0 ^ state.w120;
        state.w151 = state.w54 & ~state.w97;
        state.w151 = state.w97 ^ state.w151;
        state.w126 = state.w54 & ~state.w97;
        state.w121 = state.w0 & state.w30;
        state.w91 = state.w54 & state.w121;
        state.w91 = state.w0 ^ state.w91;
        state.w159 = state.w54 & state.w121;
        state.w136 = state.w54 & state.w121;
        state.w136 = state.w30 ^ state.w136;
        state.w81 = state.w0 & ~state.w30;
        state.w126 = state.w81 ^ state.w126;
        state.w119 = state.w54 & state.w81;
        state.w77 = state.w81 ^ state.w54;
        state.w87 = state.w54 & state.w81;
        state.w87 = state.w30 ^ state.w87;
        state.w96 = state.w54 & state.w81;
        state.w163 = state.w54 & state.w81;
        state.w163 = state.w121 ^ state.w163;
        state.w81 =  state.w54 & state.w81;
        // w111 still holds w38 AND w60 from the w60 stretch. It is narrowed by NOT w30 and XORed
        // with w106, and later masked by the updated w22.
        state.w111 = state.w111 & ~state.w30;
        state.w111 = state.w106 ^ state.w111;
        state.w106 = state.w54 & state.w30;
        state.w106 = state.w121 ^ state.w106;
        state.w164 = state.w30 & ~state.w0;
        state.w119 = state.w164 ^ state.w119;
        state.w164 = state.w54 & state.w164;
        state.w138 =  state.w30 | state.w138;
        state.w138 = state.w141 ^ state.w138;
        state.w141 = state.w54 & state.w30;
        state.w141 = state.w0 ^ state.w141;
        state.w161 = state.w161 & ~state.w30;
        state.w161 = state.w92 ^ state.w161;
        state.w110 = state.w110 & ~state.w30;
        state.w110 = state.w66 ^ state.w110;
        // The XOR into w110 consumes the previous w66 just before w66 is replaced by w0 XOR w30.
        // That new value drives w92, w164 and w96 and then becomes w0 XOR (w54 AND NOT (w0 XOR
        // w30)).
        state.w66 = state.w0 ^ state.w30;
        state.w92 = state.w54 & ~state.w66;
        state.w164 = state.w66 ^ state.w164;
        state.w96 = state.w66 ^ state.w96;
        state.w66 =  state.w54 & ~state.w66;
        state.w66 = state.w0 ^ state.w66;
        state.w150 = state.w150 & ~state.w30;
        state.w150 = state.w83 ^ state.w150;
        // w67 and w122 are read with their entry values, and the result travels through w95 and
        // w33 into w40. Right after, w95, w13, w122 and w67 are reassigned from w40 and w24.
        state.w67 = state.w109 ^ state.w67;
        state.w122 ^= state.w67;
        state.w95 ^= state.w122;
        state.w95 =  state.w33 & ~state.w95;
        state.w95 = state.w13 ^ state.w95;
        state.w40 ^= state.w95;
        state.w95 = state.w24 & ~state.w40;
        state.w13 = state.w24 & ~state.w40;
        state.w122 =  state.w40 | state.w24;
        state.w67 = state.w40 | state.w24;
        // w109 = w1 XOR (w17 OR w1) equals w17 AND NOT w1. If w1=1, the OR is 1 and cancels to 0;
        // if w1=0, the result is w17. It is then masked by w25, XORed with w156 and mixed into w90
        // and then w12.
        state.w109 = state.w17 | state.w1;
        state.w109 = state.w1 ^ state.w109;
        state.w109 =  state.w109 & state.w25;
        state.w109 = state.w156 ^ state.w109;
        state.w90 ^= state.w109;
        state.w90 =  state.w33 & ~state.w90;
        state.w90 = state.w148 ^ state.w90;
        state.w12 ^= state.w90;
        // w104 uses the entry value of w2 and feeds w80 and then w37. w2 is updated much further
        // down, so this step has to stay ahead of that update.
        state.w104 = state.w104 & ~state.w2;
        state.w104 = state.w139 ^ state.w104;
        state.w80 ^= state.w104;
        state.w80 = state.w56 |  state.w80;
        state.w80 = state.w124 ^ state.w80;
        state.w37 ^= state.w80;
        // After w37 is updated, many entry words are each combined with w37 and a partner.
        // Partners such as w18 and w76 are overwritten as this stretch proceeds, so each
        // combination must read its partner before that partner is reassigned.
        state.w68 = state.w37 & state.w68;
        state.w68 = state.w18 ^ state.w68;
        state.w68 =  state.w68 | state.w61;
        state.w18 = state.w37 & state.w75;
        state.w18 = state.w65 ^ state.w18;
        state.w18 = state.w130 | state.w18;
        state.w140 = state.w37 & state.w140;
        state.w140 = state.w94 ^ state.w140;
        state.w78 = state.w37 & ~state.w78;
        state.w78 = state.w128 ^ state.w78;
        state.w74 = state.w37 & state.w74;
        state.w74 = state.w76 ^ state.w74;
        state.w74 =  state.w74 | state.w61;
        state.w76 = state.w37 & ~state.w118;
        state.w76 = state.w79 ^ state.w76;
        state.w18 ^= state.w76;
        state.w75 = state.w37 & state.w75;
        state.w75 = state.w144 ^ state.w75;
        state.w75 =  state.w130 | state.w75;
        state.w125 = state.w37 & state.w125;
        state.w125 = state.w71 ^ state.w125;
        state.w125 =  state.w125 & ~state.w61;
        state.w84 = state.w37 & ~state.w84;
        state.w84 = state.w69 ^ state.w84;
        state.w68 ^= state.w84;
        // w16 takes the w68 and w84 chain. The following steps build masks from w16, w32, w8, w24
        // and w0 that end up in w135, w84, w154, w144, w79, w147 and w65.
        state.w16 ^= state.w68;
        state.w68 = state.w32 & state.w16;
        state.w157 ^= state.w68;
        state.w157 =  state.w24 | state.w157;
        state.w84 = state.w32 & ~state.w68;
        state.w84 = state.w8 & ~state.w84;
        state.w84 = state.w68 ^ state.w84;
        state.w69 = state.w8 & state.w68;
        state.w71 = state.w8 & state.w16;
        state.w144 = state.w71 & ~state.w24;
        state.w144 = state.w160 ^ state.w144;
        state.w71 =  state.w24 | state.w71;
        state.w76 = state.w32 & ~state.w16;
        state.w76 = state.w76 ^ state.w8;
        state.w135 ^= state.w76;
        state.w135 =  state.w135 & ~state.w0;
        state.w79 = state.w16 & ~state.w32;
        state.w128 = state.w8 & state.w79;
        state.w128 = state.w68 ^ state.w128;
        state.w128 =  state.w24 | state.w128;
        state.w128 = state.w84 ^ state.w128;
        state.w154 ^= state.w79;
        state.w84 = state.w154 & ~state.w24;
        state.w84 = state.w70 ^ state.w84;
        state.w84 =  state.w84 & ~state.w0;
        state.w84 = state.w144 ^ state.w84;
        state.w154 =  state.w24 & ~state.w154;
        state.w154 = state.w70 ^ state.w154;
        state.w154 =  state.w0 | state.w154;
        state.w144 = state.w79 & ~state.w0;
        state.w79 = state.w79 | state.w24;
        // w68 is reused as w16 OR w32. w94 first holds w68 XOR w8 for the XOR into w157, then w68
        // AND NOT w32, which equals w16 AND NOT w32. For w16=1 and w32=1, the OR is 1 and the mask
        // gives 0.
        state.w68 = state.w16 | state.w32;
        state.w94 = state.w68 ^ state.w8;
        state.w157 ^= state.w94;
        state.w94 = state.w68 & ~state.w32;
        state.w145 ^= state.w94;
        state.w65 = state.w145 | state.w24;
        state.w65 = state.w64 ^ state.w65;
        state.w65 =  state.w65 & ~state.w0;
        state.w145 =  state.w145 | state.w24;
        state.w145 = state.w76 ^ state.w145;
        state.w154 ^= state.w145;
        state.w145 = state.w8 & ~state.w68;
        state.w145 = state.w68 ^ state.w145;
        state.w145 =  state.w24 & ~state.w145;
        state.w145 = state.w160 ^ state.w145;
        state.w144 ^= state.w145;
        // w145 becomes w16 XOR w32 and is mixed into w71, w147 and w69. Each of these is finished
        // with w0 or w24 before landing in w135, w147 or w65.
        state.w145 = state.w16 ^ state.w32;
        state.w160 = state.w8 & state.w145;
        state.w160 = state.w94 ^ state.w160;
        state.w79 ^= state.w160;
        state.w79 =  state.w79 & ~state.w0;
        state.w79 = state.w128 ^ state.w79;
        state.w71 = state.w145 ^ state.w71;
        state.w135 = state.w71 ^ state.w135;
        state.w147 = state.w145 ^ state.w147;
        state.w147 =  state.w0 | state.w147;
        state.w147 = state.w157 ^ state.w147;
        state.w69 = state.w145 ^ state.w69;
        state.w69 =  state.w24 & state.w69;
        state.w69 = state.w70 ^ state.w69;
        state.w65 ^= state.w69;
        state.w115 = state.w37 & state.w115;
        state.w115 = state.w131 ^ state.w115;
        state.w75 ^= state.w115;
        state.w118 = state.w37 & ~state.w118;
        state.w118 = state.w133 ^ state.w118;
        state.w118 =  state.w118 | state.w130;
        state.w107 = state.w37 & ~state.w107;
        state.w107 = state.w114 ^ state.w107;
        state.w107 =  state.w107 & ~state.w61;
        state.w107 = state.w78 ^ state.w107;
        state.w22 ^= state.w107;
        // With w22 updated, four results each use w22 as a mask and are XORed into a different
        // word: w29, w33, w51 and w55.
        state.w111 = state.w22 & ~state.w111;
        state.w111 = state.w110 ^ state.w111;
        state.w29 ^= state.w111;
        state.w89 = state.w89 & state.w22;
        state.w89 = state.w150 ^ state.w89;
        state.w33 ^= state.w89;
        state.w132 = state.w22 & ~state.w132;
        state.w132 = state.w138 ^ state.w132;
        state.w51 ^= state.w132;
        state.w161 = state.w22 & ~state.w161;
        state.w161 = state.w155 ^ state.w161;
        state.w55 ^= state.w161;
        state.w117 = state.w37 & ~state.w117;
        state.w117 = state.w142 ^ state.w117;
        // w118 collects the w133 branch and w117, and w59 masks it to finish w117, which is mixed
        // into w62. w59 is only read in this method, never assigned.
        state.w118 ^= state.w117;
        state.w117 = state.w59 & state.w118;
        state.w117 = state.w75 ^ state.w117;
        state.w62 ^= state.w117;
        // From here, w62 acts as a selector together with w38 and w46. Many steps take a mask
        // built in the w30 stretch, clear or set it by w62, then refine it before XORing it into
        // output words such as w11, w9, w27, w31, w41 and w61.
        state.w117 = state.w163 & ~state.w62;
        state.w117 = state.w66 ^ state.w117;
        state.w117 = state.w38 & ~state.w117;
        state.w66 = state.w120 & ~state.w62;
        state.w66 = state.w136 ^ state.w66;
        state.w97 = state.w97 & ~state.w62;
        state.w97 = state.w91 ^ state.w97;
        state.w97 = state.w38 & ~state.w97;
        state.w87 = state.w87 & ~state.w62;
        state.w87 = state.w120 ^ state.w87;
        state.w91 = state.w62 & ~state.w119;
        state.w91 = state.w121 ^ state.w91;
        state.w151 = state.w151 & ~state.w62;
        state.w151 = state.w30 ^ state.w151;
        state.w97 ^= state.w151;
        state.w97 =  state.w46 | state.w97;
        state.w151 = state.w120 & ~state.w62;
        state.w151 = state.w163 ^ state.w151;
        state.w151 =  state.w38 & state.w151;
        state.w141 = state.w62 | state.w141;
        state.w141 = state.w77 ^ state.w141;
        state.w151 ^= state.w141;
        state.w97 ^= state.w151;
        state.w11 ^= state.w97;
        // w65, w154 and w62 finish the value mixed into w31. The earlier ORs with w31 saw its
        // entry value, while everything from here on sees the updated one.
        state.w65 =  state.w65 & ~state.w62;
        state.w65 = state.w154 ^ state.w65;
        state.w31 ^= state.w65;
        // Masks of the new w31 against w55 are made at once: w65 = w31 OR w55, w97 equals w31 AND
        // NOT w55, w151 = w55 AND w31, and w141 equals w55 AND NOT w31. For w31=1 and w55=0, these
        // bits read 1, 1, 0 and 0.
        state.w65 = state.w31 | state.w55;
        state.w97 = state.w65 & ~state.w55;
        state.w151 = state.w55 & state.w31;
        state.w141 = state.w55 & ~state.w151;
        state.w77 = state.w31 & ~state.w55;
        state.w136 = state.w31 ^ state.w55;
        state.w142 = state.w55 & ~state.w31;
        state.w96 = state.w96 & ~state.w62;
        state.w96 = state.w108 ^ state.w96;
        state.w108 = state.w62 | state.w164;
        state.w108 = state.w126 ^ state.w108;
        state.w108 =  state.w38 & ~state.w108;
        state.w108 = state.w87 ^ state.w108;
        state.w84 = state.w62 | state.w84;
        state.w84 = state.w135 ^ state.w84;
        // w130 still holds its entry value here. It is replaced only after w2 is processed, so
        // this XOR must stay ahead of that step.
        state.w84 =  state.w84 ^ state.w130;
        state.w135 = state.w62 & ~state.w0;
        state.w135 = state.w163 ^ state.w135;
        state.w135 =  state.w38 & state.w135;
        state.w135 = state.w91 ^ state.w135;
        state.w135 =  state.w46 | state.w135;
        state.w135 ^= state.w108;
        state.w9 ^= state.w135;
        state.w159 =  state.w159 & ~state.w62;
        state.w159 = state.w81 ^ state.w159;
        state.w159 =  state.w38 & ~state.w159;
        state.w159 = state.w66 ^ state.w159;
        state.w106 = state.w62 | state.w106;
        state.w106 = state.w119 ^ state.w106;
        state.w117 ^= state.w106;
        state.w79 = state.w62 & ~state.w79;
        state.w79 = state.w154 ^ state.w79;
        state.w27 ^= state.w79;
        state.w79 =  state.w0 & ~state.w62;
        state.w79 = state.w143 ^ state.w79;
        state.w79 = state.w38 & ~state.w79;
        state.w144 = state.w144 & ~state.w62;
        state.w144 = state.w147 ^ state.w144;
        state.w41 ^= state.w144;
        state.w144 =  state.w33 & state.w41;
        state.w147 =  state.w33 & state.w41;
        state.w143 =  state.w33 & ~state.w41;
        state.w154 =  state.w33 & state.w41;
        state.w106 =  state.w33 & ~state.w41;
        // w106 = w41 XOR (w33 AND NOT w41) equals w33 OR w41, because the terms share no set bit.
        // With w33=1 and w41=0 the result is 1. Once w3 is updated, its bits are cleared from this
        // value.
        state.w106 =  state.w41 ^ state.w106;
        state.w119 =  state.w33 & state.w41;
        state.w66 =  state.w33 & state.w41;
        // w120 still holds w0 XOR (w54 AND NOT w108) from the w30 stretch. ORed with w62 and XORed
        // with w92, it joins w79, and then w46 and w159 finish the value mixed into w61.
        state.w120 =  state.w62 | state.w120;
        state.w120 =  state.w92 ^ state.w120;
        state.w79 =  state.w120 ^ state.w79;
        state.w79 =  state.w79 & ~state.w46;
        state.w79 =  state.w159 ^ state.w79;
        // w61 is updated only after its earlier OR and AND-NOT uses have read the entry value. w79
        // then becomes w61 XOR w31, and it is narrowed by NOT w23 once w23 is updated.
        state.w61 =  state.w79 ^ state.w61;
        state.w79 =  state.w61 ^ state.w31;
        state.w121 = state.w62 | state.w121;
        state.w121 = state.w164 ^ state.w121;
        state.w121 = state.w38 & ~state.w121;
        state.w121 = state.w96 ^ state.w121;
        state.w121 = state.w46 |  state.w121;
        state.w121 = state.w117 ^ state.w121;
        // w121 is built from w62, w164, w38, w96, w46 and w117 and then XORed with w59. It is not
        // reassigned afterwards, and it serves as the selector throughout the w43 stretch.
        state.w121 ^= state.w59;
        state.w118 = state.w118 | state.w59;
        state.w118 = state.w75 ^ state.w118;
        state.w52 ^= state.w118;
        // The new w52 drives a stretch with w28, w36, w44, w6 and w60. Intermediate masks such as
        // w75 = w52 AND NOT w28 and w112 = w28 AND NOT w52 are reused many times before values are
        // mixed into w3, w5 and w23.
        state.w118 = state.w28 | state.w52;
        state.w118 = state.w36 & ~state.w118;
        state.w118 = state.w52 ^ state.w118;
        state.w75 = state.w52 & ~state.w28;
        state.w117 = state.w52 & ~state.w75;
        state.w96 = state.w44 | state.w117;
        state.w164 = state.w36 & state.w75;
        state.w164 = state.w75 ^ state.w164;
        state.w152 ^= state.w75;
        state.w152 =  state.w152 & ~state.w44;
        state.w152 = state.w123 ^ state.w152;
        state.w152 = state.w6 & state.w152;
        state.w159 = state.w36 & state.w75;
        state.w129 = state.w75 ^ state.w129;
        state.w152 ^= state.w129;
        state.w152 =  state.w152 & ~state.w60;
        state.w129 = state.w36 & ~state.w52;
        state.w102 ^= state.w52;
        state.w102 =  state.w102 & ~state.w44;
        state.w102 = state.w52 ^ state.w102;
        state.w102 =  state.w6 & state.w102;
        state.w102 = state.w118 ^ state.w102;
        state.w102 = state.w60 | state.w102;
        state.w118 = state.w52 & ~state.w44;
        state.w118 = state.w164 ^ state.w118;
        state.w118 =  state.w6 & state.w118;
        state.w118 = state.w112 ^ state.w118;
        state.w118 = state.w60 | state.w118;
        state.w112 = state.w28 & ~state.w52;
        state.w120 = state.w36 & ~state.w112;
        state.w120 = state.w52 ^ state.w120;
        state.w120 = state.w44 | state.w120;
        state.w120 = state.w159 ^ state.w120;
        state.w120 = state.w6 & state.w120;
        state.w159 = state.w36 & ~state.w112;
        state.w159 =  state.w159 & ~state.w44;
        state.w92 = state.w112 & ~state.w44;
        state.w112 = state.w36 & state.w112;
        state.w112 = state.w28 ^ state.w112;
        state.w112 =  state.w112 & state.w44;
        state.w112 = state.w6 & ~state.w112;
        state.w81 = state.w28 & state.w52;
        state.w135 = state.w36 & state.w81;
        state.w135 = state.w52 ^ state.w135;
        state.w135 = state.w135 & ~state.w44;
        state.w135 = state.w164 ^ state.w135;
        state.w135 = state.w6 & ~state.w135;
        state.w81 ^= state.w36;
        state.w81 =  state.w81 & state.w44;
        state.w81 = state.w123 ^ state.w81;
        state.w81 = state.w6 & state.w81;
        // w123 = w28 XOR w52, w96 adds w36, and w164 adds w44, making w164 the four-way XOR of
        // those words. For example, bits 1,1,1,0 give 1.
        state.w123 = state.w28 ^ state.w52;
        state.w164 = state.w36 & ~state.w123;
        state.w164 = state.w117 ^ state.w164;
        state.w96 ^= state.w164;
        state.w81 = state.w96 ^ state.w81;
        state.w96 = state.w123 ^ state.w36;
        state.w164 = state.w96 ^ state.w44;
        state.w112 = state.w164 ^ state.w112;
        state.w102 ^= state.w112;
        // w3 is updated and used at once: w106 loses the bits set in w3, and w102 becomes w3 AND
        // w33.
        state.w3 ^= state.w102;
        state.w106 =  state.w106 & ~state.w3;
        state.w102 = state.w3 & state.w33;
        state.w129 = state.w123 ^ state.w129;
        state.w159 = state.w129 ^ state.w159;
        state.w135 ^= state.w159;
        state.w118 ^= state.w135;
        state.w5 ^= state.w118;
        // Masks of the new w5 against w51 follow: w135 = w5 OR w51, both w159 and w129 equal w5
        // AND NOT w51, w112 = w5 AND w51, and w164 equals w51 AND NOT w5. The w43 stretch picks
        // from these unchanged values.
        state.w118 = state.w5 ^ state.w51;
        state.w135 = state.w5 | state.w51;
        state.w159 = state.w135 & ~state.w51;
        state.w129 = state.w5 & ~state.w51;
        state.w112 = state.w51 & state.w5;
        state.w164 = state.w51 & ~state.w112;
        state.w117 = state.w36 & state.w123;
        state.w117 = state.w75 ^ state.w117;
        state.w92 ^= state.w117;
        state.w117 = state.w6 & state.w92;
        state.w117 =  state.w92 ^ state.w117;
        state.w117 =  state.w60 | state.w117;
        state.w117 = state.w81 ^ state.w117;
        state.w23 ^= state.w117;
        // w79 is cleared wherever the new w23 is set, so this step reads w23 only after its
        // update.
        state.w79 =  state.w79 & ~state.w23;
        state.w117 = state.w36 & ~state.w123;
        state.w117 =  state.w123 ^ state.w117;
        state.w117 =  state.w44 | state.w117;
        state.w117 = state.w96 ^ state.w117;
        state.w120 ^= state.w117;
        state.w152 ^= state.w120;
        state.w17 ^= state.w152;
        state.w127 = state.w37 & ~state.w127;
        state.w127 = state.w82 ^ state.w127;
        state.w125 ^= state.w127;
        // w4 drives a stretch with w26, w42, w58 and w12. Values such as w153 = w26 AND w4 and
        // w137 = w26 XOR w4 are reused for many masks before results land in w63, w53, w35 and
        // w49.
        state.w4 ^= state.w125;
        state.w149 = state.w4 | state.w149;
        state.w149 = state.w153 ^ state.w149;
        state.w149 =  state.w12 & ~state.w149;
        state.w153 = state.w26 & state.w4;
        // w125 = w4 AND NOT (w26 AND w4) is w4 AND NOT w26. With w4=1 and w26=1, the inner AND is
        // 1 and the result is 0.
        state.w125 = state.w4 & ~state.w153;
        state.w127 = state.w42 | state.w125;
        state.w127 = state.w153 ^ state.w127;
        state.w82 = state.w58 | state.w127;
        state.w152 = state.w58 | state.w125;
        state.w73 ^= state.w125;
        state.w125 = state.w125 ^ state.w42;
        state.w120 = state.w42 | state.w153;
        state.w120 = state.w4 ^ state.w120;
        state.w99 ^= state.w153;
        state.w99 = state.w58 | state.w99;
        state.w99 = state.w120 ^ state.w99;
        state.w120 = state.w42 | state.w153;
        state.w120 = state.w153 ^ state.w120;
        state.w120 = state.w58 | state.w120;
        state.w117 = state.w42 | state.w153;
        state.w96 = state.w101 & state.w4;
        state.w96 = state.w158 ^ state.w96;
        state.w96 =  state.w12 & ~state.w96;
        state.w123 = state.w4 & ~state.w42;
        state.w81 = state.w58 | state.w123;
        state.w81 = state.w125 ^ state.w81;
        state.w101 = state.w101 & ~state.w4;
        state.w101 = state.w137 ^ state.w101;
        state.w149 = state.w101 ^ state.w149;
        state.w158 = state.w4 | state.w158;
        state.w158 = state.w116 ^ state.w158;
        state.w116 = state.w26 & ~state.w4;
        state.w103 = state.w4 | state.w103;
        state.w103 = state.w146 ^ state.w103;
        state.w96 = state.w103 ^ state.w96;
        state.w134 =  state.w134 & state.w4;
        state.w134 = state.w137 ^ state.w134;
        state.w137 = state.w26 ^ state.w4;
        state.w117 = state.w137 ^ state.w117;
        state.w117 =  state.w117 & ~state.w58;
        state.w103 = state.w137 & ~state.w42;
        state.w101 = state.w42 | state.w137;
        state.w101 = state.w116 ^ state.w101;
        state.w72 ^= state.w101;
        state.w101 = state.w137 & ~state.w42;
        state.w101 = state.w26 ^ state.w101;
        state.w98 = state.w98 & ~state.w4;
        state.w98 = state.w146 ^ state.w98;
        state.w98 =  state.w12 & state.w98;
        state.w98 = state.w158 ^ state.w98;
        state.w158 = state.w58 & ~state.w98;
        state.w158 = state.w149 ^ state.w158;
        // This is the only assignment to w63. Steps above that mask with w63 use its entry value,
        // and the steps in the w39 stretch use this one.
        state.w63 ^= state.w158;
        state.w98 =  state.w98 & ~state.w58;
        state.w98 = state.w149 ^ state.w98;
        state.w53 ^= state.w98;
        // From the new w53 and w29: w98 and w149 hold w53 OR w29, w158 reduces to w53 AND NOT w29,
        // and w146 = w29 XOR w53. For w53=1 and w29=1, these give 1, 1, 0 and 0.
        state.w98 =  state.w53 | state.w29;
        state.w149 =  state.w53 | state.w29;
        state.w158 =  state.w53 | state.w29;
        state.w158 = state.w29 ^ state.w158;
        state.w146 = state.w29 ^ state.w53;
        state.w100 = state.w100 & ~state.w4;
        state.w100 = state.w162 ^ state.w100;
        state.w100 = state.w12 & state.w100;
        state.w100 = state.w134 ^ state.w100;
        state.w134 = state.w58 | state.w100;
        state.w134 = state.w96 ^ state.w134;
        state.w35 ^= state.w134;
        // w162 = w3 AND NOT (w3 AND NOT w35) reduces to w3 AND w35. Then w163 = w35 OR w3, and
        // w87, w126 and w161 select bits of w11 outside or inside w163.
        state.w134 =  state.w3 & ~state.w35;
        state.w162 = state.w3 & ~state.w134;
        state.w116 = state.w35 & state.w3;
        state.w125 = state.w35 & ~state.w3;
        state.w92 = state.w3 | state.w125;
        state.w75 = state.w125 & state.w11;
        state.w108 = state.w125 & state.w11;
        state.w91 = state.w35 ^ state.w3;
        state.w163 = state.w35 | state.w3;
        state.w87 = state.w11 & ~state.w163;
        state.w126 = state.w11 & ~state.w163;
        state.w161 = state.w163 & state.w11;
        state.w100 = state.w100 & state.w58;
        state.w100 = state.w96 ^ state.w100;
        state.w49 ^= state.w100;
        state.w100 = state.w4 & ~state.w42;
        state.w100 = state.w137 ^ state.w100;
        state.w120 = state.w100 ^ state.w120;
        state.w100 =  state.w4 & ~state.w26;
        state.w96 = state.w100 & ~state.w42;
        state.w96 = state.w153 ^ state.w96;
        state.w155 = state.w100 & ~state.w42;
        state.w155 = state.w100 ^ state.w155;
        state.w117 ^= state.w155;
        state.w100 =  state.w100 & ~state.w42;
        state.w100 = state.w137 ^ state.w100;
        state.w82 ^= state.w100;
        state.w100 =  state.w4 & ~state.w42;
        state.w100 = state.w153 ^ state.w100;
        state.w100 =  state.w100 & ~state.w58;
        state.w153 = state.w4 | state.w26;
        state.w100 = state.w153 ^ state.w100;
        state.w137 = state.w153 & ~state.w42;
        state.w137 = state.w153 ^ state.w137;
        state.w137 = state.w58 & state.w137;
        state.w137 = state.w123 ^ state.w137;
        state.w123 = state.w42 | state.w153;
        state.w123 = state.w153 ^ state.w123;
        state.w155 =  state.w58 | state.w123;
        state.w155 =  state.w127 ^ state.w155;
        state.w152 ^= state.w123;
        state.w127 = state.w123 & state.w58;
        state.w132 = state.w153 & ~state.w4;
        state.w85 ^= state.w132;
        state.w127 = state.w132 ^ state.w127;
        state.w132 = state.w58 | state.w132;
        state.w132 = state.w123 ^ state.w132;
        state.w103 = state.w153 ^ state.w103;
        state.w103 = state.w58 | state.w103;
        state.w103 = state.w73 ^ state.w103;
        state.w93 = state.w37 & ~state.w93;
        state.w93 = state.w88 ^ state.w93;
        state.w74 ^= state.w93;
        // This is the only assignment to w2, after w104 has used its entry value. The following
        // steps pair w2 with w40, w24 and w32.
        state.w2 ^= state.w74;
        state.w74 = state.w26 & ~state.w2;
        state.w74 = state.w2 ^ state.w74;
        state.w93 = state.w2 & ~state.w40;
        state.w88 = state.w2 ^ state.w40;
        state.w73 = state.w2 & ~state.w24;
        state.w153 = state.w73 & ~state.w40;
        state.w122 = state.w73 ^ state.w122;
        state.w122 = state.w32 & ~state.w122;
        state.w73 = state.w2 & ~state.w10;
        state.w123 = state.w40 | state.w2;
        state.w138 = state.w24 & state.w2;
        state.w89 = state.w138 & ~state.w40;
        state.w153 = state.w138 ^ state.w153;
        state.w153 = state.w32 | state.w153;
        state.w123 = state.w138 ^ state.w123;
        state.w123 = state.w123 ^ state.w32;
        // w150 = w2 AND NOT (w24 AND w2) reduces to w2 AND NOT w24. For w2=1 and w24=1, the inner
        // AND is 1 and the result is 0.
        state.w150 = state.w2 & ~state.w138;
        state.w111 = state.w40 | state.w150;
        state.w110 = state.w111 & ~state.w32;
        state.w111 = state.w111 | state.w32;
        state.w93 = state.w150 ^ state.w93;
        state.w107 = state.w138 & ~state.w32;
        state.w78 = state.w2 & ~state.w32;
        state.w114 = state.w24 & ~state.w2;
        state.w115 = state.w114 & ~state.w40;
        state.w131 = state.w114 & ~state.w40;
        state.w131 = state.w2 ^ state.w131;
        state.w131 =  state.w32 & state.w131;
        state.w131 = state.w150 ^ state.w131;
        state.w95 = state.w114 ^ state.w95;
        state.w95 =  state.w95 & ~state.w32;
        state.w114 = state.w24 | state.w2;
        state.w115 = state.w114 ^ state.w115;
        state.w78 = state.w115 ^ state.w78;
        state.w115 = state.w40 | state.w114;
        state.w115 = state.w138 ^ state.w115;
        state.w115 =  state.w115 | state.w32;
        state.w115 = state.w114 ^ state.w115;
        state.w114 = state.w40 | state.w114;
        state.w122 = state.w114 ^ state.w122;
        state.w107 = state.w114 ^ state.w107;
        state.w114 =  state.w114 | state.w32;
        state.w138 = state.w2 & ~state.w40;
        state.w69 = state.w138 & ~state.w32;
        state.w69 = state.w88 ^ state.w69;
        // w88 = w24 XOR w2 is the base for w70, w145, w13, w67, w89 and w110. w88 itself is then
        // extended to w24 XOR w2 XOR w40.
        state.w88 = state.w24 ^ state.w2;
        state.w70 = state.w40 | state.w88;
        state.w70 =  state.w70 | state.w32;
        state.w145 = state.w40 | state.w88;
        state.w145 = state.w2 ^ state.w145;
        state.w70 ^= state.w145;
        state.w13 = state.w88 ^ state.w13;
        state.w114 =  state.w13 ^ state.w114;
        state.w13 = state.w88 & ~state.w40;
        state.w13 =  state.w32 & state.w13;
        state.w13 = state.w138 ^ state.w13;
        state.w67 = state.w88 ^ state.w67;
        state.w95 =  state.w67 ^ state.w95;
        state.w89 = state.w88 ^ state.w89;
        state.w153 = state.w89 ^ state.w153;
        state.w88 = state.w88 ^ state.w40;
        state.w110 = state.w88 ^ state.w110;
        // w113 AND NOT w37, with w133 and w130, finishes w130. w140 then combines w59 and w18 and
        // is mixed into w34.
        state.w113 = state.w113 & ~state.w37;
        state.w113 = state.w133 ^ state.w113;
        state.w130 = state.w113 & ~state.w130;
        state.w130 =  state.w140 ^ state.w130;
        state.w140 =  state.w59 & state.w130;
        state.w140 = state.w18 ^ state.w140;
        state.w34 ^= state.w140;
        // The new w34 joins w26, w2, w10, w86 and w105. w86 and w105 are only read in this method,
        // acting as masks on several partial results.
        state.w103 = state.w34 | state.w103;
        state.w103 = state.w85 ^ state.w103;
        state.w132 = state.w132 & ~state.w34;
        state.w132 = state.w127 ^ state.w132;
        state.w132 = state.w50 & ~state.w132;
        state.w127 = state.w26 & state.w34;
        state.w85 = state.w127 & ~state.w10;
        state.w140 = state.w34 | state.w2;
        state.w113 = state.w140 | state.w10;
        // w133 = (w34 OR w2) AND NOT w2 equals w34 AND NOT w2. With w34=1 and w2=1, the OR is 1
        // and the mask clears it.
        state.w133 = state.w140 & ~state.w2;
        state.w88 = state.w26 & ~state.w133;
        state.w89 = state.w26 & ~state.w133;
        state.w133 = state.w26 & ~state.w133;
        state.w133 = state.w2 ^ state.w133;
        state.w133 =  state.w133 & ~state.w10;
        state.w67 = state.w26 & ~state.w140;
        state.w67 =  state.w10 | state.w67;
        state.w138 = state.w2 & state.w34;
        state.w89 = state.w138 ^ state.w89;
        state.w145 = state.w89 & ~state.w10;
        state.w157 = state.w2 & ~state.w138;
        state.w71 = state.w26 & state.w138;
        state.w71 = state.w138 ^ state.w71;
        state.w113 = state.w71 ^ state.w113;
        state.w152 =  state.w152 & ~state.w34;
        state.w152 = state.w81 ^ state.w152;
        state.w152 =  state.w50 & ~state.w152;
        state.w152 = state.w103 ^ state.w152;
        // This is the only assignment to w47, and its earlier uses read the entry value. w152 is
        // immediately reused as w47 AND w65.
        state.w47 ^= state.w152;
        state.w152 = state.w47 & state.w65;
        state.w101 =  state.w101 & ~state.w34;
        state.w101 =  state.w137 ^ state.w101;
        state.w101 =  state.w50 & ~state.w101;
        state.w137 = state.w34 & ~state.w2;
        state.w103 = state.w26 & state.w137;
        state.w103 = state.w138 ^ state.w103;
        state.w85 = state.w103 ^ state.w85;
        state.w85 =  state.w86 & state.w85;
        state.w85 = state.w113 ^ state.w85;
        state.w85 =  state.w85 & ~state.w105;
        state.w103 =  state.w86 & state.w103;
        state.w113 = state.w26 & state.w137;
        state.w113 =  state.w140 ^ state.w113;
        state.w113 =  state.w113 | state.w10;
        state.w113 = state.w74 ^ state.w113;
        state.w113 =  state.w86 & ~state.w113;
        state.w96 = state.w34 | state.w96;
        state.w96 =  state.w120 ^ state.w96;
        state.w101 =  state.w96 ^ state.w101;
        state.w21 ^= state.w101;
        state.w101 =  state.w5 ^ state.w21;
        state.w96 = state.w29 & ~state.w101;
        state.w101 = state.w29 & ~state.w101;
        // w120 = w5 XOR (w21 AND NOT w5) equals w5 OR w21, because the two terms share no set bit.
        // With w5=0 and w21=1, the result is 1.
        state.w120 = state.w21 & ~state.w5;
        state.w120 =  state.w5 ^ state.w120;
        state.w74 = state.w26 & ~state.w34;
        state.w74 = state.w138 ^ state.w74;
        state.w145 =  state.w74 ^ state.w145;
        state.w145 =  state.w86 & ~state.w145;
        state.w74 = state.w26 & ~state.w34;
        state.w74 = state.w2 ^ state.w74;
        state.w74 =  state.w74 & ~state.w10;
        state.w74 = state.w89 ^ state.w74;
        state.w74 =  state.w86 & state.w74;
        state.w89 = state.w2 & ~state.w34;
        state.w138 = state.w26 & state.w89;
        state.w138 =  state.w34 ^ state.w138;
        state.w138 =  state.w138 | state.w10;
        state.w140 = state.w89 ^ state.w26;
        state.w81 = state.w10 & state.w140;
        state.w81 = state.w127 ^ state.w81;
        state.w81 =  state.w86 & state.w81;
        state.w127 =  state.w140 & ~state.w10;
        state.w73 ^= state.w140;
        state.w74 =  state.w73 ^ state.w74;
        state.w74 =  state.w74 & ~state.w105;
        state.w89 = state.w26 & state.w89;
        state.w138 = state.w89 ^ state.w138;
        state.w138 =  state.w86 & state.w138;
        // w89 = w34 XOR w2 feeds w73 and w127. w127 ends as w34 XOR w2 XOR w10 and joins w145 and
        // w74 in the value XORed into w39.
        state.w89 = state.w34 ^ state.w2;
        state.w73 = state.w26 & ~state.w89;
        state.w73 = state.w137 ^ state.w73;
        state.w73 =  state.w10 & state.w73;
        state.w73 = state.w71 ^ state.w73;
        state.w73 =  state.w86 & ~state.w73;
        state.w127 = state.w89 ^ state.w127;
        state.w81 = state.w127 ^ state.w81;
        state.w81 =  state.w81 | state.w105;
        state.w127 = state.w89 ^ state.w10;
        state.w145 = state.w127 ^ state.w145;
        state.w74 = state.w145 ^ state.w74;
        // This is the only assignment to w39, which every earlier step read with its entry value.
        // The steps below pair the new w39 with w31, w47, w61, w63, w23, w55, w65, w97 and w141.
        state.w39^= state.w74;
        state.w74 = state.w39 | state.w31;
        state.w74 =  state.w74 & ~state.w47;
        state.w145 =  state.w31 & ~state.w39;
        state.w152 = state.w145 ^ state.w152;
        state.w152 = state.w63 & ~state.w152;
        state.w145 = state.w39 | state.w31;
        state.w145 = state.w65 ^ state.w145;
        state.w127 = state.w145 & state.w47;
        state.w145 =  state.w145 & state.w47;
        state.w71 = state.w39 | state.w31;
        state.w71 = state.w151 ^ state.w71;
        state.w137 = state.w47 & ~state.w71;
        state.w136 = state.w39 | state.w136;
        state.w136 = state.w31 ^ state.w136;
        // w128 = w61 XOR (w61 AND NOT w39) reduces to w61 AND w39. With w61=1 and w39=0, both
        // terms are 1 and cancel.
        state.w128 = state.w61 & ~state.w39;
        state.w128 = state.w61 ^ state.w128;
        state.w160 = state.w128 & ~state.w31;
        state.w94 = state.w128 & ~state.w23;
        state.w68 = state.w65 & ~state.w39;
        state.w68 = state.w97 ^ state.w68;
        state.w145 = state.w68 ^ state.w145;
        state.w145 = state.w63 & ~state.w145;
        // w68 = w61 XOR (w39 OR w61) equals w39 AND NOT w61. Both w76 and w68 then take that value
        // ANDed with w31.
        state.w68 = state.w39 | state.w61;
        state.w68 = state.w61 ^ state.w68;
        state.w76 = state.w68 & state.w31;
        state.w68 = state.w68 & state.w31;
        state.w64 = state.w39 | state.w141;
        state.w80 = state.w47 | state.w64;
        state.w80 = state.w71 ^ state.w80;
        state.w152 ^= state.w80;
        state.w127 = state.w64 ^ state.w127;
        state.w127 = state.w63 & ~state.w127;
        state.w141 = state.w39 | state.w141;
        state.w141 = state.w65 ^ state.w141;
        state.w137 = state.w141 ^ state.w137;
        state.w64 = state.w31 & ~state.w39;
        state.w64 = state.w142 ^ state.w64;
        state.w64 =  state.w64 & ~state.w47;
        state.w64 = state.w141 ^ state.w64;
        state.w64 = state.w63 & state.w64;
        state.w80 = state.w77 & ~state.w39;
        state.w80 = state.w55 ^ state.w80;
        state.w74 = state.w80 ^ state.w74;
        state.w145 = state.w74 ^ state.w145;
        state.w74 =  state.w77 & ~state.w39;
        state.w71 = state.w39 | state.w61;
        state.w71 = state.w31 & ~state.w71;
        state.w71 = state.w23 | state.w71;
        state.w124 = state.w39 | state.w65;
        state.w56 = state.w39 | state.w97;
        state.w56 = state.w151 ^ state.w56;
        state.w56 = state.w47 & ~state.w56;
        state.w56 = state.w124 ^ state.w56;
        state.w64 = state.w56 ^ state.w64;
        // w65 becomes w65 XOR w39 and is masked by w47. It is then XORed with w56, which now
        // equals w39 AND NOT w97 from the OR-then-XOR just above, and masked by the updated w63.
        state.w65 = state.w65 ^ state.w39;
        state.w65 =  state.w65 & state.w47;
        state.w56 = state.w39 | state.w97;
        state.w56 = state.w97 ^ state.w56;
        state.w65 = state.w56 ^ state.w65;
        state.w65 = state.w63 & state.w65;
        state.w124 = state.w56 & ~state.w47;
        state.w124 = state.w141 ^ state.w124;
        state.w127 = state.w124 ^ state.w127;
        state.w77 = state.w77 & ~state.w39;
        state.w77 = state.w151 ^ state.w77;
        state.w151 = state.w47 & ~state.w77;
        state.w151 = state.w136 ^ state.w151;
        state.w136 = state.w39 | state.w55;
        state.w136 = state.w47 & ~state.w136;
        state.w136 = state.w80 ^ state.w136;
        state.w65 = state.w136 ^ state.w65;
        state.w136 = state.w39 | state.w61;
        state.w80 = state.w47 & ~state.w39;
        state.w80 = state.w74 ^ state.w80;
        state.w80 = state.w63 & ~state.w80;
        state.w80 = state.w151 ^ state.w80;
        state.w151 = state.w61 ^ state.w39;
        state.w160 = state.w151 ^ state.w160;
        state.w160 = state.w23 | state.w160;
        state.w97 = state.w97 ^ state.w39;
        state.w97 =  state.w97 & state.w47;
        state.w97 = state.w56 ^ state.w97;
        state.w97 = state.w63 & ~state.w97;
        state.w97 = state.w137 ^ state.w97;
        state.w137 = state.w142 ^ state.w39;
        state.w137 = state.w47 & ~state.w137;
        state.w137 = state.w77 ^ state.w137;
        state.w137 = state.w63 & state.w137;
        state.w142 =  state.w142 & ~state.w39;
        state.w142 = state.w31 ^ state.w142;
        state.w142 = state.w47 & ~state.w142;
        state.w137 = state.w142 ^ state.w137;
        state.w142 = state.w61 & ~state.w39;
        state.w142 = state.w31 | state.w142;
        state.w142 = state.w151 ^ state.w142;
        state.w142 = state.w23 | state.w142;
        // w88, w67 and w113 finish the w34 chain after the w39 stretch. w67 is reused as (w10 AND
        // w89) XOR w140 and joins w138 and w81 in the value mixed into w43.
        state.w88 = state.w89 ^ state.w88;
        state.w67 = state.w88 ^ state.w67;
        state.w113 = state.w67 ^ state.w113;
        state.w67 = state.w10 & state.w89;
        state.w67 = state.w140 ^ state.w67;
        state.w138 = state.w67 ^ state.w138;
        state.w81 = state.w138 ^ state.w81;
        state.w43 ^= state.w81;
        // w43 drives a stretch with w5, w51, w121, w35 and w27 that produces the values mixed into
        // w46, w6 and w20. Intermediate words are rebuilt several times, so each step reads the
        // most recent assignment above it.
        state.w81 = state.w135 & ~state.w43;
        state.w138 = state.w135 & ~state.w43;
        state.w138 = state.w159 ^ state.w138;
        state.w67 = state.w121 & state.w138;
        state.w140 = state.w112 & ~state.w43;
        state.w140 = state.w121 & state.w140;
        state.w88 = state.w129 & ~state.w43;
        state.w88 = state.w164 ^ state.w88;
        state.w88 = state.w35 & ~state.w88;
        state.w77 = state.w43 | state.w5;
        state.w77 = state.w51 ^ state.w77;
        state.w77 = state.w121 & state.w77;
        state.w56 = state.w5 & ~state.w43;
        state.w56 = state.w51 ^ state.w56;
        state.w74 = state.w5 & ~state.w43;
        state.w74 = state.w135 ^ state.w74;
        state.w74 = state.w121 & state.w74;
        state.w124 = state.w5 & ~state.w43;
        state.w124 = state.w159 ^ state.w124;
        state.w74 = state.w124 ^ state.w74;
        state.w74 = state.w35 & ~state.w74;
        // w124 = w43 OR w112, and w141 = w121 AND NOT w124. w141 is later XORed with w77 = w43 OR
        // w5 before it joins w118.
        state.w124 = state.w43 | state.w112;
        state.w141 = state.w121 & ~state.w124;
        state.w104 = state.w129 ^ state.w43;
        state.w140 = state.w104 ^ state.w140;
        state.w104 = state.w135 & ~state.w43;
        state.w104 = state.w5 ^ state.w104;
        state.w104 =  state.w104 | state.w121;
        state.w104 = state.w56 ^ state.w104;
        state.w139 = state.w118 ^ state.w43;
        state.w139 = state.w121 & state.w139;
        state.w139 = state.w81 ^ state.w139;
        state.w139 = state.w35 & ~state.w139;
        state.w139 = state.w104 ^ state.w139;
        state.w104 = state.w43 | state.w118;
        state.w104 = state.w121 & state.w104;
        state.w104 = state.w138 ^ state.w104;
        state.w88 = state.w104 ^ state.w88;
        state.w104 = state.w5 & ~state.w43;
        state.w104 = state.w118 ^ state.w104;
        state.w104 = state.w121 & ~state.w104;
        state.w129 = state.w129 & ~state.w43;
        state.w129 = state.w135 ^ state.w129;
        state.w135 = state.w43 | state.w5;
        state.w135 = state.w112 ^ state.w135;
        state.w135 =  state.w135 | state.w121;
        state.w135 = state.w124 ^ state.w135;
        state.w135 = state.w35 & state.w135;
        state.w135 = state.w140 ^ state.w135;
        state.w135 = state.w27 & ~state.w135;
        state.w159 = state.w43 | state.w159;
        state.w159 = state.w112 ^ state.w159;
        state.w67 = state.w159 ^ state.w67;
        state.w159 = state.w164 ^ state.w43;
        state.w140 = state.w121 & state.w159;
        state.w140 = state.w56 ^ state.w140;
        state.w56 = state.w159 ^ state.w121;
        state.w74 = state.w56 ^ state.w74;
        state.w135 = state.w74 ^ state.w135;
        // w135 takes w86 by XOR after being built from w74, w56 and the term masked by w27. It is
        // not read again in this method.
        state.w135 ^= state.w86;
        state.w159 = state.w121 & ~state.w159;
        state.w159 = state.w129 ^ state.w159;
        state.w159 = state.w35 & state.w159;
        state.w159 = state.w164 ^ state.w159;
        state.w159 = state.w27 & ~state.w159;
        // w164 = w5 XOR (w5 AND NOT w43) reduces to w5 AND w43. With w5=1 and w43=0, both terms
        // are 1 and give 0.
        state.w164 = state.w5 & ~state.w43;
        state.w164 = state.w5 ^ state.w164;
        state.w104 = state.w164 ^ state.w104;
        state.w104 = state.w35 & ~state.w104;
        state.w104 = state.w67 ^ state.w104;
        state.w159 = state.w104 ^ state.w159;
        // This is the only assignment to w46, so each earlier use of w46 as a term read its entry
        // value.
        state.w46 ^= state.w159;
        state.w159 = state.w43 | state.w51;
        state.w159 = state.w112 ^ state.w159;
        state.w77 = state.w159 ^ state.w77;
        state.w77 = state.w35 & ~state.w77;
        state.w77 = state.w140 ^ state.w77;
        state.w77 = state.w77 & state.w27;
        state.w77 = state.w139 ^ state.w77;
        // This is the only assignment to w6, so every mask built with w6 in the w60 and w52
        // stretches used its entry value.
        state.w6 ^= state.w77;
        state.w77 = state.w43 | state.w5;
        state.w141 = state.w77 ^ state.w141;
        state.w118 = state.w118 & ~state.w43;
        state.w118 = state.w35 & state.w118;
        state.w118 = state.w141 ^ state.w118;
        state.w118 = state.w27 & state.w118;
        state.w118 = state.w88 ^ state.w118;
        state.w20 ^= state.w118;
        // w89 still holds w34 XOR w2, and w157 still equals w2 AND NOT w34. Masked by w26 and
        // XORed with w157, w89 joins w103, w105 and w113 to form the value mixed into w45.
        state.w89 = state.w26 & state.w89;
        state.w89 = state.w157 ^ state.w89;
        state.w103 = state.w89 ^ state.w103;
        state.w103 = state.w105 |  state.w103;
        state.w103 = state.w113 ^ state.w103;
        state.w45 ^= state.w103;
        // From the new w45, w113 reduces to (w53 OR w45) AND NOT w29, w89 to w53 AND NOT w45, and
        // w157 to w45 AND NOT w53. For w45=1, w53=0 and w29=0, these give 1, 0 and 1. The values
        // stay in the state when the method returns.
        state.w103 = state.w45 | state.w29;
        state.w113 = state.w53 | state.w103;
        state.w113 = state.w29 ^ state.w113;
        state.w89 = state.w53 | state.w45;
        state.w89 = state.w45 ^ state.w89;
        state.w157 = state.w45 & ~state.w53;
    }

}
