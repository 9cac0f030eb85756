/*
 * Response bean whose code, message and data come from BaseBean; the data holds a CheckConfig.
 */
package app.check;

import com.m3839.sdk.common.bean.BaseBean;

public final class CheckBean extends BaseBean {
}
