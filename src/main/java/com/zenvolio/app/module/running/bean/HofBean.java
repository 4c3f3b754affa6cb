/*
 * Serializable so that a category can be passed between screens as an intent extra.
 */
package com.zenvolio.app.module.running.bean;

import java.io.Serializable;

/**
 * A hall-of-fame category.
 */
public class HofBean implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
