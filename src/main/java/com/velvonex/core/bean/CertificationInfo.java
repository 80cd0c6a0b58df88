/*
 * Mutable holder of a player's adult flag, age and real-name flag, delivered through
 * CertificationInfoListener.onResult.
 */
package com.velvonex.core.bean;

/**
 * 玩家实名认证信息
 */
public class CertificationInfo {
    private boolean adult;
    /**
     * Each field is set on its own; nothing keeps adult consistent with age, and age stays 0 when
     * it is never set.
     */
    private int age;
    private boolean realNameAuthentication;

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(boolean realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }
}
