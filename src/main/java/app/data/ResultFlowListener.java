package app.data;

import com.m3839.sdk.common.flow.IFlowFinishListener;

/**
 * Listener that joins the startup flows.
 */
public interface ResultFlowListener extends IFlowFinishListener {
}
