/*
 * Tab fragments report an integer type and release their resources in cleanUp.
 */
package unnamed;

public interface PaadalTab {
    int getTabType();

    void cleanUp();
}
