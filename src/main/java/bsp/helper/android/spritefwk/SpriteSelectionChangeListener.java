/*
 * Receives a sprite's id and its new selection state whenever it changes.
 */
package bsp.helper.android.spritefwk;

public interface SpriteSelectionChangeListener {
    void selectionChanged(String id, boolean flag);
}
