package app.callback;

/**
 * Result callback interface
 */
public interface ResultCallback {

    /**
     * Operation succeeded
     */
    void onSucceed();

    /**
     * Operation failed
     */
    void onFailed(int errorCode, String errorMsg);
}
