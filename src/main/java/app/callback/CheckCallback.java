package app.callback;

/**
 * Result of the environment check
 */
public interface CheckCallback {

    /**
     * Every check passed
     */
    void onSuccess();

    /**
     * A check failed or could not run
     */
    void onFailure(int code, String msg);
}
