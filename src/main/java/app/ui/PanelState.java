/*
 * Two-value panel state, open or closed, published through PanelStateHolder.
 */
package app.ui;

public enum PanelState {
    OPEN,
    CLOSED
}
