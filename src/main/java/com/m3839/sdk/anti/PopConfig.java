/*
 * Holds one anti-addiction popup's settings: type, when it shows, title and content, plus tips,
 * link and button data kept as raw org.json values. Each setter only assigns its field, with no
 * checks and no parsing. The public fields can be read or written directly as well.
 */
package com.m3839.sdk.anti;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 防沉迷弹窗配置：类型、时机、标题、内容以及提示、链接和按钮。
 */
public final class PopConfig {
    public int type;
    public int onlyFirst;
    public int moment;
    public String title;
    public String content;
    /**
     * The JSON fields keep the reference that was passed in, so later changes to that JSONArray or
     * JSONObject show through here.
     */
    public JSONArray tips;
    public JSONObject link;
    public JSONArray buttons;
    public JSONObject finalButton;
    public JSONObject closeButton;
    public JSONObject switchAccountButton;
    /**
     * The beforeStart fields are set apart from the others and hold no link to them in this class.
     */
    public int beforeStart;
    public String beforeStartText;
    public String beforeStartFormat;

    /**
     * Every setter is a plain assignment; null and any int are accepted as given.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnlyFirst(int onlyFirst) {
        this.onlyFirst = onlyFirst;
    }

    public void setMoment(int moment) {
        this.moment = moment;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTips(JSONArray tips) {
        this.tips = tips;
    }

    public void setLink(JSONObject link) {
        this.link = link;
    }

    public void setButtons(JSONArray buttons) {
        this.buttons = buttons;
    }

    public void setFinalButton(JSONObject finalButton) {
        this.finalButton = finalButton;
    }

    public void setCloseButton(JSONObject closeButton) {
        this.closeButton = closeButton;
    }

    public void setSwitchAccountButton(JSONObject switchAccountButton) {
        this.switchAccountButton = switchAccountButton;
    }

    public void setBeforeStart(int beforeStart) {
        this.beforeStart = beforeStart;
    }

    public void setBeforeStartText(String beforeStartText) {
        this.beforeStartText = beforeStartText;
    }

    public void setBeforeStartFormat(String beforeStartFormat) {
        this.beforeStartFormat = beforeStartFormat;
    }
}
