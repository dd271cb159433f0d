package unnamed;

/**
 * One round over a CipherState's words.
 */
interface Permutation {
	/**
	 * Writes its result into the output array the caller passes, rather than returning one.
	 */
	void permute(byte[] input, byte[] output);
}
