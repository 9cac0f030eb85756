package app.data;

/**
 * Marker for the flow that receives the page links.
 */
public interface GameDataView {
}
