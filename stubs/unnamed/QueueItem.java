/* Stand-in for an analytics SDK type named by the unused Processor leftover. */
package unnamed;

interface QueueItem {
}
