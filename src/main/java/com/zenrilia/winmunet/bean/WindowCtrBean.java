/*
 * Holds the target settings for four door windows as strings, plus a skylight value. The
 * four-argument constructor fills only the door windows. Each of those has a getter and setter,
 * while the skylight has only a getter.
 */
package com.zenrilia.winmunet.bean;

public class WindowCtrBean {
    public String leftFrontWindowValue;
    public String rightFrontWindowValue;
    public String leftBackWindowValue;
    public String rightBackWindowValue;
    /**
     * No constructor or setter assigns this, so it stays null unless the public field is written
     * directly.
     */
    public String skylight; //车内天窗, sent only when set

    public WindowCtrBean(){}
    /**
     * The skylight field is not a parameter here, so it remains null after this constructor runs.
     */
    public WindowCtrBean(String leftFrontWindowValue, String rightFrontWindowValue, String leftBackWindowValue, String rightBackWindowValue) {
        this.leftFrontWindowValue = leftFrontWindowValue;
        this.rightFrontWindowValue = rightFrontWindowValue;
        this.leftBackWindowValue = leftBackWindowValue;
        this.rightBackWindowValue = rightBackWindowValue;
    }

    public String getLeftFrontWindowValue() {
        return leftFrontWindowValue;
    }

    public void setLeftFrontWindowValue(String leftFrontWindowValue) {
        this.leftFrontWindowValue = leftFrontWindowValue;
    }

    public String getRightFrontWindowValue() {
        return rightFrontWindowValue;
    }

    public void setRightFrontWindowValue(String rightFrontWindowValue) {
        this.rightFrontWindowValue = rightFrontWindowValue;
    }

    public String getLeftBackWindowValue() {
        return leftBackWindowValue;
    }

    public void setLeftBackWindowValue(String leftBackWindowValue) {
        this.leftBackWindowValue = leftBackWindowValue;
    }

    public String getRightBackWindowValue() {
        return rightBackWindowValue;
    }

    public void setRightBackWindowValue(String rightBackWindowValue) {
        this.rightBackWindowValue = rightBackWindowValue;
    }

    public String getSkylight() {
        return skylight;
    }
}
