/*
 * Applies a fixed, branch-free boolean circuit in place to the words of a shared CipherState.
 * RoundCipher holds only a reference to that state. permute reads and rewrites its slice fields
 * with AND, OR, XOR, AND-NOT and NOT, and leaves the byte arrays passed in through the Permutation
 * interface untouched. No shifts or arithmetic appear, so bit i of each result depends only on bit
 * i of its operands, and each bit position is an independent lane. The statements must run in the
 * written order: many fields are read as inputs, later reused as scratch, and several are XORed
 * into in place.
 */
package unnamed;

/**
 * Keeps no words of its own. Whatever permute computes is left in the CipherState, so two
 * RoundCipher objects built over the same CipherState work on one set of words, and each call sees
 * what the other left behind.
 */
final class RoundCipher implements Permutation {
	/**
	 * The state that permute reads and rewrites. Being final fixes which CipherState is used for
	 * the object's lifetime, while the fields inside it are reassigned on every call.
	 */
	final CipherState context;

	/**
	 * Only stores the reference; the context is not checked for null, so a null context fails on
	 * the first permute call.
	 */
	private RoundCipher(CipherState context) {
		this.context = context;
	}

	/**
	 * Package-visible constructor. The byte argument is not read, so any value yields the same
	 * object, and construction is handed to the private constructor.
	 */
	RoundCipher(CipherState context, byte unused) {
		this(context);
	}

	/**
	 * One call runs the whole circuit as straight-line code with no loops or branches, so the same
	 * sequence of operations executes whatever the word values are. The result can be seen only
	 * through the context fields afterwards. Calling permute again feeds the updated words back
	 * through the same circuit.
	 */
	@Override
	public final void permute(byte[] input, byte[] output) {
		// Bitsliced boolean circuit over the shared state words; neither buffer is read or written.
		context.slice1 = context.slice26 & context.slice66;
		context.slice1 ^= context.slice139;
		context.slice1 |= context.slice42;
		context.slice1 &= ~context.slice124;
		// slice144 is XORed in place with (slice26 & ~slice4) ^ slice50, and the updated slice144
		// is then folded into slice1. So slice1 must be complete before the XOR that combines
		// them.
		context.slice177 = context.slice26 & ~context.slice4;
		context.slice177 ^= context.slice50;
		context.slice144 = context.slice177 ^ context.slice144;
		context.slice1 ^= context.slice144;
		// Reads the old slice181 before overwriting it, so the result is slice26 & ~old slice181.
		// Moving any other write to slice181 ahead of this statement would change it. The chain
		// ends by XORing into slice174, which is held until slice34 is available to mask it.
		context.slice181 = context.slice26 & ~context.slice181;
		context.slice181 ^= context.slice184;
		context.slice138 = context.slice181 ^ context.slice138;
		context.slice174 ^= context.slice138;
		// slice138 can be reused here because its previous value was consumed by the XOR into
		// slice174 just before. slice100 and slice139 follow the same pattern below: each is read
		// as an input once and then overwritten with a new partial term.
		context.slice138 = context.slice26 & ~context.slice4;
		context.slice138 ^= context.slice66;
		context.slice100 = context.slice138 ^ context.slice100;
		context.slice148 ^= context.slice100;
		context.slice100 = context.slice26 & ~context.slice50;
		context.slice44 = context.slice100 ^ context.slice44;
		context.slice64 ^= context.slice44;
		// slice139 is masked by slice26, XORed with slice180 and folded into slice168. It is then
		// narrowed to slice42 & that value and XORed with slice71. This last form waits until
		// slice34 is final, where it is masked again and folded into slice21.
		context.slice139 = context.slice26 & context.slice139;
		context.slice139 ^= context.slice180;
		context.slice168 = context.slice139 ^ context.slice168;
		context.slice139 = context.slice42 & context.slice139;
		context.slice139 ^= context.slice71;
		// slice186 becomes ((slice42 & ~(old slice186 ^ slice26)) ^ slice127 | slice124) ^
		// slice168. It uses the slice168 updated just above, so this group has to follow that one.
		context.slice186 ^= context.slice26;
		context.slice186 = context.slice42 & ~context.slice186;
		context.slice186 ^= context.slice127;
		context.slice186 |= context.slice124;
		context.slice186 ^= context.slice168;
		// An XOR chain. slice128 takes slice122, slice101 takes the new slice128, slice82 takes
		// the new slice101, and slice5 takes the new slice82, so slice5 ends up XORed with the old
		// values of all four words. Per bit, old slice122=1, slice128=0, slice101=0, slice82=1,
		// slice5=0 gives slice128=1, slice101=1, slice82=0 and slice5=0.
		context.slice128 ^= context.slice122;
		context.slice101 = context.slice128 ^ context.slice101;
		context.slice82 ^= context.slice101;
		context.slice5 ^= context.slice82;
		// From here to the slice108 update, the new slice5 is combined with slice21, slice37,
		// slice29 and slice84 into partial terms. Statement order matters: slice82 is read by
		// slice101 and slice128 before it is narrowed and XORed with slice5. Per bit, slice5=1,
		// slice21=0, slice37=1 gives slice82=1, slice101=1, slice128=1, then slice82=0 and finally
		// 1.
		context.slice82 = context.slice21 | context.slice5;
		context.slice101 = context.slice37 | context.slice82;
		context.slice128 = context.slice82 & ~context.slice21;
		context.slice82 = context.slice82 & ~context.slice37;
		context.slice82 = context.slice5 ^ context.slice82;
		// slice122 now holds slice5 & slice21. slice168, slice128 and slice71 each start from the
		// same slice37 | slice122 and are then combined in different ways. They therefore need
		// separate words rather than one shared result.
		context.slice122 = context.slice5 & context.slice21;
		context.slice168 = context.slice37 | context.slice122;
		context.slice165 = context.slice168 ^ context.slice165;
		context.slice128 = context.slice37 | context.slice122;
		context.slice128 = context.slice122 ^ context.slice128;
		context.slice127 = context.slice122 & ~context.slice37;
		context.slice71 = context.slice37 | context.slice122;
		context.slice71 = context.slice29 & context.slice71;
		// The three steps reduce to slice29 & ~(slice122 & slice37), because x ^ (x & ~y) equals x
		// & y. Per bit, slice122=1 and slice37=1 gives 1&~1=0, then 1^0=1, then slice29 & ~1 = 0.
		// With slice37=0 it gives 1, 1^1=0, then slice29 & ~0 = slice29.
		context.slice180 = context.slice122 & ~context.slice37;
		context.slice180 = context.slice122 ^ context.slice180;
		context.slice180 = context.slice29 & ~context.slice180;
		// slice122 is reused as slice154 & ~slice5. Its earlier value has already been consumed by
		// the slice168, slice128, slice127, slice71 and slice180 terms above.
		context.slice122 = context.slice154 & ~context.slice5;
		context.slice49 ^= context.slice122;
		// slice49 becomes slice121 | (old slice49 ^ slice122), reading its own previous value. It
		// is finished further down by XOR with slice100 and, later still, with slice144 in the
		// slice95 group.
		context.slice49 = context.slice121 | context.slice49;
		context.slice44 = context.slice33 & ~context.slice122;
		context.slice44 ^= context.slice122;
		context.slice44 = context.slice44 & ~context.slice121;
		context.slice100 = context.slice33 & ~context.slice122;
		context.slice100 = context.slice5 ^ context.slice100;
		context.slice49 = context.slice100 ^ context.slice49;
		// slice100 is set to slice33 & ~slice122 a second time because the first copy was XORed
		// with slice5 and consumed by slice49. This copy is not rewritten again until it is
		// combined with slice91 in the slice91 group.
		context.slice100 = context.slice33 & ~context.slice122;
		context.slice138 = context.slice5 | context.slice122;
		context.slice66 = context.slice138 & ~context.slice121;
		context.slice28 = context.slice138 ^ context.slice28;
		context.slice181 = context.slice138 ^ context.slice33;
		context.slice138 = context.slice33 & context.slice138;
		context.slice138 = context.slice122 ^ context.slice138;
		context.slice184 = context.slice138 & ~context.slice121;
		// slice144 = slice33 & ~slice5 feeds slice177 at once, and slice49 later in the slice95
		// group. It is not reassigned in between, so both reads see this value.
		context.slice144 = context.slice33 & ~context.slice5;
		context.slice177 = context.slice121 | context.slice144;
		context.slice177 = context.slice181 ^ context.slice177;
		context.slice177 = context.slice51 | context.slice177;
		// slice181 = slice5 ^ slice21 is the base for the terms down to slice127. slice52 is built
		// from it twice, because its first form is folded into slice101 before the second form,
		// XORed with slice21 instead of slice5, is needed.
		context.slice181 = context.slice5 ^ context.slice21;
		context.slice52 = context.slice181 & ~context.slice37;
		context.slice52 = context.slice5 ^ context.slice52;
		context.slice166 = context.slice29 & ~context.slice181;
		context.slice166 = context.slice82 ^ context.slice166;
		// slice84 acts as a per-bit gate in this group. Where a bit of slice84 is 0, slice84 & x
		// and slice84 & ~x are 0 at that bit; where it is 1, they pass x or its complement through
		// unchanged.
		context.slice166 = context.slice84 & ~context.slice166;
		context.slice101 = context.slice181 ^ context.slice101;
		context.slice101 = context.slice29 & ~context.slice101;
		context.slice101 = context.slice52 ^ context.slice101;
		context.slice52 = context.slice181 & ~context.slice37;
		context.slice52 = context.slice21 ^ context.slice52;
		context.slice82 = context.slice29 & ~context.slice52;
		context.slice82 = context.slice5 ^ context.slice82;
		context.slice82 = context.slice84 & context.slice82;
		context.slice82 = context.slice165 ^ context.slice82;
		context.slice52 = context.slice29 & ~context.slice52;
		context.slice52 = context.slice128 ^ context.slice52;
		context.slice52 = context.slice84 & ~context.slice52;
		context.slice128 = context.slice29 & ~context.slice181;
		context.slice128 = context.slice168 ^ context.slice128;
		context.slice128 = context.slice84 & context.slice128;
		context.slice128 = context.slice101 ^ context.slice128;
		// slice101 = slice121 | slice128 must read slice128 before the next statement narrows it
		// to slice128 & slice121. Swapping the two would turn slice101 into slice121 alone.
		context.slice101 = context.slice121 | context.slice128;
		context.slice128 = context.slice128 & context.slice121;
		context.slice127 = context.slice181 ^ context.slice127;
		context.slice180 = context.slice127 ^ context.slice180;
		context.slice166 = context.slice180 ^ context.slice166;
		// Produces the XOR folded into slice108. slice180 is then reset to slice93 ^ slice108 and
		// is not reassigned until it is XORed into slice162 in the slice99 group, so that later
		// read still sees this value.
		context.slice180 = context.slice121 | context.slice166;
		context.slice180 = context.slice82 ^ context.slice180;
		context.slice108 = context.slice180 ^ context.slice108;
		context.slice180 = context.slice93 ^ context.slice108;
		context.slice166 = context.slice121 & context.slice166;
		context.slice166 = context.slice82 ^ context.slice166;
		context.slice164 = context.slice166 ^ context.slice164;
		// slice164, updated just above, now selects terms that are folded into slice41, slice84
		// and slice31. slice119, slice131, slice6 and slice173 are each read once and then
		// rewritten as slice38 combined with slice164.
		context.slice119 = context.slice164 & context.slice119;
		context.slice119 = context.slice131 ^ context.slice119;
		context.slice41 = context.slice119 ^ context.slice41;
		context.slice119 = context.slice164 ^ context.slice38;
		context.slice131 = context.slice38 & context.slice164;
		// Reads the old slice6, combines it with slice164 and slice173, and XORs the result into
		// slice84. Later gates built on slice84, including slice139 below and the terms of the
		// second slice5 group, see this updated value.
		context.slice6 = context.slice164 & ~context.slice6;
		context.slice6 = context.slice173 ^ context.slice6;
		context.slice84 = context.slice6 ^ context.slice84;
		context.slice6 = context.slice38 & ~context.slice164;
		context.slice173 = context.slice38 & ~context.slice164;
		context.slice58 = context.slice164 & ~context.slice58;
		context.slice58 = context.slice172 ^ context.slice58;
		context.slice31 = context.slice58 ^ context.slice31;
		context.slice58 = context.slice38 & context.slice164;
		// slice83 becomes ((old slice83 & ~slice164) ^ slice172) ^ slice154. It uses slice172 and
		// slice154 before either is reassigned further down. slice83 then stays fixed until it
		// meets slice97 and slice117.
		context.slice83 = context.slice83 & ~context.slice164;
		context.slice83 = context.slice172 ^ context.slice83;
		context.slice83 = context.slice83 ^ context.slice154;
		context.slice71 = context.slice127 ^ context.slice71;
		context.slice52 = context.slice71 ^ context.slice52;
		context.slice101 = context.slice52 ^ context.slice101;
		// slice34 is finalized here and used as a mask to finish the terms held back above.
		// slice148, slice174, slice64 and slice139 each become slice34 & x or slice34 & ~x, XORed
		// with another word. The results go into slice161, slice7, slice47 and slice21.
		context.slice34 = context.slice101 ^ context.slice34;
		context.slice148 = context.slice34 & context.slice148;
		context.slice148 = context.slice68 ^ context.slice148;
		context.slice161 = context.slice148 ^ context.slice161;
		context.slice174 = context.slice34 & context.slice174;
		context.slice174 = context.slice186 ^ context.slice174;
		context.slice7 = context.slice174 ^ context.slice7;
		context.slice64 = context.slice34 & ~context.slice64;
		context.slice64 = context.slice74 ^ context.slice64;
		context.slice47 = context.slice64 ^ context.slice47;
		// Four words get the same value, slice47 & slice31. Each is later combined with a
		// different term: slice186 with slice39, slice74 with slice167, slice174 with slice100,
		// and slice64 with slice155. Sharing one word would let these updates overwrite each
		// other.
		context.slice64 = context.slice47 & context.slice31;
		context.slice74 = context.slice47 & context.slice31;
		context.slice174 = context.slice47 & context.slice31;
		context.slice186 = context.slice47 & context.slice31;
		context.slice139 = context.slice34 & ~context.slice139;
		context.slice139 = context.slice1 ^ context.slice139;
		context.slice21 = context.slice139 ^ context.slice21;
		// slice139 = slice84 | slice21 uses the freshly updated slice84 and slice21. It stays
		// unchanged until slice114 is XORed into it in the second slice5 group.
		context.slice139 = context.slice84 | context.slice21;
		context.slice128 = context.slice52 ^ context.slice128;
		context.slice149 = context.slice128 ^ context.slice149;
		// With slice149 fixed, most terms down to slice136 share one shape: a word masked by
		// slice149 or ~slice149, XORed with a partner, then ORed with slice2 or ANDed with slice2
		// or ~slice2. Per bit, (slice149 & a) ^ b is b where slice149 is 0 and a ^ b where it is
		// 1. For a=1 and b=1 that is 1, or 0.
		context.slice114 = context.slice114 & context.slice149;
		context.slice114 = context.slice171 ^ context.slice114;
		context.slice60 = context.slice60 & context.slice149;
		context.slice60 = context.slice97 ^ context.slice60;
		context.slice60 = context.slice60 & ~context.slice2;
		context.slice60 = context.slice114 ^ context.slice60;
		context.slice114 = context.slice149 & ~context.slice81;
		context.slice114 = context.slice175 ^ context.slice114;
		context.slice114 = context.slice114 | context.slice2;
		context.slice175 = context.slice149 & ~context.slice142;
		context.slice175 = context.slice19 ^ context.slice175;
		context.slice175 = context.slice175 | context.slice2;
		context.slice94 = context.slice149 & ~context.slice94;
		context.slice94 = context.slice142 ^ context.slice94;
		context.slice94 = context.slice2 & context.slice94;
		context.slice56 = context.slice56 & context.slice149;
		context.slice56 = context.slice40 ^ context.slice56;
		context.slice171 = context.slice149 | context.slice171;
		context.slice171 = context.slice81 ^ context.slice171;
		context.slice114 = context.slice171 ^ context.slice114;
		context.slice94 = context.slice171 ^ context.slice94;
		context.slice102 = context.slice102 ^ context.slice149;
		context.slice175 = context.slice102 ^ context.slice175;
		context.slice167 = context.slice149 & context.slice167;
		context.slice167 = context.slice97 ^ context.slice167;
		context.slice167 = context.slice167 | context.slice2;
		context.slice167 = context.slice56 ^ context.slice167;
		context.slice56 = context.slice19 & ~context.slice149;
		context.slice56 = context.slice2 | context.slice56;
		context.slice97 = context.slice149 & ~context.slice97;
		context.slice97 = context.slice95 ^ context.slice97;
		context.slice56 = context.slice97 ^ context.slice56;
		context.slice97 = context.slice149 & ~context.slice24;
		context.slice97 = context.slice72 ^ context.slice97;
		context.slice97 = context.slice97 & ~context.slice2;
		// slice19 is read in its old form by slice56 before being XORed with slice149 here. The
		// new slice19 then feeds slice97.
		context.slice19 = context.slice19 ^ context.slice149;
		context.slice97 = context.slice19 ^ context.slice97;
		context.slice136 = context.slice149 & ~context.slice136;
		context.slice136 = context.slice158 ^ context.slice136;
		context.slice136 = context.slice2 | context.slice136;
		context.slice183 = context.slice149 & context.slice183;
		context.slice183 = context.slice185 ^ context.slice183;
		context.slice136 = context.slice183 ^ context.slice136;
		// slice183 and slice185 both start as slice33 & ~slice5. slice185 is immediately extended
		// with slice122 and masked by ~slice121, while slice183 waits until slice91 is recomputed.
		context.slice183 = context.slice33 & ~context.slice5;
		context.slice185 = context.slice33 & ~context.slice5;
		context.slice185 = context.slice122 ^ context.slice185;
		context.slice185 = context.slice185 & ~context.slice121;
		// slice158 = slice154 | slice5 is used three times to form slice33 & ~slice158, in
		// slice19, slice72 and slice122. Only then is slice158 replaced by slice154 & slice5.
		context.slice158 = context.slice154 | context.slice5;
		context.slice19 = context.slice33 & ~context.slice158;
		context.slice72 = context.slice33 & ~context.slice158;
		context.slice72 = context.slice122 ^ context.slice72;
		context.slice122 = context.slice33 & ~context.slice158;
		context.slice122 = context.slice158 ^ context.slice122;
		context.slice158 = context.slice154 & context.slice5;
		// slice95 = slice5 & ~slice154 is per bit 1 only where slice5=1 and slice154=0. It is
		// reused for slice185, slice49, slice144 and slice91 in this group.
		context.slice95 = context.slice5 & ~context.slice154;
		context.slice185 = context.slice95 ^ context.slice185;
		context.slice185 = context.slice51 | context.slice185;
		context.slice185 = context.slice49 ^ context.slice185;
		context.slice49 = context.slice33 & ~context.slice95;
		context.slice49 = context.slice95 ^ context.slice49;
		context.slice49 = context.slice121 & ~context.slice49;
		context.slice49 = context.slice144 ^ context.slice49;
		context.slice49 = context.slice51 | context.slice49;
		// slice5 & ~slice95 equals slice5 & slice154, given slice95's definition. With slice5=1
		// and slice154=1, slice95=0 so the result is 1; with slice154=0, slice95=1 so the result
		// is 0.
		context.slice144 = context.slice5 & ~context.slice95;
		context.slice102 = context.slice121 | context.slice144;
		context.slice91 = context.slice144 ^ context.slice91;
		context.slice177 = context.slice91 ^ context.slice177;
		// (slice33 & slice95) ^ slice95 equals slice95 & ~slice33. slice171, slice66, slice144 and
		// slice102 all build on this value before slice91 is reassigned to slice154 ^ slice5.
		context.slice91 = context.slice33 & context.slice95;
		context.slice91 = context.slice95 ^ context.slice91;
		context.slice171 = context.slice91 & context.slice121;
		context.slice171 = context.slice144 ^ context.slice171;
		context.slice171 = context.slice51 | context.slice171;
		context.slice66 = context.slice91 ^ context.slice66;
		context.slice66 = context.slice51 | context.slice66;
		context.slice144 = context.slice121 | context.slice91;
		context.slice144 = context.slice138 ^ context.slice144;
		context.slice171 = context.slice144 ^ context.slice171;
		context.slice102 = context.slice91 ^ context.slice102;
		context.slice102 = context.slice102 & ~context.slice51;
		// slice91 = slice154 ^ slice5 keeps this value to the end of permute. It is read for
		// slice100, slice19, slice183, slice44 and slice166. At the very end it is replaced by
		// slice33 & ~slice91.
		context.slice91 = context.slice154 ^ context.slice5;
		context.slice100 = context.slice91 ^ context.slice100;
		context.slice100 = context.slice100 & ~context.slice121;
		context.slice100 = context.slice122 ^ context.slice100;
		context.slice102 = context.slice100 ^ context.slice102;
		// slice102 = slice123 & ~slice102 gates the combined term. The result, XORed with
		// slice171, goes into slice135, which drives the next group.
		context.slice102 = context.slice123 & ~context.slice102;
		context.slice102 = context.slice171 ^ context.slice102;
		context.slice135 = context.slice102 ^ context.slice135;
		// slice135 is now final for this call. The terms down to slice56 combine it with slice10,
		// slice26, slice34, slice105 and slice2. slice102 becomes (slice26 & slice135 & ~slice34)
		// | slice105 and waits until slice148 is built.
		context.slice102 = context.slice26 & context.slice135;
		context.slice102 = context.slice102 & ~context.slice34;
		context.slice102 = context.slice105 | context.slice102;
		context.slice171 = context.slice10 ^ context.slice135;
		context.slice100 = context.slice26 & context.slice171;
		context.slice122 = context.slice171 ^ context.slice26;
		context.slice144 = context.slice10 & ~context.slice135;
		context.slice138 = context.slice26 & context.slice144;
		context.slice138 = context.slice10 ^ context.slice138;
		context.slice81 = context.slice138 | context.slice34;
		context.slice81 = context.slice10 ^ context.slice81;
		context.slice81 = context.slice105 | context.slice81;
		context.slice142 = context.slice26 & context.slice144;
		context.slice128 = context.slice34 & ~context.slice142;
		context.slice128 = context.slice10 ^ context.slice128;
		context.slice52 = context.slice34 & ~context.slice142;
		context.slice52 = context.slice171 ^ context.slice52;
		context.slice142 = context.slice34 & context.slice142;
		context.slice142 = context.slice26 ^ context.slice142;
		context.slice142 = context.slice142 & ~context.slice105;
		context.slice142 = context.slice52 ^ context.slice142;
		context.slice52 = context.slice26 & ~context.slice144;
		context.slice52 = context.slice135 ^ context.slice52;
		// slice1 is reused here; its first value was consumed when slice139 was folded into
		// slice21. It now holds (slice26 & ~slice135) ^ slice135, that is slice135 & ~slice26, and
		// is narrowed to slice1 & ~slice34 below.
		context.slice1 = context.slice26 & ~context.slice135;
		context.slice1 = context.slice135 ^ context.slice1;
		context.slice148 = context.slice1 & ~context.slice34;
		context.slice148 = context.slice26 ^ context.slice148;
		context.slice148 = context.slice105 | context.slice148;
		context.slice1 = context.slice1 & ~context.slice34;
		context.slice175 = context.slice135 & ~context.slice175;
		context.slice175 = context.slice94 ^ context.slice175;
		context.slice37 = context.slice175 ^ context.slice37;
		// Derives pair terms from slice7 and the just-updated slice37. Per bit with slice7=1100
		// and slice37=1010 in binary: slice175=0110, slice94=1000, slice68=0010, slice101=0010,
		// slice71=1110, slice127=1110&~1010=0100 and slice172=0100.
		context.slice175 = context.slice7 ^ context.slice37;
		context.slice94 = context.slice7 & context.slice37;
		context.slice68 = context.slice37 & ~context.slice94;
		context.slice101 = context.slice37 & ~context.slice7;
		context.slice71 = context.slice7 | context.slice37;
		context.slice127 = context.slice71 & ~context.slice37;
		context.slice172 = context.slice7 & ~context.slice37;
		context.slice167 = context.slice135 & ~context.slice167;
		context.slice167 = context.slice114 ^ context.slice167;
		context.slice89 = context.slice167 ^ context.slice89;
		context.slice167 = context.slice135 & context.slice10;
		context.slice167 = context.slice26 & context.slice167;
		context.slice167 = context.slice144 ^ context.slice167;
		context.slice167 = context.slice34 & context.slice167;
		// slice114 = slice10 | slice135 feeds slice166 and slice144. slice144 is then overwritten
		// with slice114 ^ slice26; its earlier form slice10 & ~slice135 has already been used by
		// slice138, slice142, slice52 and slice166.
		context.slice114 = context.slice10 | context.slice135;
		context.slice166 = context.slice26 & ~context.slice114;
		context.slice166 = context.slice144 ^ context.slice166;
		context.slice166 = context.slice166 & ~context.slice34;
		context.slice144 = context.slice114 ^ context.slice26;
		context.slice167 = context.slice144 ^ context.slice167;
		context.slice81 = context.slice167 ^ context.slice81;
		context.slice100 = context.slice114 ^ context.slice100;
		context.slice100 = context.slice100 | context.slice34;
		context.slice100 = context.slice138 ^ context.slice100;
		context.slice60 = context.slice135 & ~context.slice60;
		context.slice60 = context.slice136 ^ context.slice60;
		context.slice67 = context.slice60 ^ context.slice67;
		context.slice60 = context.slice26 & ~context.slice135;
		context.slice60 = context.slice34 & ~context.slice60;
		context.slice136 = context.slice26 & context.slice135;
		context.slice136 = context.slice171 ^ context.slice136;
		context.slice136 = context.slice136 | context.slice34;
		context.slice136 = context.slice10 ^ context.slice136;
		context.slice136 = context.slice136 & ~context.slice105;
		context.slice136 = context.slice100 ^ context.slice136;
		// slice134 is XORed with slice81 ^ (slice2 & ~slice136). slice136 here is the fully built
		// term from the steps above, so those steps must finish first.
		context.slice136 = context.slice2 & ~context.slice136;
		context.slice136 = context.slice81 ^ context.slice136;
		context.slice134 = context.slice136 ^ context.slice134;
		context.slice97 = context.slice135 & ~context.slice97;
		context.slice97 = context.slice56 ^ context.slice97;
		context.slice15 = context.slice97 ^ context.slice15;
		// slice97 = slice135 & ~slice10, so slice135 & ~slice97 equals slice135 & slice10. Per
		// bit, slice135=1 with slice10=1 gives slice97=0 and slice56=1 before masking; with
		// slice10=0 it gives slice97=1 and 0.
		context.slice97 = context.slice135 & ~context.slice10;
		context.slice56 = context.slice135 & ~context.slice97;
		context.slice56 = context.slice34 & ~context.slice56;
		context.slice56 = context.slice105 | context.slice56;
		context.slice56 = context.slice128 ^ context.slice56;
		context.slice56 = context.slice2 & ~context.slice56;
		context.slice1 = context.slice97 ^ context.slice1;
		context.slice1 = context.slice105 | context.slice1;
		context.slice1 = context.slice166 ^ context.slice1;
		context.slice1 = context.slice2 & context.slice1;
		context.slice1 = context.slice142 ^ context.slice1;
		// slice39 is updated here. The terms down to slice155 combine it with slice31, slice47,
		// slice7 and slice89, and finish several of the four copies of slice47 & slice31. For
		// example, slice186 becomes slice39 ^ slice186, and slice74 becomes (slice167 ^ slice74) &
		// ~slice89.
		context.slice39 = context.slice1 ^ context.slice39;
		context.slice1 = context.slice39 & context.slice31;
		context.slice142 = context.slice47 & context.slice1;
		context.slice142 = context.slice39 ^ context.slice142;
		context.slice142 = context.slice89 & ~context.slice142;
		context.slice166 = context.slice47 & context.slice1;
		context.slice128 = context.slice47 & ~context.slice39;
		context.slice128 = context.slice31 ^ context.slice128;
		context.slice128 = context.slice128 | context.slice89;
		context.slice136 = context.slice39 & context.slice7;
		context.slice81 = context.slice7 & ~context.slice136;
		context.slice186 = context.slice39 ^ context.slice186;
		context.slice100 = context.slice47 & ~context.slice39;
		context.slice171 = context.slice39 & ~context.slice7;
		context.slice167 = context.slice31 ^ context.slice39;
		context.slice144 = context.slice47 & ~context.slice167;
		context.slice144 = context.slice31 ^ context.slice144;
		context.slice144 = context.slice89 & context.slice144;
		context.slice144 = context.slice39 ^ context.slice144;
		context.slice82 = context.slice47 & ~context.slice167;
		context.slice82 = context.slice1 ^ context.slice82;
		context.slice82 = context.slice82 & ~context.slice89;
		context.slice181 = context.slice47 & context.slice167;
		context.slice168 = context.slice47 & context.slice167;
		context.slice74 = context.slice167 ^ context.slice74;
		context.slice74 = context.slice74 & ~context.slice89;
		context.slice165 = context.slice47 & ~context.slice167;
		context.slice176 = context.slice39 & context.slice15;
		context.slice182 = context.slice31 | context.slice39;
		context.slice100 = context.slice182 ^ context.slice100;
		context.slice111 = context.slice100 | context.slice89;
		context.slice111 = context.slice168 ^ context.slice111;
		context.slice142 = context.slice100 ^ context.slice142;
		context.slice182 = context.slice47 & ~context.slice182;
		context.slice182 = context.slice1 ^ context.slice182;
		context.slice74 = context.slice182 ^ context.slice74;
		context.slice182 = context.slice89 & context.slice182;
		context.slice1 = context.slice7 & ~context.slice39;
		context.slice100 = context.slice31 & ~context.slice39;
		context.slice181 = context.slice100 ^ context.slice181;
		context.slice128 = context.slice181 ^ context.slice128;
		context.slice181 = context.slice100 | context.slice89;
		context.slice178 = context.slice47 & ~context.slice100;
		context.slice174 = context.slice100 ^ context.slice174;
		context.slice99 = context.slice174 & ~context.slice89;
		context.slice99 = context.slice186 ^ context.slice99;
		context.slice174 = context.slice174 & ~context.slice89;
		context.slice174 = context.slice31 ^ context.slice174;
		// slice100 held slice31 & ~slice39, so ORing with slice39 gives slice31 | slice39. Per
		// bit, slice31=1 and slice39=0 gives 1; slice31=0 and slice39=1 gives 0|1=1.
		context.slice100 = context.slice100 | context.slice39;
		context.slice163 = context.slice47 & context.slice100;
		context.slice163 = context.slice163 & ~context.slice89;
		context.slice165 = context.slice100 ^ context.slice165;
		context.slice165 = context.slice89 & context.slice165;
		context.slice165 = context.slice168 ^ context.slice165;
		context.slice168 = context.slice47 & context.slice100;
		context.slice168 = context.slice100 ^ context.slice168;
		context.slice168 = context.slice168 & ~context.slice89;
		context.slice168 = context.slice186 ^ context.slice168;
		// slice186 = slice39 | slice7, and slice186 & ~slice7 equals slice39 & ~slice7. This value
		// is ORed with slice15 into slice113.
		context.slice186 = context.slice39 | context.slice7;
		context.slice100 = context.slice186 & ~context.slice7;
		context.slice113 = context.slice15 | context.slice100;
		context.slice155 = context.slice39 & ~context.slice31;
		context.slice166 = context.slice155 ^ context.slice166;
		context.slice182 = context.slice166 ^ context.slice182;
		context.slice166 = context.slice166 & ~context.slice89;
		context.slice166 = context.slice39 ^ context.slice166;
		context.slice178 = context.slice155 ^ context.slice178;
		context.slice181 = context.slice178 ^ context.slice181;
		context.slice178 = context.slice47 & context.slice155;
		context.slice178 = context.slice167 ^ context.slice178;
		context.slice163 = context.slice178 ^ context.slice163;
		context.slice64 = context.slice155 ^ context.slice64;
		context.slice178 = context.slice64 & ~context.slice89;
		context.slice178 = context.slice155 ^ context.slice178;
		context.slice64 = context.slice64 & ~context.slice89;
		context.slice64 = context.slice47 ^ context.slice64;
		// slice155 is rewritten to slice39 ^ slice7 after slice166, slice178 and slice64 have used
		// its slice39 & ~slice31 form.
		context.slice155 = context.slice39 ^ context.slice7;
		context.slice167 = context.slice26 & context.slice97;
		context.slice60 = context.slice167 ^ context.slice60;
		context.slice60 = context.slice60 & ~context.slice105;
		context.slice167 = context.slice34 & ~context.slice97;
		context.slice167 = context.slice122 ^ context.slice167;
		context.slice60 = context.slice167 ^ context.slice60;
		// slice56 is finished as slice60 ^ slice56 ^ slice33. It stays fixed afterwards and is
		// used with slice51 and the new slice5 in the second slice5 group.
		context.slice56 = context.slice60 ^ context.slice56;
		context.slice56 = context.slice56 ^ context.slice33;
		context.slice97 = context.slice26 & ~context.slice97;
		context.slice97 = context.slice114 ^ context.slice97;
		context.slice114 = context.slice34 & ~context.slice97;
		context.slice114 = context.slice52 ^ context.slice114;
		context.slice148 = context.slice114 ^ context.slice148;
		context.slice148 = context.slice2 & ~context.slice148;
		context.slice97 = context.slice34 & context.slice97;
		context.slice97 = context.slice138 ^ context.slice97;
		context.slice102 = context.slice97 ^ context.slice102;
		context.slice148 = context.slice102 ^ context.slice148;
		context.slice45 ^= context.slice148;
		// slice148 and slice102 both get slice7 & slice45 from the freshly XORed slice45. Each is
		// later XORed with a different term, slice151 and slice98, so they need separate words.
		context.slice148 = context.slice7 & context.slice45;
		context.slice102 = context.slice7 & context.slice45;
		context.slice127 = context.slice45 & ~context.slice127;
		context.slice19 = context.slice91 ^ context.slice19;
		context.slice184 = context.slice19 ^ context.slice184;
		context.slice183 = context.slice91 ^ context.slice183;
		context.slice44 = context.slice183 ^ context.slice44;
		context.slice49 = context.slice44 ^ context.slice49;
		context.slice44 = context.slice33 & ~context.slice91;
		context.slice44 = context.slice154 ^ context.slice44;
		context.slice44 = context.slice44 & ~context.slice51;
		context.slice44 = context.slice72 ^ context.slice44;
		context.slice44 = context.slice123 & ~context.slice44;
		context.slice44 = context.slice49 ^ context.slice44;
		context.slice20 = context.slice44 ^ context.slice20;
		// (slice4 | slice20) & ~slice4 equals slice20 & ~slice4. With slice4=1100 and
		// slice20=1010: slice4 | slice20 = 1110, then & 0011 = 0010, the same as 1010 & 0011.
		// slice72, slice154 and slice183 then each take slice36 | slice44.
		context.slice44 = context.slice4 | context.slice20;
		context.slice44 = context.slice44 & ~context.slice4;
		context.slice49 = context.slice36 | context.slice44;
		context.slice49 = context.slice4 ^ context.slice49;
		context.slice72 = context.slice36 | context.slice44;
		context.slice154 = context.slice36 | context.slice44;
		context.slice183 = context.slice36 | context.slice44;
		context.slice19 = context.slice4 & ~context.slice20;
		context.slice19 = context.slice19 & ~context.slice36;
		context.slice19 = context.slice44 ^ context.slice19;
		context.slice19 = context.slice140 & ~context.slice19;
		context.slice44 = context.slice20 & context.slice4;
		context.slice97 = context.slice4 & ~context.slice44;
		context.slice138 = context.slice36 | context.slice97;
		context.slice138 = context.slice44 ^ context.slice138;
		context.slice44 = context.slice20 & ~context.slice4;
		context.slice72 = context.slice44 ^ context.slice72;
		context.slice72 = context.slice140 & ~context.slice72;
		context.slice114 = context.slice44 & ~context.slice36;
		context.slice114 = context.slice140 & ~context.slice114;
		context.slice44 = context.slice44 & ~context.slice36;
		context.slice44 = context.slice97 ^ context.slice44;
		context.slice72 = context.slice44 ^ context.slice72;
		context.slice114 = context.slice44 ^ context.slice114;
		context.slice44 = context.slice140 & context.slice20;
		context.slice97 = context.slice20 ^ context.slice4;
		context.slice154 = context.slice97 ^ context.slice154;
		context.slice44 = context.slice154 ^ context.slice44;
		context.slice154 = context.slice140 & context.slice97;
		context.slice154 = context.slice49 ^ context.slice154;
		context.slice154 = context.slice154 & context.slice12;
		context.slice49 = context.slice36 | context.slice97;
		context.slice49 = context.slice20 ^ context.slice49;
		context.slice19 = context.slice49 ^ context.slice19;
		context.slice154 = context.slice19 ^ context.slice154;
		// slice19 = slice124 & ~slice154 has to read slice154 before the next line narrows it to
		// slice154 & ~slice124. slice19 is then XORed with slice52 and folded into slice63.
		context.slice19 = context.slice124 & ~context.slice154;
		context.slice154 = context.slice154 & ~context.slice124;
		context.slice49 = context.slice36 | context.slice97;
		context.slice49 = context.slice4 ^ context.slice49;
		context.slice52 = context.slice140 & ~context.slice49;
		context.slice52 = context.slice183 ^ context.slice52;
		context.slice52 = context.slice12 & context.slice52;
		context.slice52 = context.slice72 ^ context.slice52;
		context.slice19 = context.slice52 ^ context.slice19;
		context.slice63 = context.slice19 ^ context.slice63;
		// Each pair here is slice63 & x or slice63 & ~x, XORed with another word, which selects
		// per bit. Where slice63 is 0 the result is the XORed word; where it is 1, that word is
		// XORed with x. For example, slice178 = (slice63 & slice178) ^ slice166.
		context.slice178 = context.slice63 & context.slice178;
		context.slice178 = context.slice166 ^ context.slice178;
		context.slice142 = context.slice63 & context.slice142;
		context.slice142 = context.slice181 ^ context.slice142;
		context.slice99 = context.slice63 & ~context.slice99;
		context.slice99 = context.slice168 ^ context.slice99;
		context.slice174 = context.slice63 & ~context.slice174;
		context.slice174 = context.slice163 ^ context.slice174;
		context.slice82 = context.slice63 & ~context.slice82;
		context.slice82 = context.slice74 ^ context.slice82;
		context.slice111 = context.slice63 & context.slice111;
		context.slice111 = context.slice165 ^ context.slice111;
		context.slice182 = context.slice63 & ~context.slice182;
		context.slice182 = context.slice128 ^ context.slice182;
		context.slice64 = context.slice63 & context.slice64;
		context.slice64 = context.slice144 ^ context.slice64;
		context.slice154 = context.slice52 ^ context.slice154;
		context.slice53 ^= context.slice154;
		context.slice49 = context.slice140 & ~context.slice49;
		context.slice49 = context.slice4 ^ context.slice49;
		context.slice49 = context.slice12 & ~context.slice49;
		context.slice49 = context.slice44 ^ context.slice49;
		context.slice97 = context.slice140 & context.slice97;
		context.slice97 = context.slice138 ^ context.slice97;
		context.slice97 = context.slice12 & context.slice97;
		context.slice97 = context.slice114 ^ context.slice97;
		context.slice114 = context.slice124 & ~context.slice97;
		context.slice114 = context.slice49 ^ context.slice114;
		context.slice11 ^= context.slice114;
		// With slice11 updated, these terms combine slice11, slice41 and slice134. slice138 and
		// slice44 are read as slice11 & slice41 forms before being rewritten as slice11 & ~slice41
		// and a masked variant.
		context.slice114 = context.slice11 & ~context.slice41;
		context.slice114 = context.slice41 ^ context.slice114;
		context.slice138 = context.slice11 & context.slice41;
		context.slice44 = context.slice11 & context.slice41;
		context.slice44 = context.slice41 ^ context.slice44;
		context.slice154 = context.slice44 & ~context.slice134;
		context.slice154 = context.slice138 ^ context.slice154;
		context.slice44 = context.slice44 & ~context.slice134;
		context.slice138 = context.slice11 & ~context.slice41;
		// Rebuilds slice97 from its value above as ((slice97 & ~slice124) ^ slice49) ^ slice123.
		// The terms that follow split it against slice83: slice49, slice144, slice74, slice163 and
		// slice168.
		context.slice97 = context.slice97 & ~context.slice124;
		context.slice97 = context.slice49 ^ context.slice97;
		context.slice97 = context.slice97 ^ context.slice123;
		context.slice49 = context.slice97 & ~context.slice83;
		context.slice52 = context.slice49 | context.slice83;
		context.slice144 = context.slice97 | context.slice83;
		context.slice128 = context.slice67 | context.slice144;
		context.slice165 = context.slice67 | context.slice144;
		context.slice74 = context.slice97 ^ context.slice83;
		context.slice163 = context.slice83 & context.slice97;
		context.slice168 = context.slice83 & ~context.slice97;
		context.slice165 = context.slice168 ^ context.slice165;
		// slice83 & ~slice168 reduces to slice83 & slice97, because slice168 is slice83 &
		// ~slice97. With slice83=1 and slice97=1, slice168=0 and the result is 1.
		context.slice181 = context.slice83 & ~context.slice168;
		context.slice166 = context.slice33 & context.slice91;
		context.slice166 = context.slice158 ^ context.slice166;
		context.slice125 = context.slice166 ^ context.slice125;
		context.slice125 = context.slice125 & ~context.slice51;
		context.slice125 = context.slice184 ^ context.slice125;
		context.slice125 = context.slice123 & context.slice125;
		context.slice125 = context.slice185 ^ context.slice125;
		context.slice132 = context.slice125 ^ context.slice132;
		// slice125 = slice0 ^ slice132 reads slice0 before slice0 is reassigned in the slice55
		// group. Most terms down to slice17 are (slice132 & x) or (slice132 & ~x), XORed with a
		// partner and then ORed with slice30.
		context.slice125 = context.slice0 ^ context.slice132;
		context.slice185 = context.slice36 | context.slice132;
		context.slice184 = context.slice132 & ~context.slice48;
		context.slice184 = context.slice141 ^ context.slice184;
		context.slice184 = context.slice30 | context.slice184;
		context.slice166 = context.slice104 & ~context.slice132;
		context.slice166 = context.slice187 ^ context.slice166;
		context.slice166 = context.slice30 | context.slice166;
		context.slice156 = context.slice132 & ~context.slice156;
		context.slice156 = context.slice3 ^ context.slice156;
		context.slice184 = context.slice156 ^ context.slice184;
		context.slice156 = context.slice132 & context.slice14;
		context.slice156 = context.slice18 ^ context.slice156;
		context.slice156 = context.slice30 | context.slice156;
		context.slice156 = context.slice125 ^ context.slice156;
		context.slice141 = context.slice132 & ~context.slice141;
		context.slice141 = context.slice48 ^ context.slice141;
		context.slice141 = context.slice30 | context.slice141;
		context.slice48 = context.slice132 & context.slice104;
		context.slice48 = context.slice104 ^ context.slice48;
		context.slice125 = context.slice48 & ~context.slice30;
		context.slice125 = context.slice48 ^ context.slice125;
		context.slice125 = context.slice125 | context.slice38;
		context.slice48 = context.slice132 & ~context.slice93;
		context.slice18 = context.slice108 & context.slice48;
		context.slice3 = context.slice48 ^ context.slice108;
		context.slice3 = context.slice3 & context.slice36;
		context.slice3 = context.slice3 & ~context.slice187;
		context.slice158 = context.slice48 & context.slice36;
		context.slice162 = context.slice132 & ~context.slice162;
		context.slice162 = context.slice137 ^ context.slice162;
		context.slice17 = context.slice162 ^ context.slice17;
		context.slice125 = context.slice17 ^ context.slice125;
		context.slice112 ^= context.slice125;
		// After slice112 changes, these terms mix slice11, slice41, slice112 and slice134. slice19
		// and slice8 are reassigned several times, and each assignment must follow the reads of
		// the previous value, such as slice138 reading slice19 before slice72 updates.
		context.slice125 = context.slice41 ^ context.slice112;
		context.slice17 = context.slice125 ^ context.slice11;
		context.slice17 = context.slice17 | context.slice134;
		context.slice162 = context.slice11 & ~context.slice125;
		context.slice137 = context.slice11 & ~context.slice125;
		context.slice137 = context.slice125 ^ context.slice137;
		context.slice137 = context.slice137 | context.slice134;
		context.slice19 = context.slice112 & ~context.slice41;
		context.slice138 = context.slice19 ^ context.slice138;
		context.slice138 = context.slice134 & context.slice138;
		context.slice138 = context.slice114 ^ context.slice138;
		context.slice72 = context.slice112 & ~context.slice19;
		context.slice72 = context.slice11 & ~context.slice72;
		context.slice72 = context.slice19 ^ context.slice72;
		context.slice72 = context.slice72 | context.slice134;
		context.slice183 = context.slice11 & context.slice19;
		context.slice183 = context.slice183 & ~context.slice134;
		context.slice60 = context.slice19 & ~context.slice134;
		context.slice60 = context.slice11 ^ context.slice60;
		context.slice167 = context.slice19 ^ context.slice11;
		context.slice122 = context.slice167 | context.slice134;
		context.slice122 = context.slice114 ^ context.slice122;
		context.slice114 = context.slice11 & ~context.slice19;
		context.slice114 = context.slice125 ^ context.slice114;
		context.slice125 = context.slice114 | context.slice134;
		context.slice114 = context.slice114 ^ context.slice134;
		context.slice8 = context.slice41 & ~context.slice112;
		context.slice162 = context.slice8 ^ context.slice162;
		context.slice44 = context.slice162 ^ context.slice44;
		context.slice162 = context.slice112 | context.slice8;
		context.slice85 = context.slice11 & context.slice162;
		context.slice85 = context.slice8 ^ context.slice85;
		context.slice179 = context.slice134 & context.slice162;
		context.slice179 = context.slice167 ^ context.slice179;
		context.slice167 = context.slice11 & context.slice162;
		context.slice167 = context.slice19 ^ context.slice167;
		context.slice167 = context.slice167 ^ context.slice134;
		context.slice160 = context.slice11 & context.slice162;
		context.slice160 = context.slice112 ^ context.slice160;
		context.slice160 = context.slice160 | context.slice134;
		context.slice8 = context.slice11 & context.slice8;
		context.slice8 = context.slice19 ^ context.slice8;
		context.slice160 = context.slice8 ^ context.slice160;
		context.slice8 = context.slice11 & context.slice112;
		context.slice72 = context.slice8 ^ context.slice72;
		context.slice8 = context.slice11 & context.slice112;
		context.slice19 = context.slice41 & context.slice112;
		context.slice8 = context.slice19 ^ context.slice8;
		context.slice137 = context.slice8 ^ context.slice137;
		context.slice19 = context.slice19 ^ context.slice11;
		context.slice125 = context.slice19 ^ context.slice125;
		context.slice19 = context.slice112 | context.slice41;
		context.slice19 = context.slice11 & ~context.slice19;
		context.slice19 = context.slice162 ^ context.slice19;
		context.slice19 = context.slice19 & ~context.slice134;
		context.slice19 = context.slice85 ^ context.slice19;
		// Builds partial terms from slice132, slice108, slice93, slice36 and slice187. They merge
		// into slice3 and end in the XOR into slice117. slice162 holds slice93 & slice132 through
		// these steps and is reused only after slice85 is formed.
		context.slice96 = context.slice132 & ~context.slice96;
		context.slice96 = context.slice98 ^ context.slice96;
		context.slice96 = context.slice96 & ~context.slice30;
		context.slice98 = context.slice93 ^ context.slice132;
		context.slice158 = context.slice98 ^ context.slice158;
		context.slice158 = context.slice187 | context.slice158;
		context.slice85 = context.slice108 & context.slice132;
		context.slice162 = context.slice93 & context.slice132;
		context.slice85 = context.slice162 ^ context.slice85;
		context.slice85 = context.slice36 | context.slice85;
		context.slice8 = context.slice108 & ~context.slice162;
		context.slice8 = context.slice162 ^ context.slice8;
		context.slice8 = context.slice8 & ~context.slice187;
		context.slice153 = context.slice108 & ~context.slice162;
		context.slice153 = context.slice48 ^ context.slice153;
		context.slice153 = context.slice153 & ~context.slice36;
		context.slice133 = context.slice108 & ~context.slice162;
		context.slice133 = context.slice132 ^ context.slice133;
		context.slice153 = context.slice133 ^ context.slice153;
		context.slice3 = context.slice153 ^ context.slice3;
		context.slice3 = context.slice140 | context.slice3;
		context.slice153 = context.slice108 & context.slice162;
		context.slice153 = context.slice48 ^ context.slice153;
		context.slice153 = context.slice153 & ~context.slice36;
		context.slice133 = context.slice132 & ~context.slice162;
		context.slice133 = context.slice108 & ~context.slice133;
		context.slice150 = context.slice108 & context.slice162;
		context.slice150 = context.slice36 | context.slice150;
		context.slice150 = context.slice98 ^ context.slice150;
		context.slice8 = context.slice150 ^ context.slice8;
		context.slice3 = context.slice8 ^ context.slice3;
		context.slice117 = context.slice3 ^ context.slice117;
		// The updated slice117 gates terms against slice168, slice97, slice74, slice83 and
		// slice49, with slice67 as an OR mask and slice161 as an AND mask. slice168 is read in its
		// slice83 & ~slice97 form first and rebuilt only after slice3, slice150, slice98 and
		// slice60 use it.
		context.slice52 = context.slice117 & context.slice52;
		context.slice52 = context.slice168 ^ context.slice52;
		context.slice52 = context.slice67 | context.slice52;
		context.slice3 = context.slice117 & ~context.slice168;
		context.slice3 = context.slice168 ^ context.slice3;
		context.slice8 = context.slice67 | context.slice3;
		context.slice150 = context.slice117 & ~context.slice168;
		context.slice98 = context.slice117 & context.slice168;
		context.slice98 = context.slice83 ^ context.slice98;
		context.slice72 = context.slice117 & context.slice72;
		context.slice72 = context.slice125 ^ context.slice72;
		context.slice125 = context.slice117 & context.slice97;
		context.slice125 = context.slice74 ^ context.slice125;
		context.slice146 = context.slice67 | context.slice125;
		context.slice126 = context.slice67 | context.slice125;
		context.slice65 = context.slice117 & context.slice74;
		context.slice128 = context.slice65 ^ context.slice128;
		context.slice65 = context.slice117 & context.slice49;
		context.slice143 = context.slice117 & context.slice97;
		context.slice143 = context.slice143 & ~context.slice67;
		context.slice143 = context.slice98 ^ context.slice143;
		context.slice17 = context.slice117 & ~context.slice17;
		context.slice17 = context.slice60 ^ context.slice17;
		context.slice17 = context.slice161 & context.slice17;
		context.slice49 = context.slice49 ^ context.slice117;
		context.slice49 = context.slice67 | context.slice49;
		context.slice49 = context.slice3 ^ context.slice49;
		context.slice3 = context.slice117 & context.slice168;
		context.slice3 = context.slice168 ^ context.slice3;
		context.slice3 = context.slice3 & ~context.slice67;
		context.slice60 = context.slice67 & ~context.slice117;
		context.slice168 = context.slice117 & context.slice168;
		context.slice168 = context.slice97 ^ context.slice168;
		context.slice168 = context.slice67 | context.slice168;
		context.slice98 = context.slice117 & ~context.slice97;
		context.slice98 = context.slice83 ^ context.slice98;
		context.slice90 = context.slice98 & context.slice67;
		context.slice90 = context.slice125 ^ context.slice90;
		context.slice126 = context.slice98 ^ context.slice126;
		context.slice163 = context.slice117 & context.slice163;
		context.slice163 = context.slice144 ^ context.slice163;
		context.slice146 = context.slice163 ^ context.slice146;
		context.slice163 = context.slice117 & ~context.slice83;
		context.slice163 = context.slice97 ^ context.slice163;
		context.slice168 = context.slice163 ^ context.slice168;
		context.slice160 = context.slice117 & ~context.slice160;
		context.slice160 = context.slice19 ^ context.slice160;
		context.slice163 = context.slice117 & ~context.slice97;
		context.slice163 = context.slice144 ^ context.slice163;
		context.slice183 = context.slice117 & ~context.slice183;
		context.slice183 = context.slice114 ^ context.slice183;
		context.slice17 = context.slice183 ^ context.slice17;
		context.slice14 = context.slice17 ^ context.slice14;
		context.slice17 = context.slice117 & ~context.slice74;
		context.slice17 = context.slice181 ^ context.slice17;
		context.slice17 = context.slice67 | context.slice17;
		context.slice17 = context.slice163 ^ context.slice17;
		context.slice163 = context.slice117 & context.slice97;
		context.slice163 = context.slice97 ^ context.slice163;
		context.slice8 = context.slice163 ^ context.slice8;
		context.slice167 = context.slice167 | context.slice117;
		context.slice167 = context.slice19 ^ context.slice167;
		context.slice137 = context.slice117 & ~context.slice137;
		context.slice137 = context.slice138 ^ context.slice137;
		context.slice137 = context.slice137 & context.slice161;
		context.slice137 = context.slice72 ^ context.slice137;
		// slice105 is XORed with the combined slice137 term. The slice105 value read earlier as an
		// OR mask in the slice135 group was the old one; no later statement here reads slice105.
		context.slice105 = context.slice137 ^ context.slice105;
		context.slice44 = context.slice117 & context.slice44;
		context.slice44 = context.slice154 ^ context.slice44;
		context.slice44 = context.slice161 & ~context.slice44;
		context.slice44 = context.slice160 ^ context.slice44;
		context.slice44 ^= context.slice76;
		// slice160 is set to the bitwise complement of the just-finished slice44. If slice44 ends
		// with every bit 0, slice160 ends with every bit 1. The same step follows slice122 into
		// slice167, slice124 into slice174, slice64 into slice82, and slice86 into slice178.
		context.slice160 = ~context.slice44;
		context.slice122 = context.slice117 & ~context.slice122;
		context.slice122 = context.slice179 ^ context.slice122;
		context.slice122 = context.slice161 & ~context.slice122;
		context.slice122 = context.slice167 ^ context.slice122;
		context.slice122 = context.slice122 ^ context.slice36;
		context.slice167 = ~context.slice122;
		context.slice74 = context.slice74 ^ context.slice117;
		context.slice52 = context.slice74 ^ context.slice52;
		context.slice147 = context.slice132 & context.slice147;
		context.slice147 = context.slice187 ^ context.slice147;
		context.slice141 = context.slice147 ^ context.slice141;
		context.slice141 = context.slice38 | context.slice141;
		context.slice147 = context.slice108 & context.slice132;
		context.slice147 = context.slice132 ^ context.slice147;
		context.slice147 = context.slice147 & ~context.slice36;
		context.slice147 = context.slice93 ^ context.slice147;
		context.slice147 = context.slice187 | context.slice147;
		context.slice74 = context.slice108 & ~context.slice132;
		context.slice74 = context.slice74 & ~context.slice36;
		context.slice0 = context.slice132 & ~context.slice0;
		context.slice0 = context.slice27 ^ context.slice0;
		context.slice166 = context.slice0 ^ context.slice166;
		context.slice141 = context.slice166 ^ context.slice141;
		context.slice51 = context.slice141 ^ context.slice51;
		// slice141 and slice166 both take slice51 & ~slice56 from the updated slice51. slice166 is
		// later XORed with slice18, and slice141 with slice19.
		context.slice141 = context.slice51 & ~context.slice56;
		context.slice166 = context.slice51 & ~context.slice56;
		context.slice73 = context.slice132 & ~context.slice73;
		context.slice73 = context.slice104 ^ context.slice73;
		context.slice73 = context.slice73 & ~context.slice30;
		context.slice130 = context.slice132 & ~context.slice130;
		context.slice130 = context.slice57 ^ context.slice130;
		context.slice96 = context.slice130 ^ context.slice96;
		context.slice96 = context.slice96 & ~context.slice38;
		context.slice96 = context.slice184 ^ context.slice96;
		context.slice55 = context.slice96 ^ context.slice55;
		// slice55 now gates four terms, each slice55 & x or slice55 & ~x, XORed with another word.
		// These finish slice124, slice64, slice86 and slice10. slice64 also gets slice187 XORed in
		// before its complement is taken.
		context.slice174 = context.slice55 & ~context.slice174;
		context.slice174 = context.slice182 ^ context.slice174;
		context.slice124 = context.slice174 ^ context.slice124;
		context.slice174 = ~context.slice124;
		context.slice64 = context.slice55 & context.slice64;
		context.slice64 = context.slice82 ^ context.slice64;
		context.slice64 = context.slice64 ^ context.slice187;
		context.slice82 = ~context.slice64;
		context.slice178 = context.slice55 & ~context.slice178;
		context.slice178 = context.slice111 ^ context.slice178;
		context.slice86 = context.slice178 ^ context.slice86;
		context.slice178 = ~context.slice86;
		context.slice99 = context.slice55 & context.slice99;
		context.slice99 = context.slice142 ^ context.slice99;
		context.slice10 = context.slice99 ^ context.slice10;
		// slice99 = slice132 ^ slice108 is folded into slice85, then reused as slice93 | slice132.
		// slice162 is rewritten four times from that slice99; each form is consumed by slice142,
		// slice18, slice158 or slice147 before the next overwrites it.
		context.slice99 = context.slice132 ^ context.slice108;
		context.slice85 = context.slice99 ^ context.slice85;
		context.slice99 = context.slice93 | context.slice132;
		context.slice142 = context.slice108 & ~context.slice99;
		context.slice142 = context.slice162 ^ context.slice142;
		context.slice162 = context.slice108 & context.slice99;
		context.slice162 = context.slice99 ^ context.slice162;
		context.slice162 = context.slice36 | context.slice162;
		context.slice162 = context.slice142 ^ context.slice162;
		context.slice18 = context.slice99 ^ context.slice18;
		context.slice18 = context.slice18 & ~context.slice187;
		context.slice18 = context.slice162 ^ context.slice18;
		context.slice162 = context.slice108 & ~context.slice99;
		context.slice162 = context.slice93 ^ context.slice162;
		context.slice162 = context.slice162 & ~context.slice36;
		context.slice162 = context.slice180 ^ context.slice162;
		context.slice158 = context.slice162 ^ context.slice158;
		context.slice162 = context.slice108 & ~context.slice99;
		context.slice162 = context.slice48 ^ context.slice162;
		context.slice162 = context.slice162 & context.slice36;
		context.slice162 = context.slice93 ^ context.slice162;
		context.slice147 = context.slice162 ^ context.slice147;
		context.slice147 = context.slice147 | context.slice140;
		context.slice147 = context.slice18 ^ context.slice147;
		// slice5 is updated a second time in this call. The terms down to slice69 use this new
		// value with slice51, slice56, slice84 and slice21, so they must come after this XOR.
		context.slice5 ^= context.slice147;
		// slice147 and slice111 both start as slice5 & ~slice84. slice18 = slice5 & ~slice56 seeds
		// slice162, slice166, slice48, slice180 and slice142. Per bit, slice5=1 and slice56=0
		// gives slice18=1, and slice5 & ~slice18 is then 0.
		context.slice147 = context.slice5 & ~context.slice84;
		context.slice18 = context.slice5 & ~context.slice56;
		context.slice162 = context.slice5 & ~context.slice18;
		context.slice162 = context.slice51 & ~context.slice162;
		context.slice166 = context.slice18 ^ context.slice166;
		context.slice48 = context.slice18 ^ context.slice51;
		context.slice180 = context.slice51 & context.slice18;
		context.slice142 = context.slice51 & context.slice18;
		context.slice111 = context.slice5 & ~context.slice84;
		context.slice111 = context.slice21 ^ context.slice111;
		context.slice182 = context.slice5 & ~context.slice21;
		context.slice96 = context.slice5 ^ context.slice21;
		context.slice184 = context.slice84 | context.slice96;
		context.slice130 = context.slice96 & ~context.slice84;
		context.slice57 = context.slice84 | context.slice96;
		context.slice104 = context.slice96 & ~context.slice84;
		context.slice0 = context.slice51 & context.slice5;
		context.slice179 = context.slice51 & ~context.slice5;
		context.slice154 = context.slice84 | context.slice5;
		context.slice154 = context.slice96 ^ context.slice154;
		context.slice96 = context.slice21 | context.slice5;
		context.slice137 = context.slice84 | context.slice96;
		context.slice96 = context.slice96 & ~context.slice21;
		context.slice72 = context.slice84 | context.slice96;
		context.slice137 = context.slice96 ^ context.slice137;
		context.slice96 = context.slice51 & context.slice5;
		context.slice138 = context.slice51 & ~context.slice5;
		context.slice19 = context.slice56 | context.slice5;
		context.slice163 = context.slice19 ^ context.slice51;
		context.slice181 = context.slice51 & ~context.slice19;
		context.slice181 = context.slice56 ^ context.slice181;
		context.slice183 = context.slice51 & ~context.slice19;
		context.slice141 = context.slice19 ^ context.slice141;
		context.slice141 = context.slice97 & ~context.slice141;
		context.slice19 = context.slice51 & ~context.slice5;
		context.slice19 = context.slice18 ^ context.slice19;
		// slice114 = slice5 & slice21 yields slice144 = slice21 & ~slice114, which equals slice21
		// & ~slice5. slice139 then absorbs slice114 before slice114 is reused as slice56 & ~slice5
		// for the terms that follow.
		context.slice114 = context.slice5 & context.slice21;
		context.slice144 = context.slice21 & ~context.slice114;
		context.slice184 = context.slice144 ^ context.slice184;
		context.slice104 = context.slice144 ^ context.slice104;
		context.slice98 = context.slice84 | context.slice144;
		context.slice98 = context.slice144 ^ context.slice98;
		context.slice139 = context.slice114 ^ context.slice139;
		context.slice114 = context.slice56 & ~context.slice5;
		context.slice144 = context.slice51 & ~context.slice114;
		context.slice162 = context.slice114 ^ context.slice162;
		context.slice96 = context.slice114 ^ context.slice96;
		context.slice142 = context.slice114 ^ context.slice142;
		context.slice125 = context.slice114 | context.slice5;
		context.slice180 = context.slice125 ^ context.slice180;
		context.slice144 = context.slice125 ^ context.slice144;
		context.slice144 = context.slice97 & context.slice144;
		context.slice125 = context.slice51 & ~context.slice114;
		context.slice125 = context.slice114 ^ context.slice125;
		context.slice70 = context.slice51 & context.slice114;
		context.slice70 = context.slice18 ^ context.slice70;
		context.slice138 = context.slice114 ^ context.slice138;
		context.slice157 = context.slice114 ^ context.slice51;
		context.slice88 = context.slice51 & context.slice5;
		context.slice88 = context.slice56 ^ context.slice88;
		context.slice87 = context.slice56 ^ context.slice5;
		context.slice43 = context.slice51 & context.slice87;
		context.slice43 = context.slice56 ^ context.slice43;
		context.slice92 = context.slice87 ^ context.slice51;
		context.slice179 = context.slice87 ^ context.slice179;
		context.slice87 = context.slice21 & ~context.slice5;
		context.slice147 = context.slice87 ^ context.slice147;
		context.slice69 = context.slice5 ^ context.slice84;
		context.slice99 = context.slice99 & ~context.slice132;
		// slice36 is rebuilt from its own value as ((slice36 | slice99) ^ slice133) & ~slice187,
		// then extended and XORed into slice115. Right after, slice36 is reused as slice89 &
		// ~slice115, so its earlier role as a mask ends here.
		context.slice36 = context.slice36 | context.slice99;
		context.slice36 = context.slice133 ^ context.slice36;
		context.slice36 = context.slice36 & ~context.slice187;
		context.slice133 = context.slice108 & ~context.slice132;
		context.slice133 = context.slice132 ^ context.slice133;
		context.slice153 = context.slice133 ^ context.slice153;
		context.slice36 = context.slice153 ^ context.slice36;
		context.slice36 = context.slice36 & ~context.slice140;
		context.slice36 = context.slice158 ^ context.slice36;
		context.slice115 = context.slice36 ^ context.slice115;
		// Several words share values from slice89 and slice115. slice36, slice133 and slice109 all
		// take slice89 & ~slice115, while slice153 and slice118 take slice115 | slice89. slice35
		// reduces to slice89 & slice115, since x ^ (x & ~y) equals x & y.
		context.slice36 = context.slice89 & ~context.slice115;
		context.slice158 = context.slice89 ^ context.slice115;
		context.slice153 = context.slice115 | context.slice89;
		context.slice133 = context.slice89 & ~context.slice115;
		context.slice118 = context.slice115 | context.slice89;
		context.slice109 = context.slice89 & ~context.slice115;
		context.slice35 = context.slice89 & ~context.slice115;
		context.slice35 = context.slice89 ^ context.slice35;
		context.slice35 = context.slice35 & context.slice112;
		context.slice35 = context.slice134 & ~context.slice35;
		context.slice78 = context.slice132 & ~context.slice78;
		context.slice78 = context.slice27 ^ context.slice78;
		context.slice73 = context.slice78 ^ context.slice73;
		context.slice73 = context.slice73 | context.slice38;
		context.slice73 = context.slice156 ^ context.slice73;
		// slice29 is updated, and the terms down to slice172 combine it with slice37, slice7,
		// slice45, slice53 and slice71. Many are (slice29 | x) or (x & ~slice29), then gated by
		// slice45 and slice53, and finish words such as slice148, slice110, slice78, slice27 and
		// slice151.
		context.slice29 ^= context.slice73;
		context.slice73 = context.slice71 & ~context.slice29;
		context.slice73 = context.slice37 ^ context.slice73;
		context.slice73 = context.slice45 | context.slice73;
		context.slice156 = context.slice172 & ~context.slice29;
		context.slice156 = context.slice172 ^ context.slice156;
		context.slice78 = context.slice156 & ~context.slice45;
		context.slice182 = context.slice182 & context.slice29;
		context.slice182 = context.slice98 ^ context.slice182;
		context.slice182 = context.slice37 & context.slice182;
		context.slice27 = context.slice29 | context.slice71;
		context.slice27 = context.slice7 ^ context.slice27;
		context.slice27 = context.slice45 & ~context.slice27;
		context.slice130 = context.slice29 & ~context.slice130;
		context.slice130 = context.slice137 ^ context.slice130;
		context.slice137 = context.slice101 & ~context.slice29;
		context.slice151 = context.slice29 | context.slice37;
		context.slice151 = context.slice37 ^ context.slice151;
		context.slice78 = context.slice151 ^ context.slice78;
		context.slice148 ^= context.slice151;
		context.slice148 = context.slice53 & ~context.slice148;
		context.slice148 = context.slice78 ^ context.slice148;
		context.slice151 = context.slice151 & ~context.slice45;
		context.slice78 = context.slice29 | context.slice7;
		context.slice110 = context.slice45 & ~context.slice78;
		context.slice110 = context.slice101 ^ context.slice110;
		context.slice110 = context.slice53 & context.slice110;
		context.slice13 = context.slice45 & ~context.slice78;
		context.slice13 = context.slice137 ^ context.slice13;
		context.slice110 = context.slice13 ^ context.slice110;
		context.slice78 = context.slice45 & ~context.slice78;
		context.slice78 = context.slice37 ^ context.slice78;
		context.slice78 = context.slice53 & ~context.slice78;
		context.slice68 = context.slice29 | context.slice68;
		context.slice68 = context.slice71 ^ context.slice68;
		context.slice127 = context.slice68 ^ context.slice127;
		context.slice78 = context.slice127 ^ context.slice78;
		context.slice127 = context.slice175 ^ context.slice29;
		context.slice151 = context.slice127 ^ context.slice151;
		context.slice184 = context.slice184 & ~context.slice29;
		context.slice184 = context.slice98 ^ context.slice184;
		context.slice184 = context.slice37 & ~context.slice184;
		context.slice98 = context.slice94 & ~context.slice29;
		context.slice98 = context.slice172 ^ context.slice98;
		context.slice102 ^= context.slice98;
		context.slice102 = context.slice53 & context.slice102;
		context.slice73 = context.slice98 ^ context.slice73;
		context.slice94 = context.slice94 & ~context.slice29;
		context.slice94 = context.slice45 & ~context.slice94;
		context.slice94 = context.slice127 ^ context.slice94;
		context.slice111 = context.slice29 & context.slice111;
		context.slice111 = context.slice69 ^ context.slice111;
		context.slice69 = context.slice45 | context.slice29;
		context.slice102 = context.slice69 ^ context.slice102;
		context.slice57 = context.slice29 | context.slice57;
		context.slice57 = context.slice87 ^ context.slice57;
		context.slice57 = context.slice37 & context.slice57;
		context.slice57 = context.slice111 ^ context.slice57;
		context.slice87 = context.slice29 & context.slice87;
		context.slice87 = context.slice72 ^ context.slice87;
		context.slice87 = context.slice37 & ~context.slice87;
		context.slice87 = context.slice130 ^ context.slice87;
		context.slice130 = context.slice172 & ~context.slice29;
		context.slice130 = context.slice175 ^ context.slice130;
		context.slice130 = context.slice130 & ~context.slice45;
		context.slice130 = context.slice156 ^ context.slice130;
		context.slice130 = context.slice53 & ~context.slice130;
		context.slice147 = context.slice29 & context.slice147;
		context.slice147 = context.slice154 ^ context.slice147;
		context.slice184 = context.slice147 ^ context.slice184;
		context.slice104 = context.slice29 & ~context.slice104;
		context.slice104 = context.slice139 ^ context.slice104;
		context.slice182 = context.slice104 ^ context.slice182;
		context.slice104 = context.slice71 & ~context.slice29;
		context.slice104 = context.slice101 ^ context.slice104;
		context.slice104 = context.slice104 & ~context.slice45;
		context.slice104 = context.slice127 ^ context.slice104;
		context.slice130 = context.slice104 ^ context.slice130;
		context.slice175 = context.slice29 | context.slice175;
		context.slice175 = context.slice71 ^ context.slice175;
		context.slice27 = context.slice175 ^ context.slice27;
		context.slice27 = context.slice53 & ~context.slice27;
		context.slice27 = context.slice151 ^ context.slice27;
		context.slice151 = context.slice7 & ~context.slice29;
		context.slice151 = context.slice7 ^ context.slice151;
		context.slice151 = context.slice151 & ~context.slice45;
		context.slice151 = context.slice29 ^ context.slice151;
		context.slice151 = context.slice53 & context.slice151;
		context.slice151 = context.slice73 ^ context.slice151;
		context.slice172 = context.slice172 & ~context.slice29;
		context.slice172 = context.slice172 & context.slice45;
		context.slice172 = context.slice53 & ~context.slice172;
		context.slice172 = context.slice94 ^ context.slice172;
		// slice94 is reused as slice108 & slice93 & ~slice132. It feeds both slice185 and slice74,
		// which merge and are XORed into slice23.
		context.slice94 = context.slice93 & ~context.slice132;
		context.slice94 = context.slice108 & context.slice94;
		context.slice185 = context.slice94 ^ context.slice185;
		context.slice185 = context.slice187 | context.slice185;
		context.slice185 = context.slice99 ^ context.slice185;
		context.slice185 = context.slice185 & ~context.slice140;
		context.slice74 = context.slice94 ^ context.slice74;
		context.slice74 = context.slice187 | context.slice74;
		context.slice74 = context.slice85 ^ context.slice74;
		context.slice185 = context.slice74 ^ context.slice185;
		context.slice23 ^= context.slice185;
		// The last assignment of the call: slice91 becomes slice33 & ~slice91, reading the
		// slice154 ^ slice5 value it has held since the slice95 group. Its new value stays in the
		// context after permute returns.
		context.slice91 = context.slice33 & ~context.slice91;
	}
}
