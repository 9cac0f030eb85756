package app.callback;

/**
 * Error callback interface
 */
public interface ErrorCallback {

    /**
     * Called when an error occurs
     * @param errorCode error code
     * @param errorMsg  error message
     */
    void onError(int errorCode, String errorMsg);
}
