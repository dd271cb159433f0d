/*
 * Holds three banks of long words and has no methods: 165 words w0 to w164, 189 words s0 to s188
 * and 188 words slice0 to slice187. The fields are package-private and unsynchronized, so only
 * classes in this package read or write them, and one instance must not be used from two threads
 * at once. Every word starts at zero in a new instance, so a fresh state carries nothing from an
 * earlier one.
 */
package unnamed;

/**
 * The words the round classes read and write.
 */
final class CipherState {
	/**
	 * The w bank runs from w0 to w164 with no gaps; code that picks a word by number must stay in
	 * that range.
	 */
	long w0, w1, w2, w3, w4, w5, w6, w7, w8, w9;
	long w10, w11, w12, w13, w14, w15, w16, w17, w18, w19;
	long w20, w21, w22, w23, w24, w25, w26, w27, w28, w29;
	long w30, w31, w32, w33, w34, w35, w36, w37, w38, w39;
	long w40, w41, w42, w43, w44, w45, w46, w47, w48, w49;
	long w50, w51, w52, w53, w54, w55, w56, w57, w58, w59;
	long w60, w61, w62, w63, w64, w65, w66, w67, w68, w69;
	long w70, w71, w72, w73, w74, w75, w76, w77, w78, w79;
	long w80, w81, w82, w83, w84, w85, w86, w87, w88, w89;
	long w90, w91, w92, w93, w94, w95, w96, w97, w98, w99;
	long w100, w101, w102, w103, w104, w105, w106, w107, w108, w109;
	long w110, w111, w112, w113, w114, w115, w116, w117, w118, w119;
	long w120, w121, w122, w123, w124, w125, w126, w127, w128, w129;
	long w130, w131, w132, w133, w134, w135, w136, w137, w138, w139;
	long w140, w141, w142, w143, w144, w145, w146, w147, w148, w149;
	long w150, w151, w152, w153, w154, w155, w156, w157, w158, w159;
	long w160, w161, w162, w163, w164;
	/**
	 * The s bank runs from s0 to s188; its last line holds nine words.
	 */
	long s0, s1, s2, s3, s4, s5, s6, s7, s8, s9;
	long s10, s11, s12, s13, s14, s15, s16, s17, s18, s19;
	long s20, s21, s22, s23, s24, s25, s26, s27, s28, s29;
	long s30, s31, s32, s33, s34, s35, s36, s37, s38, s39;
	long s40, s41, s42, s43, s44, s45, s46, s47, s48, s49;
	long s50, s51, s52, s53, s54, s55, s56, s57, s58, s59;
	long s60, s61, s62, s63, s64, s65, s66, s67, s68, s69;
	long s70, s71, s72, s73, s74, s75, s76, s77, s78, s79;
	long s80, s81, s82, s83, s84, s85, s86, s87, s88, s89;
	long s90, s91, s92, s93, s94, s95, s96, s97, s98, s99;
	long s100, s101, s102, s103, s104, s105, s106, s107, s108, s109;
	long s110, s111, s112, s113, s114, s115, s116, s117, s118, s119;
	long s120, s121, s122, s123, s124, s125, s126, s127, s128, s129;
	long s130, s131, s132, s133, s134, s135, s136, s137, s138, s139;
	long s140, s141, s142, s143, s144, s145, s146, s147, s148, s149;
	long s150, s151, s152, s153, s154, s155, s156, s157, s158, s159;
	long s160, s161, s162, s163, s164, s165, s166, s167, s168, s169;
	long s170, s171, s172, s173, s174, s175, s176, s177, s178, s179;
	long s180, s181, s182, s183, s184, s185, s186, s187, s188;
	/**
	 * The slice bank ends at slice187, so the banks differ in length: s188 exists, but neither
	 * w188 nor slice188 does.
	 */
	long slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7, slice8, slice9;
	long slice10, slice11, slice12, slice13, slice14, slice15, slice16, slice17, slice18, slice19;
	long slice20, slice21, slice22, slice23, slice24, slice25, slice26, slice27, slice28, slice29;
	long slice30, slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38, slice39;
	long slice40, slice41, slice42, slice43, slice44, slice45, slice46, slice47, slice48, slice49;
	long slice50, slice51, slice52, slice53, slice54, slice55, slice56, slice57, slice58, slice59;
	long slice60, slice61, slice62, slice63, slice64, slice65, slice66, slice67, slice68, slice69;
	long slice70, slice71, slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79;
	long slice80, slice81, slice82, slice83, slice84, slice85, slice86, slice87, slice88, slice89;
	long slice90, slice91, slice92, slice93, slice94, slice95, slice96, slice97, slice98, slice99;
	long slice100, slice101, slice102, slice103, slice104, slice105, slice106, slice107, slice108, slice109;
	long slice110, slice111, slice112, slice113, slice114, slice115, slice116, slice117, slice118, slice119;
	long slice120, slice121, slice122, slice123, slice124, slice125, slice126, slice127, slice128, slice129;
	long slice130, slice131, slice132, slice133, slice134, slice135, slice136, slice137, slice138, slice139;
	long slice140, slice141, slice142, slice143, slice144, slice145, slice146, slice147, slice148, slice149;
	long slice150, slice151, slice152, slice153, slice154, slice155, slice156, slice157, slice158, slice159;
	long slice160, slice161, slice162, slice163, slice164, slice165, slice166, slice167, slice168, slice169;
	long slice170, slice171, slice172, slice173, slice174, slice175, slice176, slice177, slice178, slice179;
	long slice180, slice181, slice182, slice183, slice184, slice185, slice186, slice187;
}
