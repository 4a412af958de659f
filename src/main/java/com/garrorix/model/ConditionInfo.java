/*
 * Serializable pair of an int condition code and its intro text. The class defines no constants
 * for the code and does not check its range, so any int is stored as given.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class ConditionInfo implements Serializable
{
	public final int getCondition() {
        return condition;
    }

    public final void setCondition(final int condition) {
        this.condition = condition;
    }

    public final void setIntro(final String intro) {
        this.intro = intro;
    }

    public final String getIntro() {
        return intro;
    }

    private int condition;
    private String intro;

    private static final long serialVersionUID = -2558715220393040452L;
}
